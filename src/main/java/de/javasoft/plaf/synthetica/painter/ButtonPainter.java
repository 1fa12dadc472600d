/*
 * Paints Synth button backgrounds from theme images, with two exceptions. Buttons inside internal
 * frame title panes get nothing. Toolbar buttons get no image; on their first paint, and only when
 * they show no text, they get an empty border that matches their current insets. Other buttons get
 * a border image chosen by size and state.
 */
package de.javasoft.plaf.synthetica.painter;

import de.javasoft.plaf.synthetica.ImagePainter;

import java.awt.Graphics;
import java.awt.Insets;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JToolBar;
import javax.swing.UIManager;
import javax.swing.plaf.basic.BasicInternalFrameTitlePane;
import javax.swing.plaf.synth.SynthConstants;
import javax.swing.plaf.synth.SynthContext;
import javax.swing.plaf.synth.SynthPainter;

public class ButtonPainter extends SynthPainter
{
    /**
     * Remembers toolbar buttons already seen so their border is only replaced on the first paint;
     * the set holds the buttons weakly, so the buttons of a closed window can still be freed.
     */
    private static Set buttons = Collections.newSetFromMap(new WeakHashMap());
    
    public void paintButtonBackground(SynthContext context, Graphics g, int x, int y, int w, int h)
    {
        JButton button = (JButton)context.getComponent();
        if(button.getParent() != null && button.getParent() instanceof BasicInternalFrameTitlePane)
            return ;
        
        if(button.getParent() != null && button.getParent() instanceof JToolBar)
        {
            Insets ins = button.getInsets();
            Insets margin = (Insets)context.getStyle().get(context, "Button.margin");
            // Text-less means null, or blank after trimming, so a button labelled with a single
            // space counts as icon-only.
            if(!buttons.contains(button) && (button.getText() == null || "".equals(button.getText().trim())))
            {
                // With the default margin, the margin is subtracted so it is not counted twice.
                if(button.getMargin().equals(margin))
                    button.setBorder(BorderFactory.createEmptyBorder(ins.top - margin.top, ins.left - margin.left, ins.bottom - margin.bottom, ins.right - margin.right));
                else
                    button.setBorder(BorderFactory.createEmptyBorder(ins.top, ins.left, ins.bottom, ins.right));
            }
            // Every toolbar button is recorded, even one with text, so it is never examined again
            // on later paints.
            buttons.add(button);
            return;
        }
        else
        {
            if(button.isBorderPainted())
            {
                Insets sInsets = new Insets(4, 4, 4, 4);
                Insets dInsets = new Insets(4, 4, 4, 4);
                String imagePath = "Button";

                // Either side at or below 12 pixels selects the small image set with 3-pixel
                // insets; for example, a 10x30 pressed button resolves the key
                // Button.12x12.border.pressed.
                if(w <= 12 || h <= 12)
                {
                    imagePath += ".12x12";
                    sInsets = new Insets(3, 3, 3, 3);
                    dInsets = new Insets(3, 3, 3, 3);
                }
                imagePath += ".border";

                // Pressed is tested first, so a button that is both pressed and disabled still
                // uses the pressed image.
                if((context.getComponentState() & SynthConstants.PRESSED) > 0)
                    imagePath += ".pressed";
                else if(!button.isEnabled())
                    imagePath += ".disabled";

                // The built name is a UIManager key whose value is the image path handed to
                // ImagePainter.
                imagePath = (String)UIManager.get(imagePath);

                ImagePainter imagePainter = new ImagePainter(context, g, x, y, w, h, imagePath, sInsets, dInsets, true);
                imagePainter.draw();
            }
        }
    }
}
