/*
 * Paints toggle button backgrounds from a border image whose path comes from UIManager, with a
 * separate key for disabled buttons. Nothing is drawn for a button whose direct parent is a
 * JToolBar, or whose border painting is turned off.
 */
package de.javasoft.plaf.synthetica.painter;

import de.javasoft.plaf.synthetica.ImagePainter;

import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.JToggleButton;
import javax.swing.JToolBar;
import javax.swing.UIManager;
import javax.swing.plaf.synth.SynthContext;
import javax.swing.plaf.synth.SynthPainter;

public class ToggleButtonPainter extends SynthPainter {
    
    /* (non-Javadoc)
     * @see javax.swing.plaf.synth.SynthPainter#paintToggleButtonBackground(javax.swing.plaf.synth.SynthContext, java.awt.Graphics, int, int, int, int)
     */
    public void paintToggleButtonBackground(SynthContext context, Graphics g, int x, int y, int w, int h) {
        JToggleButton button = (JToggleButton)context.getComponent();
        if(button.getParent() != null && button.getParent() instanceof JToolBar)
            return;
        if(button.isBorderPainted()) {
            String imagePath = null;
            // The enabled state is read from the button itself, not from the context's state bits.
            if(button.isEnabled()) {
                imagePath = (String)UIManager.get("Synthetica.toggleButton.border");
            } else {
                imagePath = (String)UIManager.get("Synthetica.toggleButton.border.disabled");
            }
            // A 4-pixel inset on every side is passed for both inset arguments.
            Insets sInsets = new Insets(4, 4, 4, 4);
            Insets dInsets = new Insets(4, 4, 4, 4);
            ImagePainter imagePainter = new ImagePainter(context, g, x, y, w, h, imagePath, sInsets, dInsets, true);
            imagePainter.draw();
        }
    }
    
}
