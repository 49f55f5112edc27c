package it.unimi.dico.islab.idbs2.kc;

/**
 * Records that a KnowledgeChunk was extracted from a Document, with the weight of the extraction.
 * Equality is object identity.
 */
public class DocumentExtraction {
	private Integer id;
	private Document document;
	private KnowledgeChunk extractedKc;
	private Double weight;
	/**
	 * The text around the chunk in the document. It may be null.
	 */
	private String context;

	protected DocumentExtraction() {}

	protected DocumentExtraction(Document document, KnowledgeChunk extractedKc, Double weight, String context) {
		this.document = document;
		this.extractedKc = extractedKc;
		this.weight = weight;
		this.context = context;
	}

	public Document getDocument() {
		return document;
	}

	public KnowledgeChunk getExtractedKc() {
		return extractedKc;
	}

	public Double getWeight() {
		return weight;
	}
}
