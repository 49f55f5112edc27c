/*
 * Lists four kinds of mapping set, each printed by toString as its own constant name.
 */
package it.unimi.dico.islab.idbs2.map;

public enum MappingSetType {
	document("document"),
	knowledge_chunk("knowledge_chunk"), 
	mapping_set("mapping_set"), 
	property("property");

	String name;

	MappingSetType(String name) {
		this.name = name;
	}

	public String toString() {
		return name;
	}

}
