/*
 * Holds three strings and orders instances by comparing the lan field alone; the getters are
 * private, so other classes see only the ordering.
 */
package org.cyvitec.mychapterdb.model;

public class Language implements Comparable<Language> {
	
	private String language;
	private String lan;
	private String cn;

	public Language(String language, String lan, String cn) {
		this.language = language;
		this.lan = lan;
		this.cn = cn;
	}

	private String getLanguage() {
		return language;
	}

	private String getLan() {
		return lan;
	}

	private String getCn() {
		return cn;
	}

	@Override
	public int compareTo(Language other) {
		return lan.compareTo(other.lan);
	}

}
