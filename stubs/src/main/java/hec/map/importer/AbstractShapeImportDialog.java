/* Stand-in for the map library's AbstractShapeImportDialog: picks a shape source (a shapefile layer shown on the
   map, or a shapefile browsed for) and the attribute column that names its objects, lists the objects in a table
   (the subclass's table model) and imports the ones marked. */
package hec.map.importer;

import hec.map.aishape.AiShapeFieldDescriptor;
import hec.map.aishape.AiShapeMap;
import hec.map.aishape.ShapeImportTableModel;
import hec.map.aishape.stream.ShapeFileSelector;
import hec.map.streamAlignment.StreamAlignmentGlyph;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.io.File;
import java.io.IOException;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import rma.swing.RmaInsets;
import rma.swing.RmaJDialog;
import rma.swing.RmaJTable;

public abstract class AbstractShapeImportDialog extends RmaJDialog {
    private static final long serialVersionUID = 1L;
    protected RmaJTable _table;
    protected JPanel _tablePanel;
    protected ShapeImportTableModel _model;
    protected StreamAlignmentGlyph _streamAlignmentGlyph;
    protected final ShapeFileSelector _fileSelector;
    private final JComboBox<ShapeSource> _sourceCombo = new JComboBox<>();
    private final JComboBox<String> _nameFieldCombo = new JComboBox<>();
    private ShapeSource _source;

    public AbstractShapeImportDialog(Frame parent, boolean modal, List<ShapeSource> sourceList, ShapeSource selectedSource,
            StreamAlignmentGlyph streamGlyph, ShapeFileSelector fileSelector) {
        super(parent, modal);
        _fileSelector = fileSelector;
        _streamAlignmentGlyph = streamGlyph;
        buildControls(sourceList, selectedSource, streamGlyph);
        if (selectedSource != null) {
            // the source is listed once the subclass is set up (it may still need what it imports into)
            java.awt.EventQueue.invokeLater(() -> {
                if (getShapeSource() == null) {
                    setShapeSource(selectedSource);
                }
            });
        }
        setSize(700, 450);
    }

    /** The table model of the objects this dialog imports. */
    protected abstract ShapeImportTableModel createTableModel(RmaJTable table);

    public abstract void importShapes();

    protected String getTypeString() {
        return "Shapes";
    }

    protected void buildControls(List<ShapeSource> sourceList, ShapeSource selectedSource, StreamAlignmentGlyph streamGlyph) {
        getContentPane().setLayout(new BorderLayout());
        JPanel top = new JPanel(new GridBagLayout());
        GridBagConstraints gc = new GridBagConstraints();
        gc.insets = RmaInsets.INSETS5505;
        gc.anchor = GridBagConstraints.WEST;
        top.add(new JLabel("Shapefile:"), gc);
        if (sourceList != null) {
            for (ShapeSource s : sourceList) {
                _sourceCombo.addItem(s);
            }
        }
        _sourceCombo.setRenderer(new javax.swing.DefaultListCellRenderer() {
            private static final long serialVersionUID = 1L;

            @Override
            public java.awt.Component getListCellRendererComponent(javax.swing.JList<?> l, Object v, int i, boolean s, boolean f) {
                return super.getListCellRendererComponent(l, v instanceof ShapeSource ? ((ShapeSource) v).getName() : v, i, s, f);
            }
        });
        if (selectedSource != null) {
            _sourceCombo.setSelectedItem(selectedSource);
        }
        _sourceCombo.addActionListener(e -> {
            Object o = _sourceCombo.getSelectedItem();
            if (o instanceof ShapeSource && o != _source) {
                setShapeSource((ShapeSource) o);
            }
        });
        gc.weightx = 1;
        gc.fill = GridBagConstraints.HORIZONTAL;
        top.add(_sourceCombo, gc);
        gc.weightx = 0;
        gc.fill = GridBagConstraints.NONE;
        JButton browse = new JButton("Browse...");
        browse.addActionListener(e -> browse());
        browse.setEnabled(_fileSelector != null);
        top.add(browse, gc);
        gc.gridy = 1;
        top.add(new JLabel("Name Field:"), gc);
        gc.fill = GridBagConstraints.HORIZONTAL;
        top.add(_nameFieldCombo, gc);
        _nameFieldCombo.addActionListener(e -> {
            if (_source != null && _model != null) {
                _model.setShapeSource(_source, _nameFieldCombo.getSelectedIndex() - 1);
                streamNameChanged();
            }
        });
        getContentPane().add(top, BorderLayout.NORTH);

        _table = new RmaJTable();
        _model = createTableModel(_table);
        _table.setModel(_model);
        if (streamGlyph != null) {
            _model.setStreamAlignmentGlyph(streamGlyph);
        }
        _tablePanel = new JPanel(new GridBagLayout());
        gc = new GridBagConstraints();
        gc.gridx = 0;
        gc.gridy = GridBagConstraints.RELATIVE;
        gc.weightx = 1;
        gc.weighty = 1;
        gc.fill = GridBagConstraints.BOTH;
        gc.insets = RmaInsets.INSETS5505;
        _tablePanel.add(_table.getScrollPane(), gc);
        getContentPane().add(_tablePanel, BorderLayout.CENTER);

        JPanel buttons = new JPanel();
        JButton ok = new JButton("Import");
        ok.addActionListener(e -> importShapes());
        JButton cancel = new JButton("Cancel");
        cancel.addActionListener(e -> closeDialog());
        buttons.add(ok);
        buttons.add(cancel);
        getContentPane().add(buttons, BorderLayout.SOUTH);
    }

