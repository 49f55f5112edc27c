/*
 * Gives the rest of the program one static entry point for Hibernate sessions, transactions and
 * the entity DAO singletons. Loading the class runs the static block, which builds the single
 * instance; its constructor reads the mapping configuration from a file and builds the session
 * factory. Every static method then delegates to that instance. The DAO lookups take the current
 * session and check for an active transaction, so callers wrap them in beginTransaction and
 * commitTransaction.
 */
package it.unimi.dico.islab.idbs2.kc.session;

import it.unimi.dico.islab.idbs2.common.AbstractSessionManager;

import java.io.File;

import org.apache.log4j.Logger;
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.SessionFactory;

public class KCSessionManager extends AbstractSessionManager {

	/**
	 * Static initializers run in text order, so this assignment to null runs before the static
	 * block; placing the block above it would wipe out the instance it creates.
	 */
	private static KCSessionManager instance = null;
	
	// Static DAO managers
	public static KCManager kcm = KCManager.getKCManager();
	public static DocumentManager dm = DocumentManager.getDocumentManager();
	public static TypeManager tym = TypeManager.getTypeManager();
	public static TermManager tm = TermManager.getTermManager();
	public static PredicateManager pm = PredicateManager.getPredicateManager();
	
	/**
	 * The path is relative to the working directory. It is declared above the static block so that
	 * it is already set when the constructor reads it.
	 */
	private static final File CONFIG_FILE = new File("config" + File.separator + "kcDatabaseConfiguration.xml");
	
	protected static boolean AUTO_DATABASE_COHERENCE = false;
	
	private KCSessionManager() {
		super();
		log = Logger.getLogger("idbs2.kc.session.KCSessionManager");

		// The inherited session factory is built only if it is not already set.
		if(internalSF == null) {
			cfgMan = new KCConfigurationManager();
			configuration = cfgMan.configure(CONFIG_FILE);
			internalSF = _initSessionFactory(configuration);
		}
	}

	// Direct access functionality
	public static Query executeQuery(String queryString) {
		return instance._executeQuery(queryString);
	}

	protected static void saveOrUpdate(Object o) {
		instance._saveOrUpdateObject(o);
	}

	protected static void checkActiveTransaction() {
		instance._checkActiveTransaction();	
	}
	
	protected static Session getInternalSession() {
		return instance.internalSF.getCurrentSession();
	}
	
	// Static block for initializing the configuration of this class.
	static {
		instance = new KCSessionManager();
	}

	public static void beginTransaction() {
		instance._beginTransaction();
	}

	public static void commitTransaction() {
		instance._commitTransaction();
	}

	public static void rollbackTransaction() {
		instance._rollbackTransaction();
	}

	public static SessionFactory getSessionFactory() {
		return instance._getSessionFactory();
	}
	
	public static void setAutoDatabaseCoherence(boolean v) {
		AUTO_DATABASE_COHERENCE = v;
	}
	
	public static Boolean getAutoDatabaseCoherence() {
		return AUTO_DATABASE_COHERENCE;
	}

	public static SessionFactory getSessionFactory(File configFile) {
		return instance._getSessionFactory(configFile);
	}
	
	public static boolean createDb() {
		return instance._createDb();
	}
	
}
