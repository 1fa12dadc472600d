/*
 * Checked exception signalling that a formatted time string could not be parsed.
 */
package org.cyvitec.mychapterdb.model;

@SuppressWarnings("serial")
public class TimeParseException extends Exception {

	public TimeParseException() {
		super("Cannot parse formatted time.");
	}
	
}
