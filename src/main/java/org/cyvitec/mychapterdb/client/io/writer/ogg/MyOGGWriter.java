/*
 * Writes chapters as plain text, two lines per chapter: CHAPTERnn=time and CHAPTERnnNAME=name.
 * Only the first edition entry is written, and only its top-level atoms. Those atoms are copied,
 * sorted by their natural order and numbered from 1, and each contributes its start time and its
 * first display string. A missing start time aborts with ChaptersSaveException, and I/O or
 * PrintWriter errors are reported the same way.
 */
package org.cyvitec.mychapterdb.client.io.writer.ogg;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.cyvitec.mychapterdb.client.io.writer.ChaptersSaveException;
import org.cyvitec.mychapterdb.client.io.writer.Writer;
import org.cyvitec.mychapterdb.model.ChapterAtom;
import org.cyvitec.mychapterdb.model.ChapterDisplay;
import org.cyvitec.mychapterdb.model.Chapters;
import org.cyvitec.mychapterdb.model.EditionEntry;
import org.cyvitec.mychapterdb.model.TimeStamp;

public class MyOGGWriter implements Writer
{
    public void write(Chapters chapters, File out) throws ChaptersSaveException
    {
        PrintWriter pw = null;

        try {
            pw = new PrintWriter(out);
            List<EditionEntry> editionEntries = chapters.getEditionEntries();
            // With no edition entries the file is still created, but it is left empty.
            if (!editionEntries.isEmpty())
            {
                EditionEntry editionEntry = editionEntries.get(0);
                // Sorting a copy leaves the order of the edition's own list untouched.
                List<ChapterAtom> chapterAtoms = new ArrayList<ChapterAtom>(editionEntry.getChapterAtoms()) ;
                Collections.sort(chapterAtoms);
                
                int i=1;
                for (ChapterAtom atom : chapterAtoms)
                {
                    String time, name;
                    
                    /* Time */
                    {
                        TimeStamp timeStamp = atom.getChapterTimeStart();
                        if (timeStamp == null)
                        {
                            // Lines already written stay in the file; the finally block still
                            // closes it.
                            throw new ChaptersSaveException("No time defined.");
                        }
                        
                        time = timeStamp.toFormattedTimeStamp(3);
                    }
                    
                    /* Name */
                    {
                        List<ChapterDisplay> displays = atom.getChapterDisplays();                    
                        if (displays.isEmpty())
                        {
                            // An atom without displays still gets a name line, with an empty
                            // value, rather than being skipped.
                            name = "";
                        }
                        else
                        {
                            name = displays.get(0).getChapterString();
                        }
                    }
                    
                    // Numbers are zero-padded to two digits: the 1st atom gives CHAPTER01 and the
                    // 12th gives CHAPTER12, while the 100th grows to CHAPTER100.
                    NumberFormat formatter = new DecimalFormat("00");
                    String number = formatter.format(i++);
                    
                    pw.println("CHAPTER" + number + "=" + time);
                    pw.println("CHAPTER" + number + "NAME=" + name);
                }
            }    
            // PrintWriter keeps its write errors to itself; checkError flushes and reports them.
            if (pw.checkError()) throw new ChaptersSaveException("File write error.");
        } catch (IOException ioe) {
            // Reached when the PrintWriter constructor throws FileNotFoundException, an
            // IOException, because the file cannot be created or opened.
            throw new ChaptersSaveException("File write error.");
        } finally {
            if (pw != null) pw.close();
        }        
    }
}
