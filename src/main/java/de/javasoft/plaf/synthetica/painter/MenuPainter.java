/*
 * Paints popup menu and menu backgrounds for a Synth look and feel from image paths held in
 * UIManager, drawn through ImagePainter. A popup is made non-opaque once, then shows a background
 * image stored on its parent panel, and non-combo popups also get a framed menu image. Each menu
 * paint swaps the arrow icon on the menu's UI by reflection, and top-level menus also draw a bar
 * image. On the first paint of each menu, the item borders are reset so that items with and
 * without icons line up. Two weak sets record which popups and menus have had this one-time setup.
 */
package de.javasoft.plaf.synthetica.painter;

import de.javasoft.plaf.synthetica.ImagePainter;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.image.BufferedImage;
import java.lang.reflect.Field;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.UIManager;
import javax.swing.plaf.basic.BasicMenuUI;
import javax.swing.plaf.synth.SynthConstants;
import javax.swing.plaf.synth.SynthContext;
import javax.swing.plaf.synth.SynthPainter;

public class MenuPainter extends SynthPainter {

    /**
     * These sets hold every popup and menu painted weakly, so the discarded ones can still be freed.
     */
    private static Set opaqued = Collections.newSetFromMap(new WeakHashMap());
    /**
     * A menu in this set is never scanned again, so items added or changed after its first paint
     * keep whatever border they have.
     */
    private static Set allMenus = Collections.newSetFromMap(new WeakHashMap());

    /**
     * The backdrop image is drawn before the menu frame, so the frame is painted over it.
     */
    public void paintPopupMenuBackground(SynthContext context, Graphics g, int x, int y, int w, int h) {

        JPopupMenu popup = (JPopupMenu) context.getComponent();
        // The cast requires the popup to sit in a JPanel; any other parent throws
        // ClassCastException.
        JPanel panel = (JPanel) popup.getParent();

        // Set all popup menus to non-opaque to simulate translucence
        if (!opaqued.contains(popup)) {
            // The popup is recorded before it is changed, so this block runs only once per popup
            // instance.
            opaqued.add(popup);
            popup.setOpaque(false);
            panel.setOpaque(false);
            // The panel is repainted so it redraws as non-opaque at once, not on its next paint.
            panel.repaint();
        }

        // Paint translucent background of desktop pane
        BufferedImage background = (BufferedImage) panel.getClientProperty("POPUP_BACKGROUND");
        if (background != null) {
            // The image is drawn at its own size from (x, y) with no scaling.
            g.drawImage(background, x, y, null);
        }
        // Combo box popups get only the backdrop, not the framed menu image.
        if (popup.getName() != null && popup.getName().startsWith("ComboPopup")) {
            return;
        }
        String imagePath = (String) UIManager.get("Synthetica.popupMenu.background");
        Insets sInsets = new Insets(7, 7, 7, 7);
        Insets dInsets = new Insets(7, 7, 7, 7);
        ImagePainter imagePainter = new ImagePainter(context, g, x, y, w, h, imagePath, sInsets, dInsets, true);
        imagePainter.draw();
    }

    public void paintMenuBackground(SynthContext context, Graphics g, int x, int y, int w, int h) {

        try {
            String imagePath = null;
            // SELECTED is tested before DISABLED, so a menu carrying both flags uses the selected
            // arrow icon.
            if ((context.getComponentState() & SynthConstants.SELECTED) > 0) {
                imagePath = (String) UIManager.get("Synthetica.menu.arrowIcon.selected");
            } else if ((context.getComponentState() & SynthConstants.DISABLED) > 0) {
                imagePath = (String) UIManager.get("Synthetica.menu.arrowIcon.disabled");
            } else {
                imagePath = (String) UIManager.get("Synthetica.menu.arrowIcon.default");
            }
            // Load the arrow icon relative to the ImagePainter class
            Icon arrow = new ImageIcon(ImagePainter.class.getResource(imagePath));

            BasicMenuUI ui = (BasicMenuUI) ((JMenu) context.getComponent()).getUI();

            // Lookup the "arrowIcon" field of the Class "BasicMenuItemUI"
            Class clazz = Class.forName("javax.swing.plaf.basic.BasicMenuItemUI");

            // The field is looked up on BasicMenuItemUI because it is declared there;
            // getDeclaredField on the BasicMenuUI subclass would not find it.
            Field field = clazz.getDeclaredField("arrowIcon");
            field.setAccessible(true);

            field.set(ui, arrow);
        } catch (Exception e) {
            // Any failure here, such as a missing resource or a blocked reflective access, is only
            // printed, so the menu background below is still painted.
            e.printStackTrace();
        }

        JMenu m = (JMenu) context.getComponent();
        // Only menus placed directly on a menu bar draw the bar image, here with zero insets.
        if (m.isTopLevelMenu()) {
            String imagePath = null;
            if ((context.getComponentState() & SynthConstants.SELECTED) > 0) {
                imagePath = (String) UIManager.get("Synthetica.menu.bar.background.selected");
            } else {
                imagePath = (String) UIManager.get("Synthetica.menu.bar.background.default");
            }
            Insets sInsets = new Insets(0, 0, 0, 0);
            Insets dInsets = new Insets(0, 0, 0, 0);
            ImagePainter imagePainter = new ImagePainter(context, g, x, y, w, h, imagePath, sInsets, dInsets, true);
            imagePainter.draw();
        }

        /**
         * JCheckBoxMenuItems and JRadioButtonMenuItems are left untouched.
         * Check if some icons are present in menu items, if so, adjust the
         * left gap of the other menu items so that iconless and non-iconless
         * menu items line up.
         */
        if (!allMenus.contains(m)) {
            // The menu is recorded before the scan, so the alignment below runs once per menu.
            allMenus.add(m);

            boolean menuHasIcons = false;
            for (int i = 0; i < m.getMenuComponentCount(); i++) {
                Component mc = m.getMenuComponent(i);
                if (mc instanceof JMenuItem) {
                    // Radio and check items count as having icons even when no icon is set, since
                    // they show a mark in that column.
                    if (((JMenuItem) mc).getIcon() != null || mc instanceof JRadioButtonMenuItem || mc instanceof JCheckBoxMenuItem) {
                        menuHasIcons = true;
                        break;
                    }
                }
            }

            if (menuHasIcons) {
                // The UIManager value must be an Integer, or this cast fails.
                int iconGap = ((Integer) UIManager.get("Synthetica.menu.iconGap")).intValue();
                for (int i = 0; i < m.getMenuComponentCount(); i++) {
                    Component mc = m.getMenuComponent(i);
                    if (!(mc instanceof JRadioButtonMenuItem) && !(mc instanceof JCheckBoxMenuItem) && mc instanceof JMenuItem) {
                        JMenuItem item = (JMenuItem) mc;
                        Insets insets = item.getInsets();
                        // The icon-text gap is taken off the left inset, and iconless items gain
                        // the icon gap; e.g. left=10, iconTextGap=4, iconGap=16 gives 22 without
                        // an icon and 6 with one.
                        int leftGap = insets.left - item.getIconTextGap();
                        if (item.getIcon() == null) {
                            leftGap += iconGap;
                        }
                        // The item's border is replaced by an empty border that keeps the current
                        // top, bottom and right insets.
                        item.setBorder(BorderFactory.createEmptyBorder(insets.top, leftGap, insets.bottom, insets.right));
                    }
                }
            }
        }

    }
}
