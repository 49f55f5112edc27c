package it.unimi.dico.islab.idbs2.cloud;

/**
 * The class represents the a keyword with associated relevance and node.
 * 
 */
public class KeywordRelevance implements Comparable<KeywordRelevance> {
	
	private Integer id;
	private Integer keywordId;
	private String keyword;
	private Double relevance;
	private CloudNode node;

	/**
	 * Instantiates a new KeywordRelevance.
	 * 
	 */
	private KeywordRelevance() {
		
	}

	/**
	 * Instantiates a new KeywordRelevance.
	 * 
	 * @param keywordId
	 *            the keyword id
	 * @param keyword
	 *            the keyword value
	 * @param relevance
	 *            the relevance
	 */
	protected KeywordRelevance(CloudNode node, Integer keywordId, String keyword, Double relevance) {
		this.keywordId = keywordId;
		this.keyword = keyword;
		this.relevance = relevance;
		this.node = node;
	}

	/**
	 * This method was deprecated.
	 * use {@link #getKeywordId()} instead.
	 */
	@Deprecated
	public Integer getTermId() {
		return keywordId;
	}

	public Integer getKeywordId() {
		return keywordId;
	}

	protected void setKeywordId(Integer keywordId) {
		this.keywordId = keywordId;
	}

	/**
	 * This method was deprecated.
	 * use {@link #setKeywordId(Integer)} instead.
	 * 
	 * @param keywordId
	 *            the keyword id
	 */
	@Deprecated
	protected void setTermId(Integer keywordId) {
		this.keywordId = keywordId;
	}

	/**
	 * This method was deprecated.
	 * use {@link #getKeyword()} instead.
	 * 
	 * @return the value
	 */
	@Deprecated
	public String getTermValue() {
		return keyword;
	}

	public String getKeyword() {
		return keyword;
	}

	/**
	 * This method was deprecated.
	 * use {@link #setKeyword(String)} instead.
	 * 
	 * @param value
	 *            the keyword value
	 */
	@Deprecated
	public void setTermValue(String value) {
		this.keyword = value;
	}


	public void setKeyword(String keyword) {
		this.keyword = keyword;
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
	 * Equal method depends only from the value of the keyword.
	 */
	@Override
	public boolean equals(Object obj) {
		// Any other type falls back to instance equality, which is false for it.
		if(obj instanceof KeywordRelevance) {
			if(((KeywordRelevance)obj).getTermValue().equals(this.getTermValue())) {
				return true;
			} else
				return false;
		} else
			return super.equals(obj);
	}

	/**
	 * Hascode depends only from the value of the keyword.
	 */
	@Override
	public int hashCode() {
		// The keyword must be non-null here.
		return this.keyword.hashCode();
	}

	@Override
	public int compareTo(KeywordRelevance o) {
		// Ascending by relevance, ties broken by keyword text: a(0.5), b(0.5), a(0.9). Sorted sets
		// use this instead of equals, so the same text with two relevances gives two entries. A
		// null relevance throws when unboxed.
		if(this.relevance < o.getRelevance())
			return -1;
		if(this.relevance > o.getRelevance())
			return 1;
		else
			return keyword.compareTo(o.keyword);
	}
	
	@Override
	public String toString() {
		return keyword+"("+relevance+")";
	}

}
