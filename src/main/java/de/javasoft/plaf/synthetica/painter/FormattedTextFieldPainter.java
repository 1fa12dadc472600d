/*
 * Paints formatted text fields in two ways. A field whose name starts with "Spinner." gets a flat
 * fill of its own background, or the disabled color, and no border. Every other field gets the
 * text field background, an extra locked color when it is not editable, and an image border.
 */
package de.javasoft.plaf.synthetica.painter;

import de.javasoft.plaf.synthetica.ImagePainter;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.JFormattedTextField;
import javax.swing.UIManager;
import javax.swing.plaf.synth.SynthConstants;
import javax.swing.plaf.synth.SynthContext;
import javax.swing.plaf.synth.SynthPainter;

public class FormattedTextFieldPainter extends SynthPainter
{
    public void paintFormattedTextFieldBackground(SynthContext context, Graphics g, int x, int y, int w, int h)
    {
        JFormattedTextField textField = (JFormattedTextField)context.getComponent();
        // The name prefix is the only thing that marks a field as a spinner editor; getName may
        // return null, hence the guard.
        if(textField.getName() != null && textField.getName().startsWith("Spinner."))
        {
            Color color = textField.getBackground();
            if(!textField.isEnabled())
                color = UIManager.getColor("Synthetica.formattedTextField.disabledColor");
            
            g.setColor(color);
            g.fillRect(x, y, w, h);
            
            return;
        }
        
        // Calls the plain text field background hook, not the formatted one, so both kinds of
        // field share that painting.
        if(textField.isEditable())
            super.paintTextFieldBackground(context, g, x, y, w, h);
        else
        {
            Color lockedColor = UIManager.getColor("Synthetica.formattedTextField.lockedColor");
            
            g.setColor(lockedColor);
            g.fillRect(x, y, w, h);
            
            super.paintTextFieldBackground(context, g, x, y, w, h);
        }
    }
    
    public void paintFormattedTextFieldBorder(SynthContext context, Graphics g, int x, int y, int w, int h)
    {
        JFormattedTextField textField = (JFormattedTextField)context.getComponent();
        if(textField.getName() != null && textField.getName().startsWith("Spinner."))
            return ;
        
        String imagePath = "Synthetica.formattedTextField.border";
        // Only the disabled flag changes the image, so a non-editable field keeps the normal
        // border.
        if((context.getComponentState() & SynthConstants.DISABLED) > 0)
            imagePath += ".disabled";
        
        imagePath = (String)UIManager.get(imagePath);
        
        Insets sInsets = new Insets(3, 3, 3, 3);
        Insets dInsets = new Insets(3, 3, 3, 3);
        
        ImagePainter imagePainter = new ImagePainter(context, g, x, y, w, h, imagePath, sInsets, dInsets, true);
        imagePainter.draw();
    }
}
