/*
 * A childless tree node that shows a caller-supplied label as its HTML display name and offers
 * only the properties-window action. The label is used as given, so callers supply any markup such
 * as bold.
 */
package hec.metvue.nb.nodes;

import hec.metvue.nb.actions.ActivatePropertiesWindow;

import javax.swing.Action;

import org.openide.nodes.AbstractNode;
import org.openide.nodes.Children;

public class FormattedLeafNode extends AbstractNode{
    String _htmlFormattedLabel;
    public FormattedLeafNode(String htmlFormattedLabel) {
        super(Children.LEAF);
        _htmlFormattedLabel=htmlFormattedLabel;
    }

    @Override
    public String getHtmlDisplayName() {
        return _htmlFormattedLabel;
    }
    @Override
    public Action[] getActions(boolean context) {
        Action[] a={new ActivatePropertiesWindow()};
        return a;
    }
}
