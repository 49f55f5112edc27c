package it.unimi.dico.islab.idbs2.kc;

import it.unimi.dico.islab.idbs2.kc.session.KCSessionManager;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * Identity is the id alone (see equals and hashCode). Types are keyed by type-chunk id, terms by
 * their value, and predicates are kept in a set.
 */
public class KnowledgeChunk {

	
	private static Logger log=Logger.getLogger("idbs2.kc.KnowledgeChunk");

	private Boolean global;
	private String id;
	private String name;
	private String termEquipmentFlat;
	private Character type;
	
	private Set<DocumentExtraction> extractedFrom=new HashSet<DocumentExtraction>();
	
	/**
	 * Keyed by term value. Adding a term whose value is already present replaces the earlier Term.
	 */
	private Map<String,Term> termEquipment=new HashMap<String,Term>();
	
	/**
	 * Keyed by the type chunk's id, so a chunk holds at most one Type per type chunk, whether
	 * asserted or negated.
	 */
	private Map<String,Type> types=new HashMap<String,Type>();
	
	private Set<Predicate> predicates=new HashSet<Predicate>();	
		
	/** 
	 * @param id The Id of the KnowledgeChunk
	 */
	public KnowledgeChunk(String id){	
		this.id=id;		
	}
	
	protected KnowledgeChunk(){
		
	}
	
	/**
     * Add a type to KnowledgeChunk. Try to get an existing Type if already present in the database.
     * Note that the added type is automatically set to asserted=true.
     *
     * @param type KnowledgeChunk to be assigned as super-class
     * @return the added Type or null if the provided type is already assigned
	 */
	public Type addType(KnowledgeChunk type){
		if (type==null) {
			log.warn("Ignored null type added to kc "+this.id);
			return null;
		}
		return addType(type,true);
	}
	
    
    /**
     * Add a type, it returns the type added when it does not exist in the KC.
     * 
     * @param type KnowledgeChunk to be added as type
     * @param assertedType assert or negate type
     * @return Added type
     */
    public Type addType(KnowledgeChunk type,boolean assertedType){
        
        if (type==null) {
			log.warn("Ignored null type added to kc "+this.id);
			return null;
		}
        
        // A chunk whose type is not 'C' is only logged, never rejected.
        if (!Character.valueOf('C').equals(type.getType()))
        	log.warn("KnowledgeChunk with id "+type.getId()+" added to "+this.getId()+" is not of type 'C'.");
       
        // A duplicate is refused even if its asserted flag differs. The existing Type stays and
        // null is returned.
        if (!this.types.containsKey(type.getId())){
            
            Type typeAssignType=null;
                       
            // With auto coherence on, an existing Type from the session manager is reused. In that
            // case the assertedType argument is ignored; it only applies when a new Type is built.
            if (KCSessionManager.getAutoDatabaseCoherence()){
                typeAssignType=KCSessionManager.tym.getTypeByClassInstance(type,this);
            }
            if (typeAssignType==null){
                typeAssignType=new Type(this, type, assertedType);
            }
            
        	this.types.put(type.getId(), typeAssignType);
        	
        	return typeAssignType;
        }else{
        	log.warn("Type "+type.getId()+" has already been added to KC "+this.getId());        
            return null;
        }
    }
	
    
    /**
     * The argument is the type chunk's id, which is the map key. A null or empty id is refused
     * before the lookup.
     */
    public Type removeType(String type){
    	if (type==null) {
			log.warn("Trying to remove a null type");
			return null;
		}
    	if (type.equals("")) {
    		log.warn("Trying to remove a type with a void representation");
			return null;
    	}    	
    	Type removedTypeAssign=this.types.get(type);
    	
    	if (removedTypeAssign!=null){
    		// The Type is only dropped from this chunk's map. The Type object itself is left
    		// unchanged.
    		this.types.remove(type);
    		return removedTypeAssign;
    	}else{
    		log.warn("Remove type: class "+type+" not found associated to kc with id "+this.id+".");
    		return null;
    	} 
    }
    
    /**
     * Remove a Type from the KnowledgeChunk
     * 
     * @param type Type to be removed
     * @return the removed Type
     */
	public Type removeType(KnowledgeChunk type){
		if (type==null) {
			log.warn("Trying to remove a null type");
			return null;
		}
		
		Type removedTypeAssign=this.types.get(type.getId());
		
		if (removedTypeAssign!=null){
			this.types.remove(type.getId());
			return removedTypeAssign;
		}else{
			log.warn("Remove type: class "+type+" not found associated to kc with id "+this.id+".");
			return null;
		}
	}
	
