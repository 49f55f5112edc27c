/*
 * Integration tests of the kc store on PostgreSQL. Once per class the kc schema is dropped,
 * recreated with createDb and filled in one committed transaction with two class chunks, two
 * property chunks, a document and the Milan instance that uses them all. Each test runs in a
 * transaction that begin opens and rollback undoes, so changes such as removing a term or a type
 * never reach the next test. The fixture's counts, two terms, two types, two predicates and five
 * chunks, are what the assertions check.
 */
package it.unimi.dico.islab.idbs2.kc.session;

import static org.junit.Assert.*;
import it.unimi.dico.islab.idbs2.StoreTestSupport;
import it.unimi.dico.islab.idbs2.kc.Document;
import it.unimi.dico.islab.idbs2.kc.KnowledgeChunk;
import it.unimi.dico.islab.idbs2.kc.Predicate;
import it.unimi.dico.islab.idbs2.kc.Term;
import it.unimi.dico.islab.idbs2.kc.Type;

import java.io.File;
import java.util.Collections;
import java.util.List;

import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class KCStoreTest {

	private static boolean created;
	/**
	 * Id of the first predicate, read after the fixture commits and used to look it up again.
	 */
	private static Integer predicateId;

	private static KnowledgeChunk chunk(String id, String name, char type) {
		KnowledgeChunk kc = new KnowledgeChunk(id);
		kc.setName(name);
		kc.setType(type);
		return kc;
	}

	@BeforeClass
	public static void createAndFill() throws Exception {
		StoreTestSupport.dropSchema("kc");
		created = KCSessionManager.createDb();

		KCSessionManager.beginTransaction();
		KnowledgeChunk city = chunk("C-city", "City", 'C');
		KnowledgeChunk river = chunk("C-river", "River", 'C');
		KnowledgeChunk locatedIn = chunk("P-locatedIn", "located in", 'P');
		KnowledgeChunk country = chunk("P-country", "country", 'P');
		// Classes and properties are saved before the Milan chunk that points at them.
		for (KnowledgeChunk kc : new KnowledgeChunk[] { city, river, locatedIn, country })
			KCSessionManager.kcm.saveOrUpdate(kc);
		Document doc = new Document("http://example.org/milan");
		KCSessionManager.dm.save(doc);

		KnowledgeChunk milan = chunk("I-milan", "Milan", 'I');
		// Two terms: "milan" with frequency 4 and a stem transformation, and "milano" with
		// frequency 1; the Term table thus holds two rows.
		milan.addTerm("milan", 0.9, 4).addTransformation("stem", "milan");
		milan.addTerm("milano", 0.5, 1);
		milan.addType(city);
		// river is added with false, making it an inferred type, while city is asserted.
		milan.addType(river, false);
		// Both predicates start with locatedIn then country, so the predicate manager finds two
		// for that pair and country as the only second property.
		Predicate first = milan.addPredicate(locatedIn, country, null, "Italy", 2, "string", 5);
		milan.addLink(locatedIn, country, city, "Lombardy", 2, "kc", 8);
		milan.addDocument(doc);
		KCSessionManager.kcm.saveOrUpdate(milan);
		// predicateId is read from this predicate after the commit.
		KCSessionManager.pm.saveOrUpdate(first);
		KCSessionManager.commitTransaction();
		predicateId = first.getId();
	}

	@Before
	public void begin() {
		KCSessionManager.beginTransaction();
	}

	@After
	public void rollback() {
		// Only an active transaction is rolled back; whatever a test wrote, such as the removals
		// below, is discarded.
		if (KCSessionManager.getInternalSession().getTransaction().isActive())
			KCSessionManager.rollbackTransaction();
	}

	private static KnowledgeChunk milan() {
		return KCSessionManager.kcm.getKnowledgeChunkById("I-milan");
	}

	@Test
	public void createDbMakesTheSchemaAndTables() {
		assertTrue(created);
		// The HQL count covers the terms of every chunk; only Milan has terms, two of them.
		assertEquals(2L, KCSessionManager.executeQuery("SELECT count(*) FROM Term").uniqueResult());
	}

	@Test
	public void savedChunkLoadsBackWhole() {
		KnowledgeChunk milan = milan();
		assertEquals("Milan", milan.getName());
		assertEquals(Character.valueOf('I'), milan.getType());
		assertEquals(2, milan.getTermEquipmentWrapped().size());
		Term term = milan.getTerm("milan");
		assertEquals(Integer.valueOf(4), term.getFrequency());
		assertEquals("stem", term.getTransformations().iterator().next().getTransformationName());
		assertTrue(milan.getType("C-city").isAssertedType());
		assertFalse(milan.getType("C-river").isAssertedType());
		assertEquals(2, milan.getPredicates().size());
		Document doc = milan.getDocuments().iterator().next();
		assertEquals("http://example.org/milan", doc.getUrl());
		// The document was added without a weight, and its extraction record holds 1.0.
		assertEquals(1.0, milan.getExtractedFrom().iterator().next().getWeight(), 0);
	}

	@Test
	public void kcManagerFindsChunks() {
		KCManager kcm = KCSessionManager.kcm;
		assertNull(kcm.getKnowledgeChunkById("I-none"));
		// Patterns use % as in SQL; only Milan has an id starting with I- and a name starting with
		// Mil.
		assertEquals(Collections.singletonList(milan()), kcm.getKnowledgeChunksWithIdLike("I-%"));
		assertEquals(Collections.singletonList(milan()), kcm.getKnowledgeChunksWithNameLike("Mil%"));
		assertEquals(2, kcm.getKnowledgeChunksByType('C').size());
		assertEquals(Collections.singletonList(milan()), kcm.getKnowledgeChunksByClass("C-city"));
		// Both the asserted and the inferred type make Milan an instance of its class.
		assertEquals(Collections.singletonList(milan()), kcm.getKnowledgeChunksByClass("C-river"));
		// A chunk with no instances gives an empty list, but an id that names no chunk gives null.
		assertTrue(kcm.getKnowledgeChunksByClass("P-country").isEmpty());
		assertNull(kcm.getKnowledgeChunksByClass("C-none"));
		// Five chunks: two classes, two properties and Milan.
		assertEquals(5, kcm.getAllKnowledgeChunks().size());
		assertEquals(2, kcm.getAllProperties().size());
	}

	@Test
	public void documentGivesItsChunks() {
		Document doc = KCSessionManager.dm.getDocumentByUrl("http://example.org/milan");
		assertNull(KCSessionManager.dm.getDocumentByUrl("http://example.org/none"));
		assertEquals(Collections.singleton(milan()), doc.getBelongingKnowledgeChunks());
		// The letters filter by chunk type: "C" with "I" keeps Milan, while "C" alone leaves
		// nothing since only Milan is linked to the document.
		assertEquals(Collections.singleton(milan()), doc.getBelongingKnowledgeChunks("C", "I"));
		assertTrue(doc.getBelongingKnowledgeChunks("C").isEmpty());
	}

	@Test
	public void termManagerFindsAndRemovesTerms() {
		Term term = KCSessionManager.tm.getTermByKcValue(milan(), "milan");
		assertSame(term, KCSessionManager.tm.getTermById(term.getId()));
		assertNull(KCSessionManager.tm.getTermByKcValue(milan(), "rome"));
		// Removing by id also takes the term's transformations; removing the same term again, or
		// an id no term has, gives false.
		assertTrue(KCSessionManager.tm.removeTermById(term.getId()));
		assertFalse(KCSessionManager.tm.removeTerm(term));
		assertEquals(0L, KCSessionManager.executeQuery("SELECT count(*) FROM TermTransformation").uniqueResult());
		assertFalse(KCSessionManager.tm.removeTermById(-1));
	}

	@Test
	public void typeManagerFindsAndRemovesTypes() {
		KnowledgeChunk city = KCSessionManager.kcm.getKnowledgeChunkById("C-city");
		Type type = KCSessionManager.tym.getTypeByClassInstance(city, milan());
		assertSame(type, KCSessionManager.tym.getTypeById(type.getId()));
		assertTrue(KCSessionManager.tym.removeType(type));
		assertFalse(KCSessionManager.tym.removeTypeById(type.getId()));
	}

	@Test
	public void autoCoherenceReusesTheStoredType() {
		KnowledgeChunk city = KCSessionManager.kcm.getKnowledgeChunkById("C-city");
		Type stored = KCSessionManager.tym.getTypeByClassInstance(city, milan());
		// With coherence off a fresh chunk gets a new Type object; with it on, addType returns the
		// stored type for that class and instance.
		assertNotSame(stored, chunk("I-milan", "Milan", 'I').addType(city));
		KCSessionManager.setAutoDatabaseCoherence(true);
		try {
			assertSame(stored, chunk("I-milan", "Milan", 'I').addType(city));
		} finally {
			KCSessionManager.setAutoDatabaseCoherence(false);
		}
	}

	@Test
	public void predicateManagerFindsPredicates() {
		KnowledgeChunk locatedIn = KCSessionManager.kcm.getKnowledgeChunkById("P-locatedIn");
		KnowledgeChunk country = KCSessionManager.kcm.getKnowledgeChunkById("P-country");
		assertEquals("Italy", KCSessionManager.pm.getPredicateById(predicateId).getValue());
		assertEquals(2, KCSessionManager.pm.getPredicatesWithP1Pn(locatedIn, country).size());
		assertTrue(KCSessionManager.pm.getPredicatesWithP1Pn(country, locatedIn).isEmpty());
		assertEquals(Collections.singletonList(country), KCSessionManager.pm.getDistinctP2FromPredicatesWithP1(locatedIn));
	}

	@Test
	public void rolledBackSaveIsNotStored() {
		KCSessionManager.kcm.saveOrUpdate(chunk("I-rome", "Rome", 'I'));
		// The rollback discards the save, and a new transaction is opened before querying.
		KCSessionManager.rollbackTransaction();
		KCSessionManager.beginTransaction();
		assertNull(KCSessionManager.kcm.getKnowledgeChunkById("I-rome"));
	}

	@Test
	public void sessionFactoryFromFileReadsTheStore() {
		// A separate factory built from the XML file reads the committed fixture, in which Milan
		// is the only chunk of type I.
		SessionFactory factory = KCSessionManager.getSessionFactory(new File("config/kcDatabaseConfiguration.xml"));
		Session session = factory.getCurrentSession();
		session.beginTransaction();
		List<?> chunks = session.createQuery("FROM KnowledgeChunk kc WHERE kc.type = 'I'").list();
		session.getTransaction().rollback();
		factory.close();
		assertEquals(1, chunks.size());
	}
}
