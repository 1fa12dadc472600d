package org.cyvitec.mychapterdb.beans;

import org.cyvitec.mychapterdb.model.TimeStamp;

/**
 * One chapter of a chapters card: its start time and its title.
 */
public class Chapter {

	private TimeStamp timeStamp;
	private String title;

	public Chapter(TimeStamp timeStamp, String title) {
		this.timeStamp = timeStamp;
		this.title = title;
	}

	public TimeStamp getTimeStamp() {
		return timeStamp;
	}

	public String getTitle() {
		return title;
	}
}
