package hec.clientapp.client;

import hec.io.FileLock;
import hec.io.Identifier;
import hec.map.MapPanel;

import java.rmi.RemoteException;
import java.util.Vector;

import hec.map.JLayerSelectorTreePanel;

import mil.peldaren.usace.hec.rmi.csinterface.RmiFileManager;
import mil.peldaren.usace.hec.rmi.server.RemoteWrapper;

/**
 * The layer tree of the client's Layers window. Changing the workspace's map layers takes the write lock of the
 * workspace's maps list on the application server's file manager, so only one user changes the layers at a time.
 */
public class HecLayerSelectorTreePanel extends JLayerSelectorTreePanel {
    private static final long serialVersionUID = 1L;
    /**
     * Relative to the workspace path: the lock identifier is the workspace path, then '/', then
     * this.
     */
    public static final String MAPS_LIST = "maps/maps.list";
    private final HecLayerSelector _hecSelector;
    private boolean _locked;
    private String _lockHolder;

    public HecLayerSelectorTreePanel(HecLayerSelector parent, HecLayerSelector owner, HecLayerSelector selector,
            boolean showManagers, MapPanel panel) {
        super(parent, owner, selector, showManagers, panel);
        _hecSelector = selector;
    }

    /** The workspace's maps list, whose lock guards the layers; null without a workspace. */
    public Identifier getLockIdentifier() {
        ClientWorkspace w = ClientApp.Workspace();
        return w == null || w.getWorkspacePath() == null ? null : new Identifier(w.getWorkspacePath() + "/" + MAPS_LIST);
    }

    private RmiFileManager fileManager() {
        RemoteWrapper fm = ClientApp.app().getFileManager();
        return fm == null ? null : (RmiFileManager) fm.getRemote();
    }

    /**
     * Finds out who holds the lock of the maps list and shows it in the window's title; returns the holder (null when
     * nobody does).
     */
    public String getLockFile() {
        Identifier id = getLockIdentifier();
        RmiFileManager fm = fileManager();
        // Cleared first, so a failed query, or one that finds no lockers, reports no holder.
        _lockHolder = null;
        if (id != null && fm != null) {
            try {
                Vector lockers = fm.getLockers(id);
                if (lockers != null && !lockers.isEmpty()) {
                    // Only the first locker is reported.
                    _lockHolder = String.valueOf(lockers.get(0));
                }
            } catch (RemoteException e) {
                System.out.println("getLockFile: " + e);
            }
        }
        if (_hecSelector != null) {
            String t = _hecSelector.getTitle();
            // Any earlier " - locked by ..." suffix is cut off before the current holder is added,
            // so suffixes never pile up. For example, "Layers - locked by u1" becomes "Layers"
            // once nobody holds the lock.
            int i = t == null ? -1 : t.indexOf(" - locked by ");
            if (i >= 0) {
                t = t.substring(0, i);
            }
            _hecSelector.setTitle(_lockHolder == null ? t : t + " - locked by " + _lockHolder);
        }
        return _lockHolder;
    }

    /** Takes the write lock of the maps list for the user; false when another user holds it. */
    public boolean lock() {
        Identifier id = getLockIdentifier();
        RmiFileManager fm = fileManager();
        if (id == null || fm == null) {
            return false;
        }
        try {
            // The server decides whether the lock is granted. A remote failure counts as not
            // locked.
            _locked = fm.lockFile(id, new FileLock(ClientApp.app().getUser(), RmiFileManager.WRITE_LOCK));
        } catch (RemoteException e) {
            System.out.println("lock: " + e);
            _locked = false;
        }
        // Refreshes the title with whoever now holds the lock: this user on success, another user
        // otherwise.
        getLockFile();
        return _locked;
    }

    /** Gives the write lock back. */
    public void unlock() {
        Identifier id = getLockIdentifier();
        RmiFileManager fm = fileManager();
        // Only a lock this panel took is released. _locked is cleared even when the release call
        // fails.
        if (id != null && fm != null && _locked) {
            try {
                fm.unlockFile(id, new FileLock(ClientApp.app().getUser(), RmiFileManager.RELEASE_WRITE));
            } catch (RemoteException e) {
                System.out.println("unlock: " + e);
            }
        }
        _locked = false;
        getLockFile();
    }

    public boolean isLocked() {
        return _locked;
    }
}
