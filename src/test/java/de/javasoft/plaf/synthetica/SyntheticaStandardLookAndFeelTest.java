package de.javasoft.plaf.synthetica;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Graphics;
import java.awt.Point;
import java.awt.image.BufferedImage;

import javax.swing.AbstractButton;
import javax.swing.JRootPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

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
        BufferedImage image = new BufferedImage(root.getWidth(), root.getHeight(), BufferedImage.TYPE_INT_RGB);
        Gui.edt(() -> {
            Graphics g = image.getGraphics();
            root.paint(g);
            g.dispose();
        });
        
        // ButtonPainter draws the Upload button from the theme's flat button image.
        AbstractButton upload = Gui.button(window, "Upload...");
        Point corner = SwingUtilities.convertPoint(upload, 1, 1, root);
        assertEquals(0x7A9CC6, image.getRGB(corner.x, corner.y) & 0xFFFFFF);
        // ScrollPanePainter frames the table with the theme's border image.
        Point frame = SwingUtilities.convertPoint(Gui.find(window, javax.swing.JScrollPane.class), 0, 10, root);
        assertEquals(0x4F76A8, image.getRGB(frame.x, frame.y) & 0xFFFFFF);
    }
}
