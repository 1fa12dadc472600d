/*
 * Stand-in for the missing part of the Synthetica look and feel, written from its callers in this
 * project: a Synth look and feel that loads its theme file and puts StyleFactory and PopupFactory
 * in place while it is installed.
 */
package de.javasoft.plaf.synthetica;

import java.awt.Dimension;
import java.text.ParseException;

import javax.swing.UIManager;
import javax.swing.plaf.synth.SynthLookAndFeel;

public class SyntheticaLookAndFeel extends SynthLookAndFeel
{
    private static String fontName;
    private static int fontSize;
    
    /**
     * Loads the Synth theme file, looked up relative to this class.
     */
    public SyntheticaLookAndFeel(String themeFile)
            throws ParseException
    {
        load(SyntheticaLookAndFeel.class.getResourceAsStream(themeFile), SyntheticaLookAndFeel.class);
    }
    
    public void initialize()
    {
        super.initialize();
        setStyleFactory(new StyleFactory(getStyleFactory()));
        PopupFactory.install();
    }
    
    public void uninitialize()
    {
        PopupFactory.uninstall();
        super.uninitialize();
    }
    
    public static String getFontName()
    {
        return fontName;
    }
    
    public static int getFontSize()
    {
        return fontSize;
    }
    
    public static void setFont(String name, int size)
    {
        fontName = name;
        fontSize = size;
    }
    
    /**
     * The size of toolbar separators that the theme gives, or null when it gives none.
     */
    public static Dimension getToolbarSeparatorDimension()
    {
        return UIManager.getDimension("ToolBar.separatorSize");
    }
}
