/*
 * Server answer that collects ChaptersHeader results in a list which starts empty and grows or
 * shrinks only through add and remove.
 */
package org.cyvitec.mychapterdb.model.net.answer;

import java.util.ArrayList;
import java.util.List;

import org.cyvitec.mychapterdb.model.ChaptersHeader;

/**
 * A class implementing Answer
 * It represents the answer the server sends after receiving a ChaptersHeadersQuery.
 */
public class ChaptersHeadersAnswer implements Answer {

	/**
	 * The chapter headers carried by this answer.
	 */
	private List<ChaptersHeader> chaptersHeaders;

	/**
	 * Constructor of the class.
	 */
	public ChaptersHeadersAnswer() {
		chaptersHeaders = new ArrayList<ChaptersHeader>();
	}

	/**
	 * Use this method to keep this list up-to-date.
	 */
	public void add(ChaptersHeader ch) {
		chaptersHeaders.add(ch);
	}

	/**
	 * Removes the given header from this list.
	 */
	public void remove(ChaptersHeader ch) {
		// List.remove drops only the first header equal to ch by equals, and does nothing when
		// none matches.
		chaptersHeaders.remove(ch);
	}
}
