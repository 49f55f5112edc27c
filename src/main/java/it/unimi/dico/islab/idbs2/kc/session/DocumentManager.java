package it.unimi.dico.islab.idbs2.kc.session;

import it.unimi.dico.islab.idbs2.kc.Document;

import org.apache.log4j.Logger;
import org.hibernate.Session;

/**
 * A class implementing a CRUD interface for <code>Document</code>
 * persistency toward a relational database through the Hibernate object-related mapping.
 * This class is under the {@link KCSessionManager}
 * and follow the Singleton design pattern. 
 * All the interactions with the DBMS should be done through this class;
 * <b>no</b> directed connections to the database using SQL statements should be made.
 */
public class DocumentManager {
	/**
	 * This class uses Log4J to log the process status.
	 */
	private Logger log = Logger.getLogger("idbs2.kc.session.DocumentManager");
	
	private static DocumentManager instance = null;
	
	/**
	 * Get a unique instance of this singleton class.
	 * 
	 * @return the unique instance of the class.
	 */
	protected static DocumentManager getDocumentManager() {
		if(instance == null) 
			instance = new DocumentManager();
			
		return instance;
	}
	
	private DocumentManager() {
		
	}
	
	
	/**
	 * Get a Document from his Url.
	 * Assumes to be inside a transaction (within a {@link KCSessionManager#beginTransaction()}
	 * and a {@link KCSessionManager#commitTransaction()}) to return a valid persistent information. 
	 * If the Document doesen't exists, returns <code>NULL</code>.
	 * 
	 * @param url the Url of the document.
	 * @return the Document with specified Url.
	 */
	public Document getDocumentByUrl(String url) {
		Session session = KCSessionManager.getInternalSession();
		KCSessionManager.checkActiveTransaction();
		
		Document d = (Document) session.get(Document.class, url);
			
		if(d == null) log.debug("No documents found by 'getDocument' for Url '" + url + "'.");
	
		return d;
	}
	
	/**
	 * Save or update the loaded <code>Document</code>
	 * onto the DBMS.
	 * 
	 * @param document the document to be saved or updated.
	 */
	public void save(Document document){
		KCSessionManager.saveOrUpdate(document);
	}
	
}
