package it.unimi.dico.islab.idbs2.map.test;

import it.unimi.dico.islab.idbs2.map.Mapping;
import it.unimi.dico.islab.idbs2.map.MappingSet;
import it.unimi.dico.islab.idbs2.map.session.MapSessionManager;

import java.util.List;

import org.hibernate.Session;
import org.hibernate.SessionFactory;

public class MappingTest {

	private SessionFactory	sessionFactory;	
	
	/**
	 * Default constructor.
	 */
	public MappingTest(){/*EMPTY*/}
	
	/**
	 * static method used to test this class.
	 * Execution will print in the standard output every mapping set and for 
	 * each, some of the mappings connected to it.
	 * @param args unused
	 */
	public static void main(String[] args) {
		MappingTest test = new MappingTest();
		test.loadTest();
	}
	
	/**
	 * Method used to simple test if table are well defined.
	 * It prints to stdout some mapping set with some of their mappings.
	 */
	public void loadTest(){
		sessionFactory = MapSessionManager.getSessionFactory();
		
		Session s = sessionFactory.getCurrentSession();		
		s.beginTransaction();
		List<MappingSet> list = s.createQuery("from MappingSet ms").list();
		final int MSLIMIT = 20, MLIMIT=10;
		int counterMs = 0;
		int counterM = 0;
		for(MappingSet ms : list){
			if(counterMs >= MSLIMIT) break;
			
			System.out.println("MappingSet with id: " + ms.getId());
			System.out.println("\t" + "Source: " + ms.getSource() + " - " + "Target: "+ms.getTarget() + " - Creation Date: " + ms.getCreationDate());
			if(ms.getUser() != null){
				System.out.println("\t\t" + "User: "+ " " + ms.getUser().getName());
			}if(ms.getConf() != null){
				System.out.println("\t\t" + "Configuration(id: " + ms.getConf().getId() + "): l_string_metric = " + ms.getConf().getlStringMetric());
			}
			
			if(ms.getMappings() != null && ms.getMappings().size() > 0){
				counterM = 0;
				for(Mapping map : ms.getMappings()){
					if(counterM >= MLIMIT) break;
					
					System.out.println("\n\t" + "Mapping " + map.getId());
					System.out.println("\t\t" + "Source: " + map.getSource_element() + " - " + "Target: "+map.getTarget_element() + " - Relation: " + map.getRelation().getDescription());
					counterM++;
				}
			}
			counterMs++;			
		}
		s.getTransaction().commit();
	}

}
