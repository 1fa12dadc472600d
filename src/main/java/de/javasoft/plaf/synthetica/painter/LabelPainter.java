/*
 * Paints label backgrounds for a Synth look and feel, choosing the case from the label's name and
 * its parents. Labels named with a "TableHeader." prefix get a bold font and a single grid line on
 * their right edge. Labels inside a CellRendererPane whose parent is a JComboBox get a rectangle
 * filled in a color that depends on the combo box state. All other labels fall through to the
 * default Synth painting, with colors and settings read from UIManager.
 */
package de.javasoft.plaf.synthetica.painter;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Graphics;

import javax.swing.CellRendererPane;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.UIManager;
import javax.swing.plaf.synth.SynthContext;
import javax.swing.plaf.synth.SynthPainter;

public class LabelPainter extends SynthPainter {

    public void paintLabelBackground(SynthContext context, Graphics g, int x, int y, int w, int h) {
        JLabel l = (JLabel) context.getComponent();
        Component parent = l.getParent();
        // Making "ComboBox." labels opaque does not return, so the same label still goes through
        // the checks below.
        if (l.getName() != null && l.getName().startsWith("ComboBox.")) {
            l.setOpaque(true);
        }
        if (l.getName() != null && l.getName().startsWith("TableHeader.")) {
            // The header label keeps its font's name and size, in bold.
            l.setFont(new Font(l.getFont().getName(), Font.BOLD, l.getFont().getSize()));

            Color color = (Color) UIManager.get("Synthetica.tableHeader.gridColor");
            // paint vertical lines
            g.setColor(color);
            // The line sits on the rightmost pixel column, e.g. x=0, w=80 draws at x=79 from y
            // down to y+h-1; the return skips the default background.
            g.drawLine(x + w - 1, y, x + w - 1, y + h - 1);
            return;
        }
        // Fix DefaultCellRenderer
        if (parent instanceof CellRendererPane && parent.getParent() instanceof JComboBox) {
            JComboBox cb = (JComboBox) parent.getParent();
            Color textColor = null;
            Color backColor = null;
            // Disabled is checked first, so a disabled combo box always gets the disabled colors;
            // the locked colors apply only to an enabled, non-editable one.
            if (!cb.isEnabled()) {
                textColor = UIManager.getColor("Synthetica.label.disabledTextColor");
                backColor = UIManager.getColor("Synthetica.label.disabledBackgroundColor");
            } else if (!cb.isEditable()) {
                textColor = UIManager.getColor("Synthetica.label.lockedTextColor");
                backColor = UIManager.getColor("Synthetica.label.lockedBackgroundColor");
            }
            // The text color goes on the renderer label itself, so the rendered text matches the
            // filled background.
            l.setForeground(textColor);
            g.setColor(backColor);
            g.fillRect(x, y, w, h);
            return;
        }

        super.paintLabelBackground(context, g, x, y, w, h);
    }
}
