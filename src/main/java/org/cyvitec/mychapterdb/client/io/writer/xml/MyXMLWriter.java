/*
 * Serialises a chapter tree as indented XML. Chapters holds EditionEntry elements, which hold
 * flags and ChapterAtom elements, which in turn hold times, flags, ChapterDisplay elements and
 * nested atoms. The public write opens the file in ISO-8859-1 and writes the declaration. The
 * private writers then recurse, each one level deeper, with a depth counter that getSpaces turns
 * into indentation. The onlyNeeded switch and each edition's ordered flag travel down the
 * recursion and decide which optional elements appear, and a missing atom start time aborts the
 * write with ChaptersSaveException.
 */
package org.cyvitec.mychapterdb.client.io.writer.xml;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;

import org.cyvitec.mychapterdb.client.io.writer.ChaptersSaveException;
import org.cyvitec.mychapterdb.client.io.writer.Writer;
import org.cyvitec.mychapterdb.model.ChapterAtom;
import org.cyvitec.mychapterdb.model.ChapterDisplay;
import org.cyvitec.mychapterdb.model.Chapters;
import org.cyvitec.mychapterdb.model.EditionEntry;
import org.cyvitec.mychapterdb.model.TimeStamp;

public class MyXMLWriter implements Writer
{
    /**
     * Spaces per nesting level: depth 3 gives 6 spaces of indentation.
     */
    private static int spacesPerDeep = 2;
    
    public void write(Chapters chapters, File out) throws ChaptersSaveException
    {
        // The single-argument form always omits flags that hold their default value.
        write(chapters, out, true);
    }

    /**
     * When onlyNeeded is true, a flag element is written only when its value is not the format's
     * default (0, but 1 for ChapterFlagEnabled); when false, every flag is written as 1 or 0.
     */
    public void write(Chapters chapters, File out, boolean onlyNeeded) throws ChaptersSaveException
    {
        PrintWriter pw = null;
        
        try {
            // The file is written in the charset that its header declares.
            String charset = "ISO-8859-1";
            // Both an unknown charset and an unopenable file raise IOException subclasses, which
            // end in the catch below.
            pw = new PrintWriter(out, charset);
            
            pw.println("<?xml version=\"1.0\" encoding=\""+ charset + "\"?>");
            pw.println();

            // The root element starts at depth 0, so it has no indentation.
            writeChapters(chapters, pw, 0, onlyNeeded);
            // PrintWriter keeps its write errors to itself; checkError flushes and reports them.
            if (pw.checkError()) throw new ChaptersSaveException("File write error.");
        } catch (IOException ioe) {
            throw new ChaptersSaveException("File write error.");
        } finally {
            if (pw != null) pw.close();
        }
    }

    /* Auxiliary method for writing on deeper levels */
    private String getSpaces(int nbTab)
    {
        StringBuffer sb = new StringBuffer();
        // The loop runs nbTab*spacesPerDeep times, so a depth of 0 or less yields an empty string.
        for (int i=0; i<nbTab*spacesPerDeep; i++)
        {
            sb.append(" ");
        }
        return new String(sb);
    }

