/*
 * Loads MappingSet objects by primary key and saves them through MapSessionManager;
 * getMappingSetManager creates a single instance on its first call and returns that same instance
 * afterwards.
 */
package it.unimi.dico.islab.idbs2.map.session;

import it.unimi.dico.islab.idbs2.map.MappingSet;

import org.apache.log4j.Logger;
import org.hibernate.Session;

public class MappingSetManager  {

	private Logger log = Logger.getLogger("idbs2.map.session.MappingSetManager");
	
	private static MappingSetManager ths = null;

	/**
	 * Returns the shared mapping set manager, creating it on first use.
	 */
	protected static MappingSetManager getMappingSetManager() 
	{
		if (ths == null) {
			ths = new MappingSetManager();
		}
		return ths;
	}

	private MappingSetManager()
	{
	}
	
	public MappingSet getMappingSetById(Integer id) 
	{
		Session session = MapSessionManager.getInternalSession();
		MapSessionManager.checkActiveTransaction();
		// session.get returns null instead of throwing when no row has this id, and that null is
		// passed back to the caller after a debug line.
		MappingSet mSet = (MappingSet) session.get(MappingSet.class, id);
		if (mSet == null)
			log.debug("No MappingSet found with id " + id);
		return mSet;
	}
	
	
	public void saveOrUpdate(MappingSet mSet) 
	{
		log.debug("Saving Mapping Set (S: " + mSet.getSource() + ", T: " + mSet.getTarget()
				+ ")");
		MapSessionManager.saveOrUpdate(mSet);
	}
	
	
}
