/*
 * Paints split pane dividers: a background image chosen by orientation with 2-pixel insets, then a
 * centered grip of four one-pixel lines in two alternating UIManager colors. A vertical split
 * (panes stacked) gets 24-pixel horizontal lines, and any other orientation gets 24-pixel vertical
 * lines.
 */
package de.javasoft.plaf.synthetica.painter;

import de.javasoft.plaf.synthetica.ImagePainter;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.JSplitPane;
import javax.swing.UIManager;
import javax.swing.plaf.synth.SynthContext;
import javax.swing.plaf.synth.SynthPainter;

public class SplitPanePainter extends SynthPainter {

    public void paintSplitPaneDividerForeground(SynthContext context, Graphics g, int x, int y, int w, int h, int orientation) {
        String xImagePath = (String) UIManager.get("Synthetica.splitPaneDivider.x.background");
        String yImagePath = (String) UIManager.get("Synthetica.splitPaneDivider.y.background");
        Color color1 = UIManager.getColor("Synthetica.splitPaneDivider.grip.color1");
        Color color2 = UIManager.getColor("Synthetica.splitPaneDivider.grip.color2");
        Insets sInsets = new Insets(2, 2, 2, 2);
        Insets dInsets = new Insets(2, 2, 2, 2);

        int x1;
        int x2;
        int y1;
        int y2;
        if (orientation == JSplitPane.VERTICAL_SPLIT) {
            ImagePainter imagePainter = new ImagePainter(context, g, x, y, w, h, xImagePath, sInsets, dInsets, true);
            imagePainter.draw();

            int rw = 24;
            int rh = 4;
            // The grip is 4 pixels thick, so h=6 gives 4 <= 4 and skips it.
            if (h - 2 <= rh) { // display no grip if border space is too small
                return;
            }
            // With x=0, w=100 the grip spans 38 to 62, and with y=0, h=10 it starts at row 3.
            // Color1 draws rows 3 and 5 from column 37, and color2 draws rows 4 and 6 one pixel
            // further right, to 63.
            x1 = x + (w - rw) / 2;
            x2 = (x1 + rw);
            y1 = y + (h - rh) / 2;
            y2 = y1;
            g.setColor(color1);
            g.drawLine(x1 - 1, y1, x2, y2);
            g.drawLine(x1 - 1, y1 + 2, x2, y2 + 2);
            g.setColor(color2);
            g.drawLine(x1, y1 + 1, x2 + 1, y2 + 1);
            g.drawLine(x1, y1 + 3, x2 + 1, y2 + 3);
        } else {
            ImagePainter imagePainter = new ImagePainter(context, g, x, y, w, h, yImagePath, sInsets, dInsets, true);
            imagePainter.draw();

            int rh = 24;
            int rw = 4;
            // Same test across the divider width for the side-by-side layout.
            if (w - 2 <= rw) { // display no grip if border space is too small
                return;
            }
            // With x=0, w=10 and y=0, h=100 the grip sits in columns 3 to 6 from row 38; color1
            // lines start one row higher and color2 lines end one row lower.
            x1 = x + (w - rw) / 2;
            x2 = x1;
            y1 = y + (h - rh) / 2;
            y2 = (y1 + rh);
            g.setColor(color1);
            g.drawLine(x1, y1 - 1, x2, y2);
            g.drawLine(x1 + 2, y1 - 1, x2 + 2, y2);
            g.setColor(color2);
            g.drawLine(x1 + 1, y1, x2 + 1, y2 + 1);
            g.drawLine(x1 + 3, y1, x2 + 3, y2 + 1);
        }
    }

}
