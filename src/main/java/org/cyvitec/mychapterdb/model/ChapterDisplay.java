/*
 * Holds one chapter title string together with its language and country.
 */
package org.cyvitec.mychapterdb.model;

public class ChapterDisplay {
	
	private String chapterString;
	private String chapterLanguage;
	private String chapterCountry;
	
	public ChapterDisplay() {
		this(false);
	}
	
	/**
	 * With true, the title string starts as an empty string instead of null; language and country
	 * stay null either way.
	 */
	public ChapterDisplay(boolean initMissingValues) {
		if (initMissingValues) {
			chapterString = "";
		}
	}

	public String getChapterString() {
		return chapterString;
	}

	public String getChapterLanguage() {
		return chapterLanguage;
	}

	public String getChapterCountry() {
		return chapterCountry;
	}

	public void setChapterString(String value) {
		this.chapterString = value;
	}

	public void setChapterLanguage(String value) {
		this.chapterLanguage = value;
	}

	public void setChapterCountry(String value) {
		this.chapterCountry = value;
	}

}
