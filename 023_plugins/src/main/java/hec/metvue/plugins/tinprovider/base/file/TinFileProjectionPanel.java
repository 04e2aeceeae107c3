/*
 * Swing panel that lets the user choose the rectangle a target grid should cover and the filename
 * pattern for the TIN files it writes. The rectangle comes from one of four sources: the source
 * TIN's hull, the map window rectangle, a defined polygon, or a custom box typed into four corner
 * fields. It can be shown in lat/lon or in grid units, and every conversion between the two goes
 * through the single `_cc` conversion. Switching source or units calls `adjustCoordinates` to
 * refill the fields and `setVisualCues` to relabel, reformat and enable them; leaving Custom first
 * captures the typed box as lat/lon so it can be restored later. `saveSettings` can validate
 * through `isValid`, then writes the source, a grid-unit box and the trimmed pattern into the
 * settings object.
 */
package hec.metvue.plugins.tinprovider.base.file;

import hec.metvue.client.util.PatternMatch;
import hec.metvue.gui.util.SaveableJPanel;
import hec.metvue.util.conversion.ICoordinateConversion;
import hec.metvue.util.conversion.Lfm;
import hec.metvue.util.interfaces.ILatLonPoint;
import hec.metvue.util.interfaces.IXYPoint;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.interfaces.tin.ITINProviderProjectionPanelSettings;
import hec.metvue.util.primitives.MinMaxBox;
import hec.metvue.util.primitives.MinMaxBoxLL;
import hec.metvue.util.primitives.XYPoint;
import hec.metvue.util.util.ErrorMessage;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.logging.Level;

import javax.swing.InputVerifier;
import javax.swing.JComponent;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.NumberFormatter;

/**
 * Beyond an empty form, the panel needs both a TIN and a settings object; the constructor fills
 * defaults only when both are present.
 */
public class TinFileProjectionPanel extends SaveableJPanel {

    /**
     * The one conversion used for every lat/lon to grid transform here, so grid numbers in the
     * fields, in `_customExtents` conversions and in saved custom coordinates all mean units of
     * this conversion.
     */
    ICoordinateConversion _cc = new Lfm(40.0);

    /**
     * Supplies the hull box for the Source TIN choice and the begin/end times used to render the
     * sample filename.
     */
    private final ITINGrid _tinGrid;
    /**
     * Read once when the panel opens and written back only by `saveSettings`.
     */
    private final TinFileProviderProjectionSettings _settings;
    /**
     * Map window rectangle in lat/lon; when null the Map Window option is disabled and a saved Map
     * Window choice opens as Source TIN.
     */
    private final MinMaxBoxLL _mapPanelRect;
    /**
     * Number of images across the TIN's time span; `setSamplePattern` divides the span by it to
     * get the second sample time.
     */
    private final int _imageCount;
    /**
     * Polygon vertices in lat/lon; when null the Defined Polygon option is disabled and a saved
     * Polygon choice opens as Source TIN.
     */
    private final List<ILatLonPoint> _definedPolygon;

    /**
     * Last custom box kept as lat/lon, so it survives a change of units. It is set from saved
     * settings or when the user leaves Custom. While it is null, choosing Custom starts from the
     * source TIN box instead.
     */
    private MinMaxBoxLL _customExtents = null;
    /**
     * Whether Custom was selected before the current click. The button group has already moved the
     * selection when a handler runs, so this flag is how a handler knows the fields still hold a
     * user-typed box worth capturing.
     */
    private boolean _lastExtentsWasCustom = false;

    /**
     * Creates an empty panel.
     */
    public TinFileProjectionPanel()
    {
        // With a null grid and null settings, `setDefaults` and `setVisualCues` are skipped,
        // leaving the widgets with the placeholder values from `initComponents`.
        this(null, 0, null, null, null);
    }

    /**
     * Creates the panel for the given TIN and settings.
     */
    public TinFileProjectionPanel(ITINGrid hrapGridTimeSteps, int imageCount, TinFileProviderProjectionSettings settings, MinMaxBoxLL mapPanelRect, List<ILatLonPoint> definedPolygon)
    {
        // Fields are stored before `initComponents` and the defaults run, since both read them.
        _tinGrid = hrapGridTimeSteps;
        _imageCount = imageCount;
        _settings = settings;
        _mapPanelRect = mapPanelRect;
        _definedPolygon = definedPolygon;

        // Builds every widget; the listener and defaults below touch those widgets, so this call
        // must come first.
        initComponents();

        // Every insert, removal or attribute change in the pattern field re-renders the sample
        // name, including changes made by `setText` in `setDefaults` and by the default-pattern
        // button.
        jTextFieldFilenamePattern.getDocument().addDocumentListener(new DocumentListener()
        {
            @Override
            public void insertUpdate(DocumentEvent paramDocumentEvent)
            {
                setSamplePattern();
            }

            @Override
            public void removeUpdate(DocumentEvent paramDocumentEvent)
            {
                setSamplePattern();
            }

            @Override
            public void changedUpdate(DocumentEvent paramDocumentEvent)
            {
                setSamplePattern();
            }
        }
        );

        // `setDefaults` reads both the settings and the TIN (through `adjustCoordinates` and
        // `setSamplePattern`), so it runs only when both exist.
        if( _settings != null && _tinGrid != null )
        {
            this.setDefaults();
            setVisualCues();
        }
    }

