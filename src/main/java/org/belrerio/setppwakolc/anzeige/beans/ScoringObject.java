/*
 * Carries one score report from a scoring device: which referee and device sent it, the two score
 * values, the battery level, timing strings, free-text comments and a status. Apart from
 * printObject, which writes every field to standard output, it only gets and sets fields. Any
 * checking of the values is therefore up to the code that fills it.
 */
package org.belrerio.setppwakolc.anzeige.beans;

/**
 * Score data of a scoring device<br>
 */
public class ScoringObject {

	private String expire;
	private String generated;
	private String identifier;
	private String scorer;
	private String mobileIp;
	private String ms;
	private String scoreName;
	/**
	 * A number here, unlike refnr in ScoringAuthObject, which arrives as text and is parsed during
	 * validation.
	 */
	private int referee;
	/**
	 * The score and battery values are floats, so printObject shows them with a decimal part; a
	 * score of one prints as 1.0.
	 */
	private float scoreValue;
	private String imei;
	private float scoreValue2;
	private float batterylevel;
	/**
	 * The two comments start as empty strings, while every other String field starts as null until
	 * it is set.
	 */
	private String comment = "";
	private String comment2 = "";
	private String scorestatus;
	/**
	 * Status texts for scorestatus; they are shared strings rather than an enum, so compare them
	 * with equals.
	 */
	public static String SCORESTATUS_OFFICIAL = "OFFICIAL";
	public static String SCORESTATUS_LIVE= "LIVE";
	public static String SCORESTATUS_INTERMEDIATE= "INTERMEDIATE";

	public ScoringObject() {
		super();
	}

	public String getExpire() {
		return expire;
	}

	public void setExpire(String expire) {
		this.expire = expire;
	}

	public String getGenerated() {
		return generated;
	}

	public void setGenerated(String generated) {
		this.generated = generated;
	}

	public String getIdentifier() {
		return identifier;
	}

	public void setIdentifier(String identifier) {
		this.identifier = identifier;
	}

	public String getScorer() {
		return scorer;
	}

	public void setScorer(String scorer) {
		this.scorer = scorer;
	}

	public String getMobileIp() {
		return mobileIp;
	}

	public void setMobileIp(String mobileIp) {
		this.mobileIp = mobileIp;
	}

	public String getMs() {
		return ms;
	}

	public void setMs(String ms) {
		this.ms = ms;
	}

	public String getScoreName() {
		return scoreName;
	}

	public void setScoreName(String scoreName) {
		this.scoreName = scoreName;
	}

	public int getReferee() {
		return referee;
	}

	public void setReferee(int referee) {
		this.referee = referee;
	}

	public float getScoreValue() {
		return scoreValue;
	}

	public void setScoreValue(float scoreValue) {
		this.scoreValue = scoreValue;
	}

	public String getImei() {
		return imei;
	}

	public void setImei(String imei) {
		this.imei = imei;
	}

	public float getScoreValue2() {
		return scoreValue2;
	}

	public void setScoreValue2(float scoreValue2) {
		this.scoreValue2 = scoreValue2;
	}

	public float getBatterylevel() {
		return batterylevel;
	}

	public void setBatterylevel(float batterylevel) {
		this.batterylevel = batterylevel;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public String getComment2() {
		return comment2;
	}

	public void setComment2(String comment2) {
		this.comment2 = comment2;
	}

	public String getScorestatus() {
		return scorestatus;
	}

	public void setScorestatus(String scorestatus) {
		this.scorestatus = scorestatus;
	}

	/**
	 * Prints the fields in a fixed order; unset strings print as null and unset numbers as 0 or
	 * 0.0.
	 */
	public void printObject() {
		System.out.println("Mapped SET PP WAKO LC Scoring Object:");
		System.out.println("-----------------------------");
		System.out.println("imei: " + this.getImei());
		System.out.println("referee: " + this.getReferee());
		System.out.println("expire: " + this.getExpire());
		System.out.println("generated: " + this.getGenerated());
		System.out.println("identifier: " + this.getIdentifier());
		System.out.println("scorer: " + this.getScorer());
		System.out.println("mobileIp: " + this.getMobileIp());
		System.out.println("ms: " + this.getMs());
		System.out.println("scorerName: " + this.getScoreName());
		System.out.println("scoreValue: " + this.getScoreValue());
		System.out.println("scoreValue2: " + this.getScoreValue2());
		System.out.println("batterylevel: " + this.getBatterylevel());
		System.out.println("comment: " + this.getComment());
		System.out.println("comment2: " + this.getComment2());
		System.out.println("scorestatus: " + this.getScorestatus());
		System.out.println("-----------------------------");
	}

}
