/*
 * Builds the Hibernate setup for the mapping store: it takes the connection settings from the
 * superclass and then registers four persistent classes.
 */
package it.unimi.dico.islab.idbs2.map.session;

import it.unimi.dico.islab.idbs2.common.ConfigurationManager;
import it.unimi.dico.islab.idbs2.map.Mapping;
import it.unimi.dico.islab.idbs2.map.MappingSet;
import it.unimi.dico.islab.idbs2.map.User;

import org.hibernate.cfg.Configuration;

public class MapConfigurationManager extends ConfigurationManager 
{

	@Override
	public Configuration configure() 
	{
		Configuration cfg = super.configureConnection();
		cfg.addClass(Mapping.class);
		cfg.addClass(MappingSet.class);
		cfg.addClass(User.class);
		// Fully qualified to tell it apart from Hibernate's Configuration.
		cfg.addClass(it.unimi.dico.islab.idbs2.map.Configuration.class);
		return cfg;
	}
	
	

	

}
