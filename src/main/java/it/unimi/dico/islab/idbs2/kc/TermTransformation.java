/*
 * A named value recorded for one Term, keeping a back-reference to it. Term.addTransformation
 * creates each instance and adds it to the term's set.
 */
package it.unimi.dico.islab.idbs2.kc;

public class TermTransformation {
	/**
	 * Null until setId runs; getter and setter are protected, so only classes in this package or
	 * subclasses reach it.
	 */
	private Integer id;
	private Term term;
	private String transformationName;
	private String transformationValue;
	
	protected TermTransformation(){}
	
	protected TermTransformation(Term term,String name,String value){
		this.term=term;
		this.transformationName=name;
		this.transformationValue=value;
	}
	
	protected Integer getId() {
		return id;
	}

	protected void setId(Integer id) {
		this.id = id;
	}
	
	public String getTransformationName() {
		return transformationName;
	}
	public void setTransformationName(String transformationName) {
		this.transformationName = transformationName;
	}
	public String getTransformationValue() {
		return transformationValue;
	}
	public void setTransformationValue(String transformationValue) {
		this.transformationValue = transformationValue;
	}

	public Term getTerm() {
		return term;
	}

	protected void setTerm(Term term) {
		this.term = term;
	}
	
}