    /**
     * Picks the opening extents source from the settings, falling back to Source TIN when none is
     * saved or when the saved choice's data is absent; for example, a saved MapPanel choice with a
     * null map rectangle opens on Source TIN. It then always opens in grid units, loads the
     * pattern and fills the corner fields.
     */
    private void setDefaults()
    {
        // A settings object with no saved source behaves as Source TIN.
        ITINProviderProjectionPanelSettings.TargetExtents extents = _settings.getExtentsFrom() == null ? ITINProviderProjectionPanelSettings.TargetExtents.SourceTin : _settings.getExtentsFrom();

        if( extents == ITINProviderProjectionPanelSettings.TargetExtents.Polygon && _definedPolygon == null )
        {
            extents = ITINProviderProjectionPanelSettings.TargetExtents.SourceTin;
        }
        if( extents == ITINProviderProjectionPanelSettings.TargetExtents.MapPanel && _mapPanelRect == null )
        {
            extents = ITINProviderProjectionPanelSettings.TargetExtents.SourceTin;
        }

        // Since `extents` holds one value, exactly one button ends up selected; `setSelected` does
        // not fire action events, so none of the radio handlers run here.
        jRadioButtonExtentsTypePolygonRect.setSelected(extents == ITINProviderProjectionPanelSettings.TargetExtents.Polygon);
        jRadioButtonExtentsTypeMapPanel.setSelected(extents == ITINProviderProjectionPanelSettings.TargetExtents.MapPanel);
        jRadioButtonExtentsTypeSourceTin.setSelected(extents == ITINProviderProjectionPanelSettings.TargetExtents.SourceTin);
        jRadioButtonExtentsTypeCustom.setSelected(extents == ITINProviderProjectionPanelSettings.TargetExtents.Custom);
        // Marks a saved Custom choice so that the first switch away captures the fields into
        // `_customExtents`.
        _lastExtentsWasCustom = extents == ITINProviderProjectionPanelSettings.TargetExtents.Custom;

        // Units always start as grid units, which matches the saved custom coordinates, because
        // `saveSettings` stores them through `getXYExtentsFromPanel` in grid units.
        jRadioButtonExtentsUnitsTargetGrid.setSelected(true);

        jTextFieldFilenamePattern.setText(_settings.getTinFilePattern());

        // Called explicitly so the sample is rendered even if `setText` did not produce a document
        // event.
        setSamplePattern();
        // For a Custom opening, `_customExtents` is still null at this point, so this fills the
        // source TIN box, which the block below then overwrites with the saved values.
        adjustCoordinates();
        // A saved custom box is shown exactly as saved, in the grid units the panel opens with, and
        // kept as lat/lon like a box captured on leaving Custom, so a change of units shows it.
        if( _lastExtentsWasCustom )
        {
            _customExtents = _settings.getCustomCoord().getMinMaxBoxLLFromGivenCoordSystem(false, _cc);
            jFormattedTextFieldRectX1.setValue(_settings.getCustomCoord().min().getX());
            jFormattedTextFieldRectY1.setValue(_settings.getCustomCoord().min().getY());
            jFormattedTextFieldRectX2.setValue(_settings.getCustomCoord().max().getX());
            jFormattedTextFieldRectY2.setValue(_settings.getCustomCoord().max().getY());
        }
    }

    /**
     * Enables only the sources whose data exists, and relabels and reformats the four corner
     * fields for the current units: lat/lon keeps up to four decimals, while grid units show whole
     * numbers. For example, a value of 12.34567 reads 12.3457 in lat/lon and 12 in grid units. The
     * fields are editable only under Custom.
     */
    private void setVisualCues()
    {
        jRadioButtonExtentsTypeMapPanel.setEnabled( _mapPanelRect != null);
        jRadioButtonExtentsTypePolygonRect.setEnabled( _definedPolygon != null );

        if( jRadioButtonExtentsUnitsLL.isSelected() )
        {
            jLabelRectX1.setText("Longitude 1:");
            jLabelRectY1.setText("Latitude 1:");
            jLabelRectX2.setText("Longitude 2:");
            jLabelRectY2.setText("Latitude 2:");

            // One formatter factory instance is shared by all four corner fields.
            DecimalFormat df = new DecimalFormat("0.####");
            NumberFormatter dnff = new NumberFormatter(df);
            DefaultFormatterFactory factory = new DefaultFormatterFactory(dnff);
            jFormattedTextFieldRectX1.setFormatterFactory(factory);
            jFormattedTextFieldRectY1.setFormatterFactory(factory);
            jFormattedTextFieldRectX2.setFormatterFactory(factory);
            jFormattedTextFieldRectY2.setFormatterFactory(factory);
        }
        else
        {
            jLabelRectX1.setText("HRAP X 1:");
            jLabelRectY1.setText("HRAP Y 1:");
            jLabelRectX2.setText("HRAP X 2:");
            jLabelRectY2.setText("HRAP Y 2:");

            // Grid units are formatted with no decimals, matching the whole-cell rounding done in
            // `getExtentsFromData`.
            DecimalFormat df = new DecimalFormat("0");
            NumberFormatter dnff = new NumberFormatter(df);
            DefaultFormatterFactory factory = new DefaultFormatterFactory(dnff);
            jFormattedTextFieldRectX1.setFormatterFactory(factory);
            jFormattedTextFieldRectY1.setFormatterFactory(factory);
            jFormattedTextFieldRectX2.setFormatterFactory(factory);
            jFormattedTextFieldRectY2.setFormatterFactory(factory);
        }

        // Under any source other than Custom the corners are computed, so the fields are locked to
        // display only.
        jFormattedTextFieldRectX1.setEnabled( jRadioButtonExtentsTypeCustom.isSelected() );
        jFormattedTextFieldRectY1.setEnabled( jRadioButtonExtentsTypeCustom.isSelected() );
        jFormattedTextFieldRectX2.setEnabled( jRadioButtonExtentsTypeCustom.isSelected() );
        jFormattedTextFieldRectY2.setEnabled( jRadioButtonExtentsTypeCustom.isSelected() );
    }

