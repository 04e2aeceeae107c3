/*
 * Lets a user check and correct the values of one data source at a time. Choosing a name in the
 * list retrieves that source's data and wraps it in a SeriesValues adapter. The same adapter is
 * handed to both the plot glyph and the table model, so an edit made in either one changes the
 * retrieved object itself and shows up in the other. Save passes that edited object back to the
 * selected source, and selecting another source replaces the object held for saving.
 */
package hec.dataui.tx.awt;

import hec.dataui.tx.DataSource;
import hec.dataui.tx.DataSourceList;
import hec.gfx2d.G2dEditComponent;
import hec.heclib.util.HecTime;
import hec.io.TimeSeriesContainer;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Locale;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.AbstractTableModel;

import mil.peldaren.usace.hec.data.timeseries.TimeSeries;

/**
 * The data verification editor: lists the data sources, shows the values of the selected one in a
 * table and a plot where they can be edited, and saves the edited values back to the source.
 */
public class VerifyDataDlg extends JDialog {
    private final DataSourceList _dataSourceList;
    private final ValuesTableModel _tableModel = new ValuesTableModel();
    private final G2dEditComponent _plot = new G2dEditComponent();
    private final JList<String> _sourceList;
    /**
     * _selected and _data are set together in selectDataSource; _data is the very object the table
     * and plot edit, and save stores it.
     */
    private DataSource _selected;
    private Serializable _data;

    public VerifyDataDlg(DataSourceList dataSourceList) {
        setTitle("Data Verification");
        _dataSourceList = dataSourceList;
        DefaultListModel<String> names = new DefaultListModel<>();
        for (int i = 0; i < dataSourceList.size(); i++) {
            names.addElement(dataSourceList.get(i).getName());
        }
        _sourceList = new JList<>(names);
        _sourceList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        _sourceList.addListSelectionListener(e -> {
            // Only a settled selection is acted on, and a cleared selection (index -1) is skipped
            // so get(-1) is never called.
            if (!e.getValueIsAdjusting() && _sourceList.getSelectedIndex() >= 0) {
                selectDataSource(_sourceList.getSelectedIndex());
            }
        });

        JPanel plotPanel = new JPanel(new BorderLayout());
        _plot.setPreferredSize(new Dimension(500, 250));
        plotPanel.add(_plot, BorderLayout.CENTER);
        new ValidationEditAdapter(_plot, plotPanel);
        JSplitPane values = new JSplitPane(JSplitPane.VERTICAL_SPLIT, plotPanel, new JScrollPane(new JTable(_tableModel)));
        JSplitPane split = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, new JScrollPane(_sourceList), values);

        JButton save = new JButton("Save");
        save.addActionListener(e -> save());
        JButton close = new JButton("Close");
        close.addActionListener(e -> dispose());
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(save);
        buttons.add(close);
        getContentPane().add(split, BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        pack();
        // An empty list leaves nothing selected, so the table shows zero rows and save returns
        // false until a source is chosen.
        if (dataSourceList.size() > 0) {
            _sourceList.setSelectedIndex(0);
        }
    }

    public DataSourceList getDataSourceList() {
        return _dataSourceList;
    }

    public DataSource getSelectedDataSource() {
        return _selected;
    }

    /**
     * The values of the selected data source.
     */
    public AbstractTableModel getTableModel() {
        return _tableModel;
    }

    /**
     * Shows the values of the data source at the index of the list.
     */
    public void selectDataSource(int index) {
        _selected = _dataSourceList.get(index);
        _data = _selected.retrieveValueData();
        // Any type other than TimeSeriesContainer or TimeSeries gives null: the plot stays empty
        // and the table has no rows, yet _data is still kept for save.
        SeriesValues values = SeriesValues.of(_data);
        _plot.removeAllGlyphs();
        if (values != null) {
            VerifyTimeSeriesGlyph glyph = new VerifyTimeSeriesGlyph(values);
            // Mouse edits on the plot refresh the whole table, since the glyph's listener does not
            // say which row changed.
            glyph.addEditListener(_tableModel::fireTableDataChanged);
            _plot.addGlyph(glyph);
        }
        _tableModel.setValues(values);
        // When called from the list's listener the index already matches. When called directly,
        // setting it makes the listener call this method again with the same index, and this check
        // stops it there.
        if (_sourceList.getSelectedIndex() != index) {
            _sourceList.setSelectedIndex(index);
        }
    }

    /**
     * Stores the edited values of the selected data source; false when that fails or nothing is
     * selected.
     */
    public boolean save() {
        // The SeriesValues adapter wrote the edits into _data in place, so storing it stores them;
        // the checks short-circuit before storeRevisedData when nothing is loaded.
        return _selected != null && _data != null && _selected.storeRevisedData(_data);
    }

