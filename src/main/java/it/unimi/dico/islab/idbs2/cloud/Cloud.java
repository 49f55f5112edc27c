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
		CloudNode tmp = new CloudNode(this);
		nodes.add(tmp);
		log.trace("Node added to cloud "+id);
		return tmp;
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
			Set<CloudEdge> set = new HashSet<>(toBeRemoved.getEdges());
			if(edgesMapTarget.get(toBeRemoved) != null)
				set.addAll(edgesMapTarget.get(toBeRemoved));
			for(CloudEdge tmp : set)
				removeEdge(tmp);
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
		CloudEdge tmp = new CloudEdge(source, target, weight);
		edges.add(tmp);

		addEdgesMap(tmp);
		return tmp;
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
		CloudEdge result = null;
		result = getEdgeHelper(source, target);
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
		Set<CloudEdge> tmp = edgesMapSource.get(source);
		if(tmp != null) {
			for(CloudEdge tmp2 : tmp) {
				if(tmp2.getTarget().equals(target)) {
					result = tmp2;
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
		Set<CloudEdge> tmp = edgesMapSource.get(source);
		if(tmp != null)
			result.addAll(tmp);
		// An undirected cloud also counts edges entering the node.
		if(!isDirect()) {
			tmp = edgesMapTarget.get(source);
			if(tmp != null)
				result.addAll(tmp);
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
		CloudEdge result = null;
		// In an undirected cloud this may return the reverse edge; the maps are then updated with
		// that edge's own source and target.
		result = getEdge(source, target);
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
	 * @param tmp
	 *            the edge to be added
	 */
	private void addEdgesMap(CloudEdge tmp) {
		// Each map entry is created on first use for that node.
		Set<CloudEdge> tmp1 = edgesMapSource.get(tmp.getSource());
		Set<CloudEdge> tmp2 = edgesMapTarget.get(tmp.getTarget());

		if(tmp1 == null) {
			tmp1 = new HashSet<>();
			edgesMapSource.put(tmp.getSource(), tmp1);
		}
		if(tmp2 == null) {
			tmp2 = new HashSet<>();
			edgesMapTarget.put(tmp.getTarget(), tmp2);
		}
		tmp1.add(tmp);
		tmp2.add(tmp);
	}

	/**
	 * Remove edge from the source and target edge maps.
	 * 
	 * @param tmp
	 *            the edge to be removed
	 */
	private void removeEdgesMap(CloudEdge tmp) {
		CloudEdge toBeRemoved = null;
		Set<CloudEdge> tmp1 = edgesMapSource.get(tmp.getSource());
		Set<CloudEdge> tmp2 = edgesMapTarget.get(tmp.getTarget());

		if(tmp1 != null) {
			for(CloudEdge tmp3 : tmp1) {
				if(tmp3.equals(tmp)) {
					toBeRemoved = tmp3;
					break;
				}
			}
			if(toBeRemoved != null)
				tmp1.remove(toBeRemoved);
		}

		if(tmp2 != null) {
			for(CloudEdge tmp3 : tmp2) {
				if(tmp3.equals(tmp)) {
					toBeRemoved = tmp3;
					break;
				}
			}
			if(toBeRemoved != null)
				tmp2.remove(toBeRemoved);
		}
	}

	/**
	 * Inizialize the support structure for the fast computation of edges.
	 */
	private void initializeEdgeMaps() {
		// Entries are only added here, never cleared; the flag stops later lookups from
		// rebuilding.
		for(CloudEdge tmp1 : getEdges())
			addEdgesMap(tmp1);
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
		for(CloudEdge tmp : edges)
			addEdgesMap(tmp);
	}
}
