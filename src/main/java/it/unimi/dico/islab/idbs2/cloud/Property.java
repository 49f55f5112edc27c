/*
 * Models a named property with an optional value, compared and hashed on both the id and the
 * value, so a set of properties (such as a node's) holds one entry per id and value pair.
 */
package it.unimi.dico.islab.idbs2.cloud;

/**
 * Represent a property with an associated value.
 *
 */
public class Property {

	private Integer id;
	/**
	 * The id of the property
	 */
	private String propertyId;

	/**
	 * The value associated with the id of the property
	 */
	private String propertyValue;

	/**
	 * Placeholder
	 */
	public static final String NO_PROPERTY_STRING = "noProperty";

	/**
	 * Shared instance whose id is the placeholder string and whose value is null.
	 */
	public static final Property NO_PROPERTY = new Property(NO_PROPERTY_STRING);

	/**
	 * Instantiates a new property.
	 */
	protected Property() {
	}

	/**
	 * Instantiates a new property.
	 *
	 * @param propertyId
	 *            the id of the property
	 */
	public Property(String propertyId) {
		this.propertyId = propertyId;
	}

	public Property(String propertyId, String propertyValue) {
		this.propertyId = propertyId;
		this.propertyValue = propertyValue;
	}

	@Override
	public boolean equals(Object obj) {
		if(obj instanceof Property) {
			Property other = (Property)obj;
			if(other.propertyId.equals(propertyId)) {
				// Two null values match, but a null value never matches a non-null one.
				if(other.propertyValue == null) {
					if(propertyValue == null)
						return true;
					else
						return false;
				}
				if(other.propertyValue.equals(propertyValue))
					return true;
				else
					return false;
			} else
				return false;
		} else
			return false;
	}

	@Override
	public String toString() {
		String result = propertyId;
		if(propertyValue != null)
			result += ": " + propertyValue;
		return result;
	}

	@Override
	public int hashCode() {
		// Hashes the same text toString builds, so properties equal by id and value hash alike; id
		// "color" with value "red" hashes "color: red".
		String hashCode = propertyId;
		if(propertyValue != null)
			hashCode += ": " + propertyValue;
		return hashCode.hashCode();
	}

	public String getPropertyId() {
		return propertyId;
	}
	
	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public void setPropertyId(String propertyId) {
		// A null id is stored as the placeholder string, which is also the id of NO_PROPERTY.
		if(propertyId == null)
			this.propertyId = NO_PROPERTY_STRING;
		else
			this.propertyId = propertyId;
	}

	public String getPropertyValue() {
		return propertyValue;
	}

	public void setPropertyValue(String propertyValue) {
		this.propertyValue = propertyValue;
	}	
}
