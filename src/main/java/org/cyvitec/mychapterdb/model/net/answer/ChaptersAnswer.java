/*
 * Wraps the Chapters object the server returns for a chapters request; the reference is set once
 * in the constructor and handed back unchanged by getChapters.
 */
package org.cyvitec.mychapterdb.model.net.answer;

import org.cyvitec.mychapterdb.model.Chapters;

/**
 * A class implementing Answer
 * It represents the answer the server sends with the requested chapters.
 */
public class ChaptersAnswer implements Answer {

	/**
	 * That's what we're looking for.
	 */
	private Chapters chapters;

	/**
	 * Constructor of the class.
	 */
	public ChaptersAnswer(Chapters chapters) {
		this.chapters = chapters;
	}

	public Chapters getChapters() {
		return chapters;
	}
}
