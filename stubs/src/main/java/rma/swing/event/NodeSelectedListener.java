/* Stand-in for the Swing library's NodeSelectedListener: hears that a check box tree node was clicked. */
package rma.swing.event;

import java.util.EventListener;

import rma.swing.tree.CheckBoxNode;

public interface NodeSelectedListener extends EventListener {
    void nodeSelected(CheckBoxNode node);
}
