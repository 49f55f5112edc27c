package it.unimi.dico.islab.idbs2.cloud;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;

/**
 * A node of a clod composed of resources or entities, keywords and types with their associated counter. Types and keywords are
 * ordered using the associated relevance.
 * 
 */
public class CloudNode {
	
	private Integer id;
	/**
	 * The cloud associated with this node
	 */
	private Cloud cloud;
	/**
	 * The set of resources represented by this node
	 */
	private Set<Resource> resources = new HashSet<>();
	/**
	 * The prominence of the node
	 */
	private double prominence = 1;
	/**
	 * The similarity of the node with the others
	 */
	private double similarity = 1;
	/**
	 * The maximum confidence computed using the cycles.
	 */
	private double confidence = -1;
	/**
	 * The set of properties
	 */
	private Set<Property> properties = new HashSet<>();  
	/**
	 * The ordered set of types associated with the node
	 */
	private SortedSet<TypeRelevance> types = new TreeSet<>();
	/**
	 * The ordered set of keywords associated with the node
	 */
	private SortedSet<KeywordRelevance> keywords = new TreeSet<>();
	/**
	 * The default relevance that is associated to resources
	 */
	public final double DEFAULT_RESOURCE_RELEVANCE = 1;
	
	/**
	 * Instantiates a new Cloud node.
	 * 
	 */
	protected CloudNode() {
	}

	/**
	 * Instantiates a new Cloud node.
	 * 
	 * @param cloud
	 *            the cloud the node belongs to
	 */
	CloudNode(Cloud cloud) {
		// Edge methods delegate to this cloud; a node made with the no-arg constructor has none
		// until setCloud is called.
		this.cloud = cloud;
	}

	/**
	 * Add an edge between this node and target node
	 * 
	 * @param target
	 *            the target node
	 * @param weight
	 *            the weight of the edge
	 * @return the new adge
	 */
	public CloudEdge addEdge(CloudNode target, double weight) {
		// Returns null for a self-loop or for an existing edge with a different weight.
		return cloud.addEdge(this, target, weight);
	}

	/**
	 * Remove the edge between this node and the target node
	 * 
	 * @param target
	 *            the target node
	 * @return true if the edge is removed, false otherwise
	 */
	public boolean removeEdge(CloudNode target) {
		return cloud.removeEdge(this, target);
	}

	/**
	 * Add a resource associated with the node
	 * 
	 * @param resourceId
	 *            the id of the resource
	 * @param relevance
	 *            the relevance of the association between the resource and the node
	 * @return the resource added
	 */
	public Resource addResource(String resourceId, Double relevance) {
		// Resources are equal by id, so an id already present keeps the stored resource and
		// relevance; the returned object is then not the one held.
		Resource res = new Resource(this, resourceId, relevance);
		resources.add(res);
		return res;
	}

	/**
	 * Add a list of resources to the node. If no relevances are given, the default relevance is used.
	 * 
	 * @param resourceIds
	 *            the ids of the resources
	 * @param relevances
	 *            the relevances of the resources, or null
	 * @return the resources added
	 */
	public Set<Resource> addResources(List<String> resourceIds, List<Double> relevances) {

		Set<Resource> added = new HashSet<>();
		Resource resource;
		boolean defaultRelevance = false;
		double actualRelevance;
		
		// With null relevances every resource gets 1.0. Otherwise the list sizes must match; this
		// is checked only when assertions are enabled, and a shorter list throws on get.
		if(relevances == null)
			defaultRelevance = true;
		else
			assert resourceIds.size() == relevances.size();
		for(int i= 0; i < resourceIds.size(); i++){
			if(defaultRelevance)
				actualRelevance = DEFAULT_RESOURCE_RELEVANCE;
			else
				actualRelevance = relevances.get(i);
			resource = new Resource(this, resourceIds.get(i), actualRelevance);
			added.add(resource);
		}
		// Within one call the first occurrence of an id wins; ids already on the node keep their
		// old relevance.
		resources.addAll(added);
		return added;
	}