	/**
	 * Get the type assigned referred by the input string
	 * 
	 * @param type The type expected to be found 
	 * @return the type obtained
	 */
	public Type getType(String type){
		return this.types.get(type);
	}
    
	/**
	 * Get the type assigned referred by the input KnowledgeChunk
	 * 
	 * @param type The type expected to be found 
	 * @return the type obtained
	 */
	public Type getType(KnowledgeChunk type){
		return this.types.get(type.getId());
	}
	
	
	/**
	 * Get all types in plain form for this knowledge chunk.
	 *
	 * @return a set of string related to the types this knowledge chunk has.
	 */
	public Set<String> getTypesPlain(){
		// This is a live view of the map keys, so removing from it removes the type assignment.
		return this.types.keySet();
	}
	
	/**
	 * Get typeAssignments in wrapped form for this knowledge chunk
	 * @return a set of type assignments
	 */
	public Set<Type> getTypesWrapped(){
		// A copy, so changes to it do not reach this chunk.
		return new HashSet<Type>(this.types.values());
	}

	
	/**
	 * Relevance must not be null, because the Term constructor takes a primitive double. A term
	 * with an existing value silently replaces the old one.
	 */
	public Term addTerm(String value,Double relevance,Integer freq){
		if (value==null||value.length()==0) {
			log.warn("Ignored null keyword added to kc "+this.id);
			return null;
		}
		Term term=new Term(this,value,relevance,freq);
		this.termEquipment.put(value, term);

		return term;
	}
	
	
	public Term removeTerm(String term){
		if (term==null) {
			log.warn("Trying to remove a null term");
			return null;
		}
		if (term.equals("")) {
			log.warn("Trying to remove a void term");
			return null;
		}
		Term removedTerm=this.termEquipment.get(term);
		if (removedTerm==null){
			log.warn("Remove term: term with value "+term+" not found in kc with id "+this.id+".");
			return null;
		}
		this.termEquipment.remove(term);
		return removedTerm;
	}
	
	
	/**
	 * The lookup uses the value only. A Term from another chunk with the same value removes this
	 * chunk's term.
	 */
	public Term removeTerm(Term term){
		if (term==null) {
			log.warn("Trying to remove a null term");
			return null;
		}
		Term removedTerm=this.termEquipment.get(term.getValue());
		if (removedTerm!=null){
			this.termEquipment.remove(term.getValue());
			log.debug("Term with value "+removedTerm.getValue()+" removed.");
		}else{
			log.warn("Remove term: term with value "+term.getValue()+" not found in kc with id "+this.id+".");
			return null;
		}
		return removedTerm;
	}
	
	public Term getTerm(String keywordValue){
		return this.termEquipment.get(keywordValue);
	}

	
	/**
	 * Add a Predicate belonging to this KnowledgeChunk.
	 * @param p1 Subject of this predicate
	 * @param pn Last (Internal) object of this predicate
	 * @param valueKc Optional linked KnowledgeChunk in which points to br. May be null 
	 * @param value Textual representation of the overall predicate
	 * @param pathLength Number of path hops contained in the predicate
	 * @param valueType Type of represented object (entity)
	 * @param valueLength Length of represented object (entity)
	 * @return Returns the added predicate
	 */
    public Predicate addLink(KnowledgeChunk p1, KnowledgeChunk pn, KnowledgeChunk valueKc, String value, int pathLength, String valueType, int valueLength){
        
        return addPredicate(p1, pn, valueKc, value, pathLength, valueType, valueLength);
    }
	
	 
	/**
     * Add a predicate belonging to this KnowledgeChunk.
     * 
     * @param p1 Subject of this predicate
     * @param pn Last (Internal) object of this predicate
     * @param valueKc Optional linked KnowledgeChunk in which points to br. May be null 
     * @param value Textual representation of the overall predicate
     * @param pathLength Number of path hops contained in the predicate
     * @param valueType Type of represented object (entity)
     * @param valueLength Length of represented object (entity)
     * @return Returns the added predicate
     */
    public Predicate addPredicate(KnowledgeChunk p1, KnowledgeChunk pn, KnowledgeChunk valueKc, String value, int pathLength, String valueType, int valueLength){
    	// Predicate does not override equals, so every call adds a new entry, even with identical
    	// arguments.
    	Predicate predicate=new Predicate(this,p1,pn,valueKc,value,pathLength,valueType,valueLength);
        this.predicates.add(predicate);
        return predicate;
    }
    
	
    /**
     * Add a predicate whose subject is also its last (internal) object.
     * 
     * @param p1 Subject and last (Internal) object of this predicate
     * @param valueKc Optional linked KnowledgeChunk in which points to br. May be null 
     * @param value Textual representation of the overall predicate
     * @param pathLength Number of path hops contained in the predicate
     * @param valueType Type of represented object (entity)
     * @param valueLength Length of represented object (entity)
     * @return Returns the added predicate
     */
    public Predicate addPredicate(KnowledgeChunk p1, KnowledgeChunk valueKc, String value, int pathLength, String valueType, int valueLength){
        // The subject doubles as the last object, so pn == p1.
        return addPredicate(p1,p1,valueKc,value,pathLength,valueType,valueLength);
    }
	
