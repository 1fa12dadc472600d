/*
 * Singleton that, on first use, reads language records from the file path /data/lang.dat into a
 * sorted set. Each line must hold three comma-separated fields, and a missing file leaves the set
 * empty.
 */
package org.cyvitec.mychapterdb.client.view;

import java.io.File;
import java.io.IOException;
import java.util.Scanner;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.TreeSet;

import org.cyvitec.mychapterdb.model.Language;

public class LanguageManager
{
    private static LanguageManager instance;
    private static String datafile = "/data/lang.dat";
    
    private Set<Language> set;
    
    private LanguageManager()
    {
        set = new TreeSet<Language>();
        
        Scanner sc = null;
        try
        {
            // The path is opened as a filesystem file, not as a classpath resource.
            sc = new Scanner(new File(datafile));
            while (sc.hasNextLine())
            {
                String s = sc.nextLine();
                StringTokenizer tok = new StringTokenizer(s,",");
                // StringTokenizer drops empty fields, so a line such as a,,b counts two tokens and
                // is skipped.
                if (tok.countTokens()==3)
                {
                    set.add(new Language(tok.nextToken(), tok.nextToken(), tok.nextToken()));
                }
            }
        }
        catch (IOException ioe)
        {
        }
        finally
        {
            if (sc != null) sc.close();
        }
    }
    
    public static LanguageManager getInstance()
    {
        if (instance == null)
        {
            instance = new LanguageManager();
        }
        return instance;
    }
    
    public Set<Language> getLanguages()
    {
        // The field itself is returned, so any change made by one caller is seen by every later
        // caller.
        return set;
    }
}
