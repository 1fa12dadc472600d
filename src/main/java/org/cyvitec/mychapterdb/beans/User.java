package org.cyvitec.mychapterdb.beans;

/**
 * The account of the user that the session keeps.
 */
public class User {
}
