package it.unimi.dico.islab.idbs2.cloud;

/**
 * The class represents a type with associated relevance and the associated node.
 */
public class TypeRelevance implements Comparable<TypeRelevance> {
	
	private Integer id;
	/**
	 * The id of the type
	 */
	private String typeId;
	/**
	 * The relevance of the type to the node
	 */
	private Double relevance;
	
	/**
	 * The cloud node associated with this type relevance
	 */
	private CloudNode node;
	
	/**
	 * Instantiates a new TypeRelevance.
	 */
	private TypeRelevance() {

	}

	/**
	 * Instantiates a new TypeRelevance.
	 *
	 * @param node
	 *            the node to which the type is associated
	 * @param typeId
	 *            the value of the type
	 * @param relevance
	 *            the relevance of the type to the node
	 */
	protected TypeRelevance(CloudNode node, String typeId, Double relevance) {
		this.typeId = typeId;
		this.relevance = relevance;
		this.node = node;
	}

	/**
	 * This method was deprecated.
	 *
	 * use {@link #getTypeId()} instead.
	 */
	@Deprecated
	public String getClassId() {
		return typeId;
	}

	public String getTypeId() {
		return typeId;
	}

	protected void setTypeId(String typeId) {
		this.typeId = typeId;
	}

	/**
	 * This method was deprecated.
	 * use {@link #setTypeId(String)} instead.
	 *
	 * @param typeId
	 *            the type id
	 */
	@Deprecated
	protected void setClassId(String typeId) {
		this.typeId = typeId;
	}

	public Double getRelevance() {
		return relevance;
	}

	public void setRelevance(Double relevance) {
		this.relevance = relevance;
	}

	public Integer getId() {
		return id;
	}

	private void setId(Integer id) {
		this.id = id;
	}

	protected CloudNode getNode() {
		return node;
	}

	protected void setNode(CloudNode node) {
		this.node = node;
	}

	/**
	 * Equal method depends only from the value of the type.
	 */
	@Override
	public boolean equals(Object o) {
		if(o instanceof TypeRelevance) {
			// The deprecated getter returns the type id, so equality is by type id alone.
			if(((TypeRelevance)o).getClassId().equals(this.getClassId())) {
				return true;
			} else
				return false;
		} else
			return super.equals(o);
	}

	/**
	 * Hascode depends only from the value of the type.
	 */
	@Override
	public int hashCode() {
		// The type id must be non-null here.
		return this.typeId.hashCode();
	}

	@Override
	public int compareTo(TypeRelevance o) {
		// Ascending by relevance, ties broken by type id: Person(0.2) before Agent(0.7). Sorted
		// sets use this instead of equals, so the same id with two relevances gives two entries. A
		// null relevance throws when unboxed.
		if(this.relevance < o.getRelevance())
			return -1;
		if(this.getRelevance() > o.getRelevance())
			return 1;
		else
			return typeId.compareTo(o.typeId);
	}
	
	@Override
	public String toString() {
		return typeId+"("+relevance+")";
	}

}
