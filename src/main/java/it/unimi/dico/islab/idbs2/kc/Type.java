/*
 * Links an instance KnowledgeChunk to a class KnowledgeChunk, marking the link as asserted or
 * negated. KnowledgeChunk.addType builds one and stores it under the class chunk's id.
 */
package it.unimi.dico.islab.idbs2.kc;

import org.hibernate.PropertyValueException;

public class Type {
	private KnowledgeChunk type;
	private KnowledgeChunk instance;
	private Integer id;
	/**
	 * Defaults to true so an instance from the no-argument constructor counts as asserted.
	 */
	private Boolean assertedType = true;
	
	protected Type() {
	}
	
	protected Type(KnowledgeChunk instance, KnowledgeChunk type,boolean assertedType) throws PropertyValueException {
		// instance is checked first, so when both are null the exception names "kc".
		if (instance==null||type==null){
			String propertyName=(instance==null?"kc":"type");
			
			throw new PropertyValueException("not-null property initialized with a null value", "it.unimi.dico.islab.kc.Type", propertyName);
		}
		this.instance=instance;
		this.type=type;
		this.assertedType=assertedType;
	}
	
	@Override
	public boolean equals(Object obj) {
		if (obj instanceof Type){
			Type type = (Type)obj;
			if (this.instance.getId().equals(type.instance.getId())&&
					this.type.getId().equals(type.type.getId())&&
					!(this.assertedType^type.assertedType)){
				return true;
			}
		}
		return false;
	}
	
	@Override
    public int hashCode() {
    	// Joins both ids and "true" or "false", e.g. "k1", "C1" and asserted give "k1C1true",
    	// matching what equals compares.
    	return (instance.getId()+type.getId()+this.assertedType.toString()).hashCode();
    }
	
	@Override
	public String toString() {
		// type is null only after the no-argument constructor; the output is then Object.toString.
		// Otherwise it prints "k1(C1)", or "k1(!C1)" when negated.
		if (type!=null){
			if (this.assertedType)
				return instance.getId()+"("+type.getId()+")";
			else
				return instance.getId()+"(!"+type.getId()+")";
		}
		else{
			return super.toString();
		}
	}

	public KnowledgeChunk getType() {
		return type;
	}

	@SuppressWarnings("unused")
	private void setType(KnowledgeChunk type) {
		this.type = type;
	}

	public KnowledgeChunk getInstance() {
		return instance;
	}

	@SuppressWarnings("unused")
	private void setInstance(KnowledgeChunk kc) {
		this.instance = kc;
	}

	public Integer getId() {
		return id;
	}

	@SuppressWarnings("unused")
	private void setId(Integer id) {
		this.id = id;
	}

	public boolean isAssertedType() {
		return assertedType;
	}

	public void setAssertedType(boolean assertedType) {
		this.assertedType = assertedType;
	}
}
