package it.unimi.dico.islab.idbs2.cloud;

/**
 * A weighted edge from a source node to a target node of a cloud. Equality is object identity.
 */
public class CloudEdge {

	private Integer id;
	private CloudNode source;
	private CloudNode target;
	private double weight;

	protected CloudEdge() {
	}

	/**
	 * Instantiates a new edge. Use {@link Cloud#addEdge(CloudNode, CloudNode, double)} to add it to a cloud.
	 * 
	 * @param source
	 *            the source node
	 * @param target
	 *            the target node
	 * @param weight
	 *            the weight of the edge
	 */
	CloudEdge(CloudNode source, CloudNode target, double weight) {
		this.source = source;
		this.target = target;
		this.weight = weight;
	}

	public CloudNode getSource() {
		return source;
	}

	public CloudNode getTarget() {
		return target;
	}

	public double getWeight() {
		return weight;
	}
}
