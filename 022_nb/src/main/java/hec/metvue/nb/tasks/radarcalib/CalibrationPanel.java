/*
 * A Swing form for choosing which of a session's map windows hold the ground truth rainfall, the
 * uncalibrated radar, the copied radar and the difference outputs of a radar calibration, together
 * with the envelope, statistics and tiling options. The constructor fills four combo boxes from
 * the session's map panels and preselects entries from the session's saved radar calibration
 * settings, then loads the option controls from those same settings. Each control change reruns
 * validateCalibrationSettings and shows its messages in the read-only text area. Checkbox changes
 * also run setVisualCues, which enables or disables controls based on the checkboxes and on how
 * many panels hold a TIN grid. A caller validates, writes the choices back with
 * updateCalibrationToolSettings, and may call removeCreatedMapPanels to undo panels made through
 * the New... buttons.
 */
package hec.metvue.nb.tasks.radarcalib;

import hec.metvue.gui.prefs.workspace.WorkspaceObjectsFactory;
import hec.metvue.gui.prefs.workspace.WorkstationManager;
import hec.metvue.gui.util.Util;
import hec.metvue.nb.helpers.SessionAndMapPanelHelpers;
import hec.metvue.nb.ui.MapPanel;
import hec.metvue.util.interfaces.prefs.IMapPanelSettings;
import hec.metvue.util.interfaces.prefs.IRadarCalibrationToolSettings;
import hec.metvue.util.interfaces.prefs.IWorkSession;
import hec.metvue.util.interfaces.tin.ITINMetaData;
import hec.metvue.util.util.ErrorMessage;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Holds one calibration setup at a time, backed by a single work session. The four combo models
 * and the option controls are the only copy of the user's choices until
 * updateCalibrationToolSettings copies them into the session settings.
 */
public class CalibrationPanel extends javax.swing.JPanel {

	/**
	 * Source of the map panels and of the saved radar calibration settings. When it is null, the
	 * constructor stops after building the components, and the later methods that dereference it
	 * must not be reached.
	 */
	private IWorkSession _workSession;
	/**
	 * Map panel settings created through either New... button. They are tracked so that
	 * removeCreatedMapPanels can take them back out of the session and out of the combo lists.
	 */
	private List<IMapPanelSettings> _newMapPanels = new ArrayList<>();
	/**
	 * Name of a map panel that steers the rain preselection in the constructor, in place of the
	 * saved rain panel name; null means the saved name is used.
	 */
	private String _targetMapPanel = null;
	
	/**
	 * Builds only the generated components. With no session the main constructor returns at once,
	 * so the combos stay empty and the message area stays blank.
	 */
	public CalibrationPanel() {
		this(null);
	}

	/**
	 * Same as the full constructor with no target panel, so the rain preselection comes from the
	 * saved rain panel name.
	 */
	public CalibrationPanel(IWorkSession workSession) {
		this(workSession, null);
	}
	
