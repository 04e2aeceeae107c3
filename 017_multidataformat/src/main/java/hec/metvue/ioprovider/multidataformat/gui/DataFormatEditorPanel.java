/*
 * Edits data format definitions in a Swing form. Each control handler writes its value straight
 * into the selected definition, which is the live object in the shared list, and then calls
 * setModified so the owning dialog re-checks its OK and Apply buttons. A combo of all definitions
 * lets the user switch between them; before a switch, the selected definition is compared with a
 * copy taken when it was selected or last applied, and the user may continue editing, keep the
 * edits, or discard them, which restores the copy in both list and combo. The constructors must
 * assign the list, then build the components, then fill them, because the combo model is built
 * from the list and filling selects values in combos that need their models installed first.
 */
package hec.metvue.ioprovider.multidataformat.gui;

import hec.data.Interval;
import hec.data.ParameterType;
import hec.metvue.gui.util.TimeZonePickerDialog;
import hec.metvue.metcalculator.provider.ncgrib.parse.ClimateForecastNamingConventions;
import hec.metvue.metcalculator.provider.ncgrib.parse.DataFormatDefinition;
import hec.metvue.util.interfaces.tin.ITINProviderReadSettings;
import hec.metvue.util.util.DataType;

import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import javax.swing.BorderFactory;
import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import rma.swing.RmaJButton;
import rma.swing.RmaJCalendarField;
import rma.swing.RmaJCheckBox;
import rma.swing.RmaJComboBox;
import rma.swing.RmaJLabel;
import rma.swing.RmaJPanel;
import rma.swing.RmaJSpinner;
import rma.swing.RmaJTextArea;
import rma.swing.RmaJTextField;

public class DataFormatEditorPanel extends JPanel
{

    /**
     * Set only while revertChangesInSelectedDefinition removes and reinserts elements of the
     * definition combo's model. Those edits can change the combo's selection, which fires action
     * events. The flag keeps definitionNameComboActionPerformed from treating them as a user
     * choice and prompting again in the middle of a revert.
     */
    private boolean ignoreComboBoxActionBecauseListIsBeingEdited;

    private static final String WILDCARD = "*";

    /**
     * Holds the definitions in the same order as the definition combo's model. selectedIndex is
     * used as a position in both, so any change to one must be mirrored in the other at the same
     * index.
     */
    private final List<DataFormatDefinition> _definitionList;

    /**
     * Every control handler writes into this object. It is the element held in the list, not a
     * copy, so edits reach the list immediately. A discard replaces it in the list with the
     * snapshot.
     */
    private DataFormatDefinition _selectedDefinition;

    /**
     * Choices offered when the user leaves a changed definition. The declaration order matters:
     * the non-duplicate prompt passes values() as its buttons and maps the returned indices 0, 1
     * and 2 to ContinueEditing, SaveEdits and DiscardEdits.
     */
    enum SaveOptions
    {

        /**
         * The strings passed to the constructor become the button labels through toString.
         */
        ContinueEditing( "Continue Editing" ), SaveEdits( "Save Edits" ), DiscardEdits( "DiscardEdits" );

        private final String displayString;

        SaveOptions( String s )
        {
            displayString = s;
        }

        private String getDisplayString()
        {
            return displayString;
        }

        /**
         * JOptionPane labels each option object by calling its toString, so this returns the
         * display text rather than the constant name.
         */
        @Override
        public String toString()
        {
            return displayString;
        }
    };
    /**
     * The position of _selectedDefinition in both the list and the definition combo. It is -1
     * until a constructor sets it. It is compared with the combo's index to spot a real change of
     * selection, and it is the position that a revert restores.
     */
    private int selectedIndex = -1;
    /**
     * The owning dialog. It is told through okAndApplyButtonEnabling after each modification
     * outside a fill and once at the end of every fill.
     */
    private final DataFormatEditorDialog _parent;
    /**
     * True only while fillPanel(DataFormatDefinition) copies a definition into the controls.
     * Handlers still run during that time; setModified and the duration type handler check the
     * flag.
     */
    private boolean _isFilling = false;
    /**
     * A copy of the selected definition as it was when selected or last applied. Null means the
     * definition had no snapshot, as when it was appended by a constructor. In that case
     * isSelectedDefinitionEdited reports true, and a revert removes the definition instead of
     * restoring it.
     */
    private DataFormatDefinition _unalteredSelectedDefinition;

    /**
     * Creates a new panel editing a single default definition.
     */
    public DataFormatEditorPanel()
    {
        // This constructor uses a private throw-away dialog and a single default definition in an
        // immutable one-element list.
        _parent = new DataFormatEditorDialog( new JDialog(), new DataFormatDefinition(), Collections.singletonList( new DataFormatDefinition() ) );
        // The panel's definition is another new object, separate from the two handed to the
        // throw-away dialog.
        _selectedDefinition = new DataFormatDefinition();
        _definitionList = Collections.singletonList( _selectedDefinition );
        // No snapshot is taken here, so isSelectedDefinitionEdited stays true until
        // applyCurrentSettings is called.
        selectedIndex = 0;
        initComponents();
        fillPanel();
    }

    public DataFormatEditorPanel( DataFormatEditorDialog dialog,
                                  DataFormatDefinition selectedDefinition,
                                  List<DataFormatDefinition> definitionList )
    {
        _parent = dialog;
        _selectedDefinition = selectedDefinition;

        // contains uses equals. A definition not yet in the caller's list is appended to it, which
        // changes the caller's list, and is marked as new by leaving the snapshot null.
        if( definitionList.contains( selectedDefinition ) )
        {
            _unalteredSelectedDefinition = new DataFormatDefinition( _selectedDefinition );
        }
        else
        {
            _unalteredSelectedDefinition = null;
            definitionList.add( _selectedDefinition );
        }
        // Assigned before initComponents, which copies the list into the definition combo's model.
        // The model keeps its own copy of the elements, so later list changes must be repeated in
        // the model by hand.
        _definitionList = definitionList;
        // indexOf also uses equals and returns the first matching position.
        selectedIndex = _definitionList.indexOf( selectedDefinition );
        initComponents();
        fillPanel();
        // selectedIndex already equals this index, so the action event fired here does not open
        // the save prompt.
        definitionNameCombo.setSelectedIndex( selectedIndex );
    }

