package it.unimi.dico.islab.idbs2.cloud.session;

import it.unimi.dico.islab.idbs2.common.AbstractSessionManager;

import java.io.File;

import org.apache.log4j.Logger;
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.SessionFactory;

public class CloudSessionManager extends AbstractSessionManager {
	
	
	
	/**
	 * Rappresenta l'unica istanza di Session Manager, singleton.
	 */
	private static CloudSessionManager instance;
	
	/**
	 * Un oggetto di CloudManager per gestire i cloud  a sessione.
	 */
	public static CloudManager cm = CloudManager.getCloudManager();
	/**
	 * Un oggetto di CloudNodeManager per gestire i nodi del cloud a sessione.
	 */
	public static CloudNodeManager cnm = CloudNodeManager.getCloudNodeManager();
	/**
	 * Un oggetto di CloudEdgeManager per gestire gli archi del cloud a sessione.
	 */
	public static CloudEdgeManager cem = CloudEdgeManager.getCloudEdgeManager();
	
	/**
	 * Inizializza la sessione.
	 */
	private CloudSessionManager(){
		
		log = Logger.getLogger("idbs2.cloud.session.CloudSessionManager");
		if (internalSF == null) {
			// Ottiente la configurazione
			cfgMan = new CloudConfigurationManager();
			configuration = cfgMan.configure(CONFIG_FILE);
			internalSF = _initSessionFactory(configuration);
		}
	}
	
	
	/**
	 * Il file da usare per la configurazione del DB Cloud.
	 * E' settato in codice e non permette variazioni.
	 * Il config viene usato anche per la creazione del DB.
	 */
	private final static File CONFIG_FILE = new File("config" + File.separator + "cloudDatabaseConfiguration.xml");
	
	// L'istanza va creata dopo CONFIG_FILE, che il costruttore utilizza.
	static {
		instance = new CloudSessionManager();
	}
	
	
	public static Query executeQuery(String query) {
		return instance._executeQuery(query);
	}
	
	
	protected static void saveOrUpdate(Object object) {
		instance._saveOrUpdateObject(object);
	}
	
	
	protected static void checkActiveTransaction() {
		instance._checkActiveTransaction();
	}
	
	protected static Session getInternalSession() {
		return instance.internalSF.getCurrentSession();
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
	
	
	public static SessionFactory getSessionFactory(File file) {
		return instance._getSessionFactory(file);
	}
	
	
	public static boolean createDb() {
		return instance._createDb();
	}
}