	public void addDocument(Document document) {
		// Each call builds a new extraction. The document's own extraction set is not touched
		// here.
		DocumentExtraction extraction = new DocumentExtraction(document, this, 1.0, null);
		this.extractedFrom.add(extraction);
	}
	
	
	/**
	 * Get a set of Documents in which the KnowledgeChunk was found
	 * 
	 * @return Set of documents
	 */
	public Set<Document> getDocuments(){
		Set<Document> docs=new HashSet<Document>();
		
		// Documents are deduplicated by identity, because Document does not override equals.
		for (DocumentExtraction doc : this.extractedFrom) {
			docs.add(doc.getDocument());
		}
		
		return docs;
	}
	
	public HashSet<Term> getTermEquipmentWrapped(){
		return new HashSet<Term>(this.termEquipment.values());
	}
	
	/**
	 * Get a set of KeyWord values
	 * 
	 * @return Set of strings
	 */
	public Set<String> getTermEquipmentPlain(){
		// A live view of the term map keys. Removing a key here removes the term.
		return this.termEquipment.keySet();
	}
	

	public String toString(){
		return this.id+"(name: "+this.name+" - type: "+this.type+")";
	}
	

	@Override
	public boolean equals(Object obj) {
		if (obj instanceof KnowledgeChunk && ((KnowledgeChunk)obj).getId().equals(getId()) )
			return true;
		return false;
	}

	@Override
	public int hashCode() {
		return id.hashCode();
	}
	
	public String getId() {
		return this.id;
	}

	private void setId(String id) {
		this.id=id;
	}

	public String getName() {
		return this.name;
	}
	
	public void setName(String name) {
		this.name=name;
	}
	
	public void setGlobal(Boolean global){
		this.global=global;
	}
	
	public Boolean getGlobal(){
		return this.global;
	}

	@Deprecated
	public Set<Predicate> getLinks(){
		return getPredicates();
	}

	
	public Set<Predicate> getPredicates(){
		// Returns the live set, so callers can change this chunk's predicates through it.
		return predicates;
	}
	
	@SuppressWarnings("unused")
	private void setPredicates(Set<Predicate> predicates) {
		this.predicates = predicates;
	}

	@SuppressWarnings("unused")
	private void setExtractedFrom(Set<DocumentExtraction> extractedFrom) {
		this.extractedFrom = extractedFrom;
	}

	public Set<DocumentExtraction> getExtractedFrom() {
		return extractedFrom;
	}

	public void setType(Character type) {
		this.type = type;
	}

	public Character getType() {
		return type;
	}

	public void setTermEquipmentFlat(String flatTerms) {
		this.termEquipmentFlat=flatTerms;
	}

	public String getTermEquipmentFlat() {
		return termEquipmentFlat;
	}
	
	/**
	 * These private accessors have no caller in this code and are reachable only by reflection.
	 */
	private Map<String, Term> getTermEquipment() {
		return termEquipment;
	}

	private void setTermEquipment(Map<String, Term> termEquipment) {
		this.termEquipment = termEquipment;
	}

	private Map<String, Type> getTypes() {
		return types;
	}

	private void setTypes(Map<String, Type> types) {
		this.types = types;
	}
}
