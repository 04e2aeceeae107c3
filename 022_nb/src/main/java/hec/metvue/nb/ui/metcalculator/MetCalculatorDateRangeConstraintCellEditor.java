/*
 * Edits a function's time-window constraint inside an Outline table with one shared
 * TimeWindowConstrainedFunctionControl. Each time editing starts, the cell value is loaded into
 * the control and a fresh callback is bound to the row being edited. When the control fires
 * FunctionChanged, that callback stores the new function on the row's GenericFunctionNode and
 * stops editing. getCellEditorValue returns null, so the edit reaches the model through the node
 * and not through the editor value.
 */
package hec.metvue.nb.ui.metcalculator;

import hec.metvue.gui.metcalculator.timeconstraint.TimeWindowConstrainedFunctionControl;
import hec.metvue.metcalculator.functions.interfaces.LoadableFunction;
import hec.metvue.metcalculator.functions.interfaces.MetCalculatorFunction;
import hec.metvue.nb.ui.metcalculator.tree.GenericFunctionNode;

import java.awt.Component;
import java.awt.Window;
import java.beans.PropertyChangeEvent;
import java.util.TimeZone;
import java.util.function.Consumer;

import javax.swing.AbstractCellEditor;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.table.TableCellEditor;

import org.netbeans.swing.outline.Outline;

public class MetCalculatorDateRangeConstraintCellEditor extends AbstractCellEditor implements TableCellEditor {

    private final TimeWindowConstrainedFunctionControl control;
    /**
     * This is set by getTableCellEditorComponent, which must run before any FunctionChanged event
     * arrives.
     */
    private transient Consumer<LoadableFunction> functionConsumer;
    public MetCalculatorDateRangeConstraintCellEditor(Window parent, TimeZone displayTimeZone) {
        control = new TimeWindowConstrainedFunctionControl(parent,displayTimeZone);
        control.addPropertyChangeListener("FunctionChanged",this::updateFunction);
    }

    private void updateFunction(PropertyChangeEvent propertyChangeEvent) {
        functionConsumer.accept((LoadableFunction) propertyChangeEvent.getNewValue());

    }

    @Override
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
        control.setFunction(getFunctionFromTableAndUpdateConsumer(table, value, row));
        control.setBackground(UIManager.getColor("Table.selectionBackground"));
        control.setForeground(UIManager.getColor("Table.selectionForeground"));
        return control;
    }

    private MetCalculatorFunction getFunctionFromTableAndUpdateConsumer(JTable table, Object value, int row) {
        // The row is captured when editing starts. The table must be an Outline, and column 0 of
        // that row must hold a GenericFunctionNode.
        functionConsumer = e->{
            // store the edited function on the row's node and finish editing
            GenericFunctionNode node = (GenericFunctionNode) ((Outline) table).getOutlineModel().getValueAt(row, 0);
            node.setLoadableFunction(e);
            fireEditingStopped( );
        };
        // The cell value must be a MetCalculatorFunction, or this cast throws.
        return (MetCalculatorFunction) value;
    }

    @Override
    public Object getCellEditorValue() {
        return null;
    }
}
