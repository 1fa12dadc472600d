/*
 * Common contract for chapter file writers, with one shared instance per output format, OGG text
 * and XML, held as interface constants.
 */
package org.cyvitec.mychapterdb.client.io.writer;

import java.io.File;

import org.cyvitec.mychapterdb.client.io.writer.ogg.MyOGGWriter;
import org.cyvitec.mychapterdb.client.io.writer.xml.MyXMLWriter;
import org.cyvitec.mychapterdb.model.Chapters;

public interface Writer
{
    public static Writer OGG = new MyOGGWriter();
    public static Writer XML = new MyXMLWriter();
    
    public void write(Chapters chapters, File out) throws ChaptersSaveException;
}
