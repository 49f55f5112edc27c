/*
 * Looks up and saves Mapping rows through MapSessionManager's shared session; getMappingManager
 * creates a single instance on its first call and returns that same instance afterwards.
 */
package it.unimi.dico.islab.idbs2.map.session;

import it.unimi.dico.islab.idbs2.map.Mapping;

import org.apache.log4j.Logger;

public class MappingManager {

	private Logger log = Logger.getLogger("idbs2.map.session.MappingManager");
	
	private static MappingManager ths = null;

	/**
	 * Returns the shared mapping manager, creating it on first use.
	 */
	protected static MappingManager getMappingManager() 
	{
		if (ths == null) {
			ths = new MappingManager();
		}
		return ths;
	}

	private MappingManager(){}
	
	public Mapping getMapping(String sourceEl, String targetEl) 
	{
		MapSessionManager.checkActiveTransaction();
		
		// The pair of element names must match at most one row: uniqueResult returns null when
		// none matches and throws NonUniqueResultException when several do.
		Mapping m = (Mapping) MapSessionManager.getInternalSession()
				.createQuery("FROM Mapping m WHERE m.source_element = :sEl AND m.target_element = :tEl")
				.setString("sEl", sourceEl)
				.setString("tEl", targetEl)
				.uniqueResult();
		return m;
	}
	
	public void saveOrUpdate(Mapping m) 
	{
		log.debug("Saving Mapping (Skc: " + m.getSource_element() + ", Tkc: " + m.getTarget_element()	+ ")");
		MapSessionManager.saveOrUpdate(m);
	}
	
	
}
