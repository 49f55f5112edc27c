package it.unimi.dico.islab.idbs2.cloud;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * Represent a candidate cloud without maps with multiple entries for type and term.
 * A cloud is a graph with nodes and edges. The cloud is direct if each edge is a direct
 * reference form sources to targets, otherwise the relation among the node is interpreted
 * as a simple neighbourhood relation.
 *
 */
public class Cloud {
	/**
	 * The logger name is a fixed string, not derived from the class name.
	 */
	private Logger log = Logger.getLogger("db.cloud.Cloud");
	
	/**
	 * the id of the cloud
	 */
	private Integer id = null;
	private String targetEntity;
	/**
	 * The nodes of the cloud
	 */
	private Set<CloudNode> nodes = new HashSet<>();
	/**
	 * Edges of the cloud
	 */
	private Set<CloudEdge> edges = new HashSet<>();
	/**
	 * True if the edges are one-way
	 */
	private boolean direct;
	/**
	 * Map edges consistency flag.
	 */
	private boolean initializedEdgeMaps = false;

	/**
	 * A map that maps a node to all edges having that node as source
	 */
	private Map<CloudNode, Set<CloudEdge>> edgesMapSource = new HashMap<>();

	/**
	 * A map that maps a node to all edges having that node as target
	 */
	private Map<CloudNode, Set<CloudEdge>> edgesMapTarget = new HashMap<>();

	/**
	 * The default weight of edge
	 */
	public final static Integer EDGE_DEFAULT_WEIGHT = 1;

	/**
	 * Instantiates a new Cloud.
	 */
	protected Cloud() {

	}

	/**
	 * Instantiates a new Cloud.
	 * 
	 * @param direct
	 *            true if the cloud enables for one way paths between nodes
	 */
	public Cloud(boolean direct) {
		this();
		this.direct = direct;
	}

	/**
	 * Add an empty node to the cloud and return it
	 * 
	 * @return the empty node added
	 */
	public CloudNode addNode() {
		// The node keeps a reference to this cloud, so its own edge methods come back through this
		// cloud's maps.
		CloudNode node = new CloudNode(this);
		nodes.add(node);
		log.trace("Node added to cloud "+id);
		return node;
	}

	/**
	 * Remove a node from the cloud. Return false if the node doesn't exist; otherwise it returns true.
	 * 
	 * @param nodeId
	 *            the id of the node to be removed
	 * @return false if the node doesn't exist, otherwise true
	 */
	public boolean removeNode(Integer nodeId) {
		CloudNode toBeRemoved = null;
		for(CloudNode node : nodes) {
			// Matches by id only; the first node with that id is taken.
			if(node.getId() != null && node.getId().equals(nodeId)) {
				toBeRemoved = node;
				break;
			}
		}
		if(toBeRemoved == null)
			return false;
		else
			return removeNode(toBeRemoved);

	}

	/**
	 * Remove a node from the cloud
	 * 
	 * @param toBeRemoved
	 *            the node to be removed
	 * @return true if the node is correctly removed, false otherwise (i.e. the node hasn't been created through the addNode()
	 *         method of the cloud)
	 */
	public boolean removeNode(CloudNode toBeRemoved) {
		// Membership follows CloudNode equality: by id once the node has one, otherwise by
		// instance.
		if(getNodes().contains(toBeRemoved)) {
			// Iterates over a copy so removing edges cannot alter the set being walked. A directed
			// cloud's node lists only its outgoing edges, so the entering ones are added.
			Set<CloudEdge> nodeEdges = new HashSet<>(toBeRemoved.getEdges());
			if(edgesMapTarget.get(toBeRemoved) != null)
				nodeEdges.addAll(edgesMapTarget.get(toBeRemoved));
			for(CloudEdge edge : nodeEdges)
				removeEdge(edge);
			nodes.remove(toBeRemoved);
			return true;
		} else
			return false;
	}

	/**
	 * Remove all nodes of the cloud.
	 */
	public void removeAllNodes() {
		// The maps are cleared together with the edge set so later lookups cannot return removed
		// edges.
		nodes.clear();
		edges.clear();
		edgesMapSource.clear();
		edgesMapTarget.clear();
	}

