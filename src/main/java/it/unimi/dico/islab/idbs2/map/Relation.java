package it.unimi.dico.islab.idbs2.map;

/**
 * The relation that a mapping states between its elements, identified by its symbol.
 */
public class Relation {

	private String symbol;
	private String description;

	protected Relation(){}

	public Relation(String symbol, String description)
	{
		this.symbol = symbol;
		this.description = description;
	}

	public String getDescription() {
		return description;
	}
}
