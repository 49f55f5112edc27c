package it.unimi.dico.islab.idbs2;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

/**
 * Gives the tests a clean start on the PostgreSQL database that the files in config/ name.
 */
public class StoreTestSupport {

	public static final String POSTGRESQL_URL = "jdbc:postgresql://localhost:5432/idbs2";

	/**
	 * Runs one SQL statement on that database.
	 */
	public static void execute(String sql) throws SQLException {
		Connection conn = DriverManager.getConnection(POSTGRESQL_URL, "postgres", "");
		try {
			conn.createStatement().executeUpdate(sql);
		} finally {
			conn.close();
		}
	}

	/**
	 * Drops a schema with all it holds, so that createDb() can make it again.
	 */
	public static void dropSchema(String schema) throws SQLException {
		execute("DROP SCHEMA IF EXISTS " + schema + " CASCADE");
	}
}
