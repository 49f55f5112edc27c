package it.unimi.dico.islab.idbs2.cloud.session;

import it.unimi.dico.islab.idbs2.cloud.CloudNode;

import org.apache.log4j.Logger;
import org.hibernate.Session;

public class CloudNodeManager {

	private Logger log = Logger.getLogger("idbs2.kc.session.CloudNodeManager");

	protected static CloudNodeManager getCloudNodeManager() {
		return new CloudNodeManager();
	}
	
	private CloudNodeManager() {};
	
	/**
	 * Ottiene un nodo del cloud dato un id.
	 * 
	 * @param id L'id del nodo da ottenere.
	 * @return Il nodo con l'id specificato o null se il nodo non esiste.
	 */
	public CloudNode getNodeById(Integer id) {
		Session session = CloudSessionManager.getInternalSession();
		CloudSessionManager.checkActiveTransaction();
		CloudNode ret = (CloudNode)session.get(CloudNode.class, id);
		if (ret == null) {
			log.debug("No CloudNode found with id "+id);
		}
		return ret;
	}
	
	
	/**
	 * Rimuove un cloud node dal DB.
	 * 
	 * @param id Id del cloud node da eliminare.
	 * @return <code>true</code> se il nodo è stato effettivamente rimosso o <code>false</code> altrimenti.
	 */
	public Boolean removeNodeById(Integer id) {
		Boolean ret = true;
		Session session = CloudSessionManager.getInternalSession();
		CloudSessionManager.checkActiveTransaction();
		int deletedRows = session.createQuery("DELETE FROM CloudNode cn WHERE cn.id = :id").setInteger("id", id).executeUpdate();
		if (deletedRows > 1) {
			log.error("Asked for deletion of node with id = " + id +" but deleted "+deletedRows+" nodes.");
		}
		if (deletedRows == 0) {
			log.warn("Asked for deletion of node with id = " + id + " but no deletion executed (probably node doesn't exist).");
			ret = false;
		}
		return ret;
	}
	
	
	/**
	 * Rimuove un cloud node dal DB.
	 * 
	 * @return <code>true</code> se il nodo è stato effettivamente rimosso o <code>false</code> altrimenti.
	 */
	public Boolean removeNode(CloudNode node) {
		return removeNodeById(node.getId());
	}
	
	
	/**
	 * Salva o aggiorna il nodo specificato a sessione.
	 * 
	 * @param node il nodo da salvare.
	 */
	public void save (CloudNode node) {
		CloudSessionManager.saveOrUpdate(node);
		log.trace("Node "+node.getId()+" saved.");
	}
	
}
