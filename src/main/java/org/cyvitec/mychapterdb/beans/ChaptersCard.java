package org.cyvitec.mychapterdb.beans;

import java.util.ArrayList;
import java.util.List;

/**
 * The chapters of a chapters card, in their order.
 */
public class ChaptersCard {

	private List<Chapter> chapters = new ArrayList<Chapter>();

	public List<Chapter> getChapters() {
		return chapters;
	}
}
