/*
 * Paints the scroll pane border as an image with 3-pixel insets through ImagePainter. It picks the
 * disabled image path only when the viewport holds a view that is disabled.
 */
package de.javasoft.plaf.synthetica.painter;

import de.javasoft.plaf.synthetica.ImagePainter;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.JScrollPane;
import javax.swing.UIManager;
import javax.swing.plaf.synth.SynthContext;
import javax.swing.plaf.synth.SynthPainter;

public class ScrollPanePainter extends SynthPainter {

    public void paintScrollPaneBorder(SynthContext context, Graphics g, int x, int y, int w, int h) {
        JScrollPane scrollPane = (JScrollPane) context.getComponent();
        Component component = scrollPane.getViewport().getView();
        String imagePath = null;
        // A viewport with no view counts as enabled and uses the normal border.
        if (component == null || component.isEnabled()) {
            imagePath = (String) UIManager.get("Synthetica.scrollPane.border");
        } else {
            imagePath = (String) UIManager.get("Synthetica.scrollPane.border.disabled");
        }
        Insets sInsets = new Insets(3, 3, 3, 3);
        Insets dInsets = new Insets(3, 3, 3, 3);
        ImagePainter imagePainter = new ImagePainter(context, g, x, y, w, h, imagePath, sInsets, dInsets, true);
        imagePainter.draw();
    }
}
