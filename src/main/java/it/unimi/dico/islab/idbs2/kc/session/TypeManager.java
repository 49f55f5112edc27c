package it.unimi.dico.islab.idbs2.kc.session;

import it.unimi.dico.islab.idbs2.kc.KnowledgeChunk;
import it.unimi.dico.islab.idbs2.kc.Type;

import org.apache.log4j.Logger;
import org.hibernate.Session;

/**
 * This class implements a CRUD interface for managing the Type
 * object-related mapping: the system should <b>not</b> do directed
 * connections to the DBMS but every operation should passes
 * from this class. 
 * <p>
 * This class is a Singleton and exposes a @getTypeManager()
 * static method for getting the reference to the unique 
 * instance of it; in this way the behaviour of all
 * the components is coherent. It is contained into the 
 * {@link KCSessionManager} 
 * together with all the DAO implementations corresponding to
 * the others entity of the LMFS.  
 */
public class TypeManager {
	private static TypeManager instance = null;
	private Logger log = Logger.getLogger("idbs2.kc.session.TypeManager");	// Uses LOG4J for logging into console / file
	
	/**
	 * Get a unique instance of TypeManager class.
	 * 
	 * @return the unique instance of this class.
	 */
	protected static TypeManager getTypeManager() {
		if(instance == null) 
			instance = new TypeManager();
			
		return instance;
	}
	
	private TypeManager() {
		
	}
	
	
	/**
	 * Get a Type by its Id (key).
	 * Assumes to be inside a transaction (within a {@link KCSessionManager#beginTransaction()}
	 * and a {@link KCSessionManager#commitTransaction()}) to return a valid persistent information. 
	 * If no Type has the given Id, returns <em>null</em>.
	 * 
	 * @param id the id of the type.
	 * @return the Type with given Id, null otherwise.
	 */ 
	public Type getTypeById(Integer id) {
		Session session = KCSessionManager.getInternalSession();
		
		Type type = (Type) session.get(Type.class, id);

		if(type == null) log.debug("No Type found with id " + id);
			
		return type;
	}

	/**
	 * Get a Type by its class / instance properties.
	 * Assumes to be inside a transaction (within a {@link KCSessionManager#beginTransaction()}
	 * and a {@link KCSessionManager#commitTransaction()}) to return a valid persistent information. 
	 * If no Type matches, returns <em>null</em>.
	 * 
	 * @param cls the class of the type being requested.
	 * @param i the instance of the type being requested.
	 * @return the Type with given class and instance, null otherwise.
	 */ 
	public Type getTypeByClassInstance(KnowledgeChunk cls, KnowledgeChunk i) {
		Type t = (Type) KCSessionManager.getInternalSession()
				.createQuery("FROM Type t WHERE t.type = :type AND t.instance = :instance")
				.setEntity("type", cls)
				.setEntity("instance", i)
				.uniqueResult();
				

		if(t == null) log.debug("No Type found with class " + cls.getId() + " and instance " + i.getId());

		return t;
	}

	/**
	 * Remove a given Type by its Id (key).
	 * This method deletes a record in the DBMS: use it carefully!
	 * Assumes to be inside a transaction (within a {@link KCSessionManager#beginTransaction()}
	 * and a {@link KCSessionManager#commitTransaction()}) to return a valid persistent information. 
	 * If no type is found with given Id, logs a warning and returns <em>false</em>,
	 * else return true.
	 * This method does not have consequences on the validity of the used instance
	 * of value (but logically it has been deleted in the DBMS).
	 * 
	 * @param id the id of the Type to be deleted.
	 * @return <em>true</em> if the type has been successfully deleted, <em>false</em> otherwise.	 
	 */ 
	public Boolean removeTypeById(Integer id) {
		Boolean success = true;
		
		// Check always that transaction is active!
		KCSessionManager.checkActiveTransaction();
		
		int numTypesDeleted = KCSessionManager.getInternalSession()
							.createQuery("DELETE Type t WHERE t.id = :id")
							.setInteger("id", id)
							.executeUpdate();
		
		// Some verifications on the integrity...
		if (numTypesDeleted > 1) log.error("Asked for deletion of type with id = " + id + " but deleted " + numTypesDeleted + " types.");
		if (numTypesDeleted == 0) { 
			log.warn("Asked for deletion of type with id = " + id + " but no deletion executed (probably the given type id doesn't exist).");
			success = false;
		}

		return success;
	}
	
	/**
	 * Exploit the {@link #removeTypeById(Integer)} method to easily delete 
	 * a Type by giving directly the instance, refer to the mentioned documentation
	 * for further details.
	 * 
	 * @param type the Type to be deleted.
	 * @return <em>true</em> if the type has been successfully deleted, <em>false</em> otherwise.
	 */
	public boolean removeType(Type type) {
		return removeTypeById(type.getId());
	}
	
}
