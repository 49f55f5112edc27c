package it.unimi.dico.islab.idbs2.cloud.session;

import it.unimi.dico.islab.idbs2.cloud.CloudEdge;

import org.apache.log4j.Logger;

public class CloudEdgeManager {

	private Logger log = Logger.getLogger("idbs2.kc.session.CloudEdgeManager");

	protected static CloudEdgeManager getCloudEdgeManager() {
		return new CloudEdgeManager();
	}
	
	private CloudEdgeManager() {};
	
	/**
	 * Salva o aggiorna l'arco specificato a sessione.
	 * 
	 * @param edge l'arco da salvare.
	 */
	public void save (CloudEdge edge) {
		CloudSessionManager.saveOrUpdate(edge);
		log.trace("Edge from "+edge.getSource().getId()+" to " + edge.getTarget().getId()+" saved.");
	}
}