    /* Escapes XML special characters in text content */
    private String escape(String s)
    {
        // The ampersand is replaced first; otherwise the "&" in "&lt;" and "&gt;" would be escaped
        // a second time.
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /* Real writing methods */
    // Chapters
    private void writeChapters(Chapters chapters, PrintWriter pw, int deep, boolean onlyNeeded) throws ChaptersSaveException
    {
        String spaces = getSpaces(deep);
        
        pw.println(spaces+"<Chapters>");

        // EditionEntry list
        for (EditionEntry editionEntry : chapters.getEditionEntries())
        {
            // Each edition is written one level deeper than the Chapters element.
            writeEditionEntry(editionEntry, pw, deep+1, onlyNeeded);
        }

        pw.println(spaces+"</Chapters>");
    }

    // EditionEntry
    private void writeEditionEntry(EditionEntry editionEntry, PrintWriter pw, int deep, boolean onlyNeeded) throws ChaptersSaveException
    {
        String spaces = getSpaces(deep);
        String lowerLevelSpaces = getSpaces(deep+1);
        
        pw.println(spaces+"<EditionEntry>");

        {
            // EditionFlagHidden
            boolean flagHidden = editionEntry.isEditionFlagHidden();
            // With onlyNeeded true, a hidden edition writes
            // <EditionFlagHidden>1</EditionFlagHidden> and a visible one writes nothing. With
            // onlyNeeded false, a visible one writes the element with 0.
            if (!onlyNeeded || flagHidden)
                pw.println(lowerLevelSpaces + "<EditionFlagHidden>" + (flagHidden?1:0) + "</EditionFlagHidden>");
            
            // EditionFlagDefault
            boolean flagDefault = editionEntry.isEditionFlagDefault();                        
            if (!onlyNeeded || flagDefault)
                pw.println(lowerLevelSpaces + "<EditionFlagDefault>" + (flagDefault?1:0) + "</EditionFlagDefault>");
            
            // EditionFlagOrdered
            boolean flagOrdered = editionEntry.isEditionFlagOrdered();
            if (!onlyNeeded || flagOrdered)
                pw.println(lowerLevelSpaces + "<EditionFlagOrdered>" + (flagOrdered?1:0) + "</EditionFlagOrdered>");
            
            // ChapterAtom list
            for (ChapterAtom chapterAtom : editionEntry.getChapterAtoms())
            {
                // An unordered edition passes onlyTimeStart as true, so no atom under it, at any
                // depth, writes ChapterTimeEnd.
                writeChapterAtom(chapterAtom, pw, deep+1, onlyNeeded, !flagOrdered);
            }
        }
        
        pw.println(spaces+"</EditionEntry>");
    }
    
    // ChapterAtom
    private void writeChapterAtom (ChapterAtom chapterAtom, PrintWriter pw, int deep, boolean onlyNeeded, boolean onlyTimeStart) throws ChaptersSaveException
    {
        String spaces = getSpaces(deep);
        String lowerLevelSpaces = getSpaces(deep+1);
        
        pw.println(spaces+"<ChapterAtom>");
        
        {
            // ChapterTimeStart - required
            TimeStamp start = chapterAtom.getChapterTimeStart();
            if (start == null)
            {
                // The exception passes up through every recursive writer to write, which closes
                // the file and rethrows it to the caller.
                throw new ChaptersSaveException("No time defined");
            }
            else {
                pw.println(lowerLevelSpaces + "<ChapterTimeStart>" + start.toFormattedTimeStamp(9) + "</ChapterTimeStart>");
            }            
            
            // ChapterTimeEnd
            if (!onlyTimeStart)
            {
                TimeStamp end = chapterAtom.getChapterTimeEnd();
                // Even when end times are allowed, a null end is left out without error.
                if (end != null)
                    pw.println(lowerLevelSpaces + "<ChapterTimeEnd>" + end.toFormattedTimeStamp(9) + "</ChapterTimeEnd>");
            }
            
            // ChapterFlagHidden
            boolean flagHidden = chapterAtom.isChapterFlagHidden();
            if (!onlyNeeded || flagHidden)
                pw.println(lowerLevelSpaces+"<ChapterFlagHidden>" + (flagHidden?1:0) + "</ChapterFlagHidden>");
            
            // ChapterFlagEnabled
            boolean flagEnabled = chapterAtom.isChapterFlagEnabled();
            // Enabled is the reverse of the other flags: with onlyNeeded true, the element appears
            // only for a disabled chapter, as 0.
            if (!onlyNeeded || !flagEnabled)
                pw.println(lowerLevelSpaces+"<ChapterFlagEnabled>" + (flagEnabled?1:0) + "</ChapterFlagEnabled>");
            
            // ChapterDisplay list
            for (ChapterDisplay chapterDisplay : chapterAtom.getChapterDisplays())
            {
                writeChapterDisplay(chapterDisplay, pw, deep+1);
            }
            
            // ChapterAtom list
            for (ChapterAtom subChapterAtom : chapterAtom.getChapterAtoms())
            {
                // Nested atoms inherit onlyNeeded and onlyTimeStart, so the edition's choice
                // applies to the whole subtree.
                writeChapterAtom(subChapterAtom, pw, deep+1, onlyNeeded, onlyTimeStart);
            }
        }
        
        pw.println(spaces+"</ChapterAtom>");
    }
    
    // ChapterDisplay
    private void writeChapterDisplay(ChapterDisplay chapterDisplay, PrintWriter pw, int deep) throws ChaptersSaveException
    {
        String spaces = getSpaces(deep);
        String lowerLevelSpaces = getSpaces(deep+1);
        
        pw.println(spaces+"<ChapterDisplay>");
        
        {
            // ChapterString - required
            String chapterString = chapterDisplay.getChapterString();
            // A null string leaves ChapterString out, but the ChapterDisplay element itself is
            // still written.
            if (chapterString != null){
                // Text is escaped, so a name such as A & B is stored as A &amp; B.
                pw.println(lowerLevelSpaces + "<ChapterString>" + escape(chapterString) + "</ChapterString>");
            }          
            
            // ChapterLanguage
            String chapterLanguage = chapterDisplay.getChapterLanguage();
            if (chapterLanguage != null)
                pw.println(lowerLevelSpaces + "<ChapterLanguage>" + escape(chapterLanguage) + "</ChapterLanguage>");
            
            // ChapterCountry
            String chapterCountry = chapterDisplay.getChapterCountry();
            if (chapterCountry != null)
                pw.println(lowerLevelSpaces + "<ChapterCountry>" + escape(chapterCountry) + "</ChapterCountry>");
        }
        
        pw.println(spaces+"</ChapterDisplay>");
    }
}
