package it.unimi.dico.islab.idbs2.cloud;

public class EsTerm implements Comparable<EsTerm>{

	private Integer id;
	private Integer termId;
	private String termValue;
	private Double relevance;
	private CloudNode node;
	
	private EsTerm() {
		super();
	}
	
	protected EsTerm(CloudNode node, Integer termId, String termValue, 
			Double relevance) {
		super();
		this.termId = termId;
		this.termValue = termValue;
		this.relevance = relevance;
		this.node=node;
	}


	/**
	 * @return the termId
	 */
	public Integer getTermId() {
		return termId;
	}
	/**
	 * @param termId the termId to set
	 */
	protected void setTermId(Integer termId) {
		this.termId = termId;
	}
	/**
	 * @return the termValue
	 */
	public String getTermValue() {
		return termValue;
	}
	/**
	 * @param termValue the termValue to set
	 */
	protected void setTermValue(String termValue) {
		this.termValue = termValue;
	}
	/**
	 * @return the relevance
	 */
	public Double getRelevance() {
		return relevance;
	}
	/**
	 * @param relevance the relevance to set
	 */
	protected void setRelevance(Double relevance) {
		this.relevance = relevance;
	}
	/**
	 * @return the id
	 */
	public Integer getId() {
		return id;
	}

	/**
	 * @param id the id to set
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
	 * @param node the node to set
	 */
	public void setNode(CloudNode node) {
		this.node = node;
	}
	@Override
	public boolean equals(Object obj) {
		// Two terms are equal when their term values are equal; id, relevance and node are
		// ignored.
		if(obj instanceof EsTerm){
			if(((EsTerm)obj).getTermValue().equals(this.getTermValue()))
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
		// Hashes the term value alone, matching equals; a null term value throws here.
		return termValue.hashCode();
	}
	/**
	 * Orders by relevance, then by term value.
	 */
	@Override
	public int compareTo(EsTerm o) {
		int ret = Double.compare(this.relevance, o.relevance);
		if(ret==0)
			return this.termValue.compareTo(o.termValue);
		return ret;
	}
	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		return termValue + "(" + relevance + ")";
	}
	
	
}
