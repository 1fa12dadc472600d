package org.cyvitec.mychapterdb.client.view;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JMenu;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.cyvitec.mychapterdb.client.view.table.MySimpleView;
import org.cyvitec.mychapterdb.model.Chapters;

/**
 * Test helper: starts the program once as its main does, finds its components and answers its
 * dialogs.
 */
public class Gui
{
    public interface Action
    {
        void run() throws Exception;
    }
    
    private static MyChapterDB window;
    
    public static synchronized MyChapterDB window() throws Exception
    {
        if (window == null)
        {
            SwingUtilities.invokeAndWait(() -> MyChapterDB.main(new String[0]));
            for (Frame frame : Frame.getFrames())
                if (frame instanceof MyChapterDB)
                    window = (MyChapterDB) frame;
        }
        return window;
    }
    
    /** The table view of the main window, emptied, in milliseconds, with no file name. */
    public static MySimpleView emptyTable() throws Exception
    {
        MyChapterDB window = window();
        MySimpleView view = find(window, MySimpleView.class);
        edt(() -> {
            Session.getInstance().setChapters(new Chapters(true));
            Session.getInstance().setFilename(null);
            if (view.getPrecision() != 3)
                button(view, "milliseconds").doClick();
            window.refresh();
        });
        return view;
    }
    
    /** Runs the action on the event thread and waits for it. */
    public static void edt(Action action) throws Exception
    {
        Exception[] failure = new Exception[1];
        SwingUtilities.invokeAndWait(() -> {
            try
            {
                action.run();
            }
            catch (Exception e)
            {
                failure[0] = e;
            }
        });
        if (failure[0] != null)
            throw failure[0];
    }
    
    /** Starts the action on the event thread without waiting, as it opens a modal dialog. */
    public static void later(Runnable action)
    {
        SwingUtilities.invokeLater(action);
    }
    
    public static <T extends Component> T find(Container root, Class<T> type)
    {
        for (Component c : children(root))
        {
            if (type.isInstance(c))
                return type.cast(c);
            if (c instanceof Container)
            {
                T found = find((Container) c, type);
                if (found != null)
                    return found;
            }
        }
        return null;
    }
    
    /** The button or menu item with this text, menus included. */
    public static AbstractButton button(Container root, String text)
    {
        for (Component c : children(root))
        {
            if (c instanceof AbstractButton && text.equals(((AbstractButton) c).getText()))
                return (AbstractButton) c;
            if (c instanceof Container)
            {
                AbstractButton found = button((Container) c, text);
                if (found != null)
                    return found;
            }
        }
        return null;
    }
    
    private static Component[] children(Container root)
    {
        return root instanceof JMenu ? ((JMenu) root).getMenuComponents() : root.getComponents();
    }
    
    /** The dialog that shows next, waited for. */
    public static JDialog dialog() throws Exception
    {
        for (int i = 0; i < 200; i++)
        {
            for (Window w : Window.getWindows())
                if (w instanceof JDialog && w.isShowing())
                    return (JDialog) w;
            Thread.sleep(50);
        }
        throw new AssertionError("no dialog shows");
    }
    
    /**
     * Clicks the button with this text in the dialog that shows next, waits until the action that
     * opened it is over, and gives the dialog's message.
     */
    public static String answer(String buttonText) throws Exception
    {
        JDialog dialog = dialog();
        JOptionPane pane = find(dialog, JOptionPane.class);
        AbstractButton b = button(dialog, buttonText);
        SwingUtilities.invokeAndWait(b::doClick);
        edt(() -> {});
        edt(() -> {});
        return pane == null ? null : String.valueOf(pane.getMessage());
    }
}
