/*
 * Unit tests of a chunk's in-memory type and term collections, without a store: types are keyed by
 * their class chunk, terms by their value, and null or empty keys give null.
 */
package it.unimi.dico.islab.idbs2.kc;

import static org.junit.Assert.*;

import org.junit.Test;

public class KnowledgeChunkTest {

	private static KnowledgeChunk chunk(String id, char type) {
		KnowledgeChunk kc = new KnowledgeChunk(id);
		kc.setType(type);
		return kc;
	}

	@Test
	public void typesAreKeyedByTypeChunk() {
		KnowledgeChunk milan = chunk("I-milan", 'I');
		KnowledgeChunk city = chunk("C-city", 'C');
		KnowledgeChunk river = chunk("C-river", 'C');
		Type cityType = milan.addType(city);
		// A second addType for the same class gives null and keeps the first, asserted type.
		assertNull(milan.addType(city, false));
		assertTrue(milan.getType(city).isAssertedType());
		assertNull(milan.addType(null));
		milan.addType(river, false);
		assertEquals(2, milan.getTypesWrapped().size());

		// removeType by id returns the removed Type, then null once it is gone or for an empty id.
		assertSame(cityType, milan.removeType("C-city"));
		assertNull(milan.removeType("C-city"));
		assertNull(milan.removeType(""));
		assertNotNull(milan.removeType(river));
		assertTrue(milan.getTypesPlain().isEmpty());
		assertNotNull(milan.addType(new KnowledgeChunk("C-place")));
	}

	@Test
	public void termsAreKeyedByValue() {
		KnowledgeChunk milan = chunk("I-milan", 'I');
		milan.addTerm("milan", 0.5, 1);
		// Adding an existing value replaces the term: the collection stays at one and getTerm
		// returns the newer object.
		Term again = milan.addTerm("milan", 0.9, 2);
		assertEquals(1, milan.getTermEquipmentWrapped().size());
		assertSame(again, milan.getTerm("milan"));
		assertNull(milan.addTerm("", 0.1, 1));
		assertNull(milan.addTerm(null, 0.1, 1));
		assertEquals(1, milan.getTermEquipmentPlain().size());
		assertSame(again, milan.removeTerm("milan"));
		assertNull(milan.removeTerm("milan"));
	}
}
