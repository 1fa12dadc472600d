/*
 * Common entry point for reading chapter data from a file: read returns a Chapters model or throws
 * ChaptersLoadException. The four constants are shared parser instances, created once when the
 * interface is initialized.
 */
package org.cyvitec.mychapterdb.client.io.parser;

import java.io.File;

import org.cyvitec.mychapterdb.client.io.parser.ifo.MyIFOParser;
import org.cyvitec.mychapterdb.client.io.parser.matroska.MyMatroskaParser;
import org.cyvitec.mychapterdb.client.io.parser.ogg.MyOGGParser;
import org.cyvitec.mychapterdb.client.io.parser.xml.MyXMLParser;
import org.cyvitec.mychapterdb.model.Chapters;

public interface Parser {
	public Chapters read(File file) throws ChaptersLoadException;
		
	Parser OGG = new MyOGGParser();
	Parser XML = new MyXMLParser();
	Parser IFO = new MyIFOParser();
	Parser MATROSKA = new MyMatroskaParser();
}
