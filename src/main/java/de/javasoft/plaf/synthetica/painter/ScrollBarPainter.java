/*
 * Paints scroll bar thumbs. The code first draws a background image chosen by orientation with
 * 3-pixel insets, then, if the thumb is large enough, a grip of eight one-pixel lines centered on
 * the thumb that alternate between two UIManager colors. A horizontal thumb gets vertical lines
 * side by side, and a vertical thumb gets horizontal lines stacked.
 */
package de.javasoft.plaf.synthetica.painter;

import de.javasoft.plaf.synthetica.ImagePainter;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.JScrollBar;
import javax.swing.UIManager;
import javax.swing.plaf.synth.SynthContext;
import javax.swing.plaf.synth.SynthPainter;

public class ScrollBarPainter extends SynthPainter {

    public void paintScrollBarThumbBackground(SynthContext context, Graphics g, int x, int y, int w, int h, int orientation) {
        JScrollBar scrollBar = (JScrollBar) context.getComponent();
        String xImagePath = (String) UIManager.get("Synthetica.scrollBarThumb.x.background");
        String yImagePath = (String) UIManager.get("Synthetica.scrollBarThumb.y.background");
        Color color1 = UIManager.getColor("Synthetica.scrollBarThumb.grip.color1");
        Color color2 = UIManager.getColor("Synthetica.scrollBarThumb.grip.color2");
        Insets sInsets = new Insets(3, 3, 3, 3);
        Insets dInsets = new Insets(3, 3, 3, 3);

        int x1;
        int x2;
        int y1;
        int y2;
        if (orientation == JScrollBar.HORIZONTAL) {
            ImagePainter imagePainter = new ImagePainter(context, g, x, y, w, h, xImagePath, sInsets, dInsets, true);
            imagePainter.draw();

            int rw = 8;
            int rh = 6;
            // The grip is 8 pixels wide, so w=10 gives 8 <= 8 and skips it, while w=11 draws it.
            if (w - 2 <= rw) { // display no grip if thumb space is too small
                return;
            }
            // With x=0 and w=40 the grip starts at 16 and covers columns 16 to 23.
            x1 = x + (w - rw) / 2;
            x2 = x1;
            // The lines stop 5 pixels from each edge, e.g. y=0, h=16 gives 5 to 10. Color1 lines
            // sit at even offsets, one pixel higher (4 to 9), and color2 lines at odd offsets.
            y1 = y + rh - 1;
            y2 = (y + h - rh);
            g.setColor(color1);
            g.drawLine(x1, y1 - 1, x2, y2 - 1);
            g.drawLine(x1 + 2, y1 - 1, x2 + 2, y2 - 1);
            g.drawLine(x1 + 4, y1 - 1, x2 + 4, y2 - 1);
            g.drawLine(x1 + 6, y1 - 1, x2 + 6, y2 - 1);
            g.setColor(color2);
            g.drawLine(x1 + 1, y1, x2 + 1, y2);
            g.drawLine(x1 + 3, y1, x2 + 3, y2);
            g.drawLine(x1 + 5, y1, x2 + 5, y2);
            g.drawLine(x1 + 7, y1, x2 + 7, y2);
        } else {
            ImagePainter imagePainter = new ImagePainter(context, g, x, y, w, h, yImagePath, sInsets, dInsets, true);
            imagePainter.draw();

            int rh = 8;
            int rw = 6;
            // Same test as the horizontal case, using the thumb height against the 8-pixel grip
            // height.
            if (h - 2 <= rh) { // display no grip if thumb space is too small
                return;
            }
            // Mirror of the horizontal case: x=0, w=16 spans columns 5 to 10, and with y=0, h=40
            // the rows run from 16 to 23, with color1 on even rows shifted one pixel left.
            x1 = x + rw - 1;
            x2 = (x + w - rw);
            y1 = y + (h - rh) / 2;
            y2 = y1;
            g.setColor(color1);
            g.drawLine(x1 - 1, y1, x2 - 1, y2);
            g.drawLine(x1 - 1, y1 + 2, x2 - 1, y2 + 2);
            g.drawLine(x1 - 1, y1 + 4, x2 - 1, y2 + 4);
            g.drawLine(x1 - 1, y1 + 6, x2 - 1, y2 + 6);
            g.setColor(color2);
            g.drawLine(x1, y1 + 1, x2, y2 + 1);
            g.drawLine(x1, y1 + 3, x2, y2 + 3);
            g.drawLine(x1, y1 + 5, x2, y2 + 5);
            g.drawLine(x1, y1 + 7, x2, y2 + 7);
        }
    }

}
