/*
 * Represents one correspondence between a source element and a target element, scored by a
 * similarity and a confidence and tied to a Relation. Instances compare by similarity alone, so
 * sorting a list of them orders it from lowest to highest score. A mapping can point to two
 * MappingSet objects: the set that holds it and a separate set of matching axioms.
 */
package it.unimi.dico.islab.idbs2.map;

public class Mapping implements Comparable<Mapping>{
	
	private Integer id;
	private String source_element;
	private String target_element;
	private String comment;
	private Double similarity;
	private Double confidence;
	private Relation relation;
	private Boolean isUserValid;
	private MappingSet mappingSet;
	private MappingSet matchingAxioms;
	

	/**
	 * Protected no-argument constructor that lets Hibernate, which registers this class, create an
	 * empty instance and then set its fields.
	 */
	protected Mapping(){}
	
	public Mapping(String source_element, String target_element,
				   Double similarity, Double confidence, Relation relation) 
	{
		this.source_element = source_element;
		this.target_element = target_element;
		this.similarity = similarity;
		this.confidence = confidence;
		this.relation = relation;
	}


	/**
	 * Both similarities are unboxed, so a null on either side throws NullPointerException; with
	 * 0.4 against 0.7 the first test returns -1, with 0.7 against 0.7 the second returns 0, and
	 * otherwise the result is 1.
	 */
	public int compareTo(Mapping mapping) 
	{
		if(this.similarity < mapping.getSimilarity())
			return -1;
		if(this.similarity.doubleValue() == mapping.getSimilarity().doubleValue())
			return 0;
		return 1;
	}
	
	public String toString() 
	{
		// Produces text such as (a, b) = 0.85, showing only the two element names and the
		// similarity.
		return "(" + source_element + ", " + target_element + ") = " + similarity;
	}
	
	public String getComment() {
		return comment;
	}
	
	public Relation getRelation() {
		return relation;
	}

	public MappingSet getMappingSet() {
		return mappingSet;
	}

	public void setMappingSet(MappingSet mappingSet) {
		this.mappingSet = mappingSet;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public Double getConfidence() {
		return confidence;
	}

	public void setConfidence(Double confidence) {
		this.confidence = confidence;
	}

	public Boolean getIsUserValid() {
		return isUserValid;
	}

	public void setIsUserValid(Boolean isUserValid) {
		this.isUserValid = isUserValid;
	}

	protected void setRelation(Relation relation) {
		this.relation = relation;
	}

	public Integer getId() {
		return id;
	}
	
	protected void setId(Integer id) {
		this.id = id;
	}
	
	public String getSource_element() {
		return source_element;
	}
	
	protected void setSource_element(String source_element) {
		this.source_element = source_element;
	}
	
	public String getTarget_element() {
		return target_element;
	}
	
	protected void setTarget_element(String target_element) {
		this.target_element = target_element;
	}
	
	public Double getSimilarity() {
		return similarity;
	}
	
	public void setSimilarity(Double similarity) {
		this.similarity = similarity;
	}

	public void setMatchingAxioms(MappingSet matchingAxioms) 
	{
		this.matchingAxioms = matchingAxioms;
	}
	
	public MappingSet getMatchingAxioms() 
	{
		return matchingAxioms;
	}
	
	

}
