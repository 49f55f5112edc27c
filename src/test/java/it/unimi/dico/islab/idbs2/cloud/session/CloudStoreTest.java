/*
 * Integration tests of the cloud store on PostgreSQL. The class drops the cloud schema and
 * recreates it with createDb; each test then saves a fresh three-node cloud with saveCloud and
 * reads or removes it in later transactions. saveCloud commits its own transaction and returns the
 * node ids of a, b and c followed by the cloud id, which the tests index as 0 to 3. Tests end with
 * a transaction still open, which rollback undoes.
 */
package it.unimi.dico.islab.idbs2.cloud.session;

import static org.junit.Assert.*;
import it.unimi.dico.islab.idbs2.StoreTestSupport;
import it.unimi.dico.islab.idbs2.cloud.Cloud;
import it.unimi.dico.islab.idbs2.cloud.CloudEdge;
import it.unimi.dico.islab.idbs2.cloud.CloudNode;
import it.unimi.dico.islab.idbs2.cloud.Property;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

public class CloudStoreTest {

	/**
	 * Result of createDb, asserted by the first test.
	 */
	private static boolean created;

	/**
	 * Saves a cloud of three nodes a-b-c through the three managers and returns their ids.
	 */
	private static List<Integer> saveCloud(String target) {
		// The cloud, then each node and each edge through their own managers, are saved in one
		// transaction; the ids are collected after the commit.
		CloudSessionManager.beginTransaction();
		Cloud cloud = new Cloud(false);
		cloud.setTargetEntity(target);
		CloudNode a = cloud.addNode();
		CloudNode b = cloud.addNode();
		CloudNode c = cloud.addNode();
		a.addResource("I-milan", 1.0);
		a.addType("City", 0.9);
		a.addType("Place", 0.3);
		a.addKeyword(1, "milan", 0.7);
		a.addProperty(new Property("country", "Italy"));
		List<CloudEdge> edges = new ArrayList<CloudEdge>();
		edges.add(cloud.addEdge(a, b, 0.6));
		edges.add(cloud.addEdge(b, c, 0.4));
		CloudSessionManager.cm.saveOrUpdate(cloud);
		for (CloudNode node : new CloudNode[] { a, b, c })
			CloudSessionManager.cnm.save(node);
		for (CloudEdge edge : edges)
			CloudSessionManager.cem.save(edge);
		CloudSessionManager.commitTransaction();
		List<Integer> ids = new ArrayList<Integer>();
		for (CloudNode node : new CloudNode[] { a, b, c })
			ids.add(node.getId());
		ids.add(cloud.getId());
		return ids;
	}

	@BeforeClass
	public static void create() throws Exception {
		// Dropping first lets createDb build the schema from nothing on every run.
		StoreTestSupport.dropSchema("cloud");
		created = CloudSessionManager.createDb();
	}

	@After
	public void rollback() {
		// Only an active transaction is rolled back, so reads or unsaved changes of one test do
		// not carry into the next.
		if (CloudSessionManager.getInternalSession().getTransaction().isActive())
			CloudSessionManager.rollbackTransaction();
	}

	@Test
	public void savedCloudLoadsBackWhole() {
		assertTrue(created);
		List<Integer> ids = saveCloud("Milan");
		CloudSessionManager.beginTransaction();
		CloudNode b = CloudSessionManager.cnm.getNodeById(ids.get(1));
		// b sits in the middle of a-b-c, so it holds both edges.
		assertEquals(2, b.getEdges().size());
		Cloud cloud = CloudSessionManager.cm.getCloudById(ids.get(3));
		assertEquals("Milan", cloud.getTargetEntity());
		assertFalse(cloud.isDirect());
		assertEquals(3, cloud.getNodes().size());
		assertEquals(2, cloud.getEdges().size());

		CloudNode a = CloudSessionManager.cnm.getNodeById(ids.get(0));
		CloudNode c = CloudSessionManager.cnm.getNodeById(ids.get(2));
		assertTrue(cloud.getNodes().contains(a));
		// b.getEdge(a) finds the a-b edge though it was added from a, since the loaded cloud is
		// undirected; a and c share no edge.
		assertEquals(0.6, b.getEdge(a).getWeight(), 0);
		assertEquals(0.4, cloud.getEdge(b, c).getWeight(), 0);
		assertNull(a.getEdge(c));
		// Loaded types come back in ascending relevance, Place before City, though City was added
		// first.
		assertEquals("[Place(0.3), City(0.9)]", a.getTypes().toString());
		assertEquals("[milan(0.7)]", a.getKeywords().toString());
		assertEquals("[I-milan(1.0)]", a.getResources().toString());
		assertEquals("[country: Italy]", a.getProperties().toString());
		assertTrue(CloudSessionManager.cm.getAllClouds().contains(cloud));
		// An id no node has gives null.
		assertNull(CloudSessionManager.cnm.getNodeById(-1));
	}

	@Test
	public void removalsDeleteStoredRowsWithWhatTheyHold() {
		List<Integer> ids = saveCloud("Rome");
		CloudSessionManager.beginTransaction();
		// Removing node a, which held the a-b edge, leaves two nodes and only the b-c edge once
		// reloaded.
		assertTrue(CloudSessionManager.cnm.removeNodeById(ids.get(0)));
		CloudSessionManager.commitTransaction();

		CloudSessionManager.beginTransaction();
		assertNull(CloudSessionManager.cnm.getNodeById(ids.get(0)));
		Cloud cloud = CloudSessionManager.cm.getCloudById(ids.get(3));
		assertEquals(2, cloud.getNodes().size());
		assertEquals(1, cloud.getEdges().size());
		// Removing the cloud also removes its remaining nodes, so b no longer loads; removing node
		// a or the cloud again gives false.
		assertTrue(CloudSessionManager.cm.removeCloud(ids.get(3)));
		CloudSessionManager.commitTransaction();

		CloudSessionManager.beginTransaction();
		assertNull(CloudSessionManager.cm.getCloudById(ids.get(3)));
		assertNull(CloudSessionManager.cnm.getNodeById(ids.get(1)));
		assertFalse(CloudSessionManager.cnm.removeNodeById(ids.get(0)));
		assertFalse(CloudSessionManager.cm.removeCloud(ids.get(3)));
	}
}
