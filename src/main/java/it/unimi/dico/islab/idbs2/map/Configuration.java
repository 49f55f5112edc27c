/*
 * Holds one set of matching settings as a mutable bean that Hibernate persists, since
 * MapConfigurationManager registers it with addClass. Every field is a boxed type, so a value
 * never set stays null rather than taking a primitive default. A caller that unboxes a getter's
 * result into double or boolean gets a NullPointerException until the matching setter has run. The
 * accessors follow JavaBeans naming and keep the lower-case letter after get or set, so
 * getlWnMetric yields the property name lWnMetric, and renaming a method changes the property name
 * derived from it.
 */
package it.unimi.dico.islab.idbs2.map;

public class Configuration {

	/**
	 * Identifier, null on a newly constructed instance until setId is called.
	 */
	private Integer id;
	private String matcher;
	private String lWnMetric;
	private String lStringMetric;
	private String cMatchModel;
	private String cEmptyContextStrategy;
	private String cMatchStrategy;
	private String iReasoner;
	private String mapCardinality;
	/**
	 * The Double settings below get no range check in their setters; any value, null included, is
	 * stored exactly as given.
	 */
	private Double lTreshold;
	private Double cTreshold;
	private Double cLWeight;
	private Double iTreshold;
	/**
	 * The Boolean settings are three-valued: true, false, or null when never set, so a null must
	 * not be used directly as a condition.
	 */
	private Boolean lUseWn;
	private Boolean lUseStringMatch;
	private Boolean cInheritance;
	private Boolean iUseReasoner;
	private Boolean iMaximizeUndefWeightsProp;
	private Boolean iUseMatchSelector;
	
	
	/**
	 * Public no-argument constructor that leaves every field null; Hibernate relies on such a
	 * constructor to instantiate the class before filling its fields.
	 */
	public Configuration() 
	{
		
	}


	public Integer getId() {
		return id;
	}


	public void setId(Integer id) {
		this.id = id;
	}


	public String getMatcher() {
		return matcher;
	}


	public void setMatcher(String matcher) {
		this.matcher = matcher;
	}


	public String getlWnMetric() {
		return lWnMetric;
	}


	public void setlWnMetric(String lWnMetric) {
		this.lWnMetric = lWnMetric;
	}


	public String getlStringMetric() {
		return lStringMetric;
	}


	public void setlStringMetric(String lStringMetric) {
		this.lStringMetric = lStringMetric;
	}


	public String getcMatchModel() {
		return cMatchModel;
	}


	public void setcMatchModel(String cMatchModel) {
		this.cMatchModel = cMatchModel;
	}


	public String getcEmptyContextStrategy() {
		return cEmptyContextStrategy;
	}


	public void setcEmptyContextStrategy(String cEmptyContextStrategy) {
		this.cEmptyContextStrategy = cEmptyContextStrategy;
	}


	public String getcMatchStrategy() {
		return cMatchStrategy;
	}


	public void setcMatchStrategy(String cMatchStrategy) {
		this.cMatchStrategy = cMatchStrategy;
	}


	public String getiReasoner() {
		return iReasoner;
	}


	public void setiReasoner(String iReasoner) {
		this.iReasoner = iReasoner;
	}


	public String getMapCardinality() {
		return mapCardinality;
	}


	public void setMapCardinality(String mapCardinality) {
		this.mapCardinality = mapCardinality;
	}


	public Double getlTreshold() {
		return lTreshold;
	}


	public void setlTreshold(Double lTreshold) {
		this.lTreshold = lTreshold;
	}


	public Double getcTreshold() {
		return cTreshold;
	}


	public void setcTreshold(Double cTreshold) {
		this.cTreshold = cTreshold;
	}


	public Double getcLWeight() {
		return cLWeight;
	}


	public void setcLWeight(Double cLWeight) {
		this.cLWeight = cLWeight;
	}


	public Double getiTreshold() {
		return iTreshold;
	}


	public void setiTreshold(Double iTreshold) {
		this.iTreshold = iTreshold;
	}


	public Boolean getlUseWn() {
		return lUseWn;
	}


	public void setlUseWn(Boolean lUseWn) {
		this.lUseWn = lUseWn;
	}


	public Boolean getlUseStringMatch() {
		return lUseStringMatch;
	}


	public void setlUseStringMatch(Boolean lUseStringMatch) {
		this.lUseStringMatch = lUseStringMatch;
	}


	public Boolean getcInheritance() {
		return cInheritance;
	}


	public void setcInheritance(Boolean cInheritance) {
		this.cInheritance = cInheritance;
	}


	public Boolean getiUseReasoner() {
		return iUseReasoner;
	}


	public void setiUseReasoner(Boolean iUseReasoner) {
		this.iUseReasoner = iUseReasoner;
	}


	public Boolean getiMaximizeUndefWeightsProp() {
		return iMaximizeUndefWeightsProp;
	}


	public void setiMaximizeUndefWeightsProp(Boolean iMaximizeUndefWeightsProp) {
		this.iMaximizeUndefWeightsProp = iMaximizeUndefWeightsProp;
	}


	public Boolean getiUseMatchSelector() {
		return iUseMatchSelector;
	}


	public void setiUseMatchSelector(Boolean iUseMatchSelector) {
		this.iUseMatchSelector = iUseMatchSelector;
	}

	
	
	

}
