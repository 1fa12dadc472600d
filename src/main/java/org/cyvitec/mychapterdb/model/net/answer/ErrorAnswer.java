/*
 * Answer carrying one error description, stored as given by the constructor and never reassigned
 * afterwards.
 */
package org.cyvitec.mychapterdb.model.net.answer;

/**
 * A class implementing Answer
 * It represents a generic answer given if anything went wrong.
 */
public class ErrorAnswer implements Answer {

	/**
	 * Description of the error.
	 */
	private String message;

	/**
	 * Constructor of the class.
	 */
	public ErrorAnswer(String message) {
		this.message = message;
	}

	/**
	 * Returns the description of the error.
	 */
	public String getMessage() {
		return message;
	}
}
