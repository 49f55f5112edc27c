/*
 * A keyword attached to one KnowledgeChunk, with relevance, frequency and a set of named
 * transformations. KnowledgeChunk.addTerm creates each Term and stores it under its value, and
 * equality and hashing both rest on that value plus the owning chunk's id.
 */
package it.unimi.dico.islab.idbs2.kc;

import java.util.HashSet;
import java.util.Set;

public class Term {
	private KnowledgeChunk kc;
	private String value;
	private Integer id;
	private Integer frequency;
	private Double relevance;
	
	private Set<TermTransformation> transformations=new HashSet<TermTransformation>(); 
	
	protected Term(){}
	
	/**
	 * relevance is a primitive double, so the Double passed by KnowledgeChunk.addTerm is unboxed
	 * and a null relevance throws NullPointerException.
	 */
	protected Term(KnowledgeChunk kc,String value,double relevance, Integer freq) {
		this.kc=kc;
		this.value=value;
		this.relevance=relevance;
		this.frequency = freq;
	}
	
	/**
	 * Concatenates value and chunk id, e.g. "car" and "k1" hash as "cark1". kc and value must be
	 * non-null, and changing either with setValue or setKc after the Term is in a hashed set
	 * changes its hash.
	 */
	public int hashCode(){
		return (this.value+this.kc.getId()).hashCode();
	}
	
	/**
	 * Chunks are compared with KnowledgeChunk.equals, which matches on id alone.
	 */
	public boolean equals(Object obj) {
		if (obj instanceof Term){
			Term t = (Term)obj;
			if (t.kc.equals(kc)&&t.value.equals(value))
				return true;
		}
		return false;
	}
	
	/**
	 * TermTransformation does not override equals, so each call adds a new entry even when name
	 * and value repeat.
	 */
	public TermTransformation addTransformation(String name,String value){
		TermTransformation tran=new TermTransformation(this,name,value);
		this.transformations.add(tran);
		
		return tran;
	}
	
	public String toString(){
		return this.kc.getId()+"("+this.value+")";
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public Integer getId() {
		return id;
	}
	
	protected void setId(Integer id) {
		this.id=id;
	}

	public Integer getFrequency() {
		return frequency;
	}

	public void setFrequency(Integer frequency) {
		this.frequency = frequency;
	}

	public KnowledgeChunk getKc() {
		return kc;
	}

	public void setKc(KnowledgeChunk kc) {
		this.kc = kc;
	}

	public void setRelevance(Double relevance) {
		this.relevance = relevance;
	}
	
	public Double getRelevance(){
		return this.relevance;
	}
	
	public Set<TermTransformation> getTransformations() {
    	return this.transformations;
	}

	protected void setTransformations(Set<TermTransformation> transformations) {
		this.transformations = transformations;
	}
}
