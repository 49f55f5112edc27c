/*
 * Integration tests of the map store on PostgreSQL. The class drops the map schema, recreates it
 * and commits one mapping set built by newSet with source "it"; each test then runs in a
 * transaction that begin opens and rollback undoes if still active. The tests cover flushing and
 * rollback, loading the set with its user, configuration, mappings and relation, the printing
 * program in the test packages, and mapping order.
 */
package it.unimi.dico.islab.idbs2.map.session;

import static org.junit.Assert.*;
import it.unimi.dico.islab.idbs2.StoreTestSupport;
import it.unimi.dico.islab.idbs2.map.Configuration;
import it.unimi.dico.islab.idbs2.map.Mapping;
import it.unimi.dico.islab.idbs2.map.MappingSet;
import it.unimi.dico.islab.idbs2.map.Relation;
import it.unimi.dico.islab.idbs2.map.User;
import it.unimi.dico.islab.idbs2.map.test.MappingTest;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Date;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class MapStoreTest {

	private static boolean created;
	private static Integer setId;

	/**
	 * Builds an unsaved set of two mappings whose sources carry the set's source as prefix, so
	 * "it" gives itMilano and itRoma; the relation symbol is its id in the store, so a second set
	 * uses another symbol than the stored "=".
	 */
	private static MappingSet newSet(String source, String relationSymbol) {
		Configuration conf = new Configuration();
		conf.setlStringMetric("levenshtein");
		MappingSet set = new MappingSet(source, "en", new Date(), new User("anna", "secret"), conf);
		Relation relation = new Relation(relationSymbol, "equivalence");
		for (String[] pair : new String[][] { { "Milano", "Milan" }, { "Roma", "Rome" } }) {
			Mapping mapping = new Mapping(source + pair[0], pair[1], 0.9, 0.8, relation);
			mapping.setMappingSet(set);
			set.getMappings().add(mapping);
		}
		return set;
	}

	@BeforeClass
	public static void createAndFill() throws Exception {
		StoreTestSupport.dropSchema("map");
		created = MapSessionManager.createDb();
		MapSessionManager.beginTransaction();
		MappingSet set = newSet("it", "=");
		MapSessionManager.msm.saveOrUpdate(set);
		MapSessionManager.commitTransaction();
		setId = set.getId();
	}

	@Before
	public void begin() {
		MapSessionManager.beginTransaction();
	}

	@After
	public void rollback() {
		if (MapSessionManager.getInternalSession().getTransaction().isActive())
			MapSessionManager.rollbackTransaction();
	}

	@Test
	public void createDbAndTransactions() {
		assertTrue(created);
		// flushTransaction writes the second set's two mappings without committing, so the count
		// sees four; after rollback only the fixture's two remain.
		MapSessionManager.msm.saveOrUpdate(newSet("de", "=="));
		MapSessionManager.flushTransaction();
		assertEquals(4L, MapSessionManager.executeQuery("SELECT count(*) FROM Mapping").uniqueResult());
		MapSessionManager.rollbackTransaction();
		MapSessionManager.beginTransaction();
		assertEquals(2L, MapSessionManager.executeQuery("SELECT count(*) FROM Mapping").uniqueResult());
	}

	@Test
	public void savedSetLoadsBackWithItsParts() {
		MappingSet set = MapSessionManager.msm.getMappingSetById(setId);
		assertEquals("it", set.getSource());
		assertEquals("secret", set.getUser().getPassword());
		assertEquals("levenshtein", set.getConf().getlStringMetric());
		assertEquals(2, set.getMappings().size());
		assertNull(MapSessionManager.msm.getMappingSetById(-1));

		// Mappings are found by source and target; the loaded mapping points to the same set
		// object the session already holds.
		Mapping mapping = MapSessionManager.m.getMapping("itRoma", "Rome");
		assertSame(set, mapping.getMappingSet());
		// The relation loaded with the mapping is the same object the relation manager returns by
		// symbol.
		assertSame(mapping.getRelation(), MapSessionManager.rm.getRelationById("="));
		assertEquals("equivalence", mapping.getRelation().getDescription());
		assertNull(MapSessionManager.m.getMapping("itRoma", "Milan"));
		assertNull(MapSessionManager.rm.getRelationById("<"));
	}

	@Test
	public void programPrintsSetsWithoutPasswords() {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed));
		// System.out is swapped for a buffer and restored in finally, so a failing program does
		// not leave output captured.
		try {
			MappingTest.main(new String[0]);
		} finally {
			System.setOut(out);
		}
		// The output must show the user's name and each mapping with its relation description, but
		// not the password.
		assertTrue(printed.toString().contains("User:  anna\n"));
		assertTrue(printed.toString().contains("Source: itRoma - Target: Rome - Relation: equivalence"));
		assertFalse(printed.toString().contains("secret"));
	}

	@Test
	public void mappingsCompareBySimilarity() {
		Mapping low = new Mapping("a", "b", 0.2, 1.0, null);
		Mapping high = new Mapping("a", "c", 0.7, 0.1, null);
		// Only the third argument decides: 0.2 against 0.7 puts low first, and two 0.2 values
		// compare as 0 whatever the other fields hold.
		assertTrue(low.compareTo(high) < 0);
		assertTrue(high.compareTo(low) > 0);
		assertEquals(0, low.compareTo(new Mapping("x", "y", 0.2, 0.5, null)));
	}
}
