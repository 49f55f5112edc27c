package it.unimi.dico.islab.idbs2.kc;

import java.util.HashSet;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * A document and the extraction records that link it to the KnowledgeChunks found in it. Equality
 * is object identity, because equals and hashCode are not overridden.
 */
public class Document{
	
	private static Logger log=Logger.getLogger("idbs2.kc.Document");
	private String url;
	private String uri;
	private boolean local;
	private Set<DocumentExtraction> belongingExtractions=new HashSet<DocumentExtraction>();
	
	protected Document(){}
	
	public Document(String url) {
		this.url= url;
	}
	
	
	/**
	 * Returns the KnowledgeChunks extracted from this document.
	 * @param typeNames A set of type names to filter the returned set.
	 * @return The KnowledgeChunks or an empty set if none found.
	 */
	public Set<KnowledgeChunk> getBelongingKnowledgeChunks(String...typeNames){
		Set<KnowledgeChunk> chunks=new HashSet<KnowledgeChunk>();
		Set<String> typeSet=new HashSet<String>();
		// Only a null array turns the type filter off. An array that holds a null element still
		// filters, and no type matches it.
		if (typeNames!=null)
			for (String typeName : typeNames) {
				typeSet.add(typeName);
		} else {
			typeSet=null;
		}
		for (DocumentExtraction extraction: this.belongingExtractions) {
			KnowledgeChunk extractedKc = extraction.getExtractedKc();
			// Types are compared as the string form of the chunk's Character type, so filter names
			// are one-character strings such as "C".
			if (typeSet!=null&&(extractedKc.getType()==null||!typeSet.contains(extractedKc.getType().toString())))
					continue;
			// Chunks that share an id collapse into one entry, because KnowledgeChunk equality is
			// by id.
			chunks.add(extractedKc);
		}
		if (chunks.size()==0)
			log.debug("No KnowledeChunks belonging to this document for types "+typeNames);
		return chunks;
	}
	
	/**
	 * Returns all kcs extracted from this document
	 * @return a set of knowledgechunks
	 */
	public Set<KnowledgeChunk> getBelongingKnowledgeChunks(){
		return this.getBelongingKnowledgeChunks((String[])null);
	}
	

	public String getUrl(){
		return this.url;
	}
	
	@SuppressWarnings("unused")
	private void setUrl(String url){
		this.url=url;
	}

	public String getUri() {
		return this.uri;
	}
	
	public void setUri(String uri) {
		this.uri=uri;
	}

	@SuppressWarnings("unused")
	private void setBelongingExtractions(Set<DocumentExtraction> belongingExtractions) {
		this.belongingExtractions = belongingExtractions;
	}

	public Set<DocumentExtraction> getBelongingExtractions() {
		return belongingExtractions;
	}
	
	public boolean isLocal() {
		return this.local;
	}
	
	public void setLocal(boolean local) {
		this.local=local;
	}	
}
