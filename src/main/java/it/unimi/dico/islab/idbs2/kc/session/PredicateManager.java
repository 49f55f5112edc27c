package it.unimi.dico.islab.idbs2.kc.session;

import it.unimi.dico.islab.idbs2.kc.KnowledgeChunk;
import it.unimi.dico.islab.idbs2.kc.Predicate;

import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.Session;

/**
 * A class implementing a CRUD interface for <code>Predicate</code>
 * persistency toward a relational database through the Hibernate object-related mapping.
 * This class is under the {@link KCSessionManager}
 * and follow the Singleton design pattern. 
 * All the interactions with the DBMS should be done through this class;
 * <b>no</b> directed connections to the database using SQL statements should be made.
 */
public class PredicateManager {
	/**
	 * This class uses Log4J to log the process status.
	 */
	private Logger log = Logger.getLogger("idbs2.kc.session.PredicateManager");
	
	private static PredicateManager instance = null;
	
	/**
	 * Get a unique instance of this singleton class.
	 * 
	 * @return the unique instance of this class.
	 */
	protected static PredicateManager getPredicateManager() {
		if(instance == null) 
			instance = new PredicateManager();
			
		return instance;
	}
	
	private PredicateManager() {
		
	}
	
	/**
	 * Get a Predicate by an Id (key).
	 * Assumes to be inside a transaction (within a {@link KCSessionManager#beginTransaction()}
	 * and a {@link KCSessionManager#commitTransaction()}) to return a valid persistent information. 
	 * If no correspondance is found into the DBMS, a <em>null</em> is returned.
	 * 
	 * @param id the id of the predicate.
	 * @return the Predicate with given Id, null otherwise.
	 */
	public Predicate getPredicateById(Integer id) {
		Session session = KCSessionManager.getInternalSession();
		KCSessionManager.checkActiveTransaction();
		
		Predicate p = (Predicate) session.get(Predicate.class, id);
		
		return p;
	}
		
	/**
	 * Get a List of Predicates which contains a specific couple of terms (p1, pn).
	 * Assumes to be inside a transaction (within a {@link KCSessionManager#beginTransaction()}
	 * and a {@link KCSessionManager#commitTransaction()}) to return a valid persistent information. 
	 * If no Predicate matches, logs at debug level.
	 * 
	 * @param p1 the first term of the Predicate.
	 * @param pn the last term of the Predicate.
	 * @return a List of Predicates matching the given (p1, pn).
	 */
	@SuppressWarnings("unchecked")
	public List<Predicate> getPredicatesWithP1Pn(KnowledgeChunk p1, KnowledgeChunk pn) {
		Session session = KCSessionManager.getInternalSession();  
		KCSessionManager.checkActiveTransaction();

		List<Predicate> predicates = session.createQuery("FROM Predicate p WHERE p.p1 = :p1 AND p.pn = :pn")
		.setEntity("p1", p1)
		.setEntity("pn", pn)
		.list();
		
		if(predicates == null || predicates.size() == 0) 
			log.debug("No Predicates found with p1 = \"" + p1.getId() + "\" and pn = \"" + pn.getId() + "\".");
		
		return predicates;
	}
	
	/**
	 * Get a List of distinct KnowledgeChunks which are used as <em>pn</em> in Predicates
	 * having a specific <em>p1</em>. 
	 * Assumes to be inside a transaction (within a {@link KCSessionManager#beginTransaction()}
	 * and a {@link KCSessionManager#commitTransaction()}) to return a valid persistent information. 
	 * If no Predicate matches, logs at debug level.
	 * 
	 * @param property the p1 which the matched Predicates should have in common.
	 * @return a List of the distinct <em>pn</em> of the Predicates having the given <em>p1</em>.
	 */
	@SuppressWarnings("unchecked")
	public List<KnowledgeChunk> getDistinctP2FromPredicatesWithP1(KnowledgeChunk property) {
		Session session = KCSessionManager.getInternalSession();  
		KCSessionManager.checkActiveTransaction();

		List<KnowledgeChunk> predicates = 
			session.createQuery("SELECT DISTINCT p.pn FROM Predicate p WHERE p.p1 = :property")
					.setEntity("property", property)
					.list();
		
		if(predicates == null || predicates.size() == 0) 
			log.debug("No Predicates found with property \"" + property.getId() + "\".");
		
		return predicates;


	}
	
	/**
	 * Save or update a <code>Predicate</code>
	 * to the DBMS.
	 * 
	 * @param p the Predicate to be saved or updated.
	 */
	public void saveOrUpdate(Predicate p) {
		
		log.debug("Saving Predicate " + p);
		KCSessionManager.saveOrUpdate(p);

	}
	

}