    /**
     * update the numbers in the min & max text boxes based on the selected
     * option.
     */
    private void adjustCoordinates()
    {
        // Takes the box for the selected source in the selected units and writes min to X1/Y1 and
        // max to X2/Y2; `getLLExtentsFromPanel` and `getXYExtentsFromPanel` read the fields back
        // in that same order.
        MinMaxBox mmb = getExtentsFromData(jRadioButtonExtentsUnitsLL.isSelected());

        jFormattedTextFieldRectX1.setValue(mmb.min().getX());
        jFormattedTextFieldRectY1.setValue(mmb.min().getY());
        jFormattedTextFieldRectX2.setValue(mmb.max().getX());
        jFormattedTextFieldRectY2.setValue(mmb.max().getY());
    }

    /**
     * get the extents of the area.
     *
     * @param wantLL want the extents described as either lat/lon or in target
     * grid units
     * @return the described area.
     */
    private MinMaxBox getExtentsFromData(boolean wantLL)
    {
        // Tries the sources in this order: map window, then a complete custom box, otherwise the
        // polygon or the TIN hull. Only the polygon and TIN results are rounded outward here.
        MinMaxBox mmb = new MinMaxBox();
        if( jRadioButtonExtentsTypeMapPanel.isSelected() )
        {
            // The map rectangle is converted to grid units through `_cc`.
            mmb = _mapPanelRect.getMinMaxBoxInGivenCoordSystem(true, _cc, new XYPoint(1.0, 1.0), null);
        }
        else if( jRadioButtonExtentsTypeCustom.isSelected() && _customExtents != null
                && !Double.isNaN(_customExtents.min().getLon()) && !Double.isNaN(_customExtents.min().getLat())
                && !Double.isNaN(_customExtents.max().getLon()) && !Double.isNaN(_customExtents.max().getLat()))
        {
            // Reached only when Custom has a captured box with no NaN corner. With no box
            // captured, or any NaN corner, control falls through to the else branch; there the
            // polygon button is not selected, so the TIN hull box is used.
            mmb = _customExtents.getMinMaxBoxInGivenCoordSystem(false, _cc, new XYPoint(1.0, 1.0), null);
        }
        else
        {
            // Starts from a fresh box that `include` grows one point at a time.
            mmb = new MinMaxBox();
            IXYPoint pntOut = new XYPoint();
            // Polygon box: each vertex is converted to grid units and included; an empty list adds
            // no points.
            if( jRadioButtonExtentsTypePolygonRect.isSelected() )
            {
                for( ILatLonPoint pnt : _definedPolygon )
                {
                    // `pntOut` is passed as the output buffer and reassigned with the returned
                    // point, then included before the next vertex reuses it.
                    pntOut = _cc.LLToXY(pnt.getLon(), pnt.getLat(), pntOut);
                    mmb.include(pntOut);
                }
            }
            else
            {
                // 2. XYBox around original grid points (using only corners) convert to HRAP
                MinMaxBox hullExtentXY = _tinGrid.getHullExtentXY(_cc);

                // 2a. add original corners and 
                mmb.include(hullExtentXY.min());
                // As an example, a hull with min (10,20) and max (30,40) also includes (10,40) and
                // (30,20) below, and the box stays min (10,20), max (30,40).
                mmb.include(hullExtentXY.max());
                // 2b. add other two corners
                pntOut.setXY(hullExtentXY.min().getX(), hullExtentXY.max().getY());
                mmb.include(pntOut);
                pntOut.setXY(hullExtentXY.max().getX(), hullExtentXY.min().getY());
                mmb.include(pntOut);
            }

            // round outward to whole grid cells
            mmb.min().setX(Math.floor(mmb.min().getX()));
            // Outward rounding covers whole cells; for example, min (12.3, 45.8) and max (98.2,
            // 110.0) become (12, 45) and (99, 110).
            mmb.min().setY(Math.floor(mmb.min().getY()));
            mmb.max().setX(Math.ceil(mmb.max().getX()));
            mmb.max().setY(Math.ceil(mmb.max().getY()));
        }

        // For lat/lon output, the grid box is converted back and stored with longitude as X and
        // latitude as Y in the same `MinMaxBox` type, so callers read X/Y either way.
        if( wantLL )
        {
            MinMaxBoxLL mmbLL = mmb.getMinMaxBoxLLFromGivenCoordSystem(false, _cc);
            mmb.min().setXY(mmbLL.min().getLon(), mmbLL.min().getLat());
            mmb.max().setXY(mmbLL.max().getLon(), mmbLL.max().getLat());
        }
        return mmb;
    }

