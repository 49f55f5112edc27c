package it.unimi.dico.islab.idbs2.cloud.session;

import it.unimi.dico.islab.idbs2.cloud.Cloud;

import java.util.HashSet;
import java.util.Set;

import org.apache.log4j.Logger;
import org.hibernate.Query;
import org.hibernate.Session;

public class CloudManager {
	
	private Logger log = Logger.getLogger("idbs2.kc.session.CloudManager");

	protected static CloudManager getCloudManager() {
		return new CloudManager();
	}
	
	private CloudManager() {};
	
	
	/**
	 * Inserisce o aggiorna il cloud dato.
	 * 
	 * @param cloud Il nuovo cloud da salvare o aggiornare.
	 */
	public void saveOrUpdate(Cloud cloud) {
		log.debug("Saving data cloud.");
		CloudSessionManager.saveOrUpdate(cloud);
	}
	
	
	/**
	 * Ottiene un data cloud in base all'ID.
	 * Deve essere settato l'ID.
	 */
	public Cloud getCloudById(Integer id) {
		Session session = CloudSessionManager.getInternalSession();
		CloudSessionManager.checkActiveTransaction();
		return (Cloud)session.get(Cloud.class, id);
	}
	
	
	
	/**
	 * Ottiene un Set di tutti i cloud.
	 */
	@SuppressWarnings("unchecked")
	public Set<Cloud> getAllClouds() {
		Session session = CloudSessionManager.getInternalSession();
		CloudSessionManager.checkActiveTransaction();
		Query query = session.createQuery("FROM Cloud");
		return new HashSet<Cloud>(query.list());
	}
	
	
	/**
	 * Rimuove un cloud dal db, in base all'id. 
	 */
	public Boolean removeCloud(Integer id) {
		Session session = CloudSessionManager.getInternalSession();
		CloudSessionManager.checkActiveTransaction();
		int deletedRows = session.createQuery("DELETE Cloud c WHERE c.id = :id").setInteger("id", id).executeUpdate();
		if (deletedRows == 0) {
			log.warn("The cloud with id "+id+" has not been deleted (check for existance).");
			return false;
		} else if (deletedRows > 1) {
			log.error("A critical error has been verified: the number of deleted clouds is "+deletedRows+".");
			return false;
		}
		return true;
	}
}
