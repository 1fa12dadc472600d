/*
 * Holds a chapters header: a numeric id, a language, and a map from title language to title that
 * is exposed for display as sorted text lines.
 */
package org.cyvitec.mychapterdb.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChaptersHeader {

	private int id;
	private String chaptersLanguage;

	private Map<String, String> titles;

	/**
	 * The one-argument constructor passes -1 as the id, and the no-argument one also passes a null
	 * language.
	 */
	public ChaptersHeader(int id, String chaptersLanguage) {
		this.id = id;
		this.chaptersLanguage = chaptersLanguage;
		this.titles = new HashMap<String, String>();
	}

	public ChaptersHeader(String chaptersLanguage) {
		this(-1, chaptersLanguage);
	}

	public ChaptersHeader() {
		this(null);
	}

	/**
	 * Builds "key : value" lines and sorts them as strings, so "de : Titel" comes before "en :
	 * Title".
	 */
	public List<String> getData() {
		List<String> list = new ArrayList<String>();
		for (Map.Entry<String, String> me : titles.entrySet()) {
			list.add(me.getKey() + " : " + me.getValue());
		}
		Collections.sort(list);
		return list;
	}
	
	/**
	 * Replaces any title already stored for the same language.
	 */
	public void put(String titleLanguage, String title) {
		this.titles.put(titleLanguage, title);
	}

	public void remove(String titleLanguage) {
		this.titles.remove(titleLanguage);
	}


}
