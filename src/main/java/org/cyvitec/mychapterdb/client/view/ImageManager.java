/*
 * Singleton, created on first use, that loads named icons from classpath resources under /img/
 * once and hands them out by key. Images missing from the classpath are skipped, so lookups for
 * them return null.
 */
package org.cyvitec.mychapterdb.client.view;

import java.awt.Image;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import javax.swing.ImageIcon;

public class ImageManager
{
    private static String imagesDir = "/img/";
    private static ImageManager instance;
    
    private Map<String, ImageIcon> map;
    
    private ImageManager()
    {
        map = new HashMap<String, ImageIcon>();
        
        add("ico", "ico.png");
        
        add("plus", "plus.png");
        add("moins", "moins.png");
        
        add("new", "new.png");
        add("open", "open.png");
        add("save", "save.png");
        add("saveas", "without.png");
        add("exit", "exit.png");
        
        add("without", "without.png");
        
        add("avatar", "MyAvatar.png");
    }
    
    public static ImageManager getInstance()
    {
        // The check and creation are not synchronised, so the first call should come from a single
        // thread.
        if (instance == null)
        {
            instance = new ImageManager();
        }
        return instance;
    }
    
    private void add (String name, String filename)
    {
        URL url = getClass().getResource(imagesDir + filename);
        // A missing resource leaves its key unmapped instead of failing construction.
        if (url != null)
        {
            ImageIcon ii = new ImageIcon(url);
            map.put(name, ii);
        }
    }
    
    public ImageIcon getImageIcon(String name)
    {
        return map.get(name);
    }
    
    public Image getImage (String name)
    {
        // The name must map to a loaded icon; otherwise getImageIcon returns null and this call
        // throws NullPointerException.
        return getImageIcon(name).getImage();
    }
}
