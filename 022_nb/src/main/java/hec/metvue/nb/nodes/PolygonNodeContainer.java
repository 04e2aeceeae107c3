/*
 * Children container for polygon nodes whose refresh and property change hooks do nothing and
 * whose createNodes returns an empty array for any key, so it produces no children.
 */
package hec.metvue.nb.nodes;

import hec.metvue.util.interfaces.prefs.ICommonWorkspaceSettings;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import org.openide.nodes.Children;
import org.openide.nodes.Node;

public class PolygonNodeContainer extends Children.Keys<ICommonWorkspaceSettings> implements PropertyChangeListener, RefreshableNodeContainer{
    @Override
    public void refreshKeys() {

    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {

    }

    @Override
    protected Node[] createNodes(ICommonWorkspaceSettings iCommonWorkspaceSettings) {
        return new Node[0];
    }
}
