/*
 * Client request holding one search string; the constructor stores it exactly as passed, null
 * included, and getPartOfName returns that same reference without trimming or checking it.
 */
package org.cyvitec.mychapterdb.model.net.query;

/**
 * A class implementing Query
 * This represents the first step of a search operation user side.
 * It knows its partOfName, the user's search pattern.
 */
public class ChaptersHeadersQuery implements Query {

	/**
	 * The filter the user wants to apply to the search.
	 */
	private String partOfName;

	/**
	 * Constructor of the class.
	 */
	public ChaptersHeadersQuery(String partOfName) {
		this.partOfName = partOfName;
	}

	/**
	 * Getter of PartOfName
	 */
	public String getPartOfName() {
		return partOfName;
	}
}
