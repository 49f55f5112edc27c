/*
 * Holds one predicate owned by a KnowledgeChunk: the owning chunk, the first and last chunks of
 * its path, an optional linked value chunk, and the text, hop count, type and length of the value.
 * KnowledgeChunk.addPredicate builds each one through the full constructor, passing itself as
 * owner, and adds it to its own predicate set.
 */
package it.unimi.dico.islab.idbs2.kc;

public class Predicate {
	/**
	 * Starts null and is only set through the private setId, so getId returns null until an id is
	 * assigned.
	 */
	private Integer id=null;
	private KnowledgeChunk belongKc;
	private KnowledgeChunk p1;
	private KnowledgeChunk pn;
	private KnowledgeChunk valueKc;
	private String value;
	private Integer pathLength;
	private Integer valueLength;
	private String valueType;
	/**
	 * Not set by either constructor, so confidence and valueText stay null until their setters
	 * run.
	 */
	private Double confidence;
	private String valueText;
	
	protected Predicate() {}
	
	/**
	 * The int arguments are boxed into the Integer fields. No argument is checked for null, so p1
	 * and pn may be null; toString would then print "null" for p1.
	 */
	protected Predicate(KnowledgeChunk belongKc, KnowledgeChunk p1,KnowledgeChunk pn, KnowledgeChunk valueKc, String value, int pathLength, String valueType, int valueLength) {
		super();
		this.belongKc = belongKc;
		this.p1 = p1;
		this.pn = pn;
		this.valueKc = valueKc;
		this.value = value;
		this.pathLength = pathLength;
		this.valueType = valueType;
		this.valueLength = valueLength;
	}
	
	/**
	 * Uses KnowledgeChunk.toString for p1: id "k1", name "A", type 'C' and value "x" give
	 * "k1(name: A - type: C)-- x".
	 */
	public String toString(){
		return p1+"-- "+value;
	}
	
	public Integer getId() {
		return id;
	}
	
	@SuppressWarnings("unused")
	private void setId(Integer id) {
		this.id=id;
	}

	public KnowledgeChunk getBelongKc() {
		return belongKc;
	}
	
	@SuppressWarnings("unused")
	private void setBelongKc(KnowledgeChunk belongKc) {
		this.belongKc = belongKc;
	}
	
	public KnowledgeChunk getP1() {
		return p1;
	}
	
	@SuppressWarnings("unused")
	private void setP1(KnowledgeChunk p1) {
		this.p1 = p1;
	}
	
	public KnowledgeChunk getPn() {
		return pn;
	}

	@SuppressWarnings("unused")
	private void setPn(KnowledgeChunk pn) {
		this.pn = pn;
	}

	public KnowledgeChunk getValueKc() {
		return valueKc;
	}
	
	@SuppressWarnings("unused")
	private void setValueKc(KnowledgeChunk valueKc) {
		this.valueKc = valueKc;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public Integer getPathLength() {
		return pathLength;
	}

	public void setPathLength(Integer pathLength) {
		this.pathLength = pathLength;
	}

	public Integer getValueLength() {
		return valueLength;
	}

	public void setValueLength(Integer valueLength) {
		this.valueLength = valueLength;
	}

	public String getValueType() {
		return valueType;
	}

	public void setValueType(String valueType) {
		this.valueType = valueType;
	}

	public Double getConfidence() {
		return confidence;
	}

	public void setConfidence(Double confidence) {
		this.confidence = confidence;
	}

	public String getValueText() {
		return valueText;
	}

	public void setValueText(String valueText) {
		this.valueText = valueText;
	}
}
