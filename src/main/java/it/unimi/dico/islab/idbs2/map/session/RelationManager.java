/*
 * Fetches Relation objects by their String key through the shared session, held as one lazily
 * created instance.
 */
package it.unimi.dico.islab.idbs2.map.session;

import it.unimi.dico.islab.idbs2.map.Relation;

import org.apache.log4j.Logger;

public class RelationManager {

private Logger log = Logger.getLogger("idbs2.map.session.RelationManager");
	
	private static RelationManager ths = null;

	/**
	 * Returns the shared relation manager, creating it on first use.
	 */
	protected static RelationManager getRelationManager() 
	{
		if (ths == null) {
			ths = new RelationManager();
		}
		return ths;
	}

	private RelationManager(){}
	
	public Relation getRelationById(String id) 
	{
		// Unlike the other managers' lookups, no checkActiveTransaction call comes before this
		// get; null is returned when the key is absent.
		Relation r = (Relation) MapSessionManager.getInternalSession().get(Relation.class, id);
		if (r == null)
			log.debug("No Relation found with symbol " + id);
		return r;
	}
	


}
