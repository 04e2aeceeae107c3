/*
 * Builds the Swing panel for picking which data objects to read from several data formats. Two
 * table models share live lists: the available table wraps a list this panel refills from the file
 * checker, and the selected table wraps the read settings' resultant objects. Child panels for
 * read constraints, time filtering, moving and combining all get the same inner selector. When a
 * child panel calls startBackgroundSelector, the available list is rebuilt and both tables are
 * told to redraw. Models and the checker must exist before initComponents, because the child
 * panels receive them as they are built.
 */
package hec.metvue.ioprovider.multidataformat.gui;

import hec.metvue.ioprovider.multidataformat.MultiDataFormatFileChecker;
import hec.metvue.ioprovider.multidataformat.MultiDataFormatReadSettings;
import hec.metvue.plugins.tinprovider.base.common.ITinSelector;
import hec.metvue.plugins.tinprovider.base.common.ReadConstraintsPanel;
import hec.metvue.plugins.tinprovider.base.common.TimeFilterPanel;
import hec.metvue.plugins.tinprovider.base.common.TinCombinationAndSelectionPanel;
import hec.metvue.plugins.tinprovider.base.common.TinSelectionMoverPanel;
import hec.metvue.util.interfaces.IMapPanel;
import hec.metvue.util.interfaces.tin.ITINProviderReadSettings;
import hec.metvue.util.ioprovider.TinFileObject;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.LayoutStyle;
import javax.swing.table.DefaultTableModel;

public class MultiDataFormatReadPanel extends JPanel {

    /**
     * Read settings shared with every child panel. The full constructor casts them to
     * MultiDataFormatReadSettings, so other implementations fail there with a ClassCastException.
     */
    private ITINProviderReadSettings _tinProviderReadSettings;
    private TimeZone _displayTimeZone;
    private IMapPanel _associatedMapPanel;
    /**
     * The same list instance is handed to the available table model, so it is cleared and refilled
     * in place rather than replaced. A new list would not be seen by that model.
     */
    private final List<TinFileObject> _readObjectsFromSearchCriteria = new ArrayList<>();
    private MultiDataFormatFileChecker _fileChecker;
    /**
     * Created as a field initializer, so it exists in both constructors before initComponents
     * passes it to the child panels.
     */
    private final TinSelector _selector = new TinSelector();
    private MultiDataFormatTinIdentifierTableModel _availableTinTableModel;
    private MultiDataFormatTinIdentifierTableModel _selectedTinTableModel;
    /**
     * Time zone the selector reports as its default, separate from the display time zone.
     */
    private static final TimeZone DEFAULT_TZ = TimeZone.getTimeZone("GMT");

    private JComboBox<String> dataTypeComboBox;
    private JButton jButton1;
    private JButton jButton2;
    private JButton jButton3;
    private JButton jButton4;
    private JLabel jLabel1;
    private JScrollPane jScrollPane2;
    private JTable jTable2;
    private ReadConstraintsPanel readConstraintsPanel1;
    private TimeFilterPanel timeFilterPanel1;
    private TinCombinationAndSelectionPanel tinCombinationAndSelectionPanel1;
    private TinSelectionMoverPanel tinSelectionMoverPanel1;

    /**
     * Leaves the settings, both table models and the file checker null, so the child panels are
     * built with null arguments.
     */
    public MultiDataFormatReadPanel() {
        initComponents();
    }

    /**
     * This constructor builds both table models before calling initComponents, so the child panels
     * receive them; a null display time zone falls back to the JVM default.
     */
    public MultiDataFormatReadPanel(ITINProviderReadSettings<TinFileObject> tinProviderReadSettings, TimeZone displayTimeZone, IMapPanel associatedMapPanel) {
        _tinProviderReadSettings = tinProviderReadSettings;
        _displayTimeZone = displayTimeZone == null ? TimeZone.getDefault() : displayTimeZone;
        _associatedMapPanel = associatedMapPanel;
        _availableTinTableModel = new MultiDataFormatTinIdentifierTableModel(_readObjectsFromSearchCriteria, _displayTimeZone);
        // The selected table is built over whatever list getResultantDataObjects returns, so the
        // selected rows come from the settings.
        _selectedTinTableModel = new MultiDataFormatTinIdentifierTableModel(_tinProviderReadSettings.getResultantDataObjects(), _displayTimeZone);
        // The checker keeps the search information and time filter options as they were when the
        // panel was built.
        _fileChecker = new MultiDataFormatFileChecker(((MultiDataFormatReadSettings) _tinProviderReadSettings).getSearchInformation(), _tinProviderReadSettings.getTimeFilterOptions());
        initComponents();
    }

