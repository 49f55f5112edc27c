package it.unimi.dico.islab.idbs2.kc.session;

import it.unimi.dico.islab.idbs2.kc.KnowledgeChunk;

import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.Session;

/**
 * A class implementing a C(R)UD interface for <code>KnowledgeChunk</code>
 * persistency toward a relational database through the Hibernate object-related mapping.
 * This class is under the {@link KCSessionManager}
 * and follow the Singleton design pattern. 
 * All the interactions with the DBMS should be done through this class;
 * <b>no</b> directed connections to the database using SQL statements should be made.
 * <p>
 * Basically, the interaction with KnowledgeChunks using this class is a Read-only policy. 
 * Every functionality for updating or removing KnowledgeChunks is handled through the 
 * nearest attributes / classes: in this way, the entire management of a KnowledgeChunk
 * life cycle is made through a single class, without any need for visibility and without
 * any potential breaking consistency. In particular: 
 * <table>
 * 		<tr>
 * 			<td><b>Policy</b></td>
 * 			<td><b>Management service</b></td>
 * 		<tr>
 * 		<tr>
 * 			<td>Creation of a new KnowledgeChunk</td>
 * 			<td>Use the creators of {@link Term} to assert the first appeareance of this KnowledgeChunk
 * into the system and the creators of {@link Type} to instantiate a new type.
 * It is note worth to note that a {@link KnowledgeChunk}
 * can be created <em>only</em> when it has been instantiated a value for it into a <code>Term</code>.
 * Remember that the name of a <code>KnowledgeChunk</code>
 * can be <em>null</em> while the value of a <code>Term</code>
 * cannot. </td>
 * 		</tr>
 * 		<tr>
 * 			<td>Update properties of a KnowledgeChunk</td>
 * 			<td>Use the attributes / methods of the {@link KnowledgeChunk}
 * class to update its type or its class.</td>
 * 		</tr>
 * 		<tr>
 * 			<td>Deletion of a KnowledgeChunk or a Term</td>
 * 			<td>Use the removers of {@link Term} to remove the given value.
 * If it were the last value of a specific KnowledgeChunk (i.e.:
 * there remain no values for that KnowledgeChunk and it is not used
 * by any predicate), it will be deleted automatically from the persistence.</td>
 * 		</tr> 
 * </table>
 * The basic behaviour during deletion of KnowledgeChunks is to delete those ones
 * that do not contain a value in any language. In other words, when you ask for
 * the deletion of a KnowledgeChunk, you actually calls a removal of the term
 * containing a value for that KnowledgeChunk in the specific language. If it were
 * the last term containing the specified chunk, it will be deleted automatically.
 */
public class KCManager {
	/**
	 * This class uses Log4J to log the process status.
	 */
	private Logger log = Logger.getLogger("idbs2.kc.session.KCManager");

	private static KCManager instance = null;
	
	/**
	 * Get a unique instance of this singleton class.
	 * 
	 * @return the unique instance of the class.
	 */
	protected static KCManager getKCManager() {
		if(instance == null) 
			instance = new KCManager();
			
		return instance;
	}
	
	private KCManager() {
		// does nothing: it is a Singleton pattern
	}
	
	/**
	 * Get a KnowledgeChunk by a key (Id).
	 * Assumes to be inside a transaction (within a {@link KCSessionManager#beginTransaction()}
	 * and a {@link KCSessionManager#commitTransaction()}) to return a valid persistent information. 
	 * If no KnowledgeChunk has the given Id, returns <code>null</code>.
	 * 
	 * @param id the Id of the KnowledgeChunk.
	 * @return the KnowledgeChunk with specified Id (key).
	 */
	public KnowledgeChunk getKnowledgeChunkById(String id) {
		Session session = KCSessionManager.getInternalSession();  
		KCSessionManager.checkActiveTransaction();
		
		KnowledgeChunk kc = (KnowledgeChunk) session.get(KnowledgeChunk.class, id);

		if(kc == null) log.debug("No KnowledgeChunk found with id " + id);

		return kc;
	}
	