	/**
	 * Add an edge between two nodes of the cloud, and assign to it a weight. The default weight is equal to 1
	 * 
	 * @param source
	 *            the source node of the edge
	 * @param target
	 *            the target node of the edge
	 * @param weight
	 *            the weight associated with the edge
	 * @return the new edge added to the path
	 */
	public CloudEdge addEdge(CloudNode source, CloudNode target, double weight) {
		// Controllare poi se possa essere utile verificare che due nodi siano veramente
		// contenuti nella classe
		if(source == target) {
			// Self-loops are never stored; the caller gets null.
			log.warn("Reflexive edge discarded.");
			return null;
		}

		CloudEdge exists;
		// In an undirected cloud the lookup also tries the reverse pair, so adding B-A after A-B
		// hits the existing edge.
		if((exists = getEdge(source, target)) != null) {
			// Exact double comparison: the same weight returns the stored edge, any other weight
			// returns null and leaves the cloud unchanged.
			if(exists.getWeight() == weight) {
				log.warn("Insertion of already existent edge with identical weight. Returned the old edge.");
				return exists;
			} else {
				log.error("Insertion of already existent edge associated with different weight. Returned null.");
				return null;
			}
		}

		// The edge set and both maps must change together, or lookups and the edge set disagree.
		CloudEdge edge = new CloudEdge(source, target, weight);
		edges.add(edge);

		addEdgesMap(edge);
		return edge;
	}

	/**
	 * Add an edge with weight 1 between two nodes of the cloud
	 * 
	 * @param source
	 *            the source node of the edge
	 * @param target
	 *            the target node of the edge
	 * @return the new edge added to the path
	 */
	public CloudEdge addEdge(CloudNode source, CloudNode target) {
		// The Integer constant is unboxed and widened, so the weight is 1.0.
		return addEdge(source, target, EDGE_DEFAULT_WEIGHT);
	}

	/**
	 * Return the edge between the source and the target.
	 * 
	 * @param source
	 *            the source node
	 * @param target
	 *            the target node
	 * @return the edge between source and target, or null
	 */
	public CloudEdge getEdge(CloudNode source, CloudNode target) {
		CloudEdge result = getEdgeHelper(source, target);
		// An undirected cloud stores each edge once, in the direction it was added, so the reverse
		// direction is also tried.
		if(result == null && !isDirect())
			result = getEdgeHelper(target, source);
		return result;
	}

	/**
	 * The helper method for getEdge method
	 * 
	 * @param source
	 *            the source node
	 * @param target
	 *            the target node
	 * @return the edge between source and target, or null
	 */
	private CloudEdge getEdgeHelper(CloudNode source, CloudNode target) {

		// On first lookup the maps are rebuilt from the edge set; edges already indexed by addEdge
		// are added again, which the hash sets absorb.
		if(!initializedEdgeMaps)
			initializeEdgeMaps();
		CloudEdge result = null;
		Set<CloudEdge> sourceEdges = edgesMapSource.get(source);
		if(sourceEdges != null) {
			for(CloudEdge edge : sourceEdges) {
				if(edge.getTarget().equals(target)) {
					result = edge;
					break;
				}
			}
		}
		return result;
	}

	/**
	 * Return the set of edges that enters or leaves from the given node.
	 * 
	 * @param source
	 *            the source node
	 * @return the set of edges adjacent to the source node, or the empty set if no edges have been found
	 */
	public Set<CloudEdge> getEdges(CloudNode source) {
		if(!initializedEdgeMaps)
			initializeEdgeMaps();
		Set<CloudEdge> result = new HashSet<>();
		// Outgoing edges only for a directed cloud.
		Set<CloudEdge> nodeEdges = edgesMapSource.get(source);
		if(nodeEdges != null)
			result.addAll(nodeEdges);
		// An undirected cloud also counts edges entering the node.
		if(!isDirect()) {
			nodeEdges = edgesMapTarget.get(source);
			if(nodeEdges != null)
				result.addAll(nodeEdges);
		}
		// A fresh set, so callers can modify it without touching the cloud.
		return result;
	}

