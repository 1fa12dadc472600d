/*
 * Checked exception that Parser.read declares for a failed load; the no-argument constructor
 * supplies a generic message.
 */
package org.cyvitec.mychapterdb.client.io.parser;

public class ChaptersLoadException extends Exception {
	public ChaptersLoadException() {
		super("Cannot load chapters card from this file.");
	}
	
	public ChaptersLoadException(String error) {
		super(error);
	}
}
