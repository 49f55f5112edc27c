package it.unimi.dico.islab.idbs2.kc.session;

import it.unimi.dico.islab.idbs2.common.ConfigurationManager;
import it.unimi.dico.islab.idbs2.kc.Document;
import it.unimi.dico.islab.idbs2.kc.KnowledgeChunk;
import it.unimi.dico.islab.idbs2.kc.Predicate;
import it.unimi.dico.islab.idbs2.kc.Term;

import org.hibernate.cfg.Configuration;

public class KCConfigurationManager extends ConfigurationManager {

	@Override
	/**
	 * This class override the standard @configure()
	 * method of the superclass <code>ConfigurationManager</code>
	 * because we need to add to the current Hibernate configuration
	 * all the mapped classes need to have a correct mapping
	 * in the chosen underlying DBMS.
	 */
	public Configuration configure() {
		// Call the super method for configuring the basic information.
		Configuration configuration = super.configureConnection();

		
		// Add all the mapped classes
		configuration.addClass(KnowledgeChunk.class);
		configuration.addClass(Term.class);
		configuration.addClass(Document.class);
		configuration.addClass(Predicate.class);

			
		return configuration;
	}

}
