package it.unimi.dico.islab.idbs2.kc.test;

import it.unimi.dico.islab.idbs2.kc.DocumentExtraction;
import it.unimi.dico.islab.idbs2.kc.KnowledgeChunk;
import it.unimi.dico.islab.idbs2.kc.Predicate;
import it.unimi.dico.islab.idbs2.kc.Term;
import it.unimi.dico.islab.idbs2.kc.Type;
import it.unimi.dico.islab.idbs2.kc.session.KCSessionManager;

import java.util.List;

import org.hibernate.Session;
import org.hibernate.SessionFactory;

/**
 * This class is used to make simple tests about the right import of the database tables into Java classes.
 * Expected: if tables are defined and mapped right into their Java classes, then this class should print 
 * some knowledge chunks of type 'I' with their terms, documents, types and predicates. 
 */
public class KcDatabaseTest {
	
	private SessionFactory	sessionFactory;

	/**
	 * Default constructor. 
	 */
	public KcDatabaseTest(){/*EMPTY*/}
	
	/**
	 * static method used to test this class.
	 * Execution will print in the standard output some knowledge chunks and their fields.
	 * @param args not used
	 */
	public static void main(String[] args) {
		KcDatabaseTest test = new KcDatabaseTest();
		test.loadTest();			
	}
	
	/**
	 * Method which actually loads the knowledge chunks. It prints the properties of the first ones.
	 */
	public void loadTest(){
		sessionFactory = KCSessionManager.getSessionFactory();
		
		Session s = sessionFactory.getCurrentSession();
		
		s.beginTransaction();
		
		List<KnowledgeChunk> list = s.createQuery("from KnowledgeChunk kc where kc.type = 'I'").list();
		final int LIMIT = 20;
		int counter = 0;
		for(KnowledgeChunk current: list){						
			System.out.println("Kc with id = " + current.getId() +"\n\t" + "name: " + current.getName() + " -  type: " + current.getType());
			
			if(current.getTermEquipmentWrapped().size() > 0){				
				System.out.println("\t" + "terms(rel, freq): ");
				for(Term term: current.getTermEquipmentWrapped()){					
					System.out.println("\t\t" + term.getValue() +"(" + term.getRelevance() + ", "+term.getFrequency()+")");
				}
				System.out.println();
			}
			
			if(current.getExtractedFrom().size() > 0){
				System.out.println("\t" + "Documents (weight, local): ");
				for(DocumentExtraction de: current.getExtractedFrom()){
					System.out.println("\t\t" + de.getDocument().getUrl() + "(" + de.getWeight() + ", " + de.getDocument().isLocal() + ")");					
				}
				System.out.println();
			}
			
			if(current.getTypesWrapped().size() > 0){
				System.out.println("\t" + "Types (isType): ");
				for(Type type: current.getTypesWrapped()){
					System.out.println("\t\t" + type.getType().getName() + "(" + type.isAssertedType() + ")");										
				}
				System.out.println();
			}
			
			if(current.getLinks().size() > 0){
				System.out.println("\t" + "Predicates (value_kc, value_text): ");
				for(Predicate pred: current.getLinks()){
					String valueKc = (pred.getValueKc() != null) ? pred.getValueKc().getName() : "null";
					System.out.println("\t\t" + pred.getP1().getName() + " (" + valueKc +", "+pred.getValue()+")");					
				}
				System.out.println();
			}
			counter++;
			if(counter==LIMIT){
				break;
			}
		}
		
		s.getTransaction().commit();
	}

}