	/**
	 * Removes all the resources
	 */
	public void removeResources() {
		resources.clear();
	}

	/**
	 * Add new property.
	 *
	 * @param property the property
	 */
	public void addProperty(Property property){
		properties.add(property);
	}

	/**
	 * Remove property.
	 *
	 * @param property the property
	 */
	public void removeProperty(Property property){
		properties.remove(property);
	}

	/**
	 * Return the edge between this node and the target node, null otherwise
	 * 
	 * @param target
	 *            target node
	 * @return the edge between this and target, or null
	 */
	public CloudEdge getEdge(CloudNode target) {
		return cloud.getEdge(this, target);
	}

	/**
	 * Add a new type to the node and assign to it a relevance. Return the type relevance created.
	 *
	 * @param typeId
	 *            the type id
	 * @param relevance
	 *            the relevance
	 * @return the type relevance
	 */
	public TypeRelevance addType(String typeId, Double relevance) {
		TypeRelevance typeRelevance = new TypeRelevance(this, typeId, relevance);
		// The sorted set orders and deduplicates by relevance, then type id, so the same id with a
		// different relevance becomes a second entry.
		types.add(typeRelevance);
		return typeRelevance;
	}

	/**
	 * Use {@link #addType(String, Double)} instead.
	 */
	@Deprecated
	public TypeRelevance addEsType(String typeId, Double relevance){
		return addType(typeId,relevance);
	}

	/**
	 * Return the type relevance object associated with the classId.
	 *
	 * @param typeId
	 *            the id of the type
	 * @return the type associated with the typeId or null if not exists
	 */
	public TypeRelevance getType(String typeId) {
		TypeRelevance result = null;
		// Linear scan in ascending relevance; with repeated ids the lowest-relevance entry is
		// returned.
		for(TypeRelevance typeRelevance : types) {
			if(typeRelevance.getTypeId().equals(typeId)) {
				result = typeRelevance;
				break;
			}
		}
		return result;
	}

	/**
	 * Removes a type.
	 *
	 * @param typeId
	 *            the id of the type
	 * @return true if the removal occurred correctly, false otherwise
	 */
	public boolean removeType(String typeId) {
		TypeRelevance type = null;
		if((type = getType(typeId)) == null)
			return false;
		else
			return removeType(type);
	}

	/**
	 * Removes a type.
	 *
	 * @param type
	 *            the type to be removed
	 * @return true if the removal occurred correctly, false otherwise
	 */

	public boolean removeType(TypeRelevance type) {
		// Sorted-set lookup uses compareTo, so the argument must carry the stored relevance as
		// well as the id.
		if(types.contains(type)) {
			types.remove(type);
			return true;
		} else
			return false;
	}

	/**
	 * Removes all types from the node.
	 */
	public void clearTypes() {
		types.clear();
	}

	/**
	 * Add new keyword.
	 *
	 * @param id the if
	 * @param keyword the keyword
	 * @param relevance the relevance
	 * @return the keyword relevance
	 */
	public KeywordRelevance addKeyword(Integer id, String keyword, Double relevance) {
		// Same rule as types: ordered by relevance, then keyword text.
		KeywordRelevance keywordRelevance = new KeywordRelevance(this, id, keyword, relevance);
		keywords.add(keywordRelevance);
		return keywordRelevance;
	}

    /**
     * this method is deprecated.
     * use {@link #addKeyword(Integer, String, Double)} instead.
     *
     */
	@Deprecated
	public KeywordRelevance addEsTerm(Integer id, String keyword, Double relevance) {
		return addKeyword(id, keyword, relevance);
	}

