/*
 * Makes only vertices selectable in the wire diagram, and blocks resizing, in-place editing and
 * new connections on every cell.
 */
package hec.metvue.nb.ui.metcalculator;

import com.mxgraph.view.mxGraph;

public class MetCalcWireGraph extends mxGraph {

    @Override
    public boolean isCellSelectable(Object cell) // Only vertices are selectable
    {   return getModel().isVertex(cell); }

    @Override
    public boolean isCellResizable(Object cell) { return false; }
    @Override
    public boolean isCellEditable(Object cell) { return false; }
    @Override
    public boolean isCellConnectable(Object cell) { return false; }
}