    public DataFormatEditorPanel( DataFormatEditorDialog dialog,
                                  DataFormatDefinition selectedDefinition )
    {
        // The panel edits the given definition alone, in an immutable one-element list.
        _parent = dialog;
        _selectedDefinition = selectedDefinition;
        _definitionList = Collections.singletonList( _selectedDefinition );
        // As in the default constructor, no snapshot is taken, so the definition counts as edited
        // until applyCurrentSettings.
        selectedIndex = 0;
        initComponents();
        fillPanel();
    }

    /**
     * Replaces the placeholder models that initComponents gives to the combos with the real
     * choices, and then copies the selected definition into the controls. Both steps need the
     * components to exist already.
     */
    private void fillPanel()
    {
        initIntervalCombo();
        initDurationCombo();
        initDataTypesCombo();
        initParamTypesCombo();
        initCoordLocationCombo();
        // With no definition, the combos still get their models but no values are selected.
        if( _selectedDefinition != null )
        {
            fillPanel( _selectedDefinition );
        }
    }

    private void initCoordLocationCombo()
    {
        // The cell coordinate combo offers every constant of the coordinate enum.
        ComboBoxModel coordLocationComboModel = new DefaultComboBoxModel( ClimateForecastNamingConventions.CELL_COORDINATE_DEFINITION.values() );
        _coordinateLocationCombo.setModel( coordLocationComboModel );
    }

    private void initIntervalCombo()
    {
        // The interval and duration combos list the same interval strings.
        String[] intervals = Interval.getAvailableIntervals();
        ComboBoxModel durationComboModel = new DefaultComboBoxModel( intervals );
        _intervalCombo.setModel( durationComboModel );
    }

    private void initDurationCombo()
    {
        String[] intervals = Interval.getAvailableIntervals();
        // A separate model instance keeps the duration selection apart from the interval
        // selection; a single shared model would give both combos one selection.
        ComboBoxModel durationComboModel = new DefaultComboBoxModel( intervals );
        _durationCombo.setModel( durationComboModel );
    }

    private void initDataTypesCombo()
    {
        // Declared as a combo of String, but it is filled with DataType objects. Its handlers cast
        // the selection back to DataType.
        ComboBoxModel dataTypesComboModel = new DefaultComboBoxModel( DataType.values() );
        _dataTypeCombo.setModel( dataTypesComboModel );
    }

    private void initParamTypesCombo()
    {
        // Parameter types are plain strings. fillParameterType takes item 0 as the default.
        ComboBoxModel paramTypesModel = new DefaultComboBoxModel( ParameterType.getAvailableParameterTypes() );
        _parameterTypeCombo.setModel( paramTypesModel );
    }

    /**
     * Creates the components, wires their listeners and lays out the form.
     */
    @SuppressWarnings( "unchecked" )
    private void initComponents()
    {

        _centerPanel = new RmaJPanel();
        _dataTypeLabel = new RmaJLabel();
        _dataTypeCombo = new JComboBox<String>();
        _variableNameLabel = new RmaJLabel();
        _parameterTypeLabel = new RmaJLabel();
        _parameterTypeCombo = new JComboBox<String>();
        _supportStartDateField = new RmaJCalendarField();
        rmaJLabel1 = new RmaJLabel();
        _sourceLabel1 = new RmaJLabel();
        _layerField = new RmaJSpinner();
        jLabel1 = new JLabel();
        _websiteField = new JTextField();
        _sourceField = new RmaJTextField();
        _sourceLabel = new RmaJLabel();
        jLabel3 = new JLabel();
        _intervalCombo = new JComboBox<String>();
        jLabel4 = new JLabel();
        _versionTextField = new JTextField();
        jLabel5 = new JLabel();
        _variableNameField = new JTextField();
        _productField = new JTextField();
        jLabel6 = new JLabel();
        definitionNameCombo = new JComboBox<DataFormatDefinition>();
        _southPanel = new RmaJPanel();
        _overrideDurationCheckBox = new RmaJCheckBox();
        _coordinateLocationLabel = new RmaJLabel();
        _overrideTimeZoneCheckBox = new RmaJCheckBox();
        _overrideUnitsCheckBox = new RmaJCheckBox();
        _coordinateLocationCombo = new RmaJComboBox();
        _timeZoneButton = new RmaJButton();
        _unitsCombo = new RmaJComboBox();
        _durationCombo = new RmaJComboBox();
        jLabel2 = new JLabel();
        _durationTypeComboBox = new JComboBox<DataFormatDefinition.DurationType>();
        rmaJPanel1 = new RmaJPanel();
        jScrollPane1 = new JScrollPane();
        _notesField = new RmaJTextArea();

        // The minimum size keeps the three stacked sub-panels readable when the dialog shrinks.
        setMinimumSize(new Dimension(500, 450));

        _centerPanel.setPreferredSize(new Dimension(450, 55));

        _dataTypeLabel.setText("Data Type:");

        // The placeholder items only exist until fillPanel() installs the real data type model.
        _dataTypeCombo.setModel(new DefaultComboBoxModel<String>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        // An item listener is called for both the deselected and the selected item. On each call
        // the handler reads the combo's current selection, so one user change writes the same
        // value twice.
        _dataTypeCombo.addItemListener(new ItemListener()
        {
            public void itemStateChanged(ItemEvent evt)
            {
                _dataTypeComboItemStateChanged(evt);
            }
        });

        _variableNameLabel.setText("Definition Name:");

        _parameterTypeLabel.setText("Parameter Type:   ");

        _parameterTypeCombo.setModel(new DefaultComboBoxModel<String>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        _parameterTypeCombo.addItemListener(new ItemListener()
        {
            public void itemStateChanged(ItemEvent evt)
            {
                _parameterTypeComboItemStateChanged(evt);
            }
        });

        // The start date is stored both when the field loses focus and on every property change.
        _supportStartDateField.addFocusListener(new FocusAdapter()
        {
            public void focusLost(FocusEvent evt)
            {
                _supportStartDateFieldFocusLost(evt);
            }
        });
        // A listener added without a property name receives every bound property the field fires,
        // not only date changes. updateSupportStartDate therefore runs often, and each time it
        // rereads the whole date.
        _supportStartDateField.addPropertyChangeListener(new PropertyChangeListener()
        {
            public void propertyChange(PropertyChangeEvent evt)
            {
                _supportStartDateFieldPropertyChange(evt);
            }
        });

        rmaJLabel1.setText("Effective Start Date:");

        _sourceLabel1.setText("Layer #:");

        // Starts at 1 with a minimum of 1, no maximum and a step of 1. The values are Integers, so
        // the handler's cast to Integer holds.
        _layerField.setModel(new SpinnerNumberModel(Integer.valueOf(1), Integer.valueOf(1), null, Integer.valueOf(1)));
        _layerField.addChangeListener(new ChangeListener()
        {
            public void stateChanged(ChangeEvent evt)
            {
                _layerFieldStateChanged(evt);
            }
        });

        jLabel1.setText("Website:");

        // The website is stored on focus loss, on Enter and on each typed key.
        _websiteField.addFocusListener(new FocusAdapter()
        {
            public void focusLost(FocusEvent evt)
            {
                _websiteFieldFocusLost(evt);
            }
        });
        _websiteField.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                _websiteFieldActionPerformed(evt);
            }
        });
        // A key listener runs before the text component inserts the typed character, so getText in
        // keyTyped still lacks that character. Focus loss or Enter then stores the full text.
        _websiteField.addKeyListener(new KeyAdapter()
        {
            public void keyTyped(KeyEvent evt)
            {
                _websiteFieldKeyTyped(evt);
            }
        });

