package it.unimi.dico.islab.idbs2.map;

import java.util.Date;
import java.util.HashSet;
import java.util.Set;

/**
 * A set of mappings from a source to a target, made by a user with a matcher configuration.
 */
public class MappingSet {

	private Integer id;
	private String source;
	private String target;
	private Date creationDate;
	private User user;
	private Configuration conf;
	private Set<Mapping> mappings = new HashSet<Mapping>();

	protected MappingSet(){}

	public MappingSet(String source, String target, Date creationDate, User user, Configuration conf)
	{
		this.source = source;
		this.target = target;
		this.creationDate = creationDate;
		this.user = user;
		this.conf = conf;
	}

	public Integer getId() {
		return id;
	}

	public String getSource() {
		return source;
	}

	public String getTarget() {
		return target;
	}

	public Date getCreationDate() {
		return creationDate;
	}

	public User getUser() {
		return user;
	}

	public Configuration getConf() {
		return conf;
	}

	/**
	 * The live set: a mapping added here is saved with this set once its mappingSet is this set.
	 */
	public Set<Mapping> getMappings() {
		return mappings;
	}
}
