/*
 * Keeps a most-recent-first menu of managers, saved as a small text file per menu label and user
 * in the workspace folder. setWorkspacePath must be called before loadMenus or saveMenus, which
 * otherwise have no file to use. addMenuItem moves an identifier to the top and trims the menu to
 * its maximum. Each item, when chosen, forwards a "reopen" action to the frame's current mode if
 * that mode is an ActionListener. The menu is hidden while empty.
 */
package hec.clientapp.client;

import hec.io.Identifier;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

import rma.util.RMAIO;

/**
 * The managers (simulations) opened last in a workspace, newest first, up to a number; each item is named by the
 * manager's path and, chosen, is handed to the current mode as a "reopen" action. The list is kept per user in the
 * workspace folder.
 */
public class ReopenMenu extends JMenu {
    private static final long serialVersionUID = 1L;
    /**
     * Largest number of items kept; older ones fall off the bottom.
     */
    private final int _max;
    private String _workspacePath;

    public ReopenMenu(String label, int max) {
        super(label);
        _max = max;
    }

    public void setWorkspacePath(String path) {
        _workspacePath = path;
    }

    private File file() {
        // The file name joins the menu label and the user name, both made file-safe, so each menu
        // and user get their own list. Null when no workspace path is set.
        return _workspacePath == null ? null
                : new File(_workspacePath, ".reopen_" + RMAIO.userNameToFileName(getText()) + "_"
                        + RMAIO.userNameToFileName(String.valueOf(ClientApp.app().getUser())));
    }

    /** Puts the manager at the top of the list. */
    public void addMenuItem(Identifier id) {
        if (id == null || id.getPath() == null) {
            return;
        }
        // Removing any item with the same path first keeps each manager in the list once, so
        // reopening one just moves it to the top.
        deleteMenuItem(id);
        JMenuItem item = new JMenuItem(id.getName());
        // The item's component name holds the path, which deleteMenuItem matches and saveMenus
        // writes out.
        item.setName(id.getPath());
        item.setActionCommand("reopen");
        item.addActionListener(this::reopen);
        insert(item, 0);
        // With _max 5, adding a sixth item removes the bottom, oldest, one.
        while (getMenuComponentCount() > _max) {
            remove(getMenuComponentCount() - 1);
        }
        setVisible(true);
    }

    public void deleteMenuItem(Identifier id) {
        if (id == null) {
            return;
        }
        // Walks backwards so that removing an item does not shift the indexes still to be checked;
        // an identifier with no path matches nothing.
        for (int i = getMenuComponentCount() - 1; i >= 0; i--) {
            if (id.getPath() != null && id.getPath().equals(getMenuComponent(i).getName())) {
                remove(i);
            }
        }
        setVisible(getMenuComponentCount() > 0);
    }

    private void reopen(ActionEvent e) {
        // Nothing happens when there is no frame or the current mode is not an action listener.
        // The event's source is the chosen item, whose name carries the path.
        ClientMode mode = ClientApp.frame() == null ? null : ClientApp.frame().getCurrentMode();
        if (mode instanceof ActionListener) {
            ((ActionListener) mode).actionPerformed(new ActionEvent(e.getSource(), e.getID(), "reopen"));
        }
    }

    public void loadMenus() {
        removeAll();
        File f = file();
        if (f != null && f.isFile()) {
            try (BufferedReader r = Files.newBufferedReader(f.toPath(), StandardCharsets.UTF_8)) {
                String line;
                java.util.List<Identifier> ids = new java.util.ArrayList<>();
                while ((line = r.readLine()) != null) {
                    int i = line.indexOf('|');
                    // Lines with no bar, or an empty name before it, are skipped; the path is
                    // everything after the first bar.
                    if (i > 0) {
                        Identifier id = new Identifier(line.substring(i + 1));
                        id.setName(line.substring(0, i));
                        // Reading into reverse order and then adding each to the top restores the
                        // saved order: lines A, B, C give [C, B, A], and adding those leaves A, B,
                        // C from top to bottom.
                        ids.add(0, id);
                    }
                }
                for (Identifier id : ids) {
                    addMenuItem(id);
                }
            } catch (IOException e) {
                System.out.println("loadMenus: " + e);
            }
        }
        setVisible(getMenuComponentCount() > 0);
    }

    public void saveMenus() {
        File f = file();
        if (f == null) {
            return;
        }
        // Overwrites the file with one name|path line per item, top first, in the format loadMenus
        // reads back.
        try (BufferedWriter w = Files.newBufferedWriter(f.toPath(), StandardCharsets.UTF_8)) {
            for (int i = 0; i < getMenuComponentCount(); i++) {
                JMenuItem item = (JMenuItem) getMenuComponent(i);
                w.write(item.getText() + "|" + item.getName());
                w.newLine();
            }
        } catch (IOException e) {
            System.out.println("saveMenus: " + e);
        }
    }
}
