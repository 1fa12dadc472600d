package org.cyvitec.mychapterdb.client.io;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;

import org.cyvitec.mychapterdb.beans.Chapter;
import org.cyvitec.mychapterdb.beans.ChaptersCard;
import org.cyvitec.mychapterdb.client.io.writer.ChaptersSaveException;

class XmlChaptersWriter implements ChaptersWriter {

	public void write(File output, ChaptersCard cc) throws ChaptersSaveException {
		PrintWriter pw = null;
		String charset = "ISO-8859-1";
		try {
			// The file is written in ISO-8859-1, the same charset the XML declaration names, so
			// both must change together.
			pw = new PrintWriter(output, charset);
			pw.println("<?xml version=\"1.0\" encoding=\""+charset+"\"?>");
			pw.println("<Chapters>");
			pw.println("  <EditionEntry>");
			for (Chapter c : cc.getChapters()){
				pw.println("    <ChapterAtom>");
				pw.println("      <ChapterTimeStart>" + c.getTimeStamp().toFormattedTimeStamp(9) + "</ChapterTimeStart>");
				pw.println("      <ChapterDisplay>");
				// Titles are escaped, but timestamps are written as they are; a null title becomes
				// "null".
				pw.println("        <ChapterString>" + escapeXml(c.getTitle()) + "</ChapterString>");
				pw.println("      </ChapterDisplay>");
				pw.println("    </ChapterAtom>");
			}
			pw.println("  </EditionEntry>");
			pw.println("</Chapters>");
			// PrintWriter keeps its write errors to itself; checkError flushes and reports them.
			if (pw.checkError()) throw new ChaptersSaveException();
		} catch (IOException e) {
			// The cause is dropped; an unknown charset name would also land here, since that
			// exception is an IOException.
			throw new ChaptersSaveException();
		} finally {
			if (pw != null) {
				pw.close();
			}
		}
	}

	/** Escapes the XML markup characters of a text node; null is passed through. */
	private static String escapeXml(String text) {
		if (text == null) {
			return null;
		}
		// "&" must be replaced first, or the "&" in "&lt;" and "&gt;" would be escaped again.
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}
}