    /**
     * The times (epoch milliseconds) and values of a TimeSeriesContainer or TimeSeries, edited in
     * place; a missing value is NaN.
     */
    abstract static class SeriesValues implements VerifyTimeSeriesGlyph.Values {
        /**
         * Any other type, null included, gives null.
         */
        static SeriesValues of(Serializable data) {
            if (data instanceof TimeSeriesContainer) {
                return new ContainerValues((TimeSeriesContainer) data);
            } else if (data instanceof TimeSeries) {
                return new TimeSeriesValues((TimeSeries) data);
            }
            return null;
        }

        abstract int getQuality(int index);
    }

    private static final class ContainerValues extends SeriesValues {
        private final TimeSeriesContainer _container;

        ContainerValues(TimeSeriesContainer container) {
            _container = container;
        }

        @Override
        public int size() {
            return _container.numberValues;
        }

        @Override
        public long getTime(int index) {
            HecTime time = new HecTime();
            time.setTimeGranularityInSeconds(_container.getTimeGranularitySeconds());
            time.set(_container.times[index]);
            // The container's raw offset is divided by 60000 before being passed, so 3,600,000
            // becomes 60.
            return time.getTimeInMillis(_container.timeZoneRawOffset / 60000);
        }

        @Override
        public double getValue(int index) {
            double value = _container.values[index];
            // The container marks a missing value with UNDEFINED; mapping it to NaN lets the glyph
            // and table treat missing values the same for both kinds of series.
            return value == TimeSeriesContainer.UNDEFINED ? Double.NaN : value;
        }

        @Override
        public void setValue(int index, double value) {
            // NaN goes back as UNDEFINED, so a value blanked in the table is stored as missing;
            // the modified flag is set on every write, even one that leaves the value unchanged.
            _container.values[index] = Double.isNaN(value) ? TimeSeriesContainer.UNDEFINED : value;
            _container.modified = true;
        }

        @Override
        int getQuality(int index) {
            // A container without a quality array reports 0 for every row.
            return _container.quality == null ? 0 : _container.quality[index];
        }
    }

    private static final class TimeSeriesValues extends SeriesValues {
        private final TimeSeries _timeSeries;

        TimeSeriesValues(TimeSeries timeSeries) {
            _timeSeries = timeSeries;
        }

        @Override
        public int size() {
            return _timeSeries.size();
        }

        @Override
        public long getTime(int index) {
            return _timeSeries.getTimes()[index];
        }

        @Override
        public double getValue(int index) {
            return _timeSeries.getValues()[index];
        }

        @Override
        public void setValue(int index, double value) {
            // Unlike ContainerValues there is no conversion here: a missing value is written as
            // NaN itself.
            _timeSeries.getValues()[index] = value;
        }

        @Override
        int getQuality(int index) {
            return _timeSeries.getQuality() == null ? 0 : _timeSeries.getQuality()[index];
        }
    }

    /**
     * Date and time, value (editable; blank for missing) and quality of each value, the times in
     * the time zone of the data source list.
     */
    private final class ValuesTableModel extends AbstractTableModel {
        private final String[] _columns = {"Date/Time", "Value", "Quality"};
        private SeriesValues _values;

        void setValues(SeriesValues values) {
            _values = values;
            fireTableDataChanged();
        }

        @Override
        public int getRowCount() {
            return _values == null ? 0 : _values.size();
        }

        @Override
        public int getColumnCount() {
            return _columns.length;
        }

        @Override
        public String getColumnName(int column) {
            return _columns[column];
        }

        @Override
        public Object getValueAt(int row, int column) {
            switch (column) {
                case 0:
                    // The date is formatted in the list's time zone; for example epoch time 0 in
                    // UTC shows as 01Jan1970 0000.
                    SimpleDateFormat format = new SimpleDateFormat("ddMMMyyyy HHmm", Locale.US);
                    format.setTimeZone(_dataSourceList.getTimeZone());
                    return format.format(_values.getTime(row));
                case 1:
                    double value = _values.getValue(row);
                    return Double.isNaN(value) ? "" : Double.toString(value);
                default:
                    return _values.getQuality(row);
            }
        }

        @Override
        public boolean isCellEditable(int row, int column) {
            // Only the value column can be edited; times and quality are display only.
            return column == 1;
        }

        @Override
        public void setValueAt(Object value, int row, int column) {
            // Null or blank input sets the value missing (NaN), and text that is not a number is
            // dropped without any change or event; for example "12.5" stores 12.5 and "abc" does
            // nothing.
            String text = value == null ? "" : value.toString().trim();
            try {
                _values.setValue(row, text.isEmpty() ? Double.NaN : Double.parseDouble(text));
            } catch (NumberFormatException e) {
                return;
            }
            fireTableRowsUpdated(row, row);
            // The plot is repainted because its glyph reads the same SeriesValues object that was
            // just changed.
            _plot.repaint();
        }
    }
}