	/**
	 * Remove an edge from the cloud, if exists and return true. Return false otherwise
	 * 
	 * @param source
	 *            the source node
	 * @param target
	 *            the target node
	 * @return true if the edge exists, false otherwise
	 */
	public Boolean removeEdge(CloudNode source, CloudNode target) {
		// In an undirected cloud this may return the reverse edge; the maps are then updated with
		// that edge's own source and target.
		CloudEdge result = getEdge(source, target);
		if(result != null)
			removeEdgesMap(result);
		else
			return false;
		edges.remove(result);
		return true;
	}

	/**
	 * Remove the edge of the cloud
	 * 
	 * @param toBeRemoved
	 *            the edge to be removed
	 * @return true if the edge is correctly removed, false otherwise
	 */
	public Boolean removeEdge(CloudEdge toBeRemoved) {
		// Removal goes through the endpoints, so it finds the stored edge for that pair.
		return removeEdge(toBeRemoved.getSource(), toBeRemoved.getTarget());
	}

	/**
	 * Remove all edges in the cloud
	 */
	public void removeEdges(){
		// Nodes are kept; only edges and their maps are dropped.
		edgesMapSource.clear();
		edgesMapTarget.clear();
		edges.clear();
	}

	/**
	 * Remove all nodes in the cloud
	 */
	public void removeNodes(){
		// Only the node set is cleared; edges and the maps are left as they are, unlike
		// removeAllNodes.
		nodes.clear();
	}

	/**
	 * Add a new edge to the source and target edge maps.
	 * 
	 * @param edge
	 *            the edge to be added
	 */
	private void addEdgesMap(CloudEdge edge) {
		// Each map entry is created on first use for that node.
		Set<CloudEdge> sourceEdges = edgesMapSource.get(edge.getSource());
		Set<CloudEdge> targetEdges = edgesMapTarget.get(edge.getTarget());

		if(sourceEdges == null) {
			sourceEdges = new HashSet<>();
			edgesMapSource.put(edge.getSource(), sourceEdges);
		}
		if(targetEdges == null) {
			targetEdges = new HashSet<>();
			edgesMapTarget.put(edge.getTarget(), targetEdges);
		}
		sourceEdges.add(edge);
		targetEdges.add(edge);
	}

	/**
	 * Remove edge from the source and target edge maps.
	 * 
	 * @param edge
	 *            the edge to be removed
	 */
	private void removeEdgesMap(CloudEdge edge) {
		CloudEdge toBeRemoved = null;
		Set<CloudEdge> sourceEdges = edgesMapSource.get(edge.getSource());
		Set<CloudEdge> targetEdges = edgesMapTarget.get(edge.getTarget());

		if(sourceEdges != null) {
			for(CloudEdge stored : sourceEdges) {
				if(stored.equals(edge)) {
					toBeRemoved = stored;
					break;
				}
			}
			if(toBeRemoved != null)
				sourceEdges.remove(toBeRemoved);
		}

		if(targetEdges != null) {
			for(CloudEdge stored : targetEdges) {
				if(stored.equals(edge)) {
					toBeRemoved = stored;
					break;
				}
			}
			if(toBeRemoved != null)
				targetEdges.remove(toBeRemoved);
		}
	}

	/**
	 * Inizialize the support structure for the fast computation of edges.
	 */
	private void initializeEdgeMaps() {
		// Entries are only added here, never cleared; the flag stops later lookups from
		// rebuilding.
		for(CloudEdge edge : getEdges())
			addEdgesMap(edge);
		initializedEdgeMaps = true;
	}

	public Integer getId() {
		return id;
	}

	private void setId(Integer id) {
		this.id = id;
	}

	public Set<CloudNode> getNodes() {
		return nodes;
	}

	private void setNodes(Set<CloudNode> nodes) {
		this.nodes = nodes;
	}

	public String getTargetEntity() {
		return targetEntity;
	}

	public void setTargetEntity(String targetEntity) {
		this.targetEntity = targetEntity;
	}

	public boolean isDirect() {
		return direct;
	}

	private void setDirect(boolean direct) {
		this.direct = direct;
	}

	public Set<CloudEdge> getEdges() {
		return edges;
	}

	protected void setEdges(Set<CloudEdge> edges) {
		// Each new edge is indexed at once, so lookups see it without waiting for the lazy
		// rebuild.
		this.edges = edges;
		for(CloudEdge edge : edges)
			addEdgesMap(edge);
	}
}
