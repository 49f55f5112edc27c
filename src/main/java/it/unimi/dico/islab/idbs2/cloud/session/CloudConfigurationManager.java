package it.unimi.dico.islab.idbs2.cloud.session;

import it.unimi.dico.islab.idbs2.cloud.Cloud;
import it.unimi.dico.islab.idbs2.cloud.CloudEdge;
import it.unimi.dico.islab.idbs2.cloud.CloudNode;
import it.unimi.dico.islab.idbs2.common.ConfigurationManager;

import org.hibernate.cfg.Configuration;

public class CloudConfigurationManager extends ConfigurationManager {
	
	
	/** Configurazione di Hibernate. Tutte le configurazioni devono arrivare da un config file esterno.
	 * In configuration vanno aggiunte tutte le classi con tag di Hibernate.
	 */
	@Override
	public Configuration configure() {
		
		Configuration configuration = super.configureConnection();
		
		configuration.addClass(Cloud.class);
		configuration.addClass(CloudNode.class);
		configuration.addClass(CloudEdge.class);
		return configuration;
	}
	
	
}