	/**
	 * Fills the combos in one pass over the session's map panels. For each panel it builds one
	 * item per role and remembers the items that match the saved names. The order of steps
	 * matters: models are set before selections, settings are loaded before the document listener
	 * is attached, and validation runs last.
	 */
	public CalibrationPanel(IWorkSession workSession, String targetMapPanel) {
		// Panels already preselected for an earlier role, checked in the order rain, uncalibrated,
		// copied, difference. If the saved rain and uncalibrated names point at the same panel,
		// rain takes it and uncalibrated falls back to uncalAlt or to the first list entry.
		Set<IMapPanelSettings> _mapPanelsUsed = new HashSet<IMapPanelSettings>();
		_workSession = workSession;
		_targetMapPanel = targetMapPanel;
		initComponents();
		if (_workSession == null)
			return;

		Vector<MapPanelComboBoxItem> vRain = new Vector<>();
		Vector<MapPanelComboBoxItem> vOrigRadar = new Vector<>();
		Vector<MapPanelComboBoxItem> vRadarCopied = new Vector<>();
		Vector<MapPanelComboBoxItem> vDiff = new Vector<>();
		// The exact matches for the four roles and, for the two input roles, fallbacks. A fallback
		// is any other panel whose TIN already carries the right data type code; when several
		// qualify, the last one seen wins.
		MapPanelComboBoxItem rain = null, uncal = null, cal = null, diff = null, 
				rainAlt = null, uncalAlt = null;
		List<IMapPanelSettings> mapPanelSettings = _workSession.getMapPanels();
		for (IMapPanelSettings mp : mapPanelSettings) {
			// Looks up the live map window by session name and panel name. A null result, or a
			// window without a TIN grid, means the panel cannot serve as an input.
			MapPanel activeMapPanel = SessionAndMapPanelHelpers.findAssociatedMapPanel(_workSession.getName(), mp.getName());
			// Only panels with a loaded TIN grid are offered as ground truth, because calibration
			// reads existing data from this input.
			if (activeMapPanel != null && activeMapPanel.getTinGrid() != null) {
				MapPanelComboBoxItem mpcbi = new MapPanelComboBoxItem(mp, ITINMetaData.DATATYPECODE.RainfallData, true);
				vRain.add(mpcbi);
				// Without a target panel, the rain pick is the panel whose name equals the saved
				// rain name. With a target panel, every other panel matches, so the last
				// non-target panel in session order is chosen and each of them is marked as used.
				// For example, with panels A, T and B and target T, rain ends as B.
				if (((_targetMapPanel == null) && mp.getName().equals(_workSession.getRadarCalibrationToolSettings().getRainPanelName()) && 
					!_mapPanelsUsed.contains(mp))
				  || ((_targetMapPanel != null) && !_targetMapPanel.equals(mp.getName()))) {
					rain = mpcbi;
					_mapPanelsUsed.add(mp);
				}
				else
					if (activeMapPanel.getTinGrid().getTINMetaData().getDataTypeCode() == ITINMetaData.DATATYPECODE.RainfallData)
						rainAlt = mpcbi;
			}
			// Uses the same TIN requirement as the rain list, so both input combos list the same
			// panels.
			if (activeMapPanel != null && activeMapPanel.getTinGrid() != null) {
				MapPanelComboBoxItem mpcbi = new MapPanelComboBoxItem(mp, ITINMetaData.DATATYPECODE.UncalibratedRaderData, true);
				vOrigRadar.add(mpcbi);
				// A panel already claimed for rain is skipped here even when its name matches the
				// saved uncalibrated name. This keeps the two inputs from being preselected as the
				// same window.
				if (mp.getName().equals(_workSession.getRadarCalibrationToolSettings().getOriginalRadarPanelName()) && !_mapPanelsUsed.contains(mp)) {
					uncal = mpcbi;
					_mapPanelsUsed.add(mp);
				}
				else
					if (activeMapPanel.getTinGrid().getTINMetaData().getDataTypeCode() == ITINMetaData.DATATYPECODE.UncalibratedRaderData)
						uncalAlt = mpcbi;
			}
			// Output targets need no TIN, so every session panel is listed, including empty ones.
			// The false flag stops the item from being greyed out with "(no TIN)".
			MapPanelComboBoxItem mpcbi = new MapPanelComboBoxItem(mp, ITINMetaData.DATATYPECODE.CalibratedRaderData, false);
			vRadarCopied.add(mpcbi);
			if (mp.getName().equals(_workSession.getRadarCalibrationToolSettings().getCopiedRadarPanelName()) && !_mapPanelsUsed.contains(mp)) {
				cal = mpcbi;
				_mapPanelsUsed.add(mp);
			}
			// The difference image target also accepts any panel, using the same uniqueness check
			// against panels already claimed for the earlier roles.
			mpcbi = new MapPanelComboBoxItem(mp, ITINMetaData.DATATYPECODE.RadarRainfallDifferenceData, false);
			vDiff.add(mpcbi);
			if (mp.getName().equals(_workSession.getRadarCalibrationToolSettings().getRainRadDiffPanelName()) && !_mapPanelsUsed.contains(mp)) {
				diff = mpcbi;
				_mapPanelsUsed.add(mp);
			}
		}
		// A DefaultComboBoxModel built from a non-empty vector selects its first element. That
		// element is what stays selected when neither an exact match nor a fallback is found.
		jComboBoxMapPanelRain.setModel(new DefaultComboBoxModel(vRain));
		// Each setSelectedItem can fire the combo's action listener, which revalidates while the
		// later combos may still hold empty models. The messages shown at that point are replaced
		// by the final updateErrorMessages call.
		if (rain != null)
			jComboBoxMapPanelRain.setSelectedItem(rain);
		else
			if (rainAlt != null)
				jComboBoxMapPanelRain.setSelectedItem(rainAlt);
		jComboBoxMapPanelUncalibRadar.setModel(new DefaultComboBoxModel(vOrigRadar));
		if (uncal != null)
			jComboBoxMapPanelUncalibRadar.setSelectedItem(uncal);
		else
			if (uncalAlt != null)
				jComboBoxMapPanelUncalibRadar.setSelectedItem(uncalAlt);
		// The copied radar and difference combos have no fallback. Without a saved-name match they
		// keep the model's default first entry.
		jComboBoxMapPanelOrigRadar.setModel(new DefaultComboBoxModel(vRadarCopied));
		if (cal != null)
			jComboBoxMapPanelOrigRadar.setSelectedItem(cal);
		jComboBoxMapPanelDiffImage.setModel(new DefaultComboBoxModel(vDiff));
		if (diff != null)
			jComboBoxMapPanelDiffImage.setSelectedItem(diff);

		// Both radio buttons are set from one flag so that exactly one is on. The button group
		// also enforces this when the user clicks.
		jRadioButtonOutsideUmbrellaToMissing.setSelected(_workSession.getRadarCalibrationToolSettings().isOutsideUmbrellaToMissing());
		jRadioButtonUmbrellaToOriginal.setSelected(!_workSession.getRadarCalibrationToolSettings().isOutsideUmbrellaToMissing());
		jCheckBoxCopyOrigRadarData.setSelected(_workSession.getRadarCalibrationToolSettings().isCopyOriginalRadarImage());
		jCheckBoxCreateDiffImage.setSelected(_workSession.getRadarCalibrationToolSettings().isCreateDiffImage());
		jCheckBoxCreateStatistics.setSelected(_workSession.getRadarCalibrationToolSettings().isCreateStatisticalData());
		// A null saved filename is shown as an empty field. updateCalibrationToolSettings maps an
		// empty field back to null, so the value round-trips.
		jTextFieldStatisticsFile.setText((_workSession.getRadarCalibrationToolSettings().getTextFilename() == null) ? "" : _workSession.getRadarCalibrationToolSettings().getTextFilename());
		jCheckBoxStatisticsToTextFile.setSelected(_workSession.getRadarCalibrationToolSettings().isWriteToTextfile());
		jCheckBoxStatisticsToOutputPane.setSelected(_workSession.getRadarCalibrationToolSettings().isWriteToTextPane());
		jCheckBoxTileMapPanels.setSelected(_workSession.getRadarCalibrationToolSettings().isTilePanels());
		
		// Any typing in the filename field revalidates. The listener is attached after the field
		// is filled above, so loading the saved name does not trigger it.
		jTextFieldStatisticsFile.getDocument().addDocumentListener(new DocumentListener() {
			@Override
			public void insertUpdate(DocumentEvent e) {
				updateErrorMessages();
			}

			@Override
			public void removeUpdate(DocumentEvent e) {
				updateErrorMessages();
			}

			@Override
			public void changedUpdate(DocumentEvent e) {
				updateErrorMessages();
			}
		});

		// Enable states must be set before the final validation, and that validation must come
		// after every combo and checkbox holds its loaded value.
		setVisualCues();
		updateErrorMessages();
	}

