package it.unimi.dico.islab.idbs2.common;

import java.io.File;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;

import org.apache.log4j.Logger;
import org.hibernate.Query;
import org.hibernate.SessionFactory;
import org.hibernate.cfg.Configuration;
import org.hibernate.connection.ConnectionProvider;
import org.hibernate.engine.SessionFactoryImplementor;
import org.hibernate.tool.hbm2ddl.SchemaExport;

public abstract class AbstractSessionManager {
	
	protected SessionFactory internalSF;
	protected File CONFIG_FILE;
	protected Configuration configuration;
	
	
	
	/**
	 * Un oggetto di ConfigurationManager che forniscono configurazioni di Hibernate.
	 */
	protected ConfigurationManager cfgMan;
	
	
	/**
	 * Un oggetto di Logger per il logging.
	 */
	protected Logger log;
	
	
	protected AbstractSessionManager(){
	}

	
	/**
	 * Salva l'oggetto object a sessione.
	 * @param object L'oggetto da salvare.
	 */
	protected void _saveOrUpdateObject(Object object) {
		_checkActiveTransaction();
		internalSF.getCurrentSession().saveOrUpdate(object);
	}
	
	
	/**
	 * Crea una query a sessione.
	 * @param query La query specificata.
	 * @return La query creata.
	 */
	public Query _executeQuery(String query) {
		_checkActiveTransaction();
		return internalSF.getCurrentSession().createQuery(query);
	}
	
	/**
	 * Verifica se c'è una transazione attiva, se non c'è l'attiva direttamente ed emette un warning.
	 */
	protected void _checkActiveTransaction() {
		if (!internalSF.getCurrentSession().getTransaction().isActive()) {
			_beginTransaction();
			log.warn("No active transaction for internal session, auto-creation completed. New transaction should be initialized explicitly by invoking beginTransaction() method.");
			log.debug("New transaction started automatically.");
		}
	}
	
	
	/**
	 * Inizia una transazione.
	 *
	 */
	protected void _beginTransaction() {
		if (!internalSF.getCurrentSession().getTransaction().isActive())
			internalSF.getCurrentSession().beginTransaction();
		else {
			log.error("Transaction already started. Do an explicit commit before opening a new transaction.");
		}
	}
	
	
	/**
	 * Esegue il flush della sessione e committa la transazione corrente.
	 *
	 */
	protected void _commitTransaction() {
		internalSF.getCurrentSession().flush();
		internalSF.getCurrentSession().getTransaction().commit();
		log.debug("Internal session committed.");
	}
	
	
	/**
	 * Esegue il flush della sessione e ne svuota la cache.
	 *
	 */
	public void _flushTransaction() {
		internalSF.getCurrentSession().flush();
		internalSF.getCurrentSession().clear();
	}
	
	
	/**
	 * Annulla le modifiche persistenti a sessione (ma applicate alle istanze).
	 */
	protected void _rollbackTransaction() {
		internalSF.getCurrentSession().getTransaction().rollback();
		log.debug("Internal session rollbacked.");
	}
	
	/**
	 * Crea una nuova session factory dalla configurazione corrente.
	 * @return La session factory.
	 */
	protected SessionFactory _getSessionFactory() {
		return _initSessionFactory(configuration);
	}
	
	/**
	 * Crea una nuova session factory dal file di configurazione specificato.
	 * @param file Il file contente la configurazione da utilizzare.
	 * @return La session factory con la configurazione.
	 */
	protected SessionFactory _getSessionFactory(File file) {
		Configuration configuration = new Configuration();
		configuration.configure(file);
		return _initSessionFactory(configuration);
	}
	
	/**
	 * Inizializza e crea una session factory secondo la configurazione fornita.
	 * @param configuration Un oggetto di Configuration con l'istanza da prendere.
	 * @return La session factory creata.
	 */
	protected SessionFactory _initSessionFactory(Configuration configuration) {
		return configuration.buildSessionFactory();
	}
	
	
	/**
	 * Crea il database basandosi sulla configurazione ottenuta.
	 * @return true in caso di esito positivo o false altrimenti.
	 */
	protected boolean _createDb() {
		String schemaName = cfgMan.getSchemaName();
		ConnectionProvider connectionProvider = ((SessionFactoryImplementor)internalSF).getConnectionProvider();

		Connection conn = null;
		Statement stmt = null;
		try {
			conn = connectionProvider.getConnection();
			stmt = conn.createStatement();
			
			if (schemaName != null) {
				String sql = "CREATE SCHEMA " + schemaName;
				stmt.executeUpdate(sql);
			}
			
			conn.commit();
		} catch (SQLException exc) {
			log.error("Database creation failed.", exc);
			return false;
		} finally {
			// A failed statement leaves the transaction open: it is rolled back before the
			// connection goes back to the provider.
			if (conn != null)
				try {
					if (stmt != null)
						stmt.close();
					conn.rollback();
					connectionProvider.closeConnection(conn);
				} catch (SQLException exc) {
					log.error("Connection release failed.", exc);
				}
		}
		
		new SchemaExport(configuration).create(false, true);
		log.info("Database created.");
		return true;
	}
}
