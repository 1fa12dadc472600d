/*
 * Holds the result of an account creation request, a success flag and the server's message, both
 * set once by the constructor and never reassigned afterwards.
 */
package org.cyvitec.mychapterdb.model.net.answer;

/**
 * It represents the answer to an account creation request.
 * It knows if it worked or not (via ok attribute).
 */
public class CreateAccountAnswer {

	/**
	 * Whether the account creation worked.
	 */
	private boolean ok;

	/**
	 * The instruction from the server.
	 * If ok == true you can proceed (means that it worked)
	 * else inform the user with this message.
	 */
	private String message;

	/**
	 * Constructor of the class.
	 */
	public CreateAccountAnswer(boolean ok, String message) {
		this.ok = ok;
		this.message = message;
	}

	public boolean isOk() {
		return ok;
	}

	public String getMessage() {
		return message;
	}
}