    /**
     * Box to save, in grid units. For every source except Custom it is recomputed from the data,
     * so the saved box is the exact grid box rather than the formatted field text. For Custom it
     * is read from the fields, converting through `_cc` when they show lat/lon.
     */
    private MinMaxBox getXYExtentsFromPanel()
    {
        if( !jRadioButtonExtentsTypeCustom.isSelected() )
        {
            return getExtentsFromData(false);
        }

        MinMaxBox mmb = new MinMaxBox();


        // In lat/lon units the X fields hold longitude and the Y fields hold latitude.
        if( jRadioButtonExtentsUnitsLL.isSelected() )
        {
            // If any field fails to parse, the exception is absorbed and the method returns the
            // freshly created `mmb`.
            try
            {
                MinMaxBoxLL mmbLL = new MinMaxBoxLL();
                double x, y;
                x = Double.parseDouble(jFormattedTextFieldRectX1.getText().trim());
                y = Double.parseDouble(jFormattedTextFieldRectY1.getText().trim());
                mmbLL.min().setLonLat(x, y);

                x = Double.parseDouble(jFormattedTextFieldRectX2.getText().trim());
                y = Double.parseDouble(jFormattedTextFieldRectY2.getText().trim());
                mmbLL.max().setLonLat(x, y);

                // Converts the typed lat/lon corners to grid units with the same arguments used
                // for a captured custom box in `getExtentsFromData`.
                mmb = mmbLL.getMinMaxBoxInGivenCoordSystem(false, _cc, new XYPoint(1.0, 1.0), null);
            }
            catch( Exception e )
            {
            }

        }
        else
        {
            // In grid units the typed numbers become the box directly, without rounding.
            double x, y;
            x = Double.parseDouble(jFormattedTextFieldRectX1.getText().trim());
            y = Double.parseDouble(jFormattedTextFieldRectY1.getText().trim());
            mmb.min().setXY(x, y);

            x = Double.parseDouble(jFormattedTextFieldRectX2.getText().trim());
            y = Double.parseDouble(jFormattedTextFieldRectY2.getText().trim());
            mmb.max().setXY(x, y);
        }
        return mmb;
    }

