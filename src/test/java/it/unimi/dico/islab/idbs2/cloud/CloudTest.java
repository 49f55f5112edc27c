/*
 * Unit tests of the in-memory cloud graph, run without any store. They cover how direction affects
 * edge lookup and removal, which edges addEdge refuses, how removing a node drops its edges, and
 * the order in which a node lists its types and keywords.
 */
package it.unimi.dico.islab.idbs2.cloud;

import static org.junit.Assert.*;

import java.util.Arrays;

import org.junit.Test;

public class CloudTest {

	@Test
	public void edgesFollowTheDirectionOfTheCloud() {
		Cloud undirected = new Cloud(false);
		CloudNode a = undirected.addNode();
		CloudNode b = undirected.addNode();
		CloudEdge edge = undirected.addEdge(a, b, 0.5);
		// In the undirected cloud, looking up the swapped pair returns the same edge object, and b
		// lists it too.
		assertSame(edge, undirected.getEdge(b, a));
		assertEquals(Arrays.asList(edge), Arrays.asList(b.getEdges().toArray()));

		Cloud directed = new Cloud(true);
		CloudNode c = directed.addNode();
		CloudNode d = directed.addNode();
		// In the directed cloud the edge is visible only from c: d lists nothing and cannot remove
		// it.
		edge = c.addEdge(d, 0.5);
		assertSame(edge, c.getEdge(d));
		assertNull(directed.getEdge(d, c));
		assertTrue(d.getEdges().isEmpty());
		assertFalse(d.removeEdge(c));
		assertTrue(c.removeEdge(d));
		assertNull(c.getEdge(d));
	}

	@Test
	public void reflexiveAndReweightedEdgesAreRefused() {
		Cloud cloud = new Cloud(false);
		CloudNode a = cloud.addNode();
		CloudNode b = cloud.addNode();
		// Without a weight the edge gets 1.0.
		CloudEdge edge = cloud.addEdge(a, b);
		assertEquals(1.0, edge.getWeight(), 0);
		// A self-loop gives null; the same pair with another weight also gives null, while the
		// same weight returns the existing edge, so only one edge is kept.
		assertNull(cloud.addEdge(a, a, 1.0));
		assertNull(cloud.addEdge(b, a, 2.0));
		assertSame(edge, cloud.addEdge(b, a, 1.0));
		assertEquals(1, cloud.getEdges().size());
	}

	@Test
	public void removingANodeTakesItsEdges() {
		Cloud cloud = new Cloud(false);
		CloudNode a = cloud.addNode();
		CloudNode b = cloud.addNode();
		CloudNode c = cloud.addNode();
		cloud.addEdge(a, b, 1.0);
		CloudEdge kept = cloud.addEdge(b, c, 1.0);
		cloud.addEdge(c, a, 1.0);
		// Removing a takes a-b and c-a with it, leaving b-c as the only edge, also in c's list; a
		// second removal and an id no node has give false.
		assertTrue(cloud.removeNode(a));
		assertFalse(cloud.removeNode(a));
		assertEquals(2, cloud.getNodes().size());
		assertEquals(Arrays.asList(kept), Arrays.asList(cloud.getEdges().toArray()));
		assertEquals(1, c.getEdges().size());
		assertFalse(cloud.removeNode(7));

		Cloud directed = new Cloud(true);
		CloudNode source = directed.addNode();
		CloudNode target = directed.addNode();
		directed.addEdge(source, target, 1.0);
		// Removing the target of a directed edge also clears the edge from the source's list.
		assertTrue(directed.removeNode(target));
		assertTrue(directed.getEdges().isEmpty());
		assertTrue(source.getEdges().isEmpty());
	}

	@Test
	public void typesAndKeywordsComeByRelevance() {
		CloudNode node = new Cloud(false).addNode();
		node.addType("Agent", 0.7);
		TypeRelevance person = node.addType("Person", 0.2);
		node.addType("City", 0.2);
		node.addKeyword(1, "milan", 0.9);
		node.addKeyword(2, "duomo", 0.1);
		// Both lists come in ascending relevance; the tie at 0.2 puts City before Person even
		// though Person was added first.
		assertEquals("[City(0.2), Person(0.2), Agent(0.7)]", node.getTypes().toString());
		assertEquals("[duomo(0.1), milan(0.9)]", node.getKeywords().toString());
		assertSame(person, node.getType("Person"));
		assertTrue(node.removeType("Person"));
		assertFalse(node.removeType("Person"));
		assertTrue(node.removeKeyword("duomo"));
		assertEquals("[milan(0.9)]", node.getKeywords().toString());
	}

	@Test
	public void olderTypesAndTermsComeByRelevance() {
		// The older EsType and EsTerm order the same way, higher relevance later, even for a
		// difference of 0.005.
		assertTrue(new EsType(null, "Agent", 0.9).compareTo(new EsType(null, "City", 0.5)) > 0);
		assertTrue(new EsTerm(null, 1, "duomo", 0.505).compareTo(new EsTerm(null, 2, "milan", 0.5)) > 0);
	}
}
