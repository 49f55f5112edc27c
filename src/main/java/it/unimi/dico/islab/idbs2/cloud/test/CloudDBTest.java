package it.unimi.dico.islab.idbs2.cloud.test;

import it.unimi.dico.islab.idbs2.cloud.Cloud;
import it.unimi.dico.islab.idbs2.cloud.CloudEdge;
import it.unimi.dico.islab.idbs2.cloud.CloudNode;
import it.unimi.dico.islab.idbs2.cloud.KeywordRelevance;
import it.unimi.dico.islab.idbs2.cloud.TypeRelevance;
import it.unimi.dico.islab.idbs2.cloud.Resource;
import it.unimi.dico.islab.idbs2.cloud.session.CloudSessionManager;

import java.util.List;

import org.hibernate.Session;
import org.hibernate.SessionFactory;

/**
 * This class is used to make simple tests about the right import of the database tables into Java classes.
 * Expected: if tables are defined and mapped right into their Java classes, then this class should print 
 * every node in each cloud and every edge, class, keyword and resource for each node. 
 */
public class CloudDBTest {
	
	private SessionFactory	sessionFactory;

	/**
	 * Default constructor. 
	 */
	public CloudDBTest(){/*EMPTY*/}
	
	/**
	 * static method used to test this class.
	 * Execution will print in the standard output every cloud's node and its fields.
	 * @param args not used
	 */
	public static void main(String[] args) {
		CloudDBTest cdt = new CloudDBTest();
		cdt.loadTest();			
	}
	
	/**
	 * Method which actually load the cloud. It prints every cloud property.
	 */
	public void loadTest(){
		sessionFactory = CloudSessionManager.getSessionFactory();
		
		Session s = sessionFactory.getCurrentSession();
		
		s.beginTransaction();
		
		List<Cloud> list = s.createQuery("from Cloud cl").list();
		for(Cloud current: list){						
			System.out.println("Cloud " + current.getId() +"\n\t" + "targetEntity: " + current.getTargetEntity() + " -  direct: " + current.isDirect());
			
			for(CloudNode node : current.getNodes()){				
				System.out.println("CloudNode " + node.getId() + "\n\t\t" +
						"prominence: " + node.getProminence());
				if(node.getEdges().size() > 0){
					System.out.print("\t\t" + "connected to: ");
					for(CloudEdge edge: node.getEdges()){						
						System.out.print("\t\t" + edge.getTarget().getId()+"("+edge.getWeight()+")");
					}
					System.out.println();
				}
				if(node.getTypes().size() > 0){
					System.out.print("\t\t" + "Classes: ");
					for(TypeRelevance type: node.getTypes()){										
						System.out.print("<" + type.getClassId()+","+type.getRelevance()+">  ");
						
					}
					System.out.println();
				}
				if(node.getKeywords().size() > 0){
					System.out.print("\t\t" + "Keywords: ");
					for(KeywordRelevance term: node.getKeywords()){					
						System.out.print(term.getTermValue() + " ");
					}
					System.out.println();
				}

				if(node.getResources().size() > 0){
					System.out.print("\t\t" + "Resources: ");
					for(Resource resource: node.getResources()){					
						System.out.print(resource + "  ");
					}
					System.out.println();
				}				
				
				
			}
		}
		
		s.getTransaction().commit();
	}

}
