/*
 * Runs chapter files through the parsers and writers in both directions. Each test writes a file
 * into the JUnit temporary folder, reads it with one Parser constant and checks the resulting tree
 * of editions, chapter atoms and displays. The input is either text or bytes built by helpers,
 * which lay out DVD IFO program chains and Matroska EBML elements. Writer tests save a sample
 * Chapters or a ChaptersCard and read the output back. The last test pairs broken inputs with the
 * exact ChaptersLoadException message each parser gives.
 */
package org.cyvitec.mychapterdb.client.io;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.cyvitec.mychapterdb.beans.Chapter;
import org.cyvitec.mychapterdb.beans.ChaptersCard;
import org.cyvitec.mychapterdb.client.io.parser.ChaptersLoadException;
import org.cyvitec.mychapterdb.client.io.parser.Parser;
import org.cyvitec.mychapterdb.client.io.parser.matroska.MyMatroskaParser;
import org.cyvitec.mychapterdb.client.io.writer.Writer;
import org.cyvitec.mychapterdb.model.ChapterAtom;
import org.cyvitec.mychapterdb.model.ChapterDisplay;
import org.cyvitec.mychapterdb.model.Chapters;
import org.cyvitec.mychapterdb.model.EditionEntry;
import org.cyvitec.mychapterdb.model.TimeStamp;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ChapterFilesTest
{
    /**
     * JUnit injects a fresh folder for each test and deletes it afterwards, so files from one test
     * never reach another.
     */
    @TempDir
    Path dir;
    
    private File file(String name, String text) throws Exception
    {
        return file(name, text.getBytes(StandardCharsets.UTF_8));
    }
    
    private File file(String name, byte[] bytes) throws Exception
    {
        // Files.write creates the file, or truncates it if it exists, and returns its path.
        return Files.write(dir.resolve(name), bytes).toFile();
    }
    
    private static List<ChapterAtom> atoms(Chapters chapters)
    {
        // Only the first edition is looked at; every input here has exactly one.
        return chapters.getEditionEntries().get(0).getChapterAtoms();
    }
    
    private static String name(ChapterAtom atom)
    {
        return atom.getChapterDisplays().get(0).getChapterString();
    }
    
    private static String time(ChapterAtom atom)
    {
        return atom.getChapterTimeStart().toFormattedTimeStamp(3);
    }
    
    @Test
    void opensOggChapterText() throws Exception
    {
        // The blank line between the two chapters and the '=' inside the second name must not
        // disturb the key=value reading.
        Chapters chapters = Parser.OGG.read(file("movie.txt",
                "CHAPTER01=00:00:00.000\nCHAPTER01NAME=Intro\n\nCHAPTER02=00:21:07.250\nCHAPTER02NAME=Part = two\n"));
        List<ChapterAtom> atoms = atoms(chapters);
        assertEquals(2, atoms.size());
        assertEquals("00:21:07.250", time(atoms.get(1)));
        assertEquals("Part = two", name(atoms.get(1)));
        // A whole second shown at its own precision has no fraction.
        TimeStamp start = atoms.get(0).getChapterTimeStart();
        assertEquals("00:00:00", start.toFormattedTimeStamp(start.getPrecision()));
    }
    
    @Test
    void opensXmlAsMkvextractWritesIt() throws Exception
    {
        // The text opens with a byte order mark and holds a commented-out DOCTYPE. The chapter UID
        // is larger than Long.MAX_VALUE, yet the read must still succeed.
        Chapters chapters = Parser.XML.read(file("movie.xml", "\uFEFF<?xml version=\"1.0\"?>\n"
                + "<!-- <!DOCTYPE Chapters SYSTEM \"matroskachapters.dtd\"> -->\n"
                + "<Chapters>\n"
                + "  <EditionEntry>\n"
                + "    <EditionFlagHidden>1</EditionFlagHidden>\n"
                + "    <EditionFlagDefault>1</EditionFlagDefault>\n"
                + "    <EditionFlagOrdered>1</EditionFlagOrdered>\n"
                + "    <EditionUID>6781295528452204029</EditionUID>\n"
                + "    <ChapterAtom>\n"
                + "      <ChapterUID>11144719372302960611</ChapterUID>\n"
                + "      <ChapterTimeStart>00:00:00.000000000</ChapterTimeStart>\n"
                + "      <ChapterFlagHidden>0</ChapterFlagHidden>\n"
                + "      <ChapterFlagEnabled>1</ChapterFlagEnabled>\n"
                + "      <ChapterDisplay>\n"
                + "        <ChapterString>Tom &amp; Jerry</ChapterString>\n"
                + "        <ChapterLanguage>eng</ChapterLanguage>\n"
                + "        <ChapLanguageIETF>en</ChapLanguageIETF>\n"
                + "      </ChapterDisplay>\n"
                + "      <ChapterAtom>\n"
                + "        <ChapterTimeStart>00:00:30.000000000</ChapterTimeStart>\n"
                + "        <ChapterTimeEnd>00:01:00.000000000</ChapterTimeEnd>\n"
                + "      </ChapterAtom>\n"
                + "    </ChapterAtom>\n"
                + "  </EditionEntry>\n"
                + "</Chapters>\n"));
        EditionEntry edition = chapters.getEditionEntries().get(0);
        assertTrue(edition.isEditionFlagHidden());
        assertTrue(edition.isEditionFlagDefault());
        assertTrue(edition.isEditionFlagOrdered());
        ChapterAtom atom = edition.getChapterAtoms().get(0);
        assertTrue(atom.isChapterFlagEnabled());
        assertEquals("Tom & Jerry", name(atom));
        assertEquals("eng", atom.getChapterDisplays().get(0).getChapterLanguage());
        // In an ordered edition a missing end takes the start.
        assertEquals(atom.getChapterTimeStart(), atom.getChapterTimeEnd());
        ChapterAtom nested = atom.getChapterAtoms().get(0);
        assertEquals("00:00:30.000", time(nested));
        // The nested atom's own end, 00:01:00, is kept as written, unlike the parent's missing
        // end.
        assertEquals("00:01:00.000", nested.getChapterTimeEnd().toFormattedTimeStamp(3));
    }
    
    /** Four BCD bytes of a DVD time at 25 fps. */
    private static void dvdTime(ByteBuffer b, int position, int h, int m, int s, int frames)
    {
        // Each of hours, minutes and seconds is written as two decimal digits in one byte: 40
        // becomes 0x40 and 3 becomes 0x03. The frame byte also has 0x40 set, so 12 frames becomes
        // 0x52.
        b.position(position);
        for (int v : new int[] {h, m, s})
            b.put((byte) ((v / 10) << 4 | v % 10));
        b.put((byte) (0x40 | (frames / 10) << 4 | frames % 10));
    }
    
    /** A program chain at this offset: program map at 0xEC, cells from the next even offset after it. */
    private static void programChain(ByteBuffer b, int pgc, int[] programs, int[][] cells, int[] total)
    {
        // The program map takes one byte for each program, rounded up to an even count. So 3
        // programs put the cell table at 0xEC + 4 = 0xF0, while 1 or 2 programs put it at 0xEE.
        int cellTable = 0xEC + (programs.length + 1) / 2 * 2;
        // Offsets are relative to the chain: the counts sit at +2 and +3 and the total time at +4.
        // The offsets of the program map and cell table sit at +0xE6 and +0xE8. Each cell takes 24
        // bytes, with its time at +4.
        b.put(pgc + 2, (byte) programs.length);
        b.put(pgc + 3, (byte) cells.length);
        dvdTime(b, pgc + 4, total[0], total[1], total[2], total[3]);
        b.putShort(pgc + 0xE6, (short) 0xEC);
        b.putShort(pgc + 0xE8, (short) cellTable);
        for (int i = 0; i < programs.length; i++)
            b.put(pgc + 0xEC + i, (byte) programs[i]);
        for (int i = 0; i < cells.length; i++)
            dvdTime(b, pgc + cellTable + 24 * i + 4, cells[i][0], cells[i][1], cells[i][2], cells[i][3]);
    }
    
    @Test
    void opensDvdIfoFromItsLongestProgramChain() throws Exception
    {
        // The chain table sits at 0x800 and holds a count of 2 chains. Their offsets, 0x20 and
        // 0x200 from the table, are stored at +12 and +20. These match where programChain writes
        // them.
        ByteBuffer b = ByteBuffer.allocate(0x800 + 0x400);
        b.putInt(0xCC, 1);
        int pgci = 0x800;
        b.putShort(pgci, (short) 2);
        b.putInt(pgci + 12, 0x20);
        b.putInt(pgci + 20, 0x200);
        // This chain lasts 10 seconds, against 3:40 and 12 frames for the second one, so its
        // single program must not be the one read.
        programChain(b, pgci + 0x20, new int[] {1}, new int[][] {{0, 0, 10, 0}}, new int[] {0, 0, 10, 0});
        // Programs start at cells 1, 2 and 4; the third cell continues the second program.
        programChain(b, pgci + 0x200, new int[] {1, 2, 4},
                new int[][] {{0, 1, 0, 0}, {0, 0, 30, 12}, {0, 2, 0, 0}, {0, 0, 10, 0}}, new int[] {0, 3, 40, 12});
        
        // Each program of the longest chain becomes one chapter atom, starting at the sum of the
        // cell times before its first cell.
        List<ChapterAtom> atoms = atoms(Parser.IFO.read(file("VTS_01_0.IFO", b.array())));
        assertEquals(3, atoms.size());
        assertEquals("00:00:00.000", time(atoms.get(0)));
        assertEquals("00:01:00.000", time(atoms.get(1)));
        // Program 3 starts at cell 4, so its start is 1:00 + 0:30 and 12 frames + 2:00. At 25 fps,
        // 12 frames are 0.48 s, which gives 00:03:30.480.
        assertEquals("00:03:30.480", time(atoms.get(2)));
        // An IFO file carries no chapter titles here, so each display holds an empty string.
        assertEquals("", name(atoms.get(2)));
        
        // Two programs over four cells: the cell table follows the map at once, and its first
        // byte, the first cell's category flags (4 here), is no program number.
        programChain(b, pgci + 0x200, new int[] {1, 3},
                new int[][] {{0, 1, 0, 0}, {0, 0, 30, 12}, {0, 2, 0, 0}, {0, 0, 10, 0}}, new int[] {0, 3, 40, 12});
        b.put(pgci + 0x200 + 0xEE, (byte) 4);
        atoms = atoms(Parser.IFO.read(file("VTS_02_0.IFO", b.array())));
        assertEquals(2, atoms.size());
        // Program 2 now starts at cell 3, so its start is cell 1 plus cell 2: 1:00 + 0:30.48 =
        // 00:01:30.480.
        assertEquals("00:01:30.480", time(atoms.get(1)));
    }
    
    /** An EBML element: its ID bytes, a size on eight bytes, then its data. */
    private static byte[] elem(long id, byte[]... data)
    {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The ID is written on as many bytes as its value needs. So 0x1A45DFA3 takes 4 bytes,
        // 0x2AD7B1 takes 3, 0x4286 takes 2 and 0xB6 takes 1.
        int idLength = id > 0xFFFFFF ? 4 : id > 0xFFFF ? 3 : id > 0xFF ? 2 : 1;
        for (int i = idLength - 1; i >= 0; i--)
            out.write((int) (id >> (8 * i)));
        long size = 0;
        for (byte[] d : data)
            size += d.length;
        // A first byte of 0x01 followed by seven size bytes gives the eight-byte size form. A size
        // of 1, for example, is written as 01 00 00 00 00 00 00 01.
        out.write(0x01);
        for (int i = 6; i >= 0; i--)
            out.write((int) (size >> (8 * i)));
        for (byte[] d : data)
            out.writeBytes(d);
        return out.toByteArray();
    }
    
    private static byte[] uint(long value, int length)
    {
        byte[] bytes = new byte[length];
        // Big-endian, keeping only the low length bytes: uint(42, 8) gives seven zero bytes and
        // then 0x2A.
        for (int i = 0; i < length; i++)
            bytes[i] = (byte) (value >> (8 * (length - 1 - i)));
        return bytes;
    }
    
    private static byte[] text(String s)
    {
        return s.getBytes(StandardCharsets.UTF_8);
    }
    
    private static byte[] seekHead(long chaptersPosition)
    {
        // One seek entry names the chapters element's ID, on 4 bytes, and its position, always on
        // 8 bytes. Because of that, the SeekHead's length never depends on the position.
        return elem(0x114D9B74, elem(0x4DBB, elem(0x53AB, uint(0x1043A770, 4)), elem(0x53AC, uint(chaptersPosition, 8))));
    }
    
    private static byte[] matroska(String docType)
    {
        // One edition whose two flag elements carry 0 and 1, which the test reads back as not
        // hidden and default. It holds two atoms: the first starts at 0 with display "Début" in
        // "fre", the second starts at 3,725,500,000,000 with its hidden flag set to 1.
        byte[] chapters = elem(0x1043A770,
                elem(0x45B9,
                        elem(0x45BD, uint(0, 1)),
                        elem(0x45DB, uint(1, 1)),
                        elem(0x45BC, uint(123456789, 8)),
                        elem(0xB6,
                                elem(0x73C4, uint(42, 8)),
                                elem(0x91, uint(0, 1)),
                                elem(0x80, elem(0x85, text("Début")), elem(0x437C, text("fre")))),
                        elem(0xB6,
                                elem(0x91, uint(3_725_500_000_000L, 8)),
                                elem(0x98, uint(1, 1)),
                                elem(0x80, elem(0x85, text("Fin"))))));
        byte[] info = elem(0x1549A966, elem(0x2AD7B1, uint(1000000, 3)));
        // The Chapters position, from the start of the segment's data, follows the SeekHead and Info.
        byte[] seekHead = seekHead(0);
        // The first SeekHead, built with position 0, only measures the length. This one carries
        // the real offset of the chapters element from the start of the segment data, which comes
        // just past the SeekHead and Info.
        seekHead = seekHead(seekHead.length + info.length);
        ByteArrayOutputStream segment = new ByteArrayOutputStream();
        segment.writeBytes(seekHead);
        segment.writeBytes(info);
        segment.writeBytes(chapters);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The document type comes from the argument, so matroska("webm") makes the file that the
        // last test expects to be rejected.
        out.writeBytes(elem(0x1A45DFA3, elem(0x4286, uint(1, 1)), elem(0x4282, text(docType))));
        out.writeBytes(elem(0x18538067, segment.toByteArray()));
        return out.toByteArray();
    }
    
    @Test
    void opensMatroskaChaptersThroughTheSeekHead() throws Exception
    {
        // The parser has to find the chapters element through the SeekHead entry rather than by
        // its place in the file.
        Chapters chapters = Parser.MATROSKA.read(file("movie.mkv", matroska("matroska")));
        EditionEntry edition = chapters.getEditionEntries().get(0);
        assertTrue(edition.isEditionFlagDefault());
        assertFalse(edition.isEditionFlagHidden());
        List<ChapterAtom> atoms = edition.getChapterAtoms();
        assertEquals(2, atoms.size());
        assertEquals("Début", name(atoms.get(0)));
        assertEquals("fre", atoms.get(0).getChapterDisplays().get(0).getChapterLanguage());
        // 3,725,500,000,000 read as nanoseconds is 3725.5 s, which is 1 h 2 min 5.5 s, shown as
        // 01:02:05.500.
        assertEquals("01:02:05.500", time(atoms.get(1)));
        assertTrue(atoms.get(1).isChapterFlagHidden());
    }
    
    @Test
    void matroskaParserMainPrintsTheChapterCount() throws Exception
    {
        File mkv = file("movie.mka", matroska("matroska"));
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // The real System.out is swapped for an auto-flushing capture. It is restored in finally,
        // so a failing main does not leave later tests writing into the buffer.
        System.setOut(new PrintStream(printed, true));
        try
        {
            MyMatroskaParser.main(new String[] {mkv.getPath()});
        }
        finally
        {
            System.setOut(out);
        }
        // trim drops the line ending that main prints after the count, which is 2 atoms here.
        assertEquals("2", printed.toString().trim());
    }
    
    private static Chapters sample()
    {
        Chapters chapters = new Chapters();
        EditionEntry edition = new EditionEntry();
        edition.setEditionFlagHidden(true);
        edition.setEditionFlagOrdered(true);
        chapters.add(edition);
        // The rows are in reverse time order, and the titles hold '<', '>' and '&'. This lets the
        // writers show whether they sort and how they escape.
        String[][] rows = {{"00:10:00.500", "Second <2>"}, {"00:00:00.000", "First & last"}};
        for (String[] row : rows)
        {
            // The atom comes with a display at index 0, which the title is written into below.
            ChapterAtom atom = new ChapterAtom(true);
            try
            {
                atom.setChapterTimeStart(new TimeStamp(row[0]));
            }
            catch (Exception e)
            {
                throw new AssertionError(e);
            }
            atom.getChapterDisplays().get(0).setChapterString(row[1]);
            edition.add(atom);
        }
        return chapters;
    }
    
    @Test
    void savesOggTextSortedAndReadsItBack() throws Exception
    {
        File out = dir.resolve("out.txt").toFile();
        Writer.OGG.write(sample(), out);
        // The OGG writer sorts by start time: "First & last" becomes CHAPTER01 although it was
        // added second. Its '&' and '<' are written raw.
        assertEquals("CHAPTER01=00:00:00.000\nCHAPTER01NAME=First & last\nCHAPTER02=00:10:00.500\nCHAPTER02NAME=Second <2>\n",
                Files.readString(out.toPath()));
        // Reading the text back gives the sorted order, so index 1 is the 00:10:00.500 chapter.
        List<ChapterAtom> atoms = atoms(Parser.OGG.read(out));
        assertEquals("00:10:00.500", time(atoms.get(1)));
        assertEquals("Second <2>", name(atoms.get(1)));
    }
    
    @Test
    void savesXmlWithItsFlagsAndReadsItBack() throws Exception
    {
        File out = dir.resolve("out.xml").toFile();
        Chapters saved = sample();
        // The accent lies past the first lines, where a UTF-8 scan of the ISO-8859-1 file stops.
        String accented = "Intro ".repeat(1000) + "D\u00e9but";
        saved.getEditionEntries().get(0).getChapterAtoms().get(1).getChapterDisplays().get(0).setChapterString(accented);
        // Atom 0 is the 00:10:00.500 chapter, so the XML file must carry exactly one disabled flag
        // for it.
        saved.getEditionEntries().get(0).getChapterAtoms().get(0).setChapterFlagEnabled(false);
        Writer.XML.write(saved, out);
        // Reading as ISO-8859-1 turns each byte into one char, so the é written as a single byte
        // matches the accented string directly.
        String written = Files.readString(out.toPath(), StandardCharsets.ISO_8859_1);
        assertTrue(written.contains(accented + "</ChapterString>"));
        // Only the disabled chapter needs its flag, as a chapter is enabled by default.
        assertEquals(1, written.split("<ChapterFlagEnabled>0</ChapterFlagEnabled>", -1).length - 1);
        assertFalse(written.contains("<ChapterFlagEnabled>1"));
        Chapters chapters = Parser.XML.read(out);
        EditionEntry edition = chapters.getEditionEntries().get(0);
        assertTrue(edition.isEditionFlagHidden());
        // The sample never sets the default flag, so it must read back false.
        assertFalse(edition.isEditionFlagDefault());
        assertTrue(edition.isEditionFlagOrdered());
        List<ChapterAtom> atoms = edition.getChapterAtoms();
        // Unlike the OGG writer, the XML writer keeps the insertion order, so index 0 is still the
        // 00:10:00.500 chapter.
        assertEquals("00:10:00.500", time(atoms.get(0)));
        assertEquals("Second <2>", name(atoms.get(0)));
        assertFalse(atoms.get(0).isChapterFlagEnabled());
        assertEquals(accented, name(atoms.get(1)));
        assertTrue(atoms.get(1).isChapterFlagEnabled());
    }
    
    @Test
    void earlierWritersWriteAChaptersCard() throws Exception
    {
        ChaptersCard card = new ChaptersCard();
        card.getChapters().add(new Chapter(new TimeStamp(0L), "Intro"));
        // 5,400,250,000,000 ns is 5400.25 s, which is 1 h 30 min 0.25 s, shown as 01:30:00.250
        // below.
        card.getChapters().add(new Chapter(new TimeStamp(5_400_250_000_000L), "Credits & co"));
        File txt = dir.resolve("card.txt").toFile();
        File xml = dir.resolve("card.xml").toFile();
        ChaptersWriter.OGG_CHAPTERS.write(txt, card);
        ChaptersWriter.XML_CHAPTERS.write(xml, card);
        
        // The third line is the second chapter's time, after CHAPTER01 and CHAPTER01NAME.
        assertEquals("CHAPTER02=01:30:00.250", Files.readAllLines(txt.toPath()).get(2));
        List<ChapterAtom> atoms = atoms(Parser.XML.read(xml));
        assertEquals("01:30:00.250", time(atoms.get(1)));
        assertEquals("Credits & co", name(atoms.get(1)));
        assertEquals("Intro", name(atoms(Parser.OGG.read(txt)).get(0)));
    }
    
    @Test
    void parsersRejectBrokenFiles() throws Exception
    {
        String atom = "<Chapters><EditionEntry>%s<ChapterAtom>%s</ChapterAtom></EditionEntry></Chapters>";
        String start = "<ChapterTimeStart>00:00:01.000</ChapterTimeStart>";
        // Each row holds a parser, a broken file and the exact message expected. The text is
        // compared verbatim, so any change to a parser's message fails this test.
        Object[][] cases = {
            {Parser.OGG, file("a.txt", "CHAPTER01=00:00:1x.000\nCHAPTER01NAME=A\n"), "Time parse exception."},
            {Parser.OGG, file("b.txt", "CHAPTER01=00:00:01.000\n"), "End of file without chapter name found"},
            {Parser.OGG, file("g.txt", "hello\n"), "Unknown value."},
            {Parser.OGG, file("h.txt", "CHAPTER01=00:00:01.000\nCHAP\n"), "Unknow value."},
            {Parser.XML, file("c.xml", String.format(atom, "", "<ChapterDisplay><ChapterString>A</ChapterString></ChapterDisplay>")),
                "<ChapterTimeStart> tag not found."},
            {Parser.XML, file("d.xml", String.format(atom, "<EditionFlagDefault>2</EditionFlagDefault>", start)),
                "<EditionFlagDefault> value must be 0 or 1"},
            {Parser.XML, file("e.xml", "<Chapters><EditionEntry><ChapterAtom>" + start + "</ChapterAtom></EditionEntry>"),
                "No </Chapters> tag found."},
            {Parser.MATROSKA, file("f.mkv", matroska("webm")), "DocType is not \"matroska\"."},
        };
        for (Object[] c : cases)
        {
            // The row is an Object[], so the parser and file are cast back before the read.
            ChaptersLoadException e = assertThrows(ChaptersLoadException.class, () -> ((Parser) c[0]).read((File) c[1]));
            assertEquals(c[2], e.getMessage());
        }
    }
}
