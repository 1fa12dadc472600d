/*
 * Wraps another Synth style factory and adjusts each style it returns. First the font: a font name
 * configured on SyntheticaLookAndFeel is pushed into the style, otherwise the style's own font
 * name and size are recorded there. Then styles for a few regions are wrapped in a region-specific
 * style class.
 */
package de.javasoft.plaf.synthetica;

import de.javasoft.plaf.synthetica.styles.FormattedTextFieldStyle;
import de.javasoft.plaf.synthetica.styles.MenuItemStyle;
import de.javasoft.plaf.synthetica.styles.MenuStyle;
import de.javasoft.plaf.synthetica.styles.ScrollPaneStyle;
import de.javasoft.plaf.synthetica.styles.TextFieldStyle;
import de.javasoft.plaf.synthetica.styles.ToolBarSeparatorStyle;

import java.awt.Font;

import javax.swing.JComponent;
import javax.swing.plaf.FontUIResource;
import javax.swing.plaf.synth.Region;
import javax.swing.plaf.synth.SynthStyle;
import javax.swing.plaf.synth.SynthStyleFactory;

import sun.swing.plaf.synth.DefaultSynthStyle;

public class StyleFactory extends SynthStyleFactory
{
    private SynthStyleFactory synthStyleFactory = null;
    
    public StyleFactory(SynthStyleFactory synthStyleFactory)
    {
        this.synthStyleFactory = synthStyleFactory;
    }
    
    public SynthStyle getStyle(JComponent c, Region id)
    {
        // The delegate must return a DefaultSynthStyle, or the casts below fail with
        // ClassCastException.
        SynthStyle style = synthStyleFactory.getStyle(c, id);
        
        if(SyntheticaLookAndFeel.getFontName() != null)
        {
            // Keeps the bold/italic style of the delegate's first state font and swaps only the
            // name and size, so a bold font stays bold at the configured size.
            int fontStyle = ((DefaultSynthStyle)style).getStateInfo(0).getFont().getStyle();
            
            Font font = new FontUIResource(SyntheticaLookAndFeel.getFontName(), fontStyle, SyntheticaLookAndFeel.getFontSize());
            ((DefaultSynthStyle)style).getStateInfo(0).setFont(font);
        }
        else
        {
            Font font = ((DefaultSynthStyle)style).getStateInfo(0).getFont();
            SyntheticaLookAndFeel.setFont(font.getName(), font.getSize());
        }
        
        // The three menu item regions share MenuItemStyle, and any region not listed is returned
        // with only the font change.
        if(id == Region.TEXT_FIELD)
            style = new TextFieldStyle(style);
        else if(id == Region.FORMATTED_TEXT_FIELD)
            style = new FormattedTextFieldStyle(style);
        else if(id == Region.SCROLL_PANE)
            style = new ScrollPaneStyle(style);
        else if(id == Region.MENU)
            style = new MenuStyle(style);
        else if(id == Region.MENU_ITEM)
            style = new MenuItemStyle(style);
        else if(id == Region.RADIO_BUTTON_MENU_ITEM)
            style = new MenuItemStyle(style);
        else if(id == Region.CHECK_BOX_MENU_ITEM)
            style = new MenuItemStyle(style);
        else if(id == Region.TOOL_BAR_SEPARATOR)
            style = new ToolBarSeparatorStyle(style);
        
        return style;
    }
}