	/**
	 * Enables or disables controls from the current checkbox states and from the number of panels
	 * that hold a TIN. Each checkbox handler that governs dependent controls calls it.
	 */
	private void setVisualCues() {
		if (_workSession == null)
			return;
		// Counts panels with a live window and a TIN grid, using the same test the constructor
		// uses to fill the input combos.
		int activePanels = 0;
		List<IMapPanelSettings> mapPanelSettings = _workSession.getMapPanels();
		for (IMapPanelSettings mp : mapPanelSettings) {
			MapPanel activeMapPanel = SessionAndMapPanelHelpers.findAssociatedMapPanel(_workSession.getName(), mp.getName());
			if (activeMapPanel != null && activeMapPanel.getTinGrid() != null)
				activePanels++;
		}
		// With fewer than two TIN panels, a ground truth and an uncalibrated input cannot both be
		// chosen, so every child control is disabled. The message area is turned back on so the
		// validation text stays readable.
		if (activePanels < 2) {
			Util.cascadeDisableChildComponents(this);
			jTextAreaErrorsAndWarnings.setEnabled(true);
			return;
		}
		// Everything is enabled first, and the lines below then disable what the checkboxes rule
		// out. Reversing the order would re-enable controls that should stay off.
		Util.cascadeEnableChildComponents(this);
		
		jComboBoxMapPanelOrigRadar.setEnabled(jCheckBoxCopyOrigRadarData.isSelected());
		jLabelMapPanelOrigRadar.setEnabled(jCheckBoxCopyOrigRadarData.isSelected());
		jButtonNewMapPanelOrigRadar.setEnabled(jCheckBoxCopyOrigRadarData.isSelected());
		jComboBoxMapPanelDiffImage.setEnabled(jCheckBoxCreateDiffImage.isSelected());
		jLabelMapPanelDiffImage.setEnabled(jCheckBoxCreateDiffImage.isSelected());
		jButtonNewMapPanelDiffImage.setEnabled(jCheckBoxCreateDiffImage.isSelected());
		
		jCheckBoxStatisticsToOutputPane.setEnabled(jCheckBoxCreateStatistics.isSelected());
		jCheckBoxStatisticsToTextFile.setEnabled(jCheckBoxCreateStatistics.isSelected());
		// The filename field and its Browse button need both statistics and text file output. For
		// example, statistics on with text file off leaves them disabled.
		jTextFieldStatisticsFile.setEnabled(jCheckBoxCreateStatistics.isSelected() && jCheckBoxStatisticsToTextFile.isSelected());
		jButtonBrowseForStatisticsFile.setEnabled(jCheckBoxCreateStatistics.isSelected() && jCheckBoxStatisticsToTextFile.isSelected());
	}

	/**
	 * Rebuilds the whole message text from a fresh validation, so earlier messages never pile up.
	 */
	private void updateErrorMessages() {
		// Validation reads the session's map panels without a null check, so a missing session is
		// reported here instead.
		if (_workSession == null) {
			jTextAreaErrorsAndWarnings.setText("Error: No session defined.");
			return;
		}
		List<ErrorMessage> errors = new ArrayList<>();
		validateCalibrationSettings(errors);

		// display errors
		String errorString = ErrorMessage.errorsToString(errors);
		jTextAreaErrorsAndWarnings.setText(errorString);
	}


    /**
     * This method is called from within the constructor to initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is always
     * regenerated by the Form Editor.
     */
	@SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // Creates the group that makes the two envelope radio buttons mutually exclusive.
        buttonGroupUmbrellaGroup = new javax.swing.ButtonGroup();
        jLabelMapPanelRain = new javax.swing.JLabel();
        jLabelMapPanelUncalibRadar = new javax.swing.JLabel();
        jComboBoxMapPanelRain = new javax.swing.JComboBox<>();
        jComboBoxMapPanelUncalibRadar = new javax.swing.JComboBox<>();
        jScrollPane1 = new javax.swing.JScrollPane();
        jTextAreaErrorsAndWarnings = new javax.swing.JTextArea();
        jPanel1 = new javax.swing.JPanel();
        jLabelMapPanelOrigRadar = new javax.swing.JLabel();
        jComboBoxMapPanelOrigRadar = new javax.swing.JComboBox<>();
        jButtonNewMapPanelOrigRadar = new javax.swing.JButton();
        jCheckBoxCreateDiffImage = new javax.swing.JCheckBox();
        jLabelMapPanelDiffImage = new javax.swing.JLabel();
        jComboBoxMapPanelDiffImage = new javax.swing.JComboBox<>();
        jButtonNewMapPanelDiffImage = new javax.swing.JButton();
        jCheckBoxCreateStatistics = new javax.swing.JCheckBox();
        jCheckBoxStatisticsToTextFile = new javax.swing.JCheckBox();
        jTextFieldStatisticsFile = new javax.swing.JTextField();
        jButtonBrowseForStatisticsFile = new javax.swing.JButton();
        jCheckBoxStatisticsToOutputPane = new javax.swing.JCheckBox();
        jCheckBoxTileMapPanels = new javax.swing.JCheckBox();
        jCheckBoxCopyOrigRadarData = new javax.swing.JCheckBox();
        jRadioButtonOutsideUmbrellaToMissing = new javax.swing.JRadioButton();
        jRadioButtonUmbrellaToOriginal = new javax.swing.JRadioButton();

        jLabelMapPanelRain.setText("Ground truth (rainfall) Map Window:");

        jLabelMapPanelUncalibRadar.setText("Uncalibrated data (radar) Map Window:");

