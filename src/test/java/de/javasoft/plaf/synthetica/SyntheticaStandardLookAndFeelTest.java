/*
 * Checks the look and feel the program installs at start by reading pixels and references. The
 * main window's root pane is painted into an image, and the colours at two points are compared
 * with the theme's. A titled panel border is painted at two title positions and the results are
 * compared pixel by pixel. Four painted components are then dropped, and weak references show
 * whether anything still holds them. Painting runs on the event thread through Gui.edt, after
 * Gui.window has started the program.
 */
package de.javasoft.plaf.synthetica;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Graphics;
import java.awt.Point;
import java.awt.image.BufferedImage;
import java.lang.ref.WeakReference;
import java.util.Arrays;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JRootPane;
import javax.swing.JToolBar;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.LineBorder;
import javax.swing.border.TitledBorder;

import org.cyvitec.mychapterdb.client.view.Gui;
import org.cyvitec.mychapterdb.client.view.MyChapterDB;
import org.junit.jupiter.api.Test;

class SyntheticaStandardLookAndFeelTest
{
    @Test
    void theWindowIsPaintedThroughTheThemePainters() throws Exception
    {
        MyChapterDB window = Gui.window();
        assertTrue(UIManager.getLookAndFeel() instanceof SyntheticaStandardLookAndFeel);
        
        JRootPane root = window.getRootPane();
        // The image takes the root pane's size, so points converted into root coordinates fall
        // inside it.
        BufferedImage image = new BufferedImage(root.getWidth(), root.getHeight(), BufferedImage.TYPE_INT_RGB);
        Gui.edt(() -> {
            Graphics g = image.getGraphics();
            root.paint(g);
            g.dispose();
        });
        
        // ButtonPainter draws the Upload button from the theme's flat button image.
        AbstractButton upload = Gui.button(window, "Upload...");
        // The point (1, 1) lies just inside the button's corner, on the painted button image and
        // not on its text.
        Point corner = SwingUtilities.convertPoint(upload, 1, 1, root);
        // getRGB also returns the alpha byte, so the mask keeps only red, green and blue for the
        // comparison.
        assertEquals(0x7A9CC6, image.getRGB(corner.x, corner.y) & 0xFFFFFF);
        // ScrollPanePainter frames the table with the theme's border image.
        Point frame = SwingUtilities.convertPoint(Gui.find(window, javax.swing.JScrollPane.class), 0, 10, root);
        assertEquals(0x4F76A8, image.getRGB(frame.x, frame.y) & 0xFFFFFF);
    }
    
    /** Paints the component, at this size, into a new image. */
    private static BufferedImage paint(JComponent c, int w, int h)
    {
        // Nothing lays out a component that is never shown, so it gets a size and a layout here
        // before it is painted.
        c.setSize(w, h);
        c.doLayout();
        BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics g = image.getGraphics();
        c.paint(g);
        g.dispose();
        return image;
    }
    
    @Test
    void aTitledBorderAtItsDefaultPositionIsFramedAsAtTheTop() throws Exception
    {
        Gui.window();
        int[][] pixels = new int[2][];
        Gui.edt(() -> {
            // The CHDB panel's border, at its default position and at the top position.
            TitledBorder[] borders = {
                new TitledBorder(LineBorder.createBlackLineBorder(), "CHDB"),
                new TitledBorder(LineBorder.createBlackLineBorder(), "CHDB", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.TOP)};
            for (int i = 0; i < 2; i++)
            {
                JPanel panel = new JPanel();
                panel.setBorder(borders[i]);
                // A scansize of 160 gives 160 × 60 = 9600 ints in row order, one for each pixel,
                // which are compared whole below.
                pixels[i] = paint(panel, 160, 60).getRGB(0, 0, 160, 60, null, 0, 160);
            }
        });
        // Equal arrays mean that a border at DEFAULT_POSITION draws exactly like one at TOP, down
        // to every pixel.
        assertArrayEquals(pixels[1], pixels[0]);
    }
    
    @Test
    void thePaintersLetDiscardedComponentsGo() throws Exception
    {
        Gui.window();
        // The only strong references are local to the lambda and end when it returns, so after
        // that these weak references alone point at the four components.
        WeakReference<?>[] painted = new WeakReference<?>[4];
        Gui.edt(() -> {
            JToolBar bar = new JToolBar();
            JButton button = new JButton(UIManager.getIcon("OptionPane.informationIcon"));
            bar.add(button);
            paint(bar, 80, 40);
            JTree tree = new JTree();
            paint(tree, 80, 80);
            JPanel holder = new JPanel();
            JPopupMenu popup = new JPopupMenu();
            holder.add(popup);
            paint(popup, 80, 40);
            JMenuBar menuBar = new JMenuBar();
            JMenu menu = new JMenu("Menu");
            menuBar.add(menu);
            paint(menu, 80, 20);
            painted[0] = new WeakReference<>(button);
            painted[1] = new WeakReference<>(tree);
            painted[2] = new WeakReference<>(popup);
            painted[3] = new WeakReference<>(menu);
        });
        // System.gc is only a request, so the loop asks up to 20 times with 50 ms pauses (about
        // one second) and stops early once all four references are cleared.
        for (int i = 0; i < 20 && Arrays.stream(painted).anyMatch(ref -> ref.get() != null); i++)
        {
            System.gc();
            Thread.sleep(50);
        }
        for (WeakReference<?> ref : painted)
            assertNull(ref.get());
    }
}
