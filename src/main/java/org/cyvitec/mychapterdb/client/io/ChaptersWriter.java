/*
 * Declares how a chapter card is saved to a file, and holds shared instances of the OGG text and
 * XML writers.
 */
package org.cyvitec.mychapterdb.client.io;

import java.io.File;

import org.cyvitec.mychapterdb.beans.ChaptersCard;
import org.cyvitec.mychapterdb.client.io.writer.ChaptersSaveException;

public interface ChaptersWriter {

	public static ChaptersWriter OGG_CHAPTERS = new OggChaptersWriter();
	public static ChaptersWriter XML_CHAPTERS = new XmlChaptersWriter();

	public void write(File output, ChaptersCard cc) throws ChaptersSaveException;

}
