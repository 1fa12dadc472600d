/*
 * Paints text field backgrounds as a solid fill and their borders as a scaled image through
 * ImagePainter. The fill color comes from UIManager and depends on whether the field is both
 * editable and enabled. The border image path is also looked up in UIManager, with a disabled
 * variant chosen from the Synth component state. Fields whose parent is a JComboBox get no border
 * from this painter.
 */
package de.javasoft.plaf.synthetica.painter;

import de.javasoft.plaf.synthetica.ImagePainter;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.JComboBox;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.plaf.synth.SynthConstants;
import javax.swing.plaf.synth.SynthContext;
import javax.swing.plaf.synth.SynthPainter;

public class TextFieldPainter extends SynthPainter {

    /* (non-Javadoc)
     * @see javax.swing.plaf.synth.SynthPainter#paintTextFieldBackground(javax.swing.plaf.synth.SynthContext, java.awt.Graphics, int, int, int, int)
     */
    public void paintTextFieldBackground(SynthContext context, Graphics g, int x, int y, int w, int h) {
        JTextField textField = (JTextField)context.getComponent();
        // The WHITE default is replaced in both branches below.
        Color color = Color.WHITE;
        // A field that is read-only but enabled, or editable but disabled, falls to the locked
        // color.
        if(textField.isEditable() && textField.isEnabled()) {
            color = UIManager.getColor("Synthetica.textField.editableColor");
        } else {
            color = UIManager.getColor("Synthetica.textField.lockedColor");
        }
        g.setColor(color);
        g.fillRect(x, y, w, h);
        // The base SynthPainter method draws nothing, so the fill above is what shows.
        super.paintTextFieldBackground(context, g, x, y, w, h);
    }
     
    /* (non-Javadoc)
     * @see javax.swing.plaf.synth.SynthPainter#paintTextFieldBorder(javax.swing.plaf.synth.SynthContext, java.awt.Graphics, int, int, int, int)
     */
    public void paintTextFieldBorder(SynthContext context, Graphics g, int x, int y, int w, int h) {
        JTextField textField = (JTextField)context.getComponent();
        if(textField.getParent() instanceof JComboBox) {
            return;
        }
        String imagePath = "Synthetica.textField.border";
        // The state is a bit set; for example, ENABLED with FOCUSED has no DISABLED bit, so the
        // key stays "Synthetica.textField.border".
        if((context.getComponentState() & SynthConstants.DISABLED) > 0) {
            imagePath += ".disabled";
        }
        // The key is replaced by its UIManager value, so from here the variable holds the image
        // path itself, or null if the key is unset.
        imagePath = (String) UIManager.get(imagePath);
        // A 3-pixel inset on every side is passed for both inset arguments.
        Insets sInsets = new Insets(3, 3, 3, 3);
        Insets dInsets = new Insets(3, 3, 3, 3);
        ImagePainter imagePainter = new ImagePainter(context, g, x, y, w, h, imagePath, sInsets, dInsets, true);
        imagePainter.draw();
    }
    
    
}
