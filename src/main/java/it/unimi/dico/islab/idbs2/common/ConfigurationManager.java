package it.unimi.dico.islab.idbs2.common;

import java.io.File;

import org.hibernate.cfg.Configuration;

/**
 * Gestore della configurazione.
 *
 */
public abstract class ConfigurationManager {
	
	/** Nome dello schema da utilizzare al momento della creazione del DB. */
	private String schemaName;
	
	/**
	 * Classe driver da usare per l'attivazione del DBMS.
	 */
	private String driverClass;

	/**
	 * URL da usare per la connessione al DBMS.
	 */
	private String connectionURL;

	/**
	 * Username da usare per la connessione al DBMS.
	 */
	private String username;

	/**
	 * Password da usare per la connessione al DBMS.
	 */
	private String password;

	/**
	 * Dialetto del DBMS.
	 */
	private String dialect;
	
	/**
	 * Indica quale classe usare come gestore di session factory.
	 * Si utilizza thread che lascia al manager la gestione di viste separate 
	 * delle sessioni per ogni thread in esecuzione.
	 */
	private final String currentSessionContextClass = "thread";

	/**
	 * Impostazione dell'autocommit sul database (disabilitato).
	 */
	private final String autocommit = "false";

	/**
	 * Alias per PostgreSQL nella funzione di scelta del DBMS.
	 */
	private static final int POSTGRESQL=0;
	
	/**
	 * Alias per MySQL nella funzione di scelta del DBMS.
	 */
	private static final int MYSQL=1;

	/**
	 * Costruisce la configurazione di Hibernate.
	 *
	 */
	public abstract Configuration configure();
	
	
	protected Configuration configureConnection() {
		Configuration configuration = new Configuration();
		
		/*
		 * CONFIGURAZIONE PER IL DATABASE
		 */
		configuration.setProperty("hibernate.connection.url", this.connectionURL);
		if (this.schemaName != null) {
			configuration.setProperty("hibernate.default_schema", this.schemaName);
			
		}
		if(this.driverClass!= null)
		configuration.setProperty("hibernate.connection.driver_class", this.driverClass);
		
		configuration.setProperty("hibernate.connection.username", this.username);
		
		configuration.setProperty("hibernate.connection.password", this.password);
		if (this.dialect != null)
			configuration.setProperty("hibernate.dialect", this.dialect);
		if (this.currentSessionContextClass != null)  
			configuration.setProperty("hibernate.current_session_context_class", this.currentSessionContextClass);
		/*
		 * Disabilita l'autocommit
		 */
		configuration.setProperty("hibernate.connection.autocommit", this.autocommit);
		
		return configuration;
	}
	
	/**
	 * Carica la configurazione da un file XML ottenuto. Può essere usato per cambiare
	 * le configurazioni di dafault (analogo a new Configuration().configure(File f))
	 * @param file il File da leggere.
	 */
	public Configuration configure(File file) {
		Configuration configuration = new Configuration();
		configuration.configure(file);
		
		// Salva internamente le informazioni del file di configurazione
		this.connectionURL = configuration.getProperty("hibernate.connection.url");
		this.schemaName = configuration.getProperty("hibernate.default_schema");
		this.driverClass = configuration.getProperty("hibernate.connection.driver_class");
		this.username = configuration.getProperty("hibernate.connection.username");
		this.password = configuration.getProperty("hibernate.connection.password");
		this.dialect = configuration.getProperty("hibernate.dialect");
		return configuration;
	}
	
	/**
	 * Permette di impostare la URL del DB stabilendo la connessione.
	 * @param url
	 */
	public void setConnectionURL(String url) {
		this.connectionURL = url;
	}

	
	/**
	 * Permette di impostare lo username per la connessione al DB.
	 * @param u
	 */
	public void setUsername(String u) {
		this.username = u;
	}

	/**
	 * Permette di impostare la password per la connessione al DB.
	 * @param pass
	 */
	public void setPassword(String pass) {
		this.password = pass;
	}
	
	/**
	 * Permette di impostare il nome dello schema del DB.
	 * @param schemaName
	 */
	public void setSchemaName(String schemaName) {
		this.schemaName = schemaName;
	}
	
	/**
	 *
	 * Permette di impostare il DBMS da utilizzare.
	 * @param dbms
	 */
	public void setDBMS(int dbms){
	switch (dbms) {
	
	case POSTGRESQL: 
		this.driverClass= "org.postgresql.Driver";
		this.dialect= "org.hibernate.dialect.PostgreSQLDialect";
		break;
		
	case MYSQL: 
		this.driverClass = "com.mysql.jdbc.Driver";
		this.dialect= "org.hibernate.dialect.MySQLDialect";
		break;

	default:
		break;
	}
	}
	
	/**
	 * Permette di impostare una driver diverso da quello disponibile predefinito.
	 * @param driver
	 */
	public void setDriverClass(String driver) {
		this.driverClass = driver;
	}
	
	/**
	 * Permette di impostare un dialetto diverso da quello predefinito.
	 * @param dialect
	 */
	public void setDialect(String dialect) {
		this.dialect = dialect;
	}
	
	/**
	 * Ritorna il nome dello schema usato.
	 * @return
	 * 		Il nome dello schema usato.
	 */
	public String getSchemaName() {
		return schemaName;
	}
	
	/**
	 * Ritorna il nome della classe driver usata.
	 * @return
	 * 		Il nome della classe driver usata.
	 */
	public String getDriverClass() {
		return driverClass;
	}
	
	/**
	 * Ritorna il nome del dialetto del db utilizzato.
	 * @return
	 * 		Il nome del dialetto del db utilizzato.
	 */
	public String getDialect() {
		return dialect;
	}

	/**
	 * Ritorna il nome dell'username utilizzato.
	 * @return
	 * 		Il nome dell'username utilizzato.
	 */
	public String getUsername() {
		return username;
	}
	
	/**
	 * Ritorna la password utilizzata.
	 * @return
	 * 		La password utilizzata.
	 */
	public String getPassword() {
		return password;
	}
	
	public String getCurrentSessionContextClass(){
		
		return currentSessionContextClass;
		
	}
	
}
