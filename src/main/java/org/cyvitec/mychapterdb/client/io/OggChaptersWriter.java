/*
 * Saves a chapter card as OGG chapter text, writing two lines per chapter in card order, numbered
 * from one.
 */
package org.cyvitec.mychapterdb.client.io;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.DecimalFormat;
import java.text.NumberFormat;

import org.cyvitec.mychapterdb.beans.Chapter;
import org.cyvitec.mychapterdb.beans.ChaptersCard;
import org.cyvitec.mychapterdb.client.io.writer.ChaptersSaveException;

class OggChaptersWriter implements ChaptersWriter {

	public void write(File output, ChaptersCard cc) throws ChaptersSaveException {

		PrintWriter pw = null;
		try {
			pw = new PrintWriter(new FileWriter(output));
			// Numbers are padded to two digits, so the first chapter writes CHAPTER01= and
			// CHAPTER01NAME= lines, while a hundredth chapter gets CHAPTER100.
			NumberFormat formatter = new DecimalFormat( "00" );
			int i=1;
			for (Chapter c : cc.getChapters()) {
				final String number = formatter.format(i++);
				pw.println("CHAPTER" + number + "=" + c.getTimeStamp().toFormattedTimeStamp(3));
				pw.println("CHAPTER" + number + "NAME=" + c.getTitle());
			}
			pw.close();
			// PrintWriter keeps its write errors to itself; they are asked for once it is closed.
			if (pw.checkError()) throw new ChaptersSaveException();
		} catch (IOException e) {
			// A failure to open the file surfaces as a ChaptersSaveException, without its cause.
			throw new ChaptersSaveException();
		} finally {
			// pw is null when the FileWriter could not be created.
			if (pw != null){
				pw.close();
			}
		}
	}
}
