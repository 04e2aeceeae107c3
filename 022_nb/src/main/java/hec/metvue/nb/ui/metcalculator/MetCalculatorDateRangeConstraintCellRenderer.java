/*
 * Draws a function's time-window constraint in a table cell with one reused
 * TimeWindowConstrainedFunctionControl. Only functions that are neither suppliers nor consumers
 * get the control; any other value, null included, gets a new empty JLabel. Selected rows use the
 * table selection colors, and other rows use the text-field colors. getCellEditorValue returns
 * null.
 */
package hec.metvue.nb.ui.metcalculator;

import hec.metvue.gui.metcalculator.timeconstraint.TimeWindowConstrainedFunctionControl;
import hec.metvue.metcalculator.functions.interfaces.MetCalculatorFunction;
import hec.metvue.metcalculator.functions.interfaces.TinConsumer;
import hec.metvue.metcalculator.functions.interfaces.TinSupplier;

import java.awt.Component;
import java.awt.Window;
import java.util.TimeZone;

import javax.swing.AbstractCellEditor;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.table.TableCellRenderer;

public class MetCalculatorDateRangeConstraintCellRenderer extends AbstractCellEditor implements TableCellRenderer {

    private final TimeWindowConstrainedFunctionControl control;

    public MetCalculatorDateRangeConstraintCellRenderer(Window parent, TimeZone displayTimeZone) {
        control = new TimeWindowConstrainedFunctionControl(parent,displayTimeZone);
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        // A MapWindowSupplier, for example, is a TinSupplier, so its cell renders as a blank
        // label.
        if (value instanceof MetCalculatorFunction && !(value instanceof TinSupplier) && !(value instanceof TinConsumer)) {
            control.setFunction(getFunctionFromTable(table, value));
            if (isSelected) {
                control.setBackground(UIManager.getColor("Table.selectionBackground"));
                control.setForeground(UIManager.getColor("Table.selectionForeground"));
            } else {
                control.setBackground(UIManager.getColor("TextField.background"));
                control.setForeground(UIManager.getColor("TextField.foreground"));
            }
            return control;
        } else {
            return new JLabel();
        }
    }


    private MetCalculatorFunction getFunctionFromTable(JTable table, Object value) {
        return (MetCalculatorFunction) value;
    }

    @Override
    public Object getCellEditorValue() {
        return null;
    }
}
