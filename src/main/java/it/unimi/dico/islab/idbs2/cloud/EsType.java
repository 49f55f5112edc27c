package it.unimi.dico.islab.idbs2.cloud;

public class EsType implements Comparable<EsType> {

	private Integer id;
	private String classId;
	private Double relevance;
	private CloudNode node;
	
	private EsType() {
		super();
	}
	
	protected EsType(CloudNode node, String classId, 
			Double relevance) {
		super();
		this.classId = classId;
		this.relevance = relevance;
		this.node = node;
	}

	/**
	 * @return the classId
	 */
	public String getClassId() {
		return classId;
	}

	/**
	 * @param classId
	 *            the classId to set
	 */
	protected void setClassId(String classId) {
		this.classId = classId;
	}

	/**
	 * @return the relevance
	 */
	public Double getRelevance() {
		return relevance;
	}

	/**
	 * @param relevance
	 *            the relevance to set
	 */
	public void setRelevance(Double relevance) {
		this.relevance = relevance;
	}

	/**
	 * @return the id
	 */
	public Integer getId() {
		return id;
	}

	/**
	 * @param id
	 *            the id to set
	 */
	private void setId(Integer id) {
		this.id = id;
	}

	/**
	 * @return the node
	 */
	public CloudNode getNode() {
		return node;
	}

	/**
	 * @param node
	 *            the node to set
	 */
	protected void setNode(CloudNode node) {
		this.node = node;
	}

	@Override
	public boolean equals(Object obj) {
		// Two types are equal when their class ids are equal; id, relevance and node are ignored.
		if(obj instanceof EsType){
			if(((EsType)obj).getClassId().equals(this.getClassId()))
				return true;
			return false;
		}
		return super.equals(obj);
	}
	
	/* (non-Javadoc)
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode() {
		// Hashes the class id alone, matching equals.
		return classId.hashCode();
	}

	/**
	 * Orders by relevance, then by class id.
	 */
	@Override
	public int compareTo(EsType arg0) {
		int ret = Double.compare(this.relevance, arg0.relevance);
		if (ret == 0)
			return this.classId.compareTo(arg0.classId);
		return ret;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		return classId + "(" + this.relevance + ")";
	}
	
}
