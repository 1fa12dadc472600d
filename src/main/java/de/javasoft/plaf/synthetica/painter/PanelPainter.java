package de.javasoft.plaf.synthetica.painter;

import de.javasoft.plaf.synthetica.ImagePainter;

import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.border.TitledBorder;
import javax.swing.plaf.synth.SynthContext;
import javax.swing.plaf.synth.SynthPainter;

/**
 * Synth painter for panels; draws titled borders, including those nested inside compound borders,
 * under the panel background.
 */
public class PanelPainter extends SynthPainter {

    public void paintPanelBackground(SynthContext context, Graphics g, int x, int y, int w, int h) {
        JPanel panel = (JPanel) context.getComponent();
        Border border = panel.getBorder();
        // Titled borders are painted before the default panel background is painted.
        if (border instanceof TitledBorder || border instanceof CompoundBorder) {
            if (border instanceof TitledBorder) {
                paintTitledBorder(context, (TitledBorder) border, g, x, y, w, h);
            } else {
                paintCompoundTitledBorder(context, (CompoundBorder) border, g, x, y, w, h);
            }
        }
        super.paintPanelBackground(context, g, x, y, w, h);
    }

    private void paintCompoundTitledBorder(SynthContext context, CompoundBorder cb, Graphics g, int x, int y, int w, int h) {
        // Paint outside border first
        Border oBorder = cb.getOutsideBorder();
        if (oBorder == null) {
            return; // Compound border ignored
        }
        Insets io = oBorder.getBorderInsets(context.getComponent());
        if (oBorder instanceof CompoundBorder) {
            // Nested compound borders are handled by recursion, outside border first.
            paintCompoundTitledBorder(context, (CompoundBorder) oBorder, g, x, y, w, h);
        } else if (oBorder instanceof TitledBorder) {
            paintTitledBorder(context, (TitledBorder) oBorder, g, x, y, w, h);
        }

        // Paint inside border. Note that as we paint the titled border, too,
        // we have to adjust the bounds
        Border iBorder = cb.getInsideBorder();
        if (iBorder == null) {
            return; // Compound border ignored
        }
        // Only the outside insets shrink the bounds.
        y += io.top;
        x += io.left;
        // Example: outside insets of 5 top and 5 bottom shrink a height of 100 to 90 for the
        // inside border.
        h -= io.top + io.bottom;
        w -= io.left + io.right;
        if (iBorder instanceof CompoundBorder) {
            paintCompoundTitledBorder(context, (CompoundBorder) iBorder, g, x, y, w, h);
        } else if (iBorder instanceof TitledBorder) {
            paintTitledBorder(context, (TitledBorder) iBorder, g, x, y, w, h);
        }

    }

    /**
     * Special TitledBorder painting
     */
    private void paintTitledBorder(SynthContext context, TitledBorder tb, Graphics g, int x, int y, int w, int h) {
        // Keeps a 2 pixel margin on every side; xcorr is reused below to place the title gap.
        int xcorr = 2;
        x += xcorr;
        y += 2;
        w -= xcorr * 2;
        h -= 4;

        JPanel panel = (JPanel) context.getComponent();
        Insets bi = tb.getBorderInsets(panel);
        FontMetrics fm = panel.getFontMetrics(panel.getFont());
        int th = fm.getHeight(); // title height
        int tw = fm.stringWidth(tb.getTitle()); // title width
        // Calculate y coordinate of border according to title position
        int dy = 0;
        // The default position is the top one, as the titled border itself paints it.
        boolean top = tb.getTitlePosition() == TitledBorder.TOP || tb.getTitlePosition() == TitledBorder.DEFAULT_POSITION;
        if (top) {
            // Example: with a font ascent of 13, dy is 6, so the frame line runs through the
            // middle of the title.
            dy = (fm.getAscent() - 1) / 2; // thickness of border set fixed to 1
            y += dy;
        } else if (tb.getTitlePosition() == TitledBorder.ABOVE_TOP) {
            dy = th + 2;
            y += dy;
        } else if (tb.getTitlePosition() == TitledBorder.BELOW_TOP) {
            dy = 2;
            y += dy;
        } else if (tb.getTitlePosition() == TitledBorder.BOTTOM) {
            dy = (th - 1) / 2; // thickness of border set fixed to 1
        } else if (tb.getTitlePosition() == TitledBorder.ABOVE_BOTTOM) {
            dy = 2;
        } else if (tb.getTitlePosition() == TitledBorder.BELOW_BOTTOM) {
            dy = th;
        }
        // The height shrinks by dy for every position; for the bottom positions y is unchanged, so
        // only the bottom edge moves up.
        h -= dy;

        String imagePath = (String) UIManager.get("Synthetica.panel.border");
        Insets sInsets = new Insets(3, 3, 3, 3);
        Insets dInsets = new Insets(3, 3, 3, 3);
        ImagePainter imagePainter = new ImagePainter(context, g, x, y, w, h, imagePath, sInsets, dInsets, true);
        imagePainter.draw();
        // Undo border origin y corrections
        if (top) {
            y -= dy;
        } else if (tb.getTitlePosition() != TitledBorder.BOTTOM) {
            // Above-top, below-top, above-bottom and below-bottom titles sit clear of the frame
            // line, so nothing is cleared.
            return; // Title background is only cleared for the top or bottom position
        } else {
            // Puts the clearing rectangle at the frame's bottom edge, minus dy.
            y = y + h - dy;
        }

        // Clear the border behind the title
        g.setColor(panel.getBackground());
        if (tb.getTitleJustification() == TitledBorder.CENTER) {
            // The cleared gap is 2 pixels wider than the title text, 1 pixel on each side.
            g.fillRect(x + ((w - tw) / 2) - 1, y, tw + 2, th);
        } else if (tb.getTitleJustification() == TitledBorder.RIGHT) {
            g.fillRect(x + w - (2 * bi.right) - tw + xcorr, y, tw + 2, th);
        } else { // assumes LEFT for all other values (no support for default (equals LEFT for LTR))
            g.fillRect(x + (2 * bi.left) - 1 - 1 - xcorr, y, tw + 2, th);
        }
    }
}
