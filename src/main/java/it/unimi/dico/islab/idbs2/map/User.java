/*
 * Holds a user's name and password for a mapping set; the protected constructor leaves both null.
 */
package it.unimi.dico.islab.idbs2.map;

/**
 * The user who made a mapping set.
 */
public class User {

	private Integer id;
	private String name;
	private String password;

	protected User(){}

	public User(String name, String password)
	{
		this.name = name;
		this.password = password;
	}

	public String getName() {
		return name;
	}

	public String getPassword() {
		return password;
	}
}
