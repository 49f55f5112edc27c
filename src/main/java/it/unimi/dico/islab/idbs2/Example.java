/*
 * Fills the three stores with a small sample: two city chunks in the kc store, a mapping set in
 * the map store and a cloud in the cloud store. Each block calls createDb, begins a transaction on
 * its session manager, saves through that manager's static helpers and commits, so the three
 * stores are written one after another and each commit stands on its own. The class chunk,
 * property chunk and document that both city instances point at are saved earlier in the same
 * transaction as the instances.
 */
package it.unimi.dico.islab.idbs2;

import it.unimi.dico.islab.idbs2.cloud.Cloud;
import it.unimi.dico.islab.idbs2.cloud.CloudNode;
import it.unimi.dico.islab.idbs2.cloud.Property;
import it.unimi.dico.islab.idbs2.cloud.session.CloudSessionManager;
import it.unimi.dico.islab.idbs2.kc.Document;
import it.unimi.dico.islab.idbs2.kc.KnowledgeChunk;
import it.unimi.dico.islab.idbs2.kc.session.KCSessionManager;
import it.unimi.dico.islab.idbs2.map.Configuration;
import it.unimi.dico.islab.idbs2.map.Mapping;
import it.unimi.dico.islab.idbs2.map.MappingSet;
import it.unimi.dico.islab.idbs2.map.Relation;
import it.unimi.dico.islab.idbs2.map.User;
import it.unimi.dico.islab.idbs2.map.session.MapSessionManager;

import java.util.Date;

/**
 * Creates the three stores and saves a little data in each; the programs in the test packages
 * then print it.
 */
public class Example {

	public static void main(String[] args) {
		KCSessionManager.createDb();
		KCSessionManager.beginTransaction();
		KnowledgeChunk city = new KnowledgeChunk("C-city");
		city.setName("City");
		city.setType('C');
		KCSessionManager.kcm.saveOrUpdate(city);
		KnowledgeChunk locatedIn = new KnowledgeChunk("P-locatedIn");
		locatedIn.setName("located in");
		locatedIn.setType('P');
		KCSessionManager.kcm.saveOrUpdate(locatedIn);
		Document wiki = new Document("http://example.org/italy");
		KCSessionManager.dm.save(wiki);
		// Each row holds id, name and Italian form; the name is lowercased for the term, so the
		// row for Milan gives term "milan" with transformation "Milano".
		String[][] instances = { { "I-milan", "Milan", "Milano" }, { "I-rome", "Rome", "Roma" } };
		for (String[] instance : instances) {
			KnowledgeChunk kc = new KnowledgeChunk(instance[0]);
			kc.setName(instance[1]);
			kc.setType('I');
			// addTerm returns the term, so the transformation is attached to that term; the third
			// argument is its frequency.
			kc.addTerm(instance[1].toLowerCase(), 1.0, 3).addTransformation("italian", instance[2]);
			kc.addType(city);
			kc.addPredicate(locatedIn, null, "Italy", 1, "string", 5);
			kc.addDocument(wiki);
			KCSessionManager.kcm.saveOrUpdate(kc);
		}
		KCSessionManager.commitTransaction();

		MapSessionManager.createDb();
		MapSessionManager.beginTransaction();
		Configuration conf = new Configuration();
		conf.setMatcher("string");
		conf.setlStringMetric("levenshtein");
		// The user and configuration are created here and reach the store only through the set
		// passed to saveOrUpdate below.
		MappingSet set = new MappingSet("cities-it", "cities-en", new Date(), new User("anna", "secret"), conf);
		Relation equivalence = new Relation("=", "equivalence");
		String[][] pairs = { { "Milano", "Milan" }, { "Roma", "Rome" } };
		for (String[] pair : pairs) {
			Mapping mapping = new Mapping(pair[0], pair[1], 0.9, 0.8, equivalence);
			// The back reference is set before the mapping joins the set's live collection, so
			// both sides agree when the set is saved.
			mapping.setMappingSet(set);
			set.getMappings().add(mapping);
		}
		MapSessionManager.msm.saveOrUpdate(set);
		MapSessionManager.commitTransaction();

		CloudSessionManager.createDb();
		CloudSessionManager.beginTransaction();
		// false makes the cloud undirected, so each edge added below can be found from either end.
		Cloud cloud = new Cloud(false);
		cloud.setTargetEntity("Italy");
		CloudNode milan = cloud.addNode();
		CloudNode rome = cloud.addNode();
		CloudNode florence = cloud.addNode();
		milan.addResource("I-milan", 1.0);
		milan.addType("City", 0.9);
		milan.addKeyword(1, "milan", 0.7);
		milan.addProperty(new Property("country", "Italy"));
		rome.addResource("I-rome", 1.0);
		rome.addType("Capital", 0.8);
		florence.addKeyword(2, "florence", 0.5);
		cloud.addEdge(milan, rome, 0.6);
		cloud.addEdge(rome, florence, 0.4);
		CloudSessionManager.cm.saveOrUpdate(cloud);
		CloudSessionManager.commitTransaction();
	}
}
