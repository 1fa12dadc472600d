package org.cyvitec.mychapterdb.model.net.answer;

/**
 * All the classes implementing Answer are answers sent by the server.
 */
public interface Answer {

}