	/**
	 * Get a List of KnowledgeChunks which Id matches a specific Like-expression SQL-syntax.
	 * The parameter <em>id</em> follows the rules of SQL-syntax for the Like statement:
	 * for example, <tt>"Pa%o"</tt> matches "Pablo" and "Patologico", but also not "Pietro"
	 * (notice that this matching is case-sensitive). The symbol <tt>"%"</tt> has the role
	 * of "any string" and the symbol <tt>"_"</tt> (not used in this example) has the role of
	 * "one character". 
	 * Assumes to be inside a transaction (within a {@link KCSessionManager#beginTransaction()}
	 * and a {@link KCSessionManager#commitTransaction()}) to return a valid persistent information. 
	 * If nothing matches, logs at debug level.
	 * 
	 * @param id the Like-expression of the Id of the KnowledgeChunk.
	 * @return a List of KnowledgeChunks matching the given id expression.
	 */
	@SuppressWarnings("unchecked")
	public List<KnowledgeChunk> getKnowledgeChunksWithIdLike(String id) {
		Session session = KCSessionManager.getInternalSession();  
		KCSessionManager.checkActiveTransaction();

		List<KnowledgeChunk> kcs = session.createQuery("FROM KnowledgeChunk kc WHERE kc.id LIKE :likeExpr").setString("likeExpr", id).list();

		if(kcs == null || kcs.size() == 0) log.debug("No KnowledgeChunk found with id like " + id);
		
		return kcs;
	}

	/**
	 * Get a List of KnowledgeChunks which Name matches a specific Like-expression SQL-syntax.
	 * The parameter <em>name</em> follows the rules of SQL-syntax for the Like statement:
	 * for example, <tt>"Pa%o"</tt> matches "Pablo" and "Patologico", but also not "Pietro"
	 * (notice that this matching is case-sensitive). The symbol <tt>"%"</tt> has the role
	 * of "any string" and the symbol <tt>"_"</tt> (not used in this example) has the role of
	 * "one character". 
	 * Assumes to be inside a transaction (within a {@link KCSessionManager#beginTransaction()}
	 * and a {@link KCSessionManager#commitTransaction()}) to return a valid persistent information. 
	 * If nothing matches <em>name</em>, logs at debug level.
	 * 
	 * @param name the Like-expression of the Name of the KnowledgeChunks to be returned.
	 * @return a List of KnowledgeChunks matching the given name expression.
	 */
	@SuppressWarnings("unchecked")
	public List<KnowledgeChunk> getKnowledgeChunksWithNameLike(String name) {
		Session session = KCSessionManager.getInternalSession();  
		KCSessionManager.checkActiveTransaction();

		List<KnowledgeChunk> kcs = session.createQuery("FROM KnowledgeChunk kc WHERE kc.name LIKE :likeExpr").setString("likeExpr", name).list();

		if(kcs == null || kcs.size() == 0) log.debug("No KnowledgeChunk found with name like " + name);
		
		return kcs;

	}

	/**
	 * Get a List of all the Properties (KnowledgeChunks of type 'P').
	 * Assumes to be inside a transaction (within a {@link KCSessionManager#beginTransaction()}
	 * and a {@link KCSessionManager#commitTransaction()}) to return a valid persistent information. 
	 * If no Properties exist, logs at debug level.
	 * 
	 * @return a List of all Properties.
	 * @deprecated use {@link getKnowledgeChunksByType(Character)}
	 */
	@Deprecated
	@SuppressWarnings("unchecked")
	public List<KnowledgeChunk> getAllProperties() {
		Session session = KCSessionManager.getInternalSession();  
		KCSessionManager.checkActiveTransaction();

		List<KnowledgeChunk> props = session.createQuery("FROM KnowledgeChunk kc WHERE kc.type = 'P'").list();

		if(props == null || props.size() == 0) log.debug("No properties (KnowledgeChunk of type 'P') found.");
		
		return props;
	}

