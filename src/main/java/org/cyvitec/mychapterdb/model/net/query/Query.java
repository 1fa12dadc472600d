package org.cyvitec.mychapterdb.model.net.query;

/**
 * All the classes implementing Query are requests sent by the client.
 */
public interface Query {

}