    // Reloads the available objects from the file checker and refreshes both tables
    private void startSelector() {
        _readObjectsFromSearchCriteria.clear();
        // Clearing first means a repeated search replaces the earlier results rather than adding
        // to them. Three objects found twice still show as three rows.
        _readObjectsFromSearchCriteria.addAll(_fileChecker.getTinIdentifiers());
        _availableTinTableModel.fireTableDataChanged();
        // The selected table is refreshed too, so both views repaint after each search.
        _selectedTinTableModel.fireTableDataChanged();
    }

// <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jButton1 = new JButton();
        jButton2 = new JButton();
        dataTypeComboBox = new JComboBox<>();
        // Only one data type is offered; the selector reports whatever entry is selected, and the
        // read constraints panel asks for it while it is built below.
        dataTypeComboBox.setModel(new DefaultComboBoxModel<>(new String[]{"Precip"}));
        // The child panels are built only after the combo box has its entries. Each gets the same
        // selector, settings and time zone, so they all report through one startSelector.
        readConstraintsPanel1 = new ReadConstraintsPanel(_selector, _tinProviderReadSettings, _displayTimeZone, _associatedMapPanel);
        timeFilterPanel1 = new TimeFilterPanel(_selector, _tinProviderReadSettings, _displayTimeZone);
        tinSelectionMoverPanel1 = new TinSelectionMoverPanel(_availableTinTableModel,
                _selectedTinTableModel, _tinProviderReadSettings, _displayTimeZone, _selector);
        jLabel1 = new JLabel();
        tinCombinationAndSelectionPanel1 = new TinCombinationAndSelectionPanel(_tinProviderReadSettings, _selector);
        jScrollPane2 = new JScrollPane();
        jTable2 = new JTable();
        jButton3 = new JButton();
        jButton4 = new JButton();

        jButton1.setText("Add");

        jButton2.setText("Remove");

        jLabel1.setText("Data Type:");

        // An editable DefaultTableModel filled with four fixed rows. Each row holds a priority
        // number, a product name, a file mask and a variable name.
        jTable2.setModel(new DefaultTableModel(
                new Object[][]{
                    {"1", "MRMS", "MRMS_RadarOnly_QPE_01H_*.grib2", "RadarOnlyQPE01H_altitude_above_msl"},
                    {"2", "NLDAS", "nldas.t*z.force-a.grb*", "Total_precipitation_surface"},
                    {"3", "HRRR", "16hrrr.t*z.wrfsubhf*.grib2", "Total_precipitation_surface_1_Hour_Accumulation"},
                    {"4", "WPC", "p06m_*.grb", "Total_precipitation_surface_layer_6_Hour_Accumulation"}
                },
                new String[]{
                    "Priority", "Data Product Name", "File/Mask", "Variable Name"
                }
        ));
        jScrollPane2.setViewportView(jTable2);

        jButton3.setText("Move Up");

        jButton4.setText("Move Down");

        // In the horizontal group, -1 is GroupLayout.DEFAULT_SIZE and -2 is PREFERRED_SIZE. For
        // example, (-2, 89, -2) makes a button's minimum and maximum equal its preferred width of
        // 89, fixing it at 89 pixels. The mover panel spans the full width. Above it, a left
        // column (time filter, table, combination row, read constraints) sits beside a right
        // column of the four buttons.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(tinSelectionMoverPanel1, -1, 790, Short.MAX_VALUE)
                        .addGroup(layout.createSequentialGroup()
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addComponent(timeFilterPanel1, -1, -1, Short.MAX_VALUE)
                                        .addComponent(jScrollPane2)
                                        .addGroup(layout.createSequentialGroup()
                                                .addComponent(tinCombinationAndSelectionPanel1, -2, -1, -2)
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, -1, Short.MAX_VALUE)
                                                .addComponent(jLabel1)
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(dataTypeComboBox, -2, 94, -2))
                                        .addComponent(readConstraintsPanel1, -1, -1, Short.MAX_VALUE))
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                        .addGroup(layout.createSequentialGroup()
                                                                .addGap(10, 10, 10)
                                                                .addComponent(jButton1, -2, 89, -2))
                                                        .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                                .addComponent(jButton3, -2, 89, -2)))
                                                .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                        .addComponent(jButton2, -2, 89, -2)))
                                        .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(jButton4)))
                                .addContainerGap())
        );
        // Vertically, the buttons stack beside the table. A stretchable gap pushes Move Down to
        // the bottom of that stack, and the table may shrink to 0 or grow without limit. Below
        // come the combination row with the baseline-aligned label and combo box, then read
        // constraints, time filter and the mover panel at 339 pixels.
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addGap(5, 5, 5)
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addGroup(layout.createSequentialGroup()
                                                .addComponent(jButton1)
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(jButton2)
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(jButton3)
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, -1, Short.MAX_VALUE)
                                                .addComponent(jButton4))
                                        .addComponent(jScrollPane2, -2, 0, Short.MAX_VALUE))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addComponent(tinCombinationAndSelectionPanel1, -2, -1, -2)
                                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                                .addComponent(dataTypeComboBox, -2, -1, -2)
                                                .addComponent(jLabel1)))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(readConstraintsPanel1, -2, -1, -2)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(timeFilterPanel1, -2, -1, -2)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(tinSelectionMoverPanel1, -2, 339, -2))
        );
    }//GEN-END:initComponents

    /**
     * Connects the child panels to this panel's state. startBackgroundSelector calls startSelector
     * directly on the calling thread, so the reload finishes before it returns.
     */
    private class TinSelector implements ITinSelector {

        @Override
        public void startBackgroundSelector() {
            startSelector();
        }

        @Override
        public String getDataType() {
            // A DefaultComboBoxModel built from a non-empty array selects its first entry. With
            // the single fixed entry, this always returns "Precip".
            return dataTypeComboBox.getSelectedItem().toString();
        }

        @Override
        public TimeZone getDefaultTimeZone() {
            // Always GMT, whatever display time zone the panel was given.
            return DEFAULT_TZ;
        }

    };

}
