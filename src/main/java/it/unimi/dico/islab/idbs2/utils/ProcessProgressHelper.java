package it.unimi.dico.islab.idbs2.utils;

import org.apache.log4j.Logger;

public class ProcessProgressHelper {
	private int total;
	private int processed;
	private double step = 1;
	private double perc;
	private double lastPerc;
	private Logger logger;
	private long lastPrintTime = -1;
	long required_time_step = 2000;				// 2 secondi
	private final long APPROX = 1000;			// millisecondi di approssimazione di 'required_time_step'
	private boolean outputTimeCheck;
	private boolean activateLogging = true;

	/**
	 * Constructor
	 */
	public ProcessProgressHelper(Logger logger, int total)
	{
		this(logger, total, false);
	}

	public ProcessProgressHelper(Logger logger, int total, boolean outputTime)
	{
		this.logger = logger;
		this.total = total;
		this.outputTimeCheck = outputTime;
	}

	/**
	 * Permette di attivare / disattivare il logger
	 */
	public void setLogging(boolean activate)
	{
		this.activateLogging = activate;
	}
	
	/**
	 * Incrementa di uno il numero di elementi processati
	 */
	public void increment()
	{
		this.processed++;
		updatePerc();
	}

	public int getProcessed()
	{
		return this.processed;
	}

	/**
	 * Increase the number of element processed of 'amount'
	 */
	public void increment(int amount) 
	{
		this.processed += amount;
		updatePerc();
	}
	
	/**
	 * Aggiorna il numero di elementi totali dopo l'inizializzazione del calcolatore (non resetta i processati)
	 */
	public void updateTotal(int total)
	{
		this.total = total;
		this.lastPerc = 0;
	}
	
	/**
	 * Resetta tutti i valori
	 */
	public void reset(int processed, int total)
	{
		this.logger.debug("Updated with start: " + processed + " and total: " + total);
		this.total = total;
		this.processed = processed;
		this.perc = 0;
		this.lastPerc = 0;
	}
	
	/**
	 * Aggiorna la percentuale di completamento e stampa eventuali messaggi
	 */
	private void updatePerc()
	{
		this.perc = round(((double) processed/total)*100, 1);
		
		// check Perc
		if (this.perc - this.lastPerc >= this.step)
		{
			if (this.activateLogging) {
				this.logger.info(this.perc + "% completed.");
			}
			
			lastPerc = perc;
			
			long currentTime = System.currentTimeMillis();
			//Se abbiamo attivato il timecheck
			if(this.outputTimeCheck){
				if(lastPrintTime > 0)
				{
					long time2print = currentTime - lastPrintTime;
					if(time2print > required_time_step + APPROX){
						//diminuisco step
						if(this.step <= 1 && this.step>0.1)
							this.step -= 0.1;
						else if(this.step >= 2 && this.step <= 10)
							this.step -= 1;
						else if(this.step > 10)
							this.step -= 5;
					}
					else if(time2print < required_time_step-APPROX){
						//aumento step
						if(this.step < 1)
							this.step+= 0.1;
						else if(this.step >= 1 && this.step <= 10)
							this.step+= 1;
						else if(this.step > 10 && this.step < 30 )
							this.step+= 5;
					}
					lastPrintTime = currentTime;
				}
				else
				{
					lastPrintTime = currentTime;
				}
			}
			
		}
	}
	
	/**
	 * Restituisce la percentuale di completamento
	 */
	public Double getCompletionPerc() {
		return this.lastPerc;
	}
	
	/**
	 * Sets the value in percentage to do echo step. Default is 1%.
	 * A value of 2 means that there's an echo step every 2% of completion
	 */
	public void setPercentualEchoStep(double value) {
		this.step = value;
	}
	
	/**
	 * Arrotonda il numero in double
	 */
	private double round(double number, int digit) {
		if(digit <= 0)
			return (int) number;
		else
			return (double)((int)(number*(10*digit)))/(10*digit);
	}

}
