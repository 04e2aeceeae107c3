/*
 * Shows the runs of one simulation under a root node and tracks which run is active. Runs are read
 * from the root's children. setActiveRun updates every run's flag, repaints so the renderer can
 * bold the new one, and then notifies the registered listeners.
 */
package hec.clientapp.client;

import hec.clientapp.model.SimulationRun;
import hec.event.ActiveRunChangeListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.JTree;
import javax.swing.event.ChangeEvent;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

/**
 * The runs of the open simulation; one of them is the active run, the one computed.
 */
public class SimulationTree extends JTree {
    private static final long serialVersionUID = 1L;
    private final SimulationTreeNode _root;
    private final List<ActiveRunChangeListener> _listeners = new ArrayList<>();

    public SimulationTree(SimulationTreeNode root) {
        super(new DefaultTreeModel(root));
        _root = root;
        setRootVisible(true);
    }

    public void addActiveRunChangeListener(ActiveRunChangeListener l) {
        // A listener already registered is not added twice, so it hears each change once.
        if (!_listeners.contains(l)) {
            _listeners.add(l);
        }
    }

    /** The runs shown, in order. */
    public Vector getSimulationRuns() {
        Vector v = new Vector();
        for (int i = 0; i < _root.getChildCount(); i++) {
            // Every child of the root is taken to be a run node.
            v.add(((SimulationRunTreeNode) _root.getChildAt(i)).getSimulationRun());
        }
        return v;
    }

    /** The runs selected in the tree. */
    public Vector getSelectedRuns() {
        Vector v = new Vector();
        TreePath[] paths = getSelectionPaths();
        if (paths != null) {
            for (TreePath p : paths) {
                // The root itself can be selected, so only run nodes count.
                if (p.getLastPathComponent() instanceof SimulationRunTreeNode) {
                    v.add(((SimulationRunTreeNode) p.getLastPathComponent()).getSimulationRun());
                }
            }
        }
        return v;
    }

    public SimulationRun getActiveRun() {
        SimulationRunTreeNode n = _root.getActiveNode();
        return n == null ? null : n.getSimulationRun();
    }

    /** Makes the run the active one and tells the listeners. */
    public void setActiveRun(SimulationRun run) {
        for (Object o : getSimulationRuns()) {
            SimulationRun r = (SimulationRun) o;
            // Only flags that differ are written; passing null, or a run not in the tree, clears
            // every flag.
            if (r.isActiveRun() != (r == run)) {
                r.setActiveRun(r == run);
            }
        }
        repaint();
        ChangeEvent e = new ChangeEvent(this);
        // Iterates over a copy, so a listener that registers another one during the call does not
        // break the loop. Listeners are told even when nothing changed.
        for (ActiveRunChangeListener l : new ArrayList<>(_listeners)) {
            l.activeRunChanged(e);
        }
    }
}