    private void browse() {
        File f = _fileSelector.selectFile(this, null);
        if (f == null) {
            return;
        }
        AiShapeMap map = new AiShapeMap(f.getPath());
        try {
            map.load();
        } catch (IOException e) {
            JOptionPane.showMessageDialog(this, "Cannot read " + f + ": " + e.getMessage());
            return;
        }
        ShapeSource s = new ShapeSource() {
            @Override
            public String getName() {
                return map.getName();
            }

            @Override
            public AiShapeMap getShapeMap() {
                return map;
            }
        };
        _sourceCombo.addItem(s);
        _sourceCombo.setSelectedItem(s);
    }

    /** Lists the objects of the source, named from its first text attribute column (when it has one). */
    protected void setShapeSource(ShapeSource source) {
        _source = source;
        _nameFieldCombo.removeAllItems();
        _nameFieldCombo.addItem("(shape number)");
        int nameField = -1;
        AiShapeMap map = source == null ? null : source.getShapeMap();
        if (map != null) {
            List<AiShapeFieldDescriptor> fields = map.getFieldDescriptors();
            for (int i = 0; i < fields.size(); i++) {
                _nameFieldCombo.addItem(fields.get(i).getName());
                if (nameField < 0 && (fields.get(i).getType() == 'C' || fields.get(i).getName().equalsIgnoreCase("name"))) {
                    nameField = i;
                }
            }
        }
        _nameFieldCombo.setSelectedIndex(nameField + 1);
        _model.setShapeSource(source, nameField);
        streamNameChanged();
    }

    public ShapeSource getShapeSource() {
        return _source;
    }

    public ShapeImportTableModel getModel() {
        return _model;
    }

    /** The naming column changed and the table shows the objects again. */
    public void streamNameChanged() {
        _table.revalidate();
        _table.repaint();
    }

    /** Whether there is anything marked to import; says why not when there is not. */
    public boolean canImport() {
        if (_model == null || _model.getRowCount() == 0) {
            JOptionPane.showMessageDialog(this, "There are no " + getTypeString() + " to import");
            return false;
        }
        for (int r = 0; r < _model.getRowCount(); r++) {
            if (Boolean.TRUE.equals(_model.getValueAt(r, 1))) {
                return true;
            }
        }
        JOptionPane.showMessageDialog(this, "No " + getTypeString() + " are selected to import");
        return false;
    }

    public void closeDialog() {
        setVisible(false);
    }

    /** A row of the table was selected; nothing follows from it in this base. */
    public void valueChanged(javax.swing.event.ListSelectionEvent e) {
    }
}