    /**
     * Reads the four corner fields as a lat/lon box, whatever source is selected, converting
     * grid-unit input through `_cc`. Used to capture the custom box when leaving Custom, and by
     * `isValid`.
     */
    private MinMaxBoxLL getLLExtentsFromPanel()
    {
        // In the lat/lon branch, a parse failure leaves any corners not yet set as this new box
        // created them.
        MinMaxBoxLL mmbLL = new MinMaxBoxLL();

        if( jRadioButtonExtentsUnitsLL.isSelected() )
        {
            try
            {
                double x, y;
                x = Double.parseDouble(jFormattedTextFieldRectX1.getText().trim());
                y = Double.parseDouble(jFormattedTextFieldRectY1.getText().trim());
                mmbLL.min().setLonLat(x, y);

                x = Double.parseDouble(jFormattedTextFieldRectX2.getText().trim());
                y = Double.parseDouble(jFormattedTextFieldRectY2.getText().trim());
                mmbLL.max().setLonLat(x, y);
            }
            catch( Exception e )
            {
            }

        }
        else
        {
            MinMaxBox mmb = new MinMaxBox();
            double x, y;
            x = Double.parseDouble(jFormattedTextFieldRectX1.getText().trim());
            y = Double.parseDouble(jFormattedTextFieldRectY1.getText().trim());
            mmb.min().setXY(x, y);

            x = Double.parseDouble(jFormattedTextFieldRectX2.getText().trim());
            y = Double.parseDouble(jFormattedTextFieldRectY2.getText().trim());
            mmb.max().setXY(x, y);
            // Grid-unit corners are converted to lat/lon with the same false flag used when
            // restoring a saved custom box.
            mmbLL = mmb.getMinMaxBoxLLFromGivenCoordSystem(false, _cc);
        }
        return mmbLL;
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents()
    {

        buttonGroupTargetType = new javax.swing.ButtonGroup();
        buttonGroupSourceGrid = new javax.swing.ButtonGroup();
        buttonGroupTargetLoc = new javax.swing.ButtonGroup();
        buttonGroupExtentsUnits = new javax.swing.ButtonGroup();
        jLabelExtentsType = new javax.swing.JLabel();
        jRadioButtonExtentsTypeSourceTin = new javax.swing.JRadioButton();
        jRadioButtonExtentsTypeMapPanel = new javax.swing.JRadioButton();
        jRadioButtonExtentsTypeCustom = new javax.swing.JRadioButton();
        jRadioButtonExtentsTypePolygonRect = new javax.swing.JRadioButton();
        jRadioButtonExtentsUnitsLL = new javax.swing.JRadioButton();
        jRadioButtonExtentsUnitsTargetGrid = new javax.swing.JRadioButton();
        jFormattedTextFieldRectX1 = new javax.swing.JFormattedTextField();
        jLabelRectX1 = new javax.swing.JLabel();
        jLabelRectY1 = new javax.swing.JLabel();
        jFormattedTextFieldRectY1 = new javax.swing.JFormattedTextField();
        jLabelRectX2 = new javax.swing.JLabel();
        jLabelRectY2 = new javax.swing.JLabel();
        jFormattedTextFieldRectX2 = new javax.swing.JFormattedTextField();
        jFormattedTextFieldRectY2 = new javax.swing.JFormattedTextField();
        jLabelExtentsUnits = new javax.swing.JLabel();
        jLabelFilenamePattern = new javax.swing.JLabel();
        jTextFieldFilenamePattern = new javax.swing.JTextField();
        jButtonSetDefaultPattern = new javax.swing.JButton();
        jTextFieldSampleFilename = new javax.swing.JTextField();
        jLabelSampleFilename = new javax.swing.JLabel();

        jLabelExtentsType.setText("Target Extents From:");

        // The four extents buttons share one group, so selecting one deselects the others; the
        // handlers' capture logic depends on that.
        buttonGroupSourceGrid.add(jRadioButtonExtentsTypeSourceTin);
        jRadioButtonExtentsTypeSourceTin.setText("Source TIN");
        jRadioButtonExtentsTypeSourceTin.setToolTipText("This uses the original TIN at the current position to determine the extents of the target TIN required to encompass the source TIN.");
        jRadioButtonExtentsTypeSourceTin.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                jRadioButtonExtentsTypeSourceTinActionPerformed(evt);
            }
        });

        buttonGroupSourceGrid.add(jRadioButtonExtentsTypeMapPanel);
        jRadioButtonExtentsTypeMapPanel.setText("Source Map Window");
        jRadioButtonExtentsTypeMapPanel.setToolTipText("This creates a target TIN large enough to encompass the entire Map Window in the current projection.");
        jRadioButtonExtentsTypeMapPanel.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                jRadioButtonExtentsTypeMapPanelActionPerformed(evt);
            }
        });

        buttonGroupSourceGrid.add(jRadioButtonExtentsTypeCustom);
        jRadioButtonExtentsTypeCustom.setText("Custom");
        jRadioButtonExtentsTypeCustom.setToolTipText("Use this to define a custom rectangle that encompasses the portion of the target TIN of interest. ");
        jRadioButtonExtentsTypeCustom.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                jRadioButtonExtentsTypeCustomActionPerformed(evt);
            }
        });

        buttonGroupSourceGrid.add(jRadioButtonExtentsTypePolygonRect);
        jRadioButtonExtentsTypePolygonRect.setText("Defined Polygon");
        jRadioButtonExtentsTypePolygonRect.setToolTipText("This creates a target TIN large enough to encompass the defined polygon in the current projection.");
        jRadioButtonExtentsTypePolygonRect.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                jRadioButtonExtentsTypePolygonRectActionPerformed(evt);
            }
        });

        // The two unit buttons share their own group, independent of the extents source.
        buttonGroupExtentsUnits.add(jRadioButtonExtentsUnitsLL);
        jRadioButtonExtentsUnitsLL.setText("lat/lon");
        jRadioButtonExtentsUnitsLL.setToolTipText("Define the coordinate points in longitude & latitude");
        jRadioButtonExtentsUnitsLL.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                jRadioButtonExtentsUnitsLLActionPerformed(evt);
            }
        });

        buttonGroupExtentsUnits.add(jRadioButtonExtentsUnitsTargetGrid);
        jRadioButtonExtentsUnitsTargetGrid.setText("HRAP Coordinates");
        jRadioButtonExtentsUnitsTargetGrid.setToolTipText("Uses a 1/40 LFM grid for the coordinate definition");
        jRadioButtonExtentsUnitsTargetGrid.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                jRadioButtonExtentsUnitsTargetGridActionPerformed(evt);
            }
        });

        // Placeholder format and text; `setDefaults` and `setVisualCues` replace both whenever the
        // panel opens with a grid and settings.
        jFormattedTextFieldRectX1.setFormatterFactory(new javax.swing.text.DefaultFormatterFactory(new javax.swing.text.NumberFormatter(new java.text.DecimalFormat("##0.####"))));
        jFormattedTextFieldRectX1.setText("1234.567");

        jLabelRectX1.setText("Lower Left Longitude:");

        jLabelRectY1.setText("Lower Left Latitude:");

        jFormattedTextFieldRectY1.setFormatterFactory(new javax.swing.text.DefaultFormatterFactory(new javax.swing.text.NumberFormatter(new java.text.DecimalFormat("##0.####"))));
        jFormattedTextFieldRectY1.setText("1234.567");

        jLabelRectX2.setText("Upper Right Longitude:");

        jLabelRectY2.setText("Upper Right Latitude:");

        jFormattedTextFieldRectX2.setFormatterFactory(new javax.swing.text.DefaultFormatterFactory(new javax.swing.text.NumberFormatter(new java.text.DecimalFormat("##0.####"))));
        jFormattedTextFieldRectX2.setText("1234.567");

        jFormattedTextFieldRectY2.setFormatterFactory(new javax.swing.text.DefaultFormatterFactory(new javax.swing.text.NumberFormatter(new java.text.DecimalFormat("##0.####"))));
        jFormattedTextFieldRectY2.setText("1234.567");

        jLabelExtentsUnits.setText("Input/Show Target Extents in:");

        jLabelFilenamePattern.setText("Output file pattern:");

        // Placeholder pattern, replaced by the saved pattern in `setDefaults`.
        jTextFieldFilenamePattern.setText("%l%b%ddMMMyyyy_HHmm%.%e");
        // The tooltip is the only in-panel description of the placeholders a pattern may contain.
        jTextFieldFilenamePattern.setToolTipText("<html>Use a Java Date format string to act as a placeholder for the filename.<br>\nAn example would be as %ddMMMyyyy%<br>\nIt is possible to segregate the images into different directories<br>\nby using a format string such as 'C:\\%yyyy_MM%\\%ddMMMyyyyHHmm%<br>\nUse:<br>\n%nnn% for sequence number (number of n's sets width of number)<br>\n%t% for temporary directory<br>\n%durfmt1% for duration such as 1HR<br>\n%durfmt2% for duration that follows the XML schema 'duration' standard<br>\n%s:[any valid java date format]% to use the start time of the TIN<br>\n%e:[any valid java date format]% to use the end  time of the TIN (the 'e:' is optional)<br>\n</html>\n");
        // Losing focus re-renders the sample as well, in addition to the document listener.
        jTextFieldFilenamePattern.addFocusListener(new java.awt.event.FocusAdapter()
        {
            public void focusLost(java.awt.event.FocusEvent evt)
            {
                jTextFieldFilenamePatternFocusLost(evt);
            }
        });

        jButtonSetDefaultPattern.setText("Default pattern");
        jButtonSetDefaultPattern.setToolTipText("Press this to set the fileanme pattern back to default");
        jButtonSetDefaultPattern.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                jButtonSetDefaultPatternActionPerformed(evt);
            }
        });

        // Read-only output of `setSamplePattern`; `isValid` inspects its text to detect a bad
        // pattern.
        jTextFieldSampleFilename.setEditable(false);
        jTextFieldSampleFilename.setText("C:\\studies\\red\\hmr52\\align240-18Jul2013_0100.tin");
        jTextFieldSampleFilename.setToolTipText("This shows a sample of the filename that would be created for the given file pattern.");

        jLabelSampleFilename.setText("Sample output filename:");

        // Horizontally the layout has the extents row, the units row, two label/field column pairs
        // for the corners, and the pattern and sample rows with the default button on the right;
        // the vertical group stacks these rows in that order.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                .addGroup(javax.swing.GroupLayout.Alignment.LEADING, layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addComponent(jLabelExtentsType)
                .addGap(6, 6, 6)
                .addComponent(jRadioButtonExtentsTypeMapPanel)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jRadioButtonExtentsTypeSourceTin)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jRadioButtonExtentsTypePolygonRect)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jRadioButtonExtentsTypeCustom))
                .addGroup(layout.createSequentialGroup()
                .addGap(10, 10, 10)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addComponent(jLabelExtentsUnits)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jRadioButtonExtentsUnitsLL)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jRadioButtonExtentsUnitsTargetGrid))
                .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addComponent(jLabelRectY1)
                .addComponent(jLabelRectX1))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                .addComponent(jFormattedTextFieldRectX1)
                .addComponent(jFormattedTextFieldRectY1, javax.swing.GroupLayout.PREFERRED_SIZE, 72, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addComponent(jLabelRectX2)
                .addComponent(jLabelRectY2))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                .addComponent(jFormattedTextFieldRectX2)
                .addComponent(jFormattedTextFieldRectY2, javax.swing.GroupLayout.PREFERRED_SIZE, 72, javax.swing.GroupLayout.PREFERRED_SIZE))))
                ))
                .addGap(0, 0, Short.MAX_VALUE))
                .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addComponent(jLabelSampleFilename, javax.swing.GroupLayout.PREFERRED_SIZE, 126, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addComponent(jLabelFilenamePattern))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addComponent(jTextFieldFilenamePattern)
                .addComponent(jTextFieldSampleFilename))))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jButtonSetDefaultPattern))
                );
        layout.setVerticalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                .addComponent(jLabelExtentsType)
                .addComponent(jRadioButtonExtentsTypeSourceTin)
                .addComponent(jRadioButtonExtentsTypeMapPanel)
                .addComponent(jRadioButtonExtentsTypeCustom)
                .addComponent(jRadioButtonExtentsTypePolygonRect))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
                .addComponent(jLabelExtentsUnits)
                .addComponent(jRadioButtonExtentsUnitsLL)
                .addComponent(jRadioButtonExtentsUnitsTargetGrid))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
                .addComponent(jLabelRectX1)
                .addComponent(jFormattedTextFieldRectX1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addComponent(jLabelRectX2)
                .addComponent(jFormattedTextFieldRectX2, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
                .addComponent(jLabelRectY1)
                .addComponent(jFormattedTextFieldRectY1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addComponent(jLabelRectY2)
                .addComponent(jFormattedTextFieldRectY2, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                .addComponent(jTextFieldFilenamePattern, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addComponent(jLabelFilenamePattern)
                .addComponent(jButtonSetDefaultPattern))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                .addComponent(jLabelSampleFilename)
                .addComponent(jTextFieldSampleFilename, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                );
    }// </editor-fold>//GEN-END:initComponents

/**
 * On leaving Custom, the typed box is captured as lat/lon before `adjustCoordinates` overwrites
 * the fields with the map window box; doing these in the other order would lose the user's box.
 */
private void jRadioButtonExtentsTypeMapPanelActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_jRadioButtonExtentsTypeMapPanelActionPerformed
{//GEN-HEADEREND:event_jRadioButtonExtentsTypeMapPanelActionPerformed

    if( _lastExtentsWasCustom )
    {
        _customExtents = getLLExtentsFromPanel();
    }
    _lastExtentsWasCustom = false;
    adjustCoordinates();
    setVisualCues();


}//GEN-LAST:event_jRadioButtonExtentsTypeMapPanelActionPerformed

/**
 * Same capture-then-refill sequence as the map window handler, ending with the source TIN box in
 * the fields.
 */
private void jRadioButtonExtentsTypeSourceTinActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_jRadioButtonExtentsTypeSourceTinActionPerformed
{//GEN-HEADEREND:event_jRadioButtonExtentsTypeSourceTinActionPerformed
    if( _lastExtentsWasCustom )
    {
        _customExtents = getLLExtentsFromPanel();
    }
    _lastExtentsWasCustom = false;
    adjustCoordinates();
    setVisualCues();
}//GEN-LAST:event_jRadioButtonExtentsTypeSourceTinActionPerformed

/**
 * Same capture-then-refill sequence, ending with the polygon's outward-rounded box in the fields.
 */
private void jRadioButtonExtentsTypePolygonRectActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_jRadioButtonExtentsTypePolygonRectActionPerformed
{//GEN-HEADEREND:event_jRadioButtonExtentsTypePolygonRectActionPerformed
    if( _lastExtentsWasCustom )
    {
        _customExtents = getLLExtentsFromPanel();
    }
    _lastExtentsWasCustom = false;
    adjustCoordinates();
    setVisualCues();
}//GEN-LAST:event_jRadioButtonExtentsTypePolygonRectActionPerformed

/**
 * Refills the fields from `_customExtents` if a box was captured, otherwise from the source TIN
 * box. The flag is set afterwards so the next switch away captures whatever the user types.
 */
private void jRadioButtonExtentsTypeCustomActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_jRadioButtonExtentsTypeCustomActionPerformed
{//GEN-HEADEREND:event_jRadioButtonExtentsTypeCustomActionPerformed
    adjustCoordinates();
    setVisualCues();
    _lastExtentsWasCustom = true;
}//GEN-LAST:event_jRadioButtonExtentsTypeCustomActionPerformed

/**
 * Recomputes the fields in the new units from the selected source, then applies the matching
 * labels and number format. For Custom, the values come from the stored `_customExtents` box.
 */
private void jRadioButtonExtentsUnitsLLActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_jRadioButtonExtentsUnitsLLActionPerformed
{//GEN-HEADEREND:event_jRadioButtonExtentsUnitsLLActionPerformed
    adjustCoordinates();
    setVisualCues();
}//GEN-LAST:event_jRadioButtonExtentsUnitsLLActionPerformed

/**
 * Mirror of the lat/lon handler for grid units.
 */
private void jRadioButtonExtentsUnitsTargetGridActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_jRadioButtonExtentsUnitsTargetGridActionPerformed
{//GEN-HEADEREND:event_jRadioButtonExtentsUnitsTargetGridActionPerformed
    adjustCoordinates();
    setVisualCues();
}//GEN-LAST:event_jRadioButtonExtentsUnitsTargetGridActionPerformed

/**
 * Restores the default pattern, which uses the placeholders described in the field's tooltip, and
 * re-renders the sample.
 */
private void jButtonSetDefaultPatternActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_jButtonSetDefaultPatternActionPerformed
{//GEN-HEADEREND:event_jButtonSetDefaultPatternActionPerformed

    jTextFieldFilenamePattern.setText("%t%%durfmt1%_%e:yyyyMMMdd_HHmm%.tin");
    setSamplePattern();
}//GEN-LAST:event_jButtonSetDefaultPatternActionPerformed

private void jTextFieldFilenamePatternFocusLost(java.awt.event.FocusEvent evt)//GEN-FIRST:event_jTextFieldFilenamePatternFocusLost
{//GEN-HEADEREND:event_jTextFieldFilenamePatternFocusLost
    setSamplePattern();
}//GEN-LAST:event_jTextFieldFilenamePatternFocusLost

    /**
     * Accepts an empty or blank field, or any text `Double.parseDouble` accepts. It rejects
     * everything else, including a component that is not a `JTextField`, because the cast failure
     * is caught along with parse errors.
     */
    public static class CornerPointVerifier extends InputVerifier
    {

        @Override
        public boolean verify(JComponent input)
        {
            try
            {
                JTextField tf = (JTextField) input;
                // A blank field passes, so clearing a corner does not trap focus.
                if( tf.getText().trim().isEmpty() )
                {
                    return true;
                }
                Double.parseDouble(tf.getText());
                return true;
            }
            catch( Exception exception )
            {
                return false;
            }
        }
    }

    /**
     * Appends problems to the caller's list and returns true only if none were added; it compares
     * sizes before and after, so entries already in the list do not affect the result.
     */
    public boolean isValid(List<ErrorMessage> errors)
    {
        int initialCount = errors.size();

        MinMaxBoxLL extents = getLLExtentsFromPanel();
        // The box must be strictly ordered in both axes, judged in lat/lon whatever units are
        // shown; for example, X1 of -100 and X2 of -100 fail because equal values are rejected.
        if( extents.min().getLon() >= extents.max().getLon() || extents.min().getLat() >= extents.max().getLat() )
        {
            errors.add(new ErrorMessage(Level.SEVERE, "Extents coordinates are invalid."));
        }

        // Depends on the exact sentinel text written by `setSamplePattern`; changing one string
        // requires changing the other.
        if( jTextFieldSampleFilename.getText().equals("invalid pattern") )
        {
            errors.add(new ErrorMessage(Level.SEVERE, "File name pattern is invalid."));
        }

        return errors.size() == initialCount;
    }

    /**
     * With `validate` false, nothing is checked. With `validate` true and problems found, the
     * errors are returned and the settings are left untouched. Otherwise the source, box and
     * pattern are written and an empty list is returned.
     */
    @Override
    public List<ErrorMessage> saveSettings(boolean validate)
    {

        List<ErrorMessage> errors = new ArrayList<>();
        if( validate )
        {
            boolean valid = isValid(errors);
            if( !valid )
            {
                return errors;
            }
        }

        // Polygon is stored only while its button is enabled; any other case not listed above is
        // stored as Source TIN.
        if( jRadioButtonExtentsTypeMapPanel.isSelected() )
        {
            _settings.setExtentsFrom(ITINProviderProjectionPanelSettings.TargetExtents.MapPanel);
        }
        else if( jRadioButtonExtentsTypeCustom.isSelected() )
        {
            _settings.setExtentsFrom(ITINProviderProjectionPanelSettings.TargetExtents.Custom);
        }
        else if( jRadioButtonExtentsTypePolygonRect.isSelected() && jRadioButtonExtentsTypePolygonRect.isEnabled() )
        {
            _settings.setExtentsFrom(ITINProviderProjectionPanelSettings.TargetExtents.Polygon);
        }
        else
        {
            _settings.setExtentsFrom(ITINProviderProjectionPanelSettings.TargetExtents.SourceTin);
        }

        // The custom coordinates are written on every save, whatever the source, as the grid-unit
        // box of the current choice.
        _settings.setCustomCoord(getXYExtentsFromPanel());

        // Stored trimmed, unlike `getFilenamePattern`, which returns the raw text.
        _settings.setTinFilePattern(jTextFieldFilenamePattern.getText().trim());
        return errors;
    }

    /**
     * Time zone changes have no effect here; the sample is re-rendered only on pattern edits,
     * focus loss and the default button.
     */
    @Override
    public void timeZoneChanged(TimeZone timezone)
    {
    }

    /**
     * The second sample time is one image step after the TIN's begin time, where the step is the
     * span divided by `_imageCount` using integer division. For example, a begin of 00:00 and an
     * end of 06:00 with 6 images gives a step of 3,600,000 ms and a second time of 01:00. The
     * pattern is rendered with the begin time and that second time.
     */
    private void setSamplePattern()
    {
        long timeDelta = (_tinGrid.getTINMetaData().getImageEndTime().getTime() - _tinGrid.getTINMetaData().getImageBegTime().getTime()) / _imageCount;
        Date d2 = new Date(_tinGrid.getTINMetaData().getImageBegTime().getTime() + timeDelta);

        // `PatternMatch` receives the raw, untrimmed field text.
        String s = PatternMatch.getStringFromPattern(jTextFieldFilenamePattern.getText(), _tinGrid.getTINMetaData().getImageBegTime(), d2);

        // a null result means the pattern could not be applied
        jTextFieldSampleFilename.setText(s == null ? "invalid pattern" : s);

    }

    /**
     * Returns the field text exactly as typed, without trimming.
     */
    public String getFilenamePattern()
    {
        return jTextFieldFilenamePattern.getText();
    }

    // <editor-fold defaultstate="collapsed" desc="Variable Declarations">//GEN-BEGIN:variables
    private javax.swing.ButtonGroup buttonGroupExtentsUnits;
    private javax.swing.ButtonGroup buttonGroupSourceGrid;
    private javax.swing.ButtonGroup buttonGroupTargetLoc;
    private javax.swing.ButtonGroup buttonGroupTargetType;
    private javax.swing.JButton jButtonSetDefaultPattern;
    private javax.swing.JFormattedTextField jFormattedTextFieldRectX1;
    private javax.swing.JFormattedTextField jFormattedTextFieldRectX2;
    private javax.swing.JFormattedTextField jFormattedTextFieldRectY1;
    private javax.swing.JFormattedTextField jFormattedTextFieldRectY2;
    private javax.swing.JLabel jLabelExtentsType;
    private javax.swing.JLabel jLabelExtentsUnits;
    public javax.swing.JLabel jLabelFilenamePattern;
    private javax.swing.JLabel jLabelRectX1;
    private javax.swing.JLabel jLabelRectX2;
    private javax.swing.JLabel jLabelRectY1;
    private javax.swing.JLabel jLabelRectY2;
    private javax.swing.JLabel jLabelSampleFilename;
    private javax.swing.JRadioButton jRadioButtonExtentsTypeCustom;
    private javax.swing.JRadioButton jRadioButtonExtentsTypeMapPanel;
    private javax.swing.JRadioButton jRadioButtonExtentsTypePolygonRect;
    private javax.swing.JRadioButton jRadioButtonExtentsTypeSourceTin;
    private javax.swing.JRadioButton jRadioButtonExtentsUnitsLL;
    private javax.swing.JRadioButton jRadioButtonExtentsUnitsTargetGrid;
    public javax.swing.JTextField jTextFieldFilenamePattern;
    private javax.swing.JTextField jTextFieldSampleFilename;
    // End of variables declaration//GEN-END:variables
}
