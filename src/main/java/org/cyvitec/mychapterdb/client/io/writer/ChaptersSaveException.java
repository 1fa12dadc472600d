/*
 * Checked exception raised when chapters cannot be saved; the no-argument constructor supplies a
 * generic message.
 */
package org.cyvitec.mychapterdb.client.io.writer;

public class ChaptersSaveException extends Exception
{
    public ChaptersSaveException ()
    {
        super("Cannot save chapters card into this file.");
    }
    
    public ChaptersSaveException(String message)
    {
        super(message);
    }
}