        _sourceField.addFocusListener(new FocusAdapter()
        {
            public void focusLost(FocusEvent evt)
            {
                _sourceFieldFocusLost(evt);
            }
        });
        _sourceField.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                _sourceFieldActionPerformed(evt);
            }
        });
        // keyReleased runs after the character has been inserted, so it stores the complete text
        // that keyTyped misses.
        _sourceField.addKeyListener(new KeyAdapter()
        {
            public void keyReleased(KeyEvent evt)
            {
                _sourceFieldKeyReleased(evt);
            }

            public void keyTyped(KeyEvent evt)
            {
                _sourceFieldKeyTyped(evt);
            }
        });

        _sourceLabel.setText("Source:");

        jLabel3.setText("Interval:");
        jLabel3.setToolTipText("Interval is for describing the interval of the data. For overriding the duration of each image specified in the file's metadata, use the \"Override Duration\" option.");

        // Placeholder items, replaced by initIntervalCombo.
        _intervalCombo.setModel(new DefaultComboBoxModel<String>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        _intervalCombo.setToolTipText("Interval is for describing the interval of the data. For overriding the duration of each image specified in the file's metadata, use the \"Override Duration\" option.");
        _intervalCombo.addItemListener(new ItemListener()
        {
            public void itemStateChanged(ItemEvent evt)
            {
                _intervalComboItemStateChanged(evt);
            }
        });

        jLabel4.setText("Version:");

        // The version is stored only on key events. keyReleased sees the finished text.
        _versionTextField.addKeyListener(new KeyAdapter()
        {
            public void keyReleased(KeyEvent evt)
            {
                _versionTextFieldKeyReleased(evt);
            }

            public void keyTyped(KeyEvent evt)
            {
                _versionTextFieldKeyTyped(evt);
            }
        });

        jLabel5.setText("Variable Name:");

        _variableNameField.addFocusListener(new FocusAdapter()
        {
            public void focusLost(FocusEvent evt)
            {
                _variableNameFieldFocusLost(evt);
            }
        });
        // The variable name also uses keyReleased to catch the final character, and focus loss as
        // a backstop.
        _variableNameField.addKeyListener(new KeyAdapter()
        {
            public void keyReleased(KeyEvent evt)
            {
                _variableNameFieldKeyReleased(evt);
            }

            public void keyTyped(KeyEvent evt)
            {
                _variableNameFieldKeyTyped(evt);
            }
        });

        _productField.addFocusListener(new FocusAdapter()
        {
            public void focusLost(FocusEvent evt)
            {
                _productFieldFocusLost(evt);
            }
        });
        // Product updates go through updateProduct, which skips the write when no definition is
        // selected.
        _productField.addKeyListener(new KeyAdapter()
        {
            public void keyReleased(KeyEvent evt)
            {
                _productFieldKeyReleased(evt);
            }

            public void keyTyped(KeyEvent evt)
            {
                _productFieldKeyTyped(evt);
            }
        });

        jLabel6.setText("Product:");

        // The model is built from an array copy of the list. Handlers that change a field of the
        // selected definition repaint this combo so its text, taken from each definition object,
        // is redrawn.
        definitionNameCombo.setModel(new DefaultComboBoxModel<DataFormatDefinition>(_definitionList.toArray(new DataFormatDefinition[0])));
        // An action listener fires once per selection change, including selections made by
        // setSelectedIndex and setSelectedItem in code. The handler therefore filters by comparing
        // indices.
        definitionNameCombo.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                definitionNameComboActionPerformed(evt);
            }
        });

        // The labels sit in a left column. The rows are: definition combo; variable name; source
        // with product and version; data type with interval and parameter type; layer with
        // effective start date; website.
        GroupLayout _centerPanelLayout = new GroupLayout(_centerPanel);
        _centerPanel.setLayout(_centerPanelLayout);
        _centerPanelLayout.setHorizontalGroup(
            _centerPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(_centerPanelLayout.createSequentialGroup()
                .addGroup(_centerPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                    .addComponent(_sourceLabel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(_dataTypeLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
            .addGroup(_centerPanelLayout.createSequentialGroup()
                .addGroup(_centerPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel5)
                    .addComponent(_variableNameLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(_sourceLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel1))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(_centerPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(_centerPanelLayout.createSequentialGroup()
                        .addGroup(_centerPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(_centerPanelLayout.createSequentialGroup()
                                .addGroup(_centerPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                    .addComponent(_dataTypeCombo, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                    .addComponent(_sourceField, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(_centerPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                    .addComponent(jLabel3)
                                    .addComponent(jLabel6))
                                .addGap(11, 11, 11)
                                .addGroup(_centerPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                    .addComponent(_intervalCombo, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                    .addComponent(_productField, GroupLayout.PREFERRED_SIZE, 118, GroupLayout.PREFERRED_SIZE)))
                            .addComponent(_layerField, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(_centerPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(_centerPanelLayout.createSequentialGroup()
                                .addComponent(rmaJLabel1, GroupLayout.PREFERRED_SIZE, 105, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(_supportStartDateField, GroupLayout.DEFAULT_SIZE, 93, Short.MAX_VALUE))
                            .addGroup(_centerPanelLayout.createSequentialGroup()
                                .addGroup(_centerPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                    .addComponent(_parameterTypeLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                    .addComponent(jLabel4))
                                .addGroup(_centerPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                    .addGroup(_centerPanelLayout.createSequentialGroup()
                                        .addGap(19, 19, 19)
                                        .addComponent(_versionTextField))
                                    .addGroup(_centerPanelLayout.createSequentialGroup()
                                        .addGap(18, 18, 18)
                                        .addComponent(_parameterTypeCombo, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))))))
                    .addComponent(_variableNameField)
                    .addComponent(_websiteField)
                    .addComponent(definitionNameCombo, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
        );
        // Rows share baselines. Only the gap above the start date row can stretch, which absorbs
        // extra height inside the center panel.
        _centerPanelLayout.setVerticalGroup(
            _centerPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(_centerPanelLayout.createSequentialGroup()
                .addGap(2, 2, 2)
                .addGroup(_centerPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(_variableNameLabel, GroupLayout.PREFERRED_SIZE, 12, GroupLayout.PREFERRED_SIZE)
                    .addComponent(definitionNameCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(_centerPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel5)
                    .addComponent(_variableNameField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(_centerPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(_centerPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(_sourceLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(_sourceField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(jLabel6)
                        .addComponent(_productField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addGroup(GroupLayout.Alignment.TRAILING, _centerPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(jLabel4)
                        .addComponent(_versionTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(_centerPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(_dataTypeLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(_parameterTypeLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(_parameterTypeCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(_dataTypeCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel3)
                    .addComponent(_intervalCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGroup(_centerPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(rmaJLabel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(_supportStartDateField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(_sourceLabel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(_layerField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(_centerPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel1)
                    .addComponent(_websiteField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );

        // The titled box groups the override settings: duration, units and time zone, plus the
        // duration type and cell coordinate choices.
        _southPanel.setBorder(BorderFactory.createTitledBorder("Overrides"));

        _overrideDurationCheckBox.setText("Override Duration:");
        _overrideDurationCheckBox.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                _overrideDurationCheckBoxActionPerformed(evt);
            }
        });

        _coordinateLocationLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        _coordinateLocationLabel.setText("Cell Coordinate:");

        _overrideTimeZoneCheckBox.setText("Override Time Zone:");
        _overrideTimeZoneCheckBox.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                _overrideTimeZoneCheckBoxActionPerformed(evt);
            }
        });

        _overrideUnitsCheckBox.setText("Override Units:");
        _overrideUnitsCheckBox.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                _overrideUnitsCheckBoxActionPerformed(evt);
            }
        });

        _coordinateLocationCombo.addItemListener(new ItemListener()
        {
            public void itemStateChanged(ItemEvent evt)
            {
                _coordinateLocationComboItemStateChanged(evt);
            }
        });

        // The placeholder caption is replaced by the definition's time zone ID in fillPanel and
        // after each accepted pick.
        _timeZoneButton.setText("GMT");
        _timeZoneButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                _timeZoneButtonActionPerformed(evt);
            }
        });

        _unitsCombo.addItemListener(new ItemListener()
        {
            public void itemStateChanged(ItemEvent evt)
            {
                _unitsComboItemStateChanged(evt);
            }
        });

        _durationCombo.addItemListener(new ItemListener()
        {
            public void itemStateChanged(ItemEvent evt)
            {
                _durationComboItemStateChanged(evt);
            }
        });

        jLabel2.setText("Duration Type:");

        // Unlike the other combos, this model is final at creation and holds every DurationType
        // constant.
        _durationTypeComboBox.setModel(new DefaultComboBoxModel<DataFormatDefinition.DurationType>(DataFormatDefinition.DurationType.values()));
        _durationTypeComboBox.setToolTipText("Defines how to interpret date information. BOP is beginning of period, EOP is end of period");
        // This handler checks _isFilling itself, so filling does not write the duration type back
        // into the definition.
        _durationTypeComboBox.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                _durationTypeComboBoxActionPerformed(evt);
            }
        });

        // Two rows: duration override with duration type and units override on top, and time zone
        // override with cell coordinate below.
        GroupLayout _southPanelLayout = new GroupLayout(_southPanel);
        _southPanel.setLayout(_southPanelLayout);
        _southPanelLayout.setHorizontalGroup(
            _southPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(_southPanelLayout.createSequentialGroup()
                .addGroup(_southPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addComponent(_overrideTimeZoneCheckBox, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(_overrideDurationCheckBox, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(_southPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addComponent(_timeZoneButton, GroupLayout.DEFAULT_SIZE, 87, Short.MAX_VALUE)
                    .addComponent(_durationCombo, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addGroup(_southPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(_southPanelLayout.createSequentialGroup()
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(_coordinateLocationLabel, GroupLayout.PREFERRED_SIZE, 94, GroupLayout.PREFERRED_SIZE))
                    .addGroup(_southPanelLayout.createSequentialGroup()
                        .addGap(20, 20, 20)
                        .addComponent(jLabel2)))
                .addGap(10, 10, 10)
                .addGroup(_southPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addComponent(_coordinateLocationCombo, GroupLayout.DEFAULT_SIZE, 90, Short.MAX_VALUE)
                    .addComponent(_durationTypeComboBox, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(_overrideUnitsCheckBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(_unitsCombo, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        _southPanelLayout.setVerticalGroup(
            _southPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(_southPanelLayout.createSequentialGroup()
                .addGroup(_southPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(_overrideDurationCheckBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(_overrideUnitsCheckBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(_unitsCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(_durationCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel2)
                    .addComponent(_durationTypeComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGroup(_southPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(_overrideTimeZoneCheckBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(_coordinateLocationLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(_coordinateLocationCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(_timeZoneButton, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
        );

        rmaJPanel1.setBorder(BorderFactory.createTitledBorder("Notes"));

        _notesField.setColumns(20);
        _notesField.setRows(5);
        _notesField.addFocusListener(new FocusAdapter()
        {
            public void focusLost(FocusEvent evt)
            {
                _notesFieldFocusLost(evt);
            }
        });
        // Key presses in the notes are ignored. Notes reach the definition only when the area
        // loses focus.
        _notesField.addKeyListener(new KeyAdapter()
        {
            public void keyPressed(KeyEvent evt)
            {
                _notesFieldKeyPressed(evt);
            }
        });
        // The notes area scrolls inside its titled panel, which fills the panel in both
        // directions.
        jScrollPane1.setViewportView(_notesField);

        GroupLayout rmaJPanel1Layout = new GroupLayout(rmaJPanel1);
        rmaJPanel1.setLayout(rmaJPanel1Layout);
        rmaJPanel1Layout.setHorizontalGroup(
            rmaJPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jScrollPane1)
        );
        rmaJPanel1Layout.setVerticalGroup(
            rmaJPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jScrollPane1, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 228, Short.MAX_VALUE)
        );

        // Stacks the center, overrides and notes panels. The center panel is fixed at 166 pixels
        // high and the overrides at their preferred height, so only the notes panel grows
        // vertically.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(_southPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(_centerPanel, GroupLayout.DEFAULT_SIZE, 612, Short.MAX_VALUE)
            .addComponent(rmaJPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(_centerPanel, GroupLayout.PREFERRED_SIZE, 166, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(_southPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(rmaJPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
    }

    private void _overrideUnitsCheckBoxActionPerformed( ActionEvent evt )
    {
        // The checkbox state is stored directly as the units override flag.
        _selectedDefinition.setOverrideUnits( _overrideUnitsCheckBox.isSelected() );
        setModified();
    }

    private void _timeZoneButtonActionPerformed( ActionEvent evt )
    {
        // The current zone is handed to the picker as its starting choice.
        final TimeZone tz = _selectedDefinition.getTimeZone();

        final Window window = SwingUtilities.getWindowAncestor( this );
        // The picker is modal, so setVisible blocks until it closes. The definition changes only
        // when the picker exits with OK.
        final TimeZonePickerDialog tzpd = new TimeZonePickerDialog( window, true, tz, ITINProviderReadSettings.TimeZoneSelectionType.all );
        tzpd.setLocationRelativeTo( this );
        tzpd.setVisible( true );
        if( tzpd.getExitOption() == JOptionPane.OK_OPTION )
        {
            _selectedDefinition.setTimeZone( tzpd.getSelectedTimeZone() );
            // The caption is read back from the definition after storing, so the button shows the
            // stored zone's ID.
            _timeZoneButton.setText( _selectedDefinition.getTimeZone().getID() );
            setModified();
        }
    }

    private void updateSource()
    {
        _selectedDefinition.setSource( _sourceField.getText() );
        // The repaint lets the definition combo redraw text that may include the source.
        definitionNameCombo.repaint();
        setModified();
    }

    private void _overrideDurationCheckBoxActionPerformed( ActionEvent evt )
    {
        _selectedDefinition.setOverrideDuration( _overrideDurationCheckBox.isSelected() );
        setModified();
    }

    private void _overrideTimeZoneCheckBoxActionPerformed( ActionEvent evt )
    {
        _selectedDefinition.setOverrideTimeZone( _overrideTimeZoneCheckBox.isSelected() );
        setModified();
    }

    /**
     * Rebuilds the units choices for the selected definition's data type. When the definition has
     * no data type, the first data type entry is selected and stored. That selection fires the
     * data type handler, which itself calls this method again with the type now set. The outer
     * call then rebuilds the units list a second time.
     */
    private void loadUnitsCombo()
    {
        DataType dataType = _selectedDefinition.getDataType();
        if( dataType == null )
        {
            _dataTypeCombo.setSelectedIndex( 0 );
            dataType = (DataType)_dataTypeCombo.getSelectedItem();
            _selectedDefinition.setDataType( dataType );
            setModified();
        }
        if( dataType != null )
        {
            final String[] availableUnits = _selectedDefinition.getDataType().getAvailableParameters();
            // A model built from an array starts with its first entry selected, so the units combo
            // shows that entry even when the definition has no stored units.
            final ComboBoxModel unitsComboModel = new DefaultComboBoxModel( availableUnits );
            _unitsCombo.setModel( unitsComboModel );
            // Selecting the stored units fires the units handler, which writes the same value
            // back.
            if( _selectedDefinition.getUnits() != null )
            {
                _unitsCombo.setSelectedItem( _selectedDefinition.getUnits() );
            }
        }
    }

    private void _coordinateLocationComboItemStateChanged( ItemEvent evt )
    {
        // The selection is cast to the coordinate enum that initCoordLocationCombo installed.
        _selectedDefinition.setCellCoordinateDefinition( (ClimateForecastNamingConventions.CELL_COORDINATE_DEFINITION)_coordinateLocationCombo.getSelectedItem() );
        setModified();
    }

    private void _durationComboItemStateChanged( ItemEvent evt )
    {
        updateDuration();
    }

    private void _unitsComboItemStateChanged( ItemEvent evt )
    {
        updateUnits();
    }

    private void _notesFieldKeyPressed( KeyEvent evt )
    {

    }

    private void _notesFieldFocusLost( FocusEvent evt )
    {
        updateNotes();
    }

    /**
     * The _isFilling check stops fillPanel's own setSelectedItem from writing the definition's
     * value back and from notifying the dialog.
     */
    private void _durationTypeComboBoxActionPerformed( ActionEvent evt )
    {
        if( _isFilling == false )
        {
            _selectedDefinition.setDurationType( (DataFormatDefinition.DurationType)_durationTypeComboBox.getSelectedItem() );
            setModified();
        }
    }

    private void _variableNameFieldKeyTyped( KeyEvent evt )
    {
        // keyTyped runs before the typed character is inserted, so this write lacks it. The
        // keyReleased and focus handlers below store the complete text.
        _selectedDefinition.setVariableName( _variableNameField.getText() );
        setModified();
    }

    private void _variableNameFieldKeyReleased( KeyEvent evt )
    {
        _selectedDefinition.setVariableName( _variableNameField.getText() );
        setModified();
    }

    private void _variableNameFieldFocusLost( FocusEvent evt )
    {
        _selectedDefinition.setVariableName( _variableNameField.getText() );
        setModified();
    }

    private void _versionTextFieldKeyTyped( KeyEvent evt )
    {
        updateVersion();
    }

    private void _versionTextFieldKeyReleased( KeyEvent evt )
    {
        updateVersion();
    }

    private void _intervalComboItemStateChanged( ItemEvent evt )
    {
        // The interval is stored as the selected interval string. The repaint refreshes the
        // definition combo's text.
        _selectedDefinition.setInterval( (String)_intervalCombo.getSelectedItem() );
        definitionNameCombo.repaint();
        setModified();
    }

    private void _sourceFieldKeyTyped( KeyEvent evt )
    {
        updateSource();
    }

    private void _sourceFieldKeyReleased( KeyEvent evt )
    {
        updateSource();
    }

    private void _sourceFieldActionPerformed( ActionEvent evt )
    {

    }

    private void _sourceFieldFocusLost( FocusEvent evt )
    {
        // Reads the selection but does not write the source; source changes are stored only by the
        // key handlers.
        final DataFormatDefinition selected = _selectedDefinition;
    }

    private void _websiteFieldKeyTyped( KeyEvent evt )
    {
        // As with the other keyTyped handlers, this stores the text before the typed character is
        // inserted.
        _selectedDefinition.setWebsite( _websiteField.getText() );
        setModified();
    }

    private void _websiteFieldActionPerformed( ActionEvent evt )
    {
        _selectedDefinition.setWebsite( _websiteField.getText() );
        setModified();
    }

    private void _websiteFieldFocusLost( FocusEvent evt )
    {
        _selectedDefinition.setWebsite( _websiteField.getText() );
        setModified();
    }

    private void _layerFieldStateChanged( ChangeEvent evt )
    {
        // The spinner model holds Integers, so the cast holds; the value is at least 1.
        final int layerValue = (Integer)_layerField.getValue();
        _selectedDefinition.setLayerNumber( layerValue );
        setModified();
    }

    /**
     * Also runs for any unrelated property change of the field.
     */
    private void _supportStartDateFieldPropertyChange( PropertyChangeEvent evt )
    {
        updateSupportStartDate();
    }

    private void _supportStartDateFieldFocusLost( FocusEvent evt )
    {
        updateSupportStartDate();
    }

    private void _parameterTypeComboItemStateChanged( ItemEvent evt )
    {
        // The selected parameter type is stored through its toString.
        _selectedDefinition.setParameterType( _parameterTypeCombo.getSelectedItem().toString() );
        definitionNameCombo.repaint();
        setModified();
    }

    private void _dataTypeComboItemStateChanged( ItemEvent evt )
    {
        // The data type is stored first. loadUnitsCombo then rebuilds the units list from it, and
        // it must see the new type to offer that type's units.
        _selectedDefinition.setDataType( (DataType)_dataTypeCombo.getSelectedItem() );
        definitionNameCombo.repaint();
        setModified();
        loadUnitsCombo();
    }

    private void _productFieldFocusLost( FocusEvent evt )
    {
        updateProduct( _productField.getText() );
    }

    private void _productFieldKeyTyped( KeyEvent evt )
    {
        updateProduct( _productField.getText() );
    }

    private void _productFieldKeyReleased( KeyEvent evt )
    {
        updateProduct( _productField.getText() );
    }

    /**
     * Switches to another definition only when the combo's index really differs from selectedIndex
     * and no revert is in progress. For example, with selectedIndex 2 the user picks 0: the prompt
     * opens. If the answer is ContinueEditing, the combo goes back to 2; that second event finds
     * the indices equal and does nothing. Otherwise the picked definition becomes the selected
     * one, gets a fresh snapshot and is filled in.
     */
    private void definitionNameComboActionPerformed( ActionEvent evt )
    {
        if( !ignoreComboBoxActionBecauseListIsBeingEdited && selectedIndex != definitionNameCombo.getSelectedIndex() )
        {
            if( SaveOptions.ContinueEditing.equals( promptUserForSaveAndReturnTrueIfUserWantsToContinueEditing() ) )
            {
                definitionNameCombo.setSelectedIndex( selectedIndex );
            }
            else
            {
                // The selected item is read after the prompt, so after a discard it reflects the
                // list and combo as the revert left them.
                _selectedDefinition = (DataFormatDefinition)definitionNameCombo.getSelectedItem();
                // A new copy is needed because a revert puts the old snapshot object itself into
                // the list.
                _unalteredSelectedDefinition = new DataFormatDefinition( _selectedDefinition );
                selectedIndex = definitionNameCombo.getSelectedIndex();
                fillPanel( _selectedDefinition );
            }
        }
    }

    /**
     * Counts the list entries whose name equals the selected definition's name. The selected
     * definition matches itself, so a second match means another entry shares the name. For
     * example, with names A, B, A and the first A selected, the count reaches 2 at the third entry
     * and returns true without scanning further.
     */
    boolean isSelectedDefinitionDuplicated()
    {
        int count = 0;
        for( DataFormatDefinition dataFormatDefinition : _definitionList )
        {
            if( _selectedDefinition.getDefinitionName().equals( dataFormatDefinition.getDefinitionName() ) )
            {
                if( ++count > 1 )
                {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns DiscardEdits without showing anything when the definition is unchanged, so the
     * caller simply switches. When the definition is edited, the user is asked and a discard
     * choice reverts the definition before returning. Despite the name, the result is a
     * SaveOptions value, not a boolean.
     */
    SaveOptions promptUserForSaveAndReturnTrueIfUserWantsToContinueEditing()
    {
        SaveOptions retval = SaveOptions.DiscardEdits;
        if( isSelectedDefinitionEdited() )
        {
            // Closes the combo's dropdown so it does not stay open over the dialog.
            definitionNameCombo.hidePopup();
            if( isSelectedDefinitionDuplicated() )
            {
                final int choice = JOptionPane.showOptionDialog( this,
                                                                 "The currently selected definition duplicates another definition, which makes saving impossible.\n"
                                                                 + "Would you like to continue editing, or discard edits?",
                                                                 "Unsaved Edits",
                                                                 JOptionPane.YES_NO_OPTION,
                                                                 JOptionPane.QUESTION_MESSAGE,
                                                                 null,
                                                                 new SaveOptions[]
                                                                 {
                                                                     SaveOptions.ContinueEditing,
                                                                     SaveOptions.DiscardEdits
                                                                 },
                                                                 SaveOptions.ContinueEditing );
                // Index 0 is ContinueEditing in the options array, and the -1 from closing the
                // dialog keeps editing too; only index 1 discards the edits.
                if( 0 == choice || JOptionPane.CLOSED_OPTION == choice )
                {
                    retval = SaveOptions.ContinueEditing;
                }
                else
                {
                    retval = SaveOptions.DiscardEdits;
                    revertChangesInSelectedDefinition();
                }
            }
            else
            {
                // Here the buttons are all three constants in declaration order, and
                // ContinueEditing is the default button.
                final int choice = JOptionPane.showOptionDialog( this,
                                                                 "Selected Definition has changed. How would you like to proceed?",
                                                                 "Unsaved Edits",
                                                                 JOptionPane.YES_NO_CANCEL_OPTION,
                                                                 JOptionPane.QUESTION_MESSAGE,
                                                                 null,
                                                                 SaveOptions.values(),
                                                                 SaveOptions.ContinueEditing );
                // Indices 0 to 2 follow the order of SaveOptions.values().
                if( choice == 0 )
                {
                    retval = SaveOptions.ContinueEditing;
                }
                else if( choice == 1 )
                {
                    // Saving needs no extra work here: the edits already live in the list element,
                    // and the caller goes on to the new selection.
                    retval = SaveOptions.SaveEdits;
                }
                else if( choice == 2 )
                {
                    retval = SaveOptions.DiscardEdits;
                    revertChangesInSelectedDefinition();
                }
                else if( choice == -1 )
                {
                    // dialog closed without a choice
                    retval = SaveOptions.ContinueEditing;
                }
            }
        }
        return retval;
    }

    public boolean isSelectedDefinitionEdited()
    {
        // A missing snapshot always counts as edited. Otherwise the result is true whenever
        // areDefinitionIdentical finds a difference.
        return _unalteredSelectedDefinition == null || !areDefinitionIdentical( _unalteredSelectedDefinition, _selectedDefinition );
    }

    /**
     * Undoes the edits to the selected definition at selectedIndex. The edited definition is
     * always removed from the combo. A definition without a snapshot is also removed from the
     * list; otherwise the snapshot replaces it in both list and combo at the same index, so the
     * other entries keep their positions. The edited object stays referenced by
     * _selectedDefinition until the caller reassigns it.
     */
    private void revertChangesInSelectedDefinition()
    {
        // Keeps the selection changes fired by the model edits from reaching the switch-and-prompt
        // logic.
        ignoreComboBoxActionBecauseListIsBeingEdited = true;
        ( (DefaultComboBoxModel)definitionNameCombo.getModel() ).removeElementAt( selectedIndex );
        if( _unalteredSelectedDefinition == null )
        {
            _definitionList.remove( selectedIndex );
        }
        else
        {
            _definitionList.set( selectedIndex, _unalteredSelectedDefinition );
            ( (DefaultComboBoxModel)definitionNameCombo.getModel() ).insertElementAt( _unalteredSelectedDefinition, selectedIndex );
        }
        // Cleared only after both model edits, so every event raised during the revert is ignored.
        ignoreComboBoxActionBecauseListIsBeingEdited = false;
    }

    private void updateProduct( String product )
    {
        // Product is the only field whose update checks for a missing selected definition.
        if( _selectedDefinition != null )
        {
            _selectedDefinition.setProduct( product );
            definitionNameCombo.repaint();
            setModified();
        }
    }

    private void updateNotes()
    {
        final String notes = _notesField.getText();
        _selectedDefinition.setNotes( notes );
        setModified();
    }

    private void updateUnits()
    {
        // The units combo holds strings taken from the data type's available parameters; toString
        // stores them as text.
        final String units = _unitsCombo.getSelectedItem().toString();
        _selectedDefinition.setUnits( units );
        setModified();
    }

    private void updateDuration()
    {
        // Duration choices are interval strings, stored as the duration string.
        final String duration = (String)_durationCombo.getSelectedItem();
        _selectedDefinition.setDurationString( duration );
        setModified();
    }

    /**
     * Updates the supportStartDate of the selected definition to the date
     * in the calendar field.
     */
    private void updateSupportStartDate()
    {
        final Date newDate = _supportStartDateField.getDate();
        _selectedDefinition.setSupportStartDate( newDate );
        setModified();
    }

    /**
     * Lets the parent update the enabling of its ok and apply buttons,
     * unless the panel is being filled.
     */
    private void setModified()
    {
        if( !_isFilling )
        {
            _parent.okAndApplyButtonEnabling();
        }
    }

    /**
     * Fills the panel with the data from dataDefinition
     *
     * @param dataDefinition
     */
    private void fillPanel( final DataFormatDefinition dataDefinition )
    {
        _isFilling = true;
        // Callers update selectedIndex before filling, so the action event fired by this selection
        // finds the indices equal and does not prompt.
        definitionNameCombo.setSelectedItem( dataDefinition );
        _sourceField.setText( dataDefinition.getSource() );
        _variableNameField.setText( dataDefinition.getVariableName() );
        fillDataType( dataDefinition );
        _overrideDurationCheckBox.setSelected( dataDefinition.overrideDuration() );
        _overrideTimeZoneCheckBox.setSelected( dataDefinition.overrideTimeZone() );
        _overrideUnitsCheckBox.setSelected( dataDefinition.overrideUnits() );
        loadUnitsCombo();
        _timeZoneButton.setText( dataDefinition.getTimeZone().getID() );
        _coordinateLocationCombo.setSelectedItem( dataDefinition.getCellCoordinateDefinition() );
        _intervalCombo.setSelectedItem( dataDefinition.getInterval() );
        _durationCombo.setSelectedItem( dataDefinition.getDurationString() );
        _layerField.setValue( dataDefinition.getLayerNumber() );
        _supportStartDateField.setDate( dataDefinition.getStartDate() );
        fillParameterType( dataDefinition );
        _versionTextField.setText( dataDefinition.getVersion() );
        _notesField.setText( dataDefinition.getNotes() );
        _websiteField.setText( dataDefinition.getWebsite() );
        _durationTypeComboBox.setSelectedItem( dataDefinition.getDurationType() );
        _productField.setText( dataDefinition.getProduct() );
        // The flag is cleared before the single notification, so the dialog re-checks its buttons
        // once per fill instead of once per field.
        _isFilling = false;
        _parent.okAndApplyButtonEnabling();
    }

    /**
     * Selects the definition's data type. A definition without one is given the first entry of the
     * data type combo, which changes the definition during the fill.
     */
    private void fillDataType( final DataFormatDefinition dataDefinition )
    {
        DataType dataType = dataDefinition.getDataType();
        if( dataType == null )
        {
            _dataTypeCombo.setSelectedIndex( 0 );
            dataType = (DataType)_dataTypeCombo.getSelectedItem();
            dataDefinition.setDataType( dataType );
        }
        else
        {
            _dataTypeCombo.setSelectedItem( dataType );
        }
    }

    /**
     * A definition without a parameter type takes the first entry of the parameter type combo
     * before it is selected.
     */
    private void fillParameterType( final DataFormatDefinition dataDefinition )
    {
        String parameterType = dataDefinition.getParameterType();
        if( parameterType == null )
        {
            dataDefinition.setParameterType( _parameterTypeCombo.getItemAt( 0 ) );
        }
        _parameterTypeCombo.setSelectedItem( dataDefinition.getParameterType() );
    }

    /**
     * Updates the version
     */
    private void updateVersion()
    {
        // The repaint lets the definition combo show the new version text.
        _selectedDefinition.setVersion( _versionTextField.getText() );
        definitionNameCombo.repaint();
        setModified();
    }

    /**
     * Takes a copy of the selected definition as its new unaltered state.
     */
    public void applyCurrentSettings()
    {
        // After this, the current state is the baseline: isSelectedDefinitionEdited compares
        // against this copy, and a later discard restores it.
        _unalteredSelectedDefinition = new DataFormatDefinition( _selectedDefinition );
    }

    /**
     * Returns false when either definition is null. Otherwise it requires equals to hold and then
     * compares layer number, start date, website, the three override flags, duration, duration
     * type, units, time zone, cell coordinate and notes. The && chain stops at the first
     * difference.
     */
    private static boolean areDefinitionIdentical( final DataFormatDefinition def1,
                                                   final DataFormatDefinition def2 )
    {
        final boolean retval;
        if( def1 == null || def2 == null )
        {
            retval = false;
        }
        else
        {
            // Layer number, override flags and duration are compared with ==; the remaining fields
            // use equals.
            retval = def1.equals( def2 )
                     && def1.getLayerNumber() == def2.getLayerNumber()
                     && def1.getStartDate().equals( def2.getStartDate() )
                     && def1.getWebsite().equals( def2.getWebsite() )
                     && def1.overrideDuration() == def2.overrideDuration()
                     && def1.getDuration() == def2.getDuration()
                     && def1.getDurationType().equals( def2.getDurationType() )
                     && def1.overrideUnits() == def2.overrideUnits()
                     && def1.getUnits().equals( def2.getUnits() )
                     && def1.overrideTimeZone() == def2.overrideTimeZone()
                     && def1.getTimeZone().equals( def2.getTimeZone() )
                     && def1.getCellCoordinateDefinition().equals( def2.getCellCoordinateDefinition() )
                     && def1.getNotes().equals( def2.getNotes() );
        }
        return retval;
    }

    private RmaJPanel _centerPanel;
    private RmaJComboBox _coordinateLocationCombo;
    private RmaJLabel _coordinateLocationLabel;
    /**
     * Declared for strings, but it holds DataType objects after initDataTypesCombo.
     */
    private JComboBox<String> _dataTypeCombo;
    private RmaJLabel _dataTypeLabel;
    private RmaJComboBox _durationCombo;
    private JComboBox<DataFormatDefinition.DurationType> _durationTypeComboBox;
    private JComboBox<String> _intervalCombo;
    private RmaJSpinner _layerField;
    private RmaJTextArea _notesField;
    private RmaJCheckBox _overrideDurationCheckBox;
    private RmaJCheckBox _overrideTimeZoneCheckBox;
    private RmaJCheckBox _overrideUnitsCheckBox;
    private JComboBox<String> _parameterTypeCombo;
    private RmaJLabel _parameterTypeLabel;
    private JTextField _productField;
    private RmaJTextField _sourceField;
    private RmaJLabel _sourceLabel;
    private RmaJLabel _sourceLabel1;
    private RmaJPanel _southPanel;
    private RmaJCalendarField _supportStartDateField;
    private RmaJButton _timeZoneButton;
    /**
     * Its model is rebuilt by loadUnitsCombo whenever the data type changes.
     */
    private RmaJComboBox _unitsCombo;
    private JTextField _variableNameField;
    private RmaJLabel _variableNameLabel;
    private JTextField _versionTextField;
    private JTextField _websiteField;
    /**
     * Its model mirrors _definitionList index for index. revertChangesInSelectedDefinition edits
     * both together.
     */
    private JComboBox<DataFormatDefinition> definitionNameCombo;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JScrollPane jScrollPane1;
    private RmaJLabel rmaJLabel1;
    private RmaJPanel rmaJPanel1;

}
