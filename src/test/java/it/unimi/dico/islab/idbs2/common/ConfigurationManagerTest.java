/*
 * Checks that a KCConfigurationManager filled in code, not from a file, can drive the kc store on
 * two databases. Each test sets the DBMS choice, URL and credentials, and for PostgreSQL a schema,
 * then saveAndReadChunk builds the tables, saves a chunk with one term in a session and reads it
 * back in another.
 */
package it.unimi.dico.islab.idbs2.common;

import static org.junit.Assert.*;
import it.unimi.dico.islab.idbs2.StoreTestSupport;
import it.unimi.dico.islab.idbs2.kc.KnowledgeChunk;
import it.unimi.dico.islab.idbs2.kc.session.KCConfigurationManager;

import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.tool.hbm2ddl.SchemaExport;
import org.junit.Test;

public class ConfigurationManagerTest {

	/**
	 * Builds the tables of the kc store with the given manager, saves a chunk with a term and
	 * reads it back in a new session.
	 */
	private static void saveAndReadChunk(ConfigurationManager cfgMan) {
		org.hibernate.cfg.Configuration configuration = cfgMan.configure();
		// create(false, true) runs the DDL on the database without printing it, so the tables
		// exist before any session opens.
		new SchemaExport(configuration).create(false, true);
		SessionFactory factory = configuration.buildSessionFactory();
		try {
			Session session = factory.getCurrentSession();
			session.beginTransaction();
			KnowledgeChunk milan = new KnowledgeChunk("I-milan");
			milan.addTerm("milan", 0.9, 4);
			session.save(milan);
			session.getTransaction().commit();

			// The test relies on this call giving a new session after the commit; assertNotSame
			// checks that get read the row instead of returning the saved object.
			session = factory.getCurrentSession();
			session.beginTransaction();
			KnowledgeChunk loaded = (KnowledgeChunk) session.get(KnowledgeChunk.class, "I-milan");
			assertNotSame(milan, loaded);
			// The stored frequency, 4, comes back through the loaded term.
			assertEquals(Integer.valueOf(4), loaded.getTerm("milan").getFrequency());
			session.getTransaction().commit();
		} finally {
			factory.close();
		}
	}

	@Test
	public void configuresPostgreSQLInCode() throws Exception {
		// The schema is dropped and made again so the tables start empty.
		StoreTestSupport.dropSchema("kc_code");
		StoreTestSupport.execute("CREATE SCHEMA kc_code");
		KCConfigurationManager cfgMan = new KCConfigurationManager();
		cfgMan.setDBMS(0);
		cfgMan.setConnectionURL(StoreTestSupport.POSTGRESQL_URL);
		cfgMan.setUsername("postgres");
		cfgMan.setPassword("");
		cfgMan.setSchemaName("kc_code");
		saveAndReadChunk(cfgMan);
	}

	@Test
	public void configuresMariaDBInCode() {
		KCConfigurationManager cfgMan = new KCConfigurationManager();
		cfgMan.setDBMS(1);
		cfgMan.setConnectionURL("jdbc:mysql://localhost:3306/test");
		cfgMan.setUsername("root");
		cfgMan.setPassword("");
		// DBMS 1 selects the MySQL JDBC driver class, matching the MariaDB URL set above.
		assertEquals("com.mysql.jdbc.Driver", cfgMan.getDriverClass());
		saveAndReadChunk(cfgMan);
	}
}
