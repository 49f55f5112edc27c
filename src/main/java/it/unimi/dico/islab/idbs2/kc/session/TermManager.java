package it.unimi.dico.islab.idbs2.kc.session;

import it.unimi.dico.islab.idbs2.kc.KnowledgeChunk;
import it.unimi.dico.islab.idbs2.kc.Term;

import org.apache.log4j.Logger;
import org.hibernate.Session;

/**
 * A class implementing a CRUD interface for <code>Term</code>
 * persistency toward a relational database through the Hibernate object-related mapping.
 * This class is under the {@link KCSessionManager}
 * and follow the Singleton design pattern. 
 * All the interactions with the DBMS should be done through this class;
 * <b>no</b> directed connections to the database using SQL statements should be made.
 * <p>
 * Basically, the interaction with Terms using this class is a Read-only policy. 
 * Every functionality for updating Terms is handled by the nearest attributes / classes, 
 * in this way the entire management of Terms is made through a single class, as
 * the {@link Property}
 * and the {@link KnowledgeChunk}
 * classes. 
 */
public class TermManager {
	private Logger log = Logger.getLogger("idbs2.kc.session.TermManager");
	
	private static TermManager instance = null;
	
	/**
	 * Get a unique instance of this singleton class.
	 * 
	 * @return the unique instance of this class.
	 */
	protected static TermManager getTermManager() {
		if(instance == null) 
			instance = new TermManager();
			
		return instance;
	}
	
	private TermManager() {
		
	}

	/**
	 * Get a Term from his Id (key).
	 * Assumes to be inside a transaction (within a {@link KCSessionManager#beginTransaction()}
	 * and a {@link KCSessionManager#commitTransaction()}) to return a valid persistent information. 
	 * If no Term has the given Id, returns <em>null</em>.
	 * 
	 * @param id the id of the term.
	 * @return the Term with given Id, null otherwise.
	 */ 
	public Term getTermById(Integer id) {
		Session session = KCSessionManager.getInternalSession();
		
		Term term = (Term) session.get(Term.class, id);

		if(term == null) log.debug("No Term found with id " + id);
			
		return term;
	}

	/**
	 * Get a Term from his value and his KC.
	 * Assumes to be inside a transaction (within a {@link KCSessionManager#beginTransaction()}
	 * and a {@link KCSessionManager#commitTransaction()}) to return a valid persistent information. 
	 * If no Term matches, returns <em>null</em>.
	 * 
	 * @param kc the KC of the requested Term.
	 * @param value the value of the requested Term. 
	 * @return the Term with given kc and value, null otherwise.
	 */ 
	public Term getTermByKcValue(KnowledgeChunk kc, String value) {
		KCSessionManager.checkActiveTransaction();
		
		Term t = (Term)KCSessionManager.getInternalSession()
				.createQuery("FROM Term t WHERE t.kc = :kc AND t.value = :value")
				.setEntity("kc", kc)
				.setString("value", value)
				.uniqueResult();

		if(t == null) log.warn("No Term found with value " + value + 
							  " for kc " + kc.getId()); 

		return t;
	}
	
	/**
	 * Remove a given Term by its Id (key).
	 * This method deletes a record in the DBMS: use it carefully!
	 * Assumes to be inside a transaction (within a {@link KCSessionManager#beginTransaction()}
	 * and a {@link KCSessionManager#commitTransaction()}) to return a valid persistent information. 
	 * If no term is found with given Id, logs a warning and returns <em>false</em>,
	 * else return true.
	 * This method does not have consequences on the validity of the used instance
	 * of value (but logically it has been deleted in the DBMS).
	 * 
	 * @param id the id of the Term to be deleted.
	 * @return <em>true</em> if the term has been successfully deleted, <em>false</em> otherwise.	 
	 */ 
	public Boolean removeTermById(Integer id) {
		Boolean success = true;
		
		// Check always that transaction is active!
		KCSessionManager.checkActiveTransaction();
		
		int numTermsDeleted = KCSessionManager.getInternalSession()
							.createQuery("DELETE Term t WHERE t.id = :id")
							.setInteger("id", id)
							.executeUpdate();
		
		// Some verifications on the integrity...
		if (numTermsDeleted > 1) log.error("Asked for deletion of term with id = " + id + " but deleted " + numTermsDeleted + " terms.");
		if (numTermsDeleted == 0) { 
			log.warn("Asked for deletion of term with id = " + id + " but no deletion executed (probably the given term id doesn't exist).");
			success = false;
		}

		return success;
	}
	
	/**
	 * Exploit the {@link #removeTermById(Integer)} method to easily delete 
	 * a Term by giving directly the instance, refer to the mentioned documentation
	 * for further details.
	 * 
	 * @param term the Term to be deleted.
	 * @return <em>true</em> if the term has been successfully deleted, <em>false</em> otherwise.
	 */
	public boolean removeTerm(Term term) {
		return removeTermById(term.getId());
	}
	
}
