/*
 * Client request naming chapters by an int id; the id is fixed at construction and read back
 * through getId.
 */
package org.cyvitec.mychapterdb.model.net.query;

/**
 * A class implementing Query
 * Asks for the chapters with the given id.
 */
public class ChaptersByIdQuery implements Query {

	/**
	 * The id of the wanted chapters.
	 */
	private int id;

	/**
	 * Constructor of the class.
	 */
	public ChaptersByIdQuery(int id) {
		this.id = id;
	}

	/**
	 * Getter of id.
	 */
	public int getId() {
		return id;
	}
}