	/**
	 * Return the keyword object associated with the term.
	 *
	 * @param keyword
	 *            the keyword value
	 * @return the keyword object associated with the term or null if not exists
	 */
	public KeywordRelevance getKeyword(String keyword) {
		KeywordRelevance result = null;
		// Returns the lowest-relevance entry when a keyword appears more than once.
		for(KeywordRelevance keywordRelevance : keywords) {
			if(keywordRelevance.getKeyword().equals(keyword)) {
				result = keywordRelevance;
				break;
			}
		}
		return result;
	}

	/**
	 * Remove a keyword.
	 * 
	 * @param keyword
	 *            the keyword to be removed
	 * @return true if the removal occurred correctly, false otherwise
	 */
	public boolean removeKeyword(String keyword) {
		KeywordRelevance keywordRelevance = null;
		if((keywordRelevance = getKeyword(keyword)) == null)
			return false;
		else
			return removeKeyword(keywordRelevance);
	}

	/**
	 * Remove a keyword
	 * 
	 * @param keywordRelevance
	 *            the keyword to be removed
	 * @return true if the removal occurred correctly, false otherwise
	 */
	public boolean removeKeyword(KeywordRelevance keywordRelevance) {
		// Lookup uses compareTo, so relevance must match the stored entry.
		if(keywords.contains(keywordRelevance)) {
			keywords.remove(keywordRelevance);
			return true;
		} else
			return false;
	}

	/**
	 * Remove all keywords from the node.
	 */
	public void clearKeywords() {
		keywords.clear();
	}

	/**
	 * Removes all types and keywords from the node
	 */
	public void clearEssentials(){
		clearKeywords();
		clearTypes();
	}

	/**
	 * Return all edges associated with the node.
	 *
	 * @return edges
	 */
	public Set<CloudEdge> getEdges() {
		// In a directed cloud this holds only edges leaving this node.
		return cloud.getEdges(this);
	}

	/**
	 * Two nodes are equal only if their id is the same.
	 *  
	 */
	@Override
	public boolean equals(Object obj) {
		// When the other node has an id, ids are compared; otherwise only the same instance is
		// equal, so nodes without ids stay distinct even with equal content.
		if(obj instanceof CloudNode) {
			CloudNode objNode = (CloudNode)obj;
			if(objNode.getId() != null){
				if(objNode.getId().equals(getId()))
					return true;
				else
					return false;
			}
			else
				return super.equals(obj);
		} else
			return false;
	}

	/**
	 * The hashcode is the same of the id.
	 */
	@Override
	public int hashCode() {
		// Changing the id changes the hash, so a node held in a hash set cannot be found there
		// after its id changes.
		if(id != null)
			return id;
		else
			return super.hashCode();
	}

	public Set<Resource> getResources() {
		return resources;
	}

	protected void setResources(Set<Resource> resources) {
		this.resources = resources;
	}

	public double getProminence() {
		return prominence;
	}

	public void setProminence(double prominence) {
		this.prominence = prominence;
	}

	public Cloud getCloud() {
		return cloud;
	}

	protected void setCloud(Cloud cloud) {
		this.cloud = cloud;
	}

	public Integer getId() {
		return id;
	}

	private void setId(Integer id) {
		this.id = id;
	}

	public Set<Property> getProperties() {
		return properties;
	}

	public void setProperties(Set<Property> properties) {
		this.properties = properties;
	}

	public SortedSet<TypeRelevance> getTypes() {
		return types;
	}

	protected void setTypes(SortedSet<TypeRelevance> classes) {
		this.types = classes;
	}

	public SortedSet<KeywordRelevance> getKeywords() {
		return keywords;
	}

	public void setKeywords(SortedSet<KeywordRelevance> keywords) {
		this.keywords = keywords;
	}

	public double getSimilarity() {
		return similarity;
	}

	public void setSimilarity(double similarity) {
		this.similarity = similarity;
	}

	public double getConfidence() {
		return confidence;
	}

	public void setConfidence(double confidence) {
		this.confidence = confidence;
	}

	@Override
	public String toString() {		
		return "CNode "+id;
	}
}
