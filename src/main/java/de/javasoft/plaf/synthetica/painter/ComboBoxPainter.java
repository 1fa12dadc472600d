/*
 * Fills a combo box's background with a flat UIManager color before the default Synth painting:
 * disabledColor when disabled, lockedColor when enabled but not editable, and no fill when
 * editable.
 */
package de.javasoft.plaf.synthetica.painter;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.JComboBox;
import javax.swing.UIManager;
import javax.swing.plaf.synth.SynthContext;
import javax.swing.plaf.synth.SynthPainter;

public class ComboBoxPainter extends SynthPainter
{
    public void paintComboBoxBackground(SynthContext context, Graphics g, int x, int y, int w, int h)
    {
        JComboBox comboBox = (JComboBox)context.getComponent();
        // Disabled is checked first, so a disabled non-editable combo box gets the disabled color.
        if(!comboBox.isEnabled())
        {
            Color color = UIManager.getColor("ComboBox.disabledColor");
            
            g.setColor(color);
            g.fillRect(x, y, w, h);
        }
        else if(!comboBox.isEditable())
        {
            Color color = UIManager.getColor("ComboBox.lockedColor");
            
            g.setColor(color);
            g.fillRect(x, y, w, h);
        }
        
        super.paintComboBoxBackground(context, g, x, y, w, h);
    }
}