        // The bold text mentioned in the tooltip comes from MapPanelComboBoxItem.toString, which
        // bolds a panel whose TIN data type matches the role.
        jComboBoxMapPanelRain.setToolTipText("Bolded panel name indicates TIN recognized as ground truth image");
        jComboBoxMapPanelRain.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jComboBoxMapPanelRainActionPerformed(evt);
            }
        });

        jComboBoxMapPanelUncalibRadar.setToolTipText("Bolded panel name indicates TIN recognized as uncalibrated image.");
        jComboBoxMapPanelUncalibRadar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jComboBoxMapPanelUncalibRadarActionPerformed(evt);
            }
        });

        jScrollPane1.setEnabled(false);

        // The error area is read-only and wraps at word boundaries, so long validation messages
        // stay within the pane's width.
        jTextAreaErrorsAndWarnings.setEditable(false);
        jTextAreaErrorsAndWarnings.setColumns(20);
        jTextAreaErrorsAndWarnings.setLineWrap(true);
        jTextAreaErrorsAndWarnings.setRows(5);
        jTextAreaErrorsAndWarnings.setWrapStyleWord(true);
        jScrollPane1.setViewportView(jTextAreaErrorsAndWarnings);

        jPanel1.setBorder(javax.swing.BorderFactory.createTitledBorder("Output Information"));

        jLabelMapPanelOrigRadar.setText("Original uncalibrated data Map Window:");

        jComboBoxMapPanelOrigRadar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jComboBoxMapPanelOrigRadarActionPerformed(evt);
            }
        });

        jButtonNewMapPanelOrigRadar.setText("New...");
        jButtonNewMapPanelOrigRadar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonNewMapPanelOrigRadarActionPerformed(evt);
            }
        });

        jCheckBoxCreateDiffImage.setText("Create radar/rainfall difference image");
        jCheckBoxCreateDiffImage.setToolTipText("");
        jCheckBoxCreateDiffImage.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jCheckBoxCreateDiffImageActionPerformed(evt);
            }
        });

        jLabelMapPanelDiffImage.setText("Map Window for radar/rainfall delta:");

        jComboBoxMapPanelDiffImage.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jComboBoxMapPanelDiffImageActionPerformed(evt);
            }
        });

        jButtonNewMapPanelDiffImage.setText("New...");
        jButtonNewMapPanelDiffImage.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonNewMapPanelDiffImageActionPerformed(evt);
            }
        });

        jCheckBoxCreateStatistics.setText("Create statistical data");
        jCheckBoxCreateStatistics.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jCheckBoxCreateStatisticsActionPerformed(evt);
            }
        });

        jCheckBoxStatisticsToTextFile.setText("Write to text file");
        jCheckBoxStatisticsToTextFile.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jCheckBoxStatisticsToTextFileActionPerformed(evt);
            }
        });

        jButtonBrowseForStatisticsFile.setText("Browse...");
        jButtonBrowseForStatisticsFile.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonBrowseForStatisticsFileActionPerformed(evt);
            }
        });

        jCheckBoxStatisticsToOutputPane.setText("Write to output pane");
        jCheckBoxStatisticsToOutputPane.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jCheckBoxStatisticsToOutputPaneActionPerformed(evt);
            }
        });

        jCheckBoxTileMapPanels.setText("Tile Map Windows when calibration task completes");

        jCheckBoxCopyOrigRadarData.setText("Copy uncalibrated data to new Map Window prior to calibrating");
        jCheckBoxCopyOrigRadarData.setToolTipText("");
        jCheckBoxCopyOrigRadarData.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jCheckBoxCopyOrigRadarDataActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout jPanel1Layout = new javax.swing.GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addGap(6, 6, 6)
                        .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(jCheckBoxCopyOrigRadarData)
                            .addComponent(jCheckBoxTileMapPanels)
                            .addGroup(jPanel1Layout.createSequentialGroup()
                                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                    .addGroup(jPanel1Layout.createSequentialGroup()
                                        .addGap(15, 15, 15)
                                        .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                            .addComponent(jLabelMapPanelOrigRadar)
                                            .addComponent(jLabelMapPanelDiffImage))
                                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                        .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                                            .addComponent(jComboBoxMapPanelOrigRadar, 0, 126, Short.MAX_VALUE)
                                            .addComponent(jComboBoxMapPanelDiffImage, 0, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                                    .addGroup(jPanel1Layout.createSequentialGroup()
                                        .addGap(21, 21, 21)
                                        .addComponent(jCheckBoxStatisticsToTextFile)
                                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(jTextFieldStatisticsFile, javax.swing.GroupLayout.PREFERRED_SIZE, 196, javax.swing.GroupLayout.PREFERRED_SIZE))
                                    .addComponent(jCheckBoxCreateDiffImage)
                                    .addComponent(jCheckBoxCreateStatistics))
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                    .addComponent(jButtonBrowseForStatisticsFile, javax.swing.GroupLayout.Alignment.TRAILING)
                                    .addComponent(jButtonNewMapPanelDiffImage, javax.swing.GroupLayout.Alignment.TRAILING)
                                    .addComponent(jButtonNewMapPanelOrigRadar, javax.swing.GroupLayout.Alignment.TRAILING)))))
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addGap(27, 27, 27)
                        .addComponent(jCheckBoxStatisticsToOutputPane)))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Gives the three buttons on the right the same width so they line up in one column.
        jPanel1Layout.linkSize(javax.swing.SwingConstants.HORIZONTAL, new java.awt.Component[] {jButtonBrowseForStatisticsFile, jButtonNewMapPanelDiffImage, jButtonNewMapPanelOrigRadar});

        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(jCheckBoxCopyOrigRadarData)
                .addGap(1, 1, 1)
                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
                    .addComponent(jLabelMapPanelOrigRadar)
                    .addComponent(jComboBoxMapPanelOrigRadar, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jButtonNewMapPanelOrigRadar))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jCheckBoxCreateDiffImage)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
                    .addComponent(jLabelMapPanelDiffImage)
                    .addComponent(jComboBoxMapPanelDiffImage, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jButtonNewMapPanelDiffImage))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jCheckBoxCreateStatistics)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
                    .addComponent(jCheckBoxStatisticsToTextFile)
                    .addComponent(jTextFieldStatisticsFile, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jButtonBrowseForStatisticsFile))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jCheckBoxStatisticsToOutputPane)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jCheckBoxTileMapPanels))
        );

        // Adds both envelope radio buttons to one group so that selecting one clears the other.
        buttonGroupUmbrellaGroup.add(jRadioButtonOutsideUmbrellaToMissing);
        jRadioButtonOutsideUmbrellaToMissing.setText("Set values outside of ground truth envelope to missing");

        buttonGroupUmbrellaGroup.add(jRadioButtonUmbrellaToOriginal);
        jRadioButtonUmbrellaToOriginal.setText("Leave values outside of ground truth envelope unchanged");

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addGap(10, 10, 10)
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(jRadioButtonOutsideUmbrellaToMissing)
                            .addComponent(jRadioButtonUmbrellaToOriginal))
                        .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                    .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                            .addComponent(jPanel1, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(jScrollPane1, javax.swing.GroupLayout.Alignment.LEADING)
                            .addGroup(javax.swing.GroupLayout.Alignment.LEADING, layout.createSequentialGroup()
                                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                    .addComponent(jLabelMapPanelRain)
                                    .addComponent(jLabelMapPanelUncalibRadar))
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                    .addComponent(jComboBoxMapPanelRain, 0, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                    .addComponent(jComboBoxMapPanelUncalibRadar, 0, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))))
                        .addContainerGap())))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabelMapPanelRain)
                    .addComponent(jComboBoxMapPanelRain, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jComboBoxMapPanelUncalibRadar, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabelMapPanelUncalibRadar))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jRadioButtonOutsideUmbrellaToMissing)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jRadioButtonUmbrellaToOriginal)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jPanel1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 102, Short.MAX_VALUE))
        );
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Turning statistics on or off changes which output and filename controls are usable, and also
     * whether the filename is validated.
     */
    private void jCheckBoxCreateStatisticsActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jCheckBoxCreateStatisticsActionPerformed
			setVisualCues();
			updateErrorMessages();
    }//GEN-LAST:event_jCheckBoxCreateStatisticsActionPerformed

    /**
     * Opens a save chooser at the best place it can find. It tries the typed file if it exists,
     * then that file's parent folder, then the workstation project directory.
     */
    private void jButtonBrowseForStatisticsFileActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonBrowseForStatisticsFileActionPerformed
			JFileChooser fc = new JFileChooser();
			fc.setMultiSelectionEnabled(false);
			try {
				// Leading and trailing spaces are trimmed before the path is tested. The field
				// itself keeps the user's text until a file is chosen.
				File fTest = new File(jTextFieldStatisticsFile.getText().trim());
				// getParentFile returns null for a bare name or an empty field. The exists call on
				// the next branch then throws, the catch below takes it, and the chooser opens at
				// its default directory.
				File fDir = fTest.getParentFile();
				if (fTest.exists() && fTest.isFile())
					fc.setSelectedFile(fTest);
				else
					if (fDir.exists() && fDir.isDirectory())
						fc.setCurrentDirectory(fDir);
					else {
						// Used when neither the typed file nor its parent folder exists on disk. A
						// null project directory leaves the chooser at its default.
						fDir = WorkstationManager.getWorkstationManager().getProjectDirectory();
						if (fDir != null)
							fc.setCurrentDirectory(fDir);
					}
			}
			catch (Exception e) {
				
			}
			// Only an approved choice replaces the text. The document listener then revalidates,
			// so this handler does not call updateErrorMessages itself.
			if (fc.showSaveDialog(this) == JFileChooser.APPROVE_OPTION) {
				File selectedFile = fc.getSelectedFile();
				jTextFieldStatisticsFile.setText(selectedFile.getAbsolutePath());
			}
    }//GEN-LAST:event_jButtonBrowseForStatisticsFileActionPerformed

    /**
     * The difference image checkbox governs the difference combo, its label and its New... button,
     * and whether a difference target is required.
     */
    private void jCheckBoxCreateDiffImageActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jCheckBoxCreateDiffImageActionPerformed
			setVisualCues();
			updateErrorMessages();
    }//GEN-LAST:event_jCheckBoxCreateDiffImageActionPerformed

    /**
     * Adds a newly created panel to both output lists, selecting it only in the copied radar
     * combo. The new panel can therefore still be chosen as the difference target without creating
     * it again.
     */
    private void jButtonNewMapPanelOrigRadarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonNewMapPanelOrigRadarActionPerformed
			IMapPanelSettings mps = createNewMapPanel();
			if (mps != null) {
				// Recorded before the combos are touched, so the panel can later be removed even
				// if the user selects another target.
				_newMapPanels.add(mps);
				DefaultComboBoxModel model = (DefaultComboBoxModel)jComboBoxMapPanelOrigRadar.getModel();
				MapPanelComboBoxItem mpcbi = new MapPanelComboBoxItem(mps, ITINMetaData.DATATYPECODE.CalibratedRaderData, false);
				model.addElement(mpcbi);
				jComboBoxMapPanelOrigRadar.setSelectedItem(mpcbi);
				model = (DefaultComboBoxModel)jComboBoxMapPanelDiffImage.getModel();
				mpcbi = new MapPanelComboBoxItem(mps, ITINMetaData.DATATYPECODE.RadarRainfallDifferenceData, false);
				model.addElement(mpcbi);				
			}
			// Revalidates even when creation was cancelled or failed, which keeps the message area
			// in step with the current selections.
			updateErrorMessages();
    }//GEN-LAST:event_jButtonNewMapPanelOrigRadarActionPerformed

    /**
     * Mirrors the copied radar handler, but the new panel is selected in the difference combo
     * instead.
     */
    private void jButtonNewMapPanelDiffImageActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonNewMapPanelDiffImageActionPerformed
			IMapPanelSettings mps = createNewMapPanel();
			if (mps != null) {
				_newMapPanels.add(mps);
				DefaultComboBoxModel model = (DefaultComboBoxModel)jComboBoxMapPanelOrigRadar.getModel();
				MapPanelComboBoxItem mpcbi = new MapPanelComboBoxItem(mps, ITINMetaData.DATATYPECODE.CalibratedRaderData, false);
				model.addElement(mpcbi);
				model = (DefaultComboBoxModel)jComboBoxMapPanelDiffImage.getModel();
				mpcbi = new MapPanelComboBoxItem(mps, ITINMetaData.DATATYPECODE.RadarRainfallDifferenceData, false);
				model.addElement(mpcbi);				
				jComboBoxMapPanelDiffImage.setSelectedItem(mpcbi);
			}
			updateErrorMessages();
    }//GEN-LAST:event_jButtonNewMapPanelDiffImageActionPerformed

    /**
     * The text file checkbox decides whether the filename field and Browse button are enabled and
     * whether an empty filename is reported.
     */
    private void jCheckBoxStatisticsToTextFileActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jCheckBoxStatisticsToTextFileActionPerformed
			setVisualCues();
			updateErrorMessages();
    }//GEN-LAST:event_jCheckBoxStatisticsToTextFileActionPerformed

    /**
     * A change of selection can create or clear a duplicate window error, so each combo only
     * revalidates.
     */
    private void jComboBoxMapPanelRainActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jComboBoxMapPanelRainActionPerformed
			updateErrorMessages();
    }//GEN-LAST:event_jComboBoxMapPanelRainActionPerformed

    private void jComboBoxMapPanelUncalibRadarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jComboBoxMapPanelUncalibRadarActionPerformed
			updateErrorMessages();
    }//GEN-LAST:event_jComboBoxMapPanelUncalibRadarActionPerformed

    private void jComboBoxMapPanelOrigRadarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jComboBoxMapPanelOrigRadarActionPerformed
			updateErrorMessages();
    }//GEN-LAST:event_jComboBoxMapPanelOrigRadarActionPerformed

    private void jComboBoxMapPanelDiffImageActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jComboBoxMapPanelDiffImageActionPerformed
			updateErrorMessages();
    }//GEN-LAST:event_jComboBoxMapPanelDiffImageActionPerformed

    /**
     * Output pane writing has no dependent controls, so only validation is rerun.
     */
    private void jCheckBoxStatisticsToOutputPaneActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jCheckBoxStatisticsToOutputPaneActionPerformed
			updateErrorMessages();
    }//GEN-LAST:event_jCheckBoxStatisticsToOutputPaneActionPerformed

    /**
     * Copying the radar data controls whether a copied radar target is enabled and required.
     */
    private void jCheckBoxCopyOrigRadarDataActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jCheckBoxCopyOrigRadarDataActionPerformed
			setVisualCues();
			updateErrorMessages();
    }//GEN-LAST:event_jCheckBoxCopyOrigRadarDataActionPerformed

	/**
	 * Asks for a name and creates a map panel in the session through the workspace factory. It
	 * returns null when the dialog is cancelled, the name is blank, or an exception is thrown.
	 */
	private IMapPanelSettings createNewMapPanel() {
		try {
			String newMapPanelName = JOptionPane.showInputDialog(this, "New Map Window Name:");
			// A null result means the dialog was cancelled. The blank test uses a trimmed copy,
			// but the untrimmed name is passed to the factory.
			if ((newMapPanelName != null) && (newMapPanelName.trim().length() > 0)) {
				ArrayList<ErrorMessage> errors = new ArrayList<>();
				IMapPanelSettings newMapPanel = WorkspaceObjectsFactory.createMapPanel(_workSession, newMapPanelName, errors);
				// Errors reported by the factory are logged and shown to the user. Whatever panel
				// the factory returned is still handed back, and the callers add it only when it
				// is non-null.
				if (errors.size() > 0) {
					Logger.getLogger(CalibrationPanel.class.getName()).log(Level.SEVERE, "Errors occurred while attempting to add a new Map Window to the session:\r\n{0}", ErrorMessage.errorsToString(errors));
					JOptionPane.showMessageDialog(this, "Errors occurred while attempting to add a new Map Window to the session:\r\n" + ErrorMessage.errorsToString(errors), "Error Creating Map Window", JOptionPane.ERROR_MESSAGE);
				}
				return newMapPanel;
			}
			return null;
		} catch (Exception exception) {
			// Any exception from the dialog or the factory is logged with its stack trace, shown
			// briefly to the user, and turned into a null result.
			Logger.getLogger(CalibrationPanel.class.getName()).log(Level.SEVERE, "An exception occurred while attempting to add a new Map Window to the session", exception);
			JOptionPane.showMessageDialog(this, "An exception occurred while attempting to add a new Map Window to the session:" + exception.getMessage(), "Error Creating Map Window", JOptionPane.ERROR_MESSAGE);
			return null;
		}
	}
	
	/**
	 * Undoes panels created through the New... buttons. With removeUnusedPanelsOnly true, panels
	 * currently selected in any of the four combos are kept; with false, every created panel is
	 * removed.
	 */
	public void removeCreatedMapPanels(boolean removeUnusedPanelsOnly) {
		// Stays empty when removeUnusedPanelsOnly is false, so the contains check below skips
		// nothing.
		Set<IMapPanelSettings> _mapPanelsUsed = new HashSet<IMapPanelSettings>();
		if (removeUnusedPanelsOnly) {
			MapPanelComboBoxItem rain = (MapPanelComboBoxItem) jComboBoxMapPanelRain.getSelectedItem();
			MapPanelComboBoxItem uncal = (MapPanelComboBoxItem) jComboBoxMapPanelUncalibRadar.getSelectedItem();
			MapPanelComboBoxItem cal = (MapPanelComboBoxItem) jComboBoxMapPanelOrigRadar.getSelectedItem();
			MapPanelComboBoxItem diff = (MapPanelComboBoxItem) jComboBoxMapPanelDiffImage.getSelectedItem();
			if (rain != null)
				_mapPanelsUsed.add(rain._mapPanelSettings);
			if (uncal != null)
				_mapPanelsUsed.add(uncal._mapPanelSettings);
			if (cal != null)
				_mapPanelsUsed.add(cal._mapPanelSettings);
			if (diff != null)
				_mapPanelsUsed.add(diff._mapPanelSettings);
		}
		for (IMapPanelSettings mps : _newMapPanels) {
			if (_mapPanelsUsed.contains(mps))
				continue;
			// Removes the panel from the session. When the session reports failure, the panel's
			// own settings are deleted instead.
			if (!_workSession.removeMapPanel(mps))
				mps.deleteSettings();
			// Each combo is cleared of the panel by identity. Created panels are only added to the
			// two output combos, so for the rain and uncalibrated combos the scan finds nothing.
			removeCreatedMapPanel(jComboBoxMapPanelRain, mps);
			removeCreatedMapPanel(jComboBoxMapPanelUncalibRadar, mps);
			removeCreatedMapPanel(jComboBoxMapPanelOrigRadar, mps);
			removeCreatedMapPanel(jComboBoxMapPanelDiffImage, mps);
		}
	}

	/**
	 * Appends one SEVERE message per broken rule to errors and returns true only when none were
	 * added. It reads the live controls, so it reflects the form as shown. Every rule is checked,
	 * not just the first failure, so the user sees all problems at once.
	 */
	public boolean validateCalibrationSettings(List<ErrorMessage> errors) {
		boolean retval = true;
		// Windows claimed so far, filled in the order rain, uncalibrated, copied, difference. Each
		// later role is checked only against the earlier ones. For example, rain and difference on
		// the same panel with the difference image on gives the difference uniqueness error.
		Set<IMapPanelSettings> _mapPanelsUsed = new HashSet<IMapPanelSettings>();
		MapPanelComboBoxItem rain = (MapPanelComboBoxItem) jComboBoxMapPanelRain.getSelectedItem();
		MapPanelComboBoxItem uncal = (MapPanelComboBoxItem) jComboBoxMapPanelUncalibRadar.getSelectedItem();
		MapPanelComboBoxItem orig = (MapPanelComboBoxItem) jComboBoxMapPanelOrigRadar.getSelectedItem();
		MapPanelComboBoxItem diff = (MapPanelComboBoxItem) jComboBoxMapPanelDiffImage.getSelectedItem();

		// Uses the same count of panels with a live window and a TIN as setVisualCues, so the
		// disabled form and this message always appear together.
		int activePanels = 0;
		List<IMapPanelSettings> mapPanelSettings = _workSession.getMapPanels();
		for (IMapPanelSettings mp : mapPanelSettings) {
			MapPanel activeMapPanel = SessionAndMapPanelHelpers.findAssociatedMapPanel(_workSession.getName(), mp.getName());
			if (activeMapPanel != null && activeMapPanel.getTinGrid() != null)
				activePanels++;
		}
		if (activePanels < 2) {
			retval = false;
			errors.add(new ErrorMessage(Level.SEVERE, "The session MUST have at least 2 active Map Windows. One for the ground truth TIN and one for the uncalibrated TIN."));
		}
		// A null selection happens only when the combo's list is empty, for example when no panel
		// has a TIN.
		if (rain == null) {
			retval = false;
			errors.add(new ErrorMessage(Level.SEVERE, "The Map Window containing the ground truth image is undefined."));
		}
		else
			_mapPanelsUsed.add(rain._mapPanelSettings);
		if (uncal == null) {
			retval = false;
			errors.add(new ErrorMessage(Level.SEVERE, "The Map Window containing the TIN to adjust is undefined."));
		}
		else
			if (_mapPanelsUsed.contains(uncal._mapPanelSettings)) {
				retval = false;
				errors.add(new ErrorMessage(Level.SEVERE, "The ground truth and uncalibrated image Map Windows must be different."));
			}
			else
				_mapPanelsUsed.add(uncal._mapPanelSettings);
		// The copied radar target is checked only when copying is on. A stale selection in the
		// disabled combo is then ignored.
		if (jCheckBoxCopyOrigRadarData.isSelected()) {
			if (orig == null) {
				retval = false;
				errors.add(new ErrorMessage(Level.SEVERE, "The image Map Window to copy the uncalibrated image to must be defined."));
			}
			else
				if (_mapPanelsUsed.contains(orig._mapPanelSettings)) {
					retval = false;
					errors.add(new ErrorMessage(Level.SEVERE, "The Map Window specified to copy the uncalibrated resultset to must be unique."));
				}
				else
					_mapPanelsUsed.add(orig._mapPanelSettings);
		}
		// The difference target is checked only when the difference image option is on, and it
		// must not repeat any window claimed above.
		if (jCheckBoxCreateDiffImage.isSelected()) {
			if (diff == null) {
				retval = false;
				errors.add(new ErrorMessage(Level.SEVERE, "The differences image Map Window must be defined when the option to generate it is selected."));
			}
			else
				if (_mapPanelsUsed.contains(diff._mapPanelSettings)) {
					retval = false;
					errors.add(new ErrorMessage(Level.SEVERE, "The Map Window specified for the difference resultset must be unique."));
				}
				else
					_mapPanelsUsed.add(diff._mapPanelSettings);
		}
		// The filename is required only when statistics go to a text file. Only an empty field is
		// rejected; the path is not checked on disk here.
		if (jCheckBoxCreateStatistics.isSelected() && jCheckBoxStatisticsToTextFile.isSelected()) {
			String outfile = jTextFieldStatisticsFile.getText();
			if ((outfile == null) || (outfile.length() < 1)) {
				retval = false;
				errors.add(new ErrorMessage(Level.SEVERE, "The filename entered for the statistics file is invalid."));
			}
		}
		return retval;
	}

	/**
	 * Copies every control into the session's radar calibration settings, which is the state the
	 * constructor reads back next time. It writes all four panel names even when their options are
	 * off, and a null selection is stored as a null name.
	 */
	public void updateCalibrationToolSettings() {
		MapPanelComboBoxItem rain = (MapPanelComboBoxItem) jComboBoxMapPanelRain.getSelectedItem();
		MapPanelComboBoxItem uncal = (MapPanelComboBoxItem) jComboBoxMapPanelUncalibRadar.getSelectedItem();
		MapPanelComboBoxItem cal = (MapPanelComboBoxItem) jComboBoxMapPanelOrigRadar.getSelectedItem();
		MapPanelComboBoxItem diff = (MapPanelComboBoxItem) jComboBoxMapPanelDiffImage.getSelectedItem();
		IRadarCalibrationToolSettings radTool = _workSession.getRadarCalibrationToolSettings();
		radTool.setRainPanelName((rain == null) ? null : rain._mapPanelSettings.getName());
		radTool.setOriginalRadarPanelName((uncal == null) ? null : uncal._mapPanelSettings.getName());
		radTool.setCopiedRadarPanelName((cal == null) ? null : cal._mapPanelSettings.getName());
		radTool.setRainRadDiffPanelName((diff == null) ? null : diff._mapPanelSettings.getName());
		radTool.setOutsideUmbrellaToMissing(jRadioButtonOutsideUmbrellaToMissing.isSelected());
		radTool.setCopyOriginalRadarImage(jCheckBoxCopyOrigRadarData.isSelected());
		radTool.setCreateDiffImage(jCheckBoxCreateDiffImage.isSelected());
		radTool.setCreateStatisticalData(jCheckBoxCreateStatistics.isSelected());
		// An empty field is stored as null, the reverse of the constructor's null-to-empty
		// mapping.
		radTool.setTextFilename((jTextFieldStatisticsFile.getText().length() == 0) ? null : jTextFieldStatisticsFile.getText());
		radTool.setWriteToTextfile(jCheckBoxStatisticsToTextFile.isSelected());
		radTool.setWriteToTextPane(jCheckBoxStatisticsToOutputPane.isSelected());
		radTool.setTilePanels(jCheckBoxTileMapPanels.isSelected());
	}

	/**
	 * Removes the first item whose settings object is the same instance as mps, compared with ==,
	 * then stops. Items added by this class hold each panel at most once per combo, so one removal
	 * is enough.
	 */
	private void removeCreatedMapPanel(JComboBox mapPanelComboBox, IMapPanelSettings mps) {
		DefaultComboBoxModel m = (DefaultComboBoxModel)mapPanelComboBox.getModel();
		for (int i = 0; i < m.getSize(); i++) {
			// Every element is cast to MapPanelComboBoxItem, which holds because all four models
			// are filled only with such items.
			if (((MapPanelComboBoxItem)m.getElementAt(i))._mapPanelSettings == mps) {
				m.removeElementAt(i);
				return;
			}
		}
	}
	
	/**
	 * A combo entry that pairs a map panel with the role it is listed for. It is an inner class so
	 * that toString can use the enclosing session to look up the live window. Equality is the
	 * default identity, so setSelectedItem must be given the very instance that is in the model.
	 */
	private class MapPanelComboBoxItem {
		IMapPanelSettings _mapPanelSettings;
		/**
		 * The data type code expected for this role. A panel whose TIN carries this code is shown
		 * in bold.
		 */
		ITINMetaData.DATATYPECODE _preferredDataType;
		/**
		 * True for the two input roles. A panel with no TIN is then shown greyed with a "(no TIN)"
		 * suffix.
		 */
		boolean _tinRequired;
		
		public MapPanelComboBoxItem(IMapPanelSettings mapPanelSettings, ITINMetaData.DATATYPECODE preferredDataType, boolean tinRequired) {
			_mapPanelSettings = mapPanelSettings;
			_preferredDataType = preferredDataType;
			_tinRequired = tinRequired;
		}
		
		@Override
		public String toString() {
			StringBuilder sb = new StringBuilder();
			MapPanel activeMapPanel = SessionAndMapPanelHelpers.findAssociatedMapPanel(_workSession.getName(), _mapPanelSettings.getName());
			sb.append(_mapPanelSettings.getName());
			if (activeMapPanel != null && activeMapPanel.getTinGrid() != null) {
				if (activeMapPanel.getTinGrid().getTINMetaData().getDataTypeCode() == _preferredDataType) {
					sb.insert(0, "<b>");
					sb.append("</b>");
				}
			}
			else
				if (_tinRequired) {
					sb.insert(0, "<a style=\"color:#7f7f7f\">");
					sb.append(" (no TIN)");
				}
			// The html wrapper is added last, around any bold or grey markup, so that Swing
			// renders the label as HTML.
			sb.insert(0, "<html>");
			sb.append("</html>");
			return sb.toString();
		}
	}

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.ButtonGroup buttonGroupUmbrellaGroup;
    /**
     * These generated fields are public, so code outside this class can reach the statistics,
     * tiling and filename controls directly.
     */
    public javax.swing.JButton jButtonBrowseForStatisticsFile;
    private javax.swing.JButton jButtonNewMapPanelDiffImage;
    private javax.swing.JButton jButtonNewMapPanelOrigRadar;
    private javax.swing.JCheckBox jCheckBoxCopyOrigRadarData;
    private javax.swing.JCheckBox jCheckBoxCreateDiffImage;
    public javax.swing.JCheckBox jCheckBoxCreateStatistics;
    public javax.swing.JCheckBox jCheckBoxStatisticsToOutputPane;
    public javax.swing.JCheckBox jCheckBoxStatisticsToTextFile;
    public javax.swing.JCheckBox jCheckBoxTileMapPanels;
    private javax.swing.JComboBox jComboBoxMapPanelDiffImage;
    private javax.swing.JComboBox jComboBoxMapPanelOrigRadar;
    private javax.swing.JComboBox jComboBoxMapPanelRain;
    private javax.swing.JComboBox jComboBoxMapPanelUncalibRadar;
    private javax.swing.JLabel jLabelMapPanelDiffImage;
    private javax.swing.JLabel jLabelMapPanelOrigRadar;
    private javax.swing.JLabel jLabelMapPanelRain;
    private javax.swing.JLabel jLabelMapPanelUncalibRadar;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JRadioButton jRadioButtonOutsideUmbrellaToMissing;
    private javax.swing.JRadioButton jRadioButtonUmbrellaToOriginal;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JTextArea jTextAreaErrorsAndWarnings;
    public javax.swing.JTextField jTextFieldStatisticsFile;
    // End of variables declaration//GEN-END:variables
}
