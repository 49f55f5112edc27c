package it.unimi.dico.islab.idbs2.cloud;

/**
 *
 * class of the resource.
 *
 */
public class Resource {
	
	private Integer id;
	/**
	 * The node of the resource
	 */
	private CloudNode node;
	/**
	 * The id of the resource
	 */
	private String resourceId;
	/**
	 * The relevance of the resource
	 */
	private Double relevance;

	/**
	 * Instantiates a new Resource.
	 */
	private Resource() {
		
	}

	/**
	 * Instantiates a new Resource.
	 * 
	 * @param node
	 *            the node associated with the resource
	 * @param resourceId
	 *            the uri of the resource
	 * @param relevance
	 *            the relevance to the node
	 */
	protected Resource(CloudNode node, String resourceId, Double relevance) {
		this.node = node;
		this.resourceId = resourceId;
		this.relevance = relevance;
	}

	@Override
	public String toString() {
		return resourceId + "(" + relevance + ")";
	}

	/**
	 * The equal method depends only on the resource id, whilst the score and the node id are not important.
	 */
	@Override
	public boolean equals(Object obj) {
		if(!(obj instanceof Resource))
			return false;
		else {
			// Resources from different nodes with the same id are equal, so a set holding both
			// keeps only the first.
			if(((Resource)obj).resourceId.equals(resourceId))
				return true;
			else
				return false;
		}
	}

	/**
	 * The hash code is based only on the resource id.
	 * 
	 */
	@Override
	public int hashCode() {
		// The resource id must be non-null, both here and in equals.
		return resourceId.hashCode();
	}

	private Integer getId() {
		return id;
	}

	private void setId(Integer id) {
		this.id = id;
	}

	public CloudNode getNode() {
		return node;
	}

	protected void setNode(CloudNode node) {
		this.node = node;
	}

	public String getResourceId() {
		return resourceId;
	}

	protected void setResourceId(String resourceId) {
		this.resourceId = resourceId;
	}

	public Double getRelevance() {
		return relevance;
	}

	public void setRelevance(Double relevance) {
		this.relevance = relevance;
	}

}
