/*
 * Declares a package-private class with no fields or methods.
 */
package org.cyvitec.mychapterdb.client.io;

class IfoChaptersParser {
}
