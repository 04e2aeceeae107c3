/*
 * Holds a Swing table of files, each paired with one variable definition chosen from those the
 * file offers. Adding a file opens it with NetcdfFile, collects its definitions into a per-row
 * options map and starts the row on the first one. Column 0 shows the absolute path and column 1
 * the chosen variable name. Only column 1 can be changed, by giving it a DataFormatDefinition.
 */
package hec.metvue.ioprovider.multidataformat.gui;

import hec.metvue.metcalculator.provider.ncgrib.parse.ClimateForecastNamingConventions;
import hec.metvue.metcalculator.provider.ncgrib.parse.DataFormatDefinition;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;
import javax.swing.table.AbstractTableModel;

import ucar.nc2.NetcdfFile;

public class FileAndParameterTableModel extends AbstractTableModel {

    private final List<TinFileParameter> _tinObjects = new ArrayList<>();
    private final Map<TinFileParameter, List<DataFormatDefinition>> _tinObjectVariableOptions = new HashMap<>();

    @Override
    public int getRowCount() {
        return _tinObjects.size();
    }

    @Override
    public int getColumnCount() {
       return 2;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        TinFileParameter value = _tinObjects.get(rowIndex);
        if (columnIndex == 0) {
            return value.getFile().getAbsoluteFile();
        } else {
            return value.getDataFormatDefinition().getVariableName();
        }

    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        // Any other row, column or value type is ignored without error. For example, a String
        // written to column 1 leaves the row as it was.
        if(rowIndex > -1 && rowIndex < _tinObjects.size() && columnIndex == 1 && aValue instanceof DataFormatDefinition ){
            _tinObjects.get(rowIndex).setVariableDefinition((DataFormatDefinition)aValue);
        }
    }

    public void addRow(File file) {
        List<DataFormatDefinition> variableOptions = getVariableOptionsForTinFileObject(file);
        TinFileParameter tfp = new TinFileParameter(file, variableOptions.get(0));
        _tinObjects.add(tfp);
        _tinObjectVariableOptions.put(tfp, variableOptions);
        // The new row is always last. After a third file is added the size is 3, so rows 2 to 2
        // are reported.
        fireTableRowsInserted(_tinObjects.size() - 1, _tinObjects.size() - 1);

    }

    public void removeRow(int row) {
        _tinObjects.remove(row);
        fireTableRowsDeleted(row, row);
    }

    /**
     * try-with-resources closes the NetcdfFile whether or not reading the definitions succeeds. An
     * IOException is logged and leaves the list empty.
     */
    private List<DataFormatDefinition> getVariableOptionsForTinFileObject(File value){
        List<DataFormatDefinition> retval = new ArrayList<>();
         try (NetcdfFile file = NetcdfFile.open(value.getAbsolutePath())) {
            retval.addAll(ClimateForecastNamingConventions.getAvailableDefinitions(file));
        } catch (IOException ex) {
            Logger.getLogger(FileAndParameterTableModel.class.getName()).log(Level.WARNING, "Unable to read file: " + value.getAbsolutePath(), ex);
        }
         // A file with no definitions, or one that could not be read, gets a single default
         // DataFormatDefinition so the row still has an entry to start on. If building that
         // default throws, the error is logged and a dialog shows the path.
         if(retval.isEmpty()){
             try {
                 retval.add(new DataFormatDefinition());
             } catch (Exception ex) {
                 Logger.getLogger(FileAndParameterTableModel.class.getName()).log(Level.FINEST, "File does not contain readable data.", ex);
                 JOptionPane.showMessageDialog(null, "Unable to read file: " + value.getAbsolutePath(), "File Read Error", JOptionPane.ERROR_MESSAGE);
             }
             
         }
        return retval;
    }
}
