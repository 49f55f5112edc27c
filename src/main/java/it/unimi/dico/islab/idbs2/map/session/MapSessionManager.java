/*
 * Exposes one shared session manager through static methods that forward to the single instance.
 * Loading the class creates the three entity managers and then builds that instance. The instance
 * builds the session factory from a configuration file, and the entity managers run their queries
 * through getInternalSession.
 */
package it.unimi.dico.islab.idbs2.map.session;

import it.unimi.dico.islab.idbs2.common.AbstractSessionManager;

import java.io.File;

import org.apache.log4j.Logger;
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.SessionFactory;

/**
 * This class is a facade for the Hibernate Session Factory
 * 
 */
public class MapSessionManager extends AbstractSessionManager {

	private static MapSessionManager ths;
	public static MappingSetManager msm = MappingSetManager.getMappingSetManager();
	public static MappingManager m = MappingManager.getMappingManager();
	public static RelationManager rm = RelationManager.getRelationManager();
	/**
	 * Relative path, so it is resolved against the process working directory; it must stay above
	 * the static block, because static fields initialize in text order and the constructor reads
	 * it.
	 */
	private static final File CONFIG_FILE = new File("config" + File.separator + "mapDatabaseConfiguration.xml");
	
	static {
		ths = new MapSessionManager();
	}

	private MapSessionManager()
	{
		log = Logger.getLogger("idbs2.map.session.MapSessionManager");
		// Skips building another factory when internalSF is already set.
		if(internalSF == null)
		{
			cfgMan = new MapConfigurationManager();
			configuration = cfgMan.configure(CONFIG_FILE);
			internalSF = _initSessionFactory(configuration);
		}
	}

	@SuppressWarnings("rawtypes")
	public static Query executeQuery(String stringQuery) 
	{
		return ths._executeQuery(stringQuery);
	}
	
	protected static void saveOrUpdate(Object object) 
	{
		ths._saveOrUpdateObject(object);
	}
	
	protected static void checkActiveTransaction() 
	{
		ths._checkActiveTransaction();
	}
	
	/**
	 * Returns the factory's current session, which the entity managers use for every lookup and
	 * save.
	 */
	protected static Session getInternalSession() 
	{
		return ths.internalSF.getCurrentSession();
	}
	
	public static void beginTransaction() 
	{
	      ths._beginTransaction();
	}
	
	public static void commitTransaction() 
	{
	      ths._commitTransaction();
	}
	
	public static void rollbackTransaction() 
	{
	      ths._rollbackTransaction();
	}
	
	public static void flushTransaction() 
	{
	      ths._flushTransaction();
	}
	
	public static SessionFactory getSessionFactory() 
	{
		return ths._getSessionFactory();
	}
 
	public static SessionFactory getSessionFactory(File configFile) 
	{
		return ths._getSessionFactory(configFile);
	}
 
	public static boolean createDb() 
	{
		return ths._createDb();
	}


	
	
	
	

}