	/**
	 * Get a list of KnowledgeChunks having specific type.
	 * Assumes to be inside a transaction (within a {@link KCSessionManager#beginTransaction()}
	 * and a {@link KCSessionManager#commitTransaction()}) to return a valid persistent information. 
	 * If no KnowledgeChunks have the given type, logs at debug level.
	 * 
	 * @param type the type of the KnowledgeChunks to be returned.
	 * @return list of KnowledgeChunks with the given type. 
	 */
	@SuppressWarnings("unchecked")
	public List<KnowledgeChunk> getKnowledgeChunksByType(Character type) {
		Session session = KCSessionManager.getInternalSession();
		KCSessionManager.checkActiveTransaction();
		
		List<KnowledgeChunk> kcs = session.createQuery("FROM KnowledgeChunk kc WHERE kc.type = :type")
		.setCharacter("type", type)
		.list();
		
		if(kcs == null || kcs.size() == 0) log.debug("No KnowledgeChunks of type '" + type + "' found.");

		
		return kcs;
	}

	/**
	 * Get a List of all the KnowledgeChunks.
	 * Assumes to be inside a transaction (within a {@link KCSessionManager#beginTransaction()}
	 * and a {@link KCSessionManager#commitTransaction()}) to return a valid persistent information. 
	 * If no KnowledgeChunks exist, logs at debug level.
	 * 
	 * @return a List of all the KnowledgeChunks.
	 */
	@SuppressWarnings("unchecked")
	public List<KnowledgeChunk> getAllKnowledgeChunks() {
		Session session = KCSessionManager.getInternalSession();
		KCSessionManager.checkActiveTransaction();
		
		List<KnowledgeChunk> types = session.createQuery("FROM KnowledgeChunk").list();
		
		if(types == null || types.size() == 0) log.debug("No KnowledgeChunks found."); 
		
		return types;
	}

	/**
	 * Get a List of KnowledgeChunks which are instances of 
	 * a specific KnowledgeChunk; this is done by verifying
	 * for instances statement in this KnowledgeChunk. 
	 * Assumes to be inside a transaction (within a {@link KCSessionManager#beginTransaction()}
	 * and a {@link KCSessionManager#commitTransaction()}) to return a valid persistent information. 
	 * If the class <em>className</em> is not found, returns <code>null</code> and logs at error level.
	 * 
	 * @param className the ID of the KnowledgeChunk containing the instantiate statement;
	 * i.e. the name of the class.
	 * @return a List of KnowledgeChunks containing an "is an instance of" statement matching
	 * the given class named type.
	 */
	@SuppressWarnings("unchecked")
	public List<KnowledgeChunk> getKnowledgeChunksByClass(String className) {
		Session session = KCSessionManager.getInternalSession();  
		KCSessionManager.checkActiveTransaction();

		KnowledgeChunk type = (KnowledgeChunk)session.get(KnowledgeChunk.class, className);
		if(type == null) {
			log.error("Type " + className + " not present in the connected database.");
			return null;
		}
		
		List<KnowledgeChunk> kcs = session.createQuery("FROM KnowledgeChunk kc WHERE :class in indices(kc.types)")
		.setEntity("class", type)
		.list();
		
		if(kcs == null || kcs.size() == 0) log.debug("No KnowledgeChunk found having class " + className + ".");

		return kcs;
	}
	
	/**
	 * Save or update an existing <code>KnowledgeChunk</code>.
	 * 
	 * @param kc the knowledgeChunk to be saved or updated.
	 */
	public void saveOrUpdate(KnowledgeChunk kc) {
		
		log.debug("Saving Knowledge Chunk " + kc.getId());
		KCSessionManager.saveOrUpdate(kc);

	}

}
