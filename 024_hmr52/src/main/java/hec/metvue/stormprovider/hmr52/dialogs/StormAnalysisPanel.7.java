package hec.metvue.stormprovider.hmr52.dialogs;

import hec.metvue.client.interfaces.IDateTimeHelper;
import hec.metvue.stormprovider.hmr52.StormAnalysis;
import hec.metvue.stormprovider.hmr52.StormAnalysisOptions;
import hec.metvue.stormprovider.hmr52.io.TinEllipseMetaDataHMR52;
import hec.metvue.storms.common.CachedShapefileGeometry;
import hec.metvue.util.conversion.ICoordinateConversion;
import hec.metvue.util.util.ErrorMessage;
import java.awt.Color;
import java.awt.Component;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.logging.Level;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableModel;

public class StormAnalysisPanel extends JPanel {
    private StormAnalysisOptions _stormOptions;
    private TreeMap<Long, TreeMap<Double, Double>> _dadCurvesAtCentroid;
    private final ICoordinateConversion _cc;
    private double _minArea = Double.MIN_VALUE;
    private double _maxArea = Double.MAX_VALUE;
    private CachedShapefileGeometry _shapefileGeometry = null;
    private JCheckBox jCheckBoxLogToFile;
    private JCheckBox jCheckBoxRunPatternRectConstraint;
    private JCheckBox jCheckBoxTemporalDistributionSub6Hr;
    private JComboBox<String> jComboBoxLogLevel;
    private JComboBox<Double> jComboBoxStormSizeArea;
    private JRadioButton jRadioButtonDADCurveSpecificLocation;
    private JRadioButton jRadioButtonDADCurveUserDefined;
    private JRadioButton jRadioButtonRunOnce;
    private JRadioButton jRadioButtonRunOnceAutoRotate;
    private JRadioButton jRadioButtonRunOnceUseSpecifiedPosition;
    private JRadioButton jRadioButtonRunPattern;
    private JRadioButton jRadioButtonStormSizeSpecificSize;
    private JTable jTableUserDADCurves;
    private JTextField jTextFieldDADCurveLatitude;
    private JTextField jTextFieldDADCurveLongitude;
    private JTextField jTextFieldDistIncrement;
    private JTextField jTextFieldDistTolerance;
    private JTextField jTextFieldLogfile;
    private JTextField jTextFieldOutputTinFile;
    private JTextField jTextFieldRunOnceLatitude;
    private JTextField jTextFieldRunOnceLongitude;
    private JTextField jTextFieldRunPatternLat1;
    private JTextField jTextFieldRunPatternLat2;
    private JTextField jTextFieldRunPatternLon1;
    private JTextField jTextFieldRunPatternLon2;
   
    private void setLogLevel(Level level)
    {
        // Lower Level values are more verbose. FINEST maps to "Debug", FINE and FINER to
        // "Detailed", CONFIG and INFO to "Normal"; anything above INFO leaves the combo box
        // unchanged.
        if(level.intValue() <= Level.FINEST.intValue())
            jComboBoxLogLevel.setSelectedItem("Debug");
        else if(level.intValue() <= Level.FINE.intValue())
            jComboBoxLogLevel.setSelectedItem("Detailed");
        else if(level.intValue() <= Level.INFO.intValue())
            jComboBoxLogLevel.setSelectedItem("Normal");
    }

    /**
     * All three validators run so every error is collected in one pass; each one reports failure
     * by whether it grew the list.
     */
    public boolean validateOptions(List<ErrorMessage> errors){
        boolean b1 = validateComputationPanelOptions(errors);
        boolean b2 = validateRunPanelOptions(errors);
        boolean b3 = validateOutputPanelOptions(errors);
        return b1 && b2 && b3;
    }

    /**
     * Besides validating, this stores the sub-6 hour flag into the options as a side effect.
     */
    private boolean validateComputationPanelOptions(List<ErrorMessage> errors){
        int errorCountOrig = errors.size();

        // if there is no shapefile then we can't work with a centroid override. instead we must specify a position.
        if(_shapefileGeometry == null && !jRadioButtonDADCurveSpecificLocation.isSelected())
            errors.add(new ErrorMessage(Level.SEVERE,"The Depth-Area-Duration location option must be set to 'Use specified position' when no shapefile is specified"));
        
        try{
            // get the user specified curve location if the user is using it. If it has a fault then throw an exception
            if(jRadioButtonDADCurveSpecificLocation.isSelected() || jTextFieldDADCurveLongitude.getText().trim().length() > 0){
                double d = Double.parseDouble(jTextFieldDADCurveLongitude.getText().trim());
                if(d < -180 || d > 180)
                    errors.add(new ErrorMessage(Level.SEVERE,"The Depth-Area-Duration specified longitude must be between -180 and 180"));
            }
            if(jRadioButtonDADCurveSpecificLocation.isSelected() || jTextFieldDADCurveLatitude.getText().trim().length() > 0){
                double d = Double.parseDouble(jTextFieldDADCurveLatitude.getText().trim());
                if(d < -90 || d > 90)
                    errors.add(new ErrorMessage(Level.SEVERE,"The Depth-Area-Duration specified latitude must be between -90 and 90"));
            }

            // verify user defined curves: all cells must have a value, depths must increase with duration and decrease with area.
            if(jRadioButtonDADCurveUserDefined.isSelected())
                checkDadCurveOverrides(errors);
        } catch (Exception ex) {
            // Any parse failure lands here, including one thrown while checking the user curves,
            // and the remaining latitude or curve checks are skipped.
            errors.add(new ErrorMessage(Level.SEVERE,"The Depth-Area-Duration specified latitude and/or longitude values are invalid"));
        }

        // store the sub-6 hour temporal distribution option
        _stormOptions.setHyetWantSub6Distribution(jCheckBoxTemporalDistributionSub6Hr.isSelected());
        
        // if there is no shapefile then we can't work with a particular storm size. instead we must specify a specific size.
        if(_shapefileGeometry == null && !jRadioButtonStormSizeSpecificSize.isSelected())
            errors.add(new ErrorMessage(Level.SEVERE,"The Storm option 'Use specific storm size' must be specified when no shapefile is specified"));     
       
        // get specific size if the user is using it
        if(jRadioButtonStormSizeSpecificSize.isSelected()){
            // The unboxing cast throws NullPointerException if nothing is selected in the combo
            // box, and this call is not inside the try.
            double stormSize = (double) jComboBoxStormSizeArea.getSelectedItem();
            // A size matching a known isohyet is always accepted. Any other size is checked only
            // against the min and max area bounds, and a size inside those bounds is accepted too.
            TinEllipseMetaDataHMR52.Isohyet isohyet = TinEllipseMetaDataHMR52.Isohyet.getIsohyetFromArea(stormSize);
            if(isohyet == null){
                if(_minArea > stormSize)
                    errors.add(new ErrorMessage(Level.SEVERE,"The storm size specified must be at least " + _minArea + " sq. miles"));
                else if(_maxArea < stormSize)
                    errors.add(new ErrorMessage(Level.SEVERE,"The storm size specified must be less than " + _maxArea + " sq. miles"));
            }
        }
        
        // Success means no error was added by this method; errors already in the list do not
        // count.
        return errorCountOrig == errors.size();
    }
    
    private boolean validateRunPanelOptions(List<ErrorMessage> errors){
        int errorCountOrig = errors.size();

        if(_shapefileGeometry == null && !jRadioButtonRunOnce.isSelected()){
            errors.add(new ErrorMessage(Level.SEVERE,"The Run option specifying 'Run once...' must be selected when no shapefile is specified"));
        }
        else if(jRadioButtonRunOnce.isSelected()){
            //verify the run once specific position option is defined if selected
            if(jRadioButtonRunOnceUseSpecifiedPosition.isSelected()){
                try {
                    // get the run once position specified if used. if it has a fault then throw an exception
                    if(jRadioButtonRunOnceUseSpecifiedPosition.isSelected() || jTextFieldRunOnceLongitude.getText().trim().length() > 0){
                        double d = Double.parseDouble(jTextFieldRunOnceLongitude.getText().trim());
                        if(d < -180 || d > 180)
                            errors.add(new ErrorMessage(Level.SEVERE,"The 'Run Once' option specified longitude must be between -180 and 180"));
                    }
                    if(jRadioButtonRunOnceUseSpecifiedPosition.isSelected() || jTextFieldRunOnceLatitude.getText().trim().length() > 0){
                        double d = Double.parseDouble(jTextFieldRunOnceLatitude.getText().trim());
                        if(d < -90 || d > 90)
                            errors.add(new ErrorMessage(Level.SEVERE,"The 'Run Once' option specified latitude must be between -90 and 90"));
                    }
                } catch (Exception ex) {
                    errors.add(new ErrorMessage(Level.SEVERE,"The latitude and/or longitude values specified on the Run Options panel are invalid"));
                }
            }
            // verify that if we have auto alignment that a shapefile exists.
            if(_shapefileGeometry == null && jRadioButtonRunOnceAutoRotate.isSelected())
                errors.add(new ErrorMessage(Level.SEVERE,"The option to auto align the storm to coincide with the basin requires a valid shapefile to be defined."));
        }
        else if(jRadioButtonRunPattern.isSelected()){
            try {
                // get the constraint if used. if it has a fault then throw an exception
                if(jCheckBoxRunPatternRectConstraint.isEnabled() && jCheckBoxRunPatternRectConstraint.isSelected() || jTextFieldRunPatternLon1.getText().trim().length() > 0){
                    double d = Double.parseDouble(jTextFieldRunPatternLon1.getText().trim());
                    if(d < -180 || d > 180)
                        errors.add(new ErrorMessage(Level.SEVERE,"The longitude for the rectangle search constraints on the Run Options panel must be between -180 and 180"));
                }
                if(jCheckBoxRunPatternRectConstraint.isEnabled() && jCheckBoxRunPatternRectConstraint.isSelected() || jTextFieldRunPatternLon2.getText().trim().length() > 0){
                    double d = Double.parseDouble(jTextFieldRunPatternLon2.getText().trim());
                    if(d < -180 || d > 180)
                        errors.add(new ErrorMessage(Level.SEVERE,"The longitude for the rectangle search constraints on the Run Options panel must be between -180 and 180"));
                }
                if(jCheckBoxRunPatternRectConstraint.isEnabled() && jCheckBoxRunPatternRectConstraint.isSelected() || jTextFieldRunPatternLat1.getText().trim().length() > 0){
                    double d = Double.parseDouble(jTextFieldRunPatternLat1.getText().trim());
                    if(d < -90 || d > 90)
                        errors.add(new ErrorMessage(Level.SEVERE,"The atitude for the rectangle search constraints on the Run Options panel must be between -90 and 90"));
                }
                if(jCheckBoxRunPatternRectConstraint.isEnabled() && jCheckBoxRunPatternRectConstraint.isSelected() || jTextFieldRunPatternLat2.getText().trim().length() > 0){
                    double d = Double.parseDouble(jTextFieldRunPatternLat2.getText().trim());
                    if(d < -90 || d > 90)
                        errors.add(new ErrorMessage(Level.SEVERE,"The atitude for the rectangle search constraints on the Run Options panel must be between -90 and 90"));
                }
            } catch (Exception ex) {
                errors.add(new ErrorMessage(Level.SEVERE,"The latitude and/or longitude values specified on the Run Options panel for the rectangle search constraints are invalid"));
            }

            // The increment must be positive. A tolerance of 0 is allowed, but a negative one is
            // rejected.
            try {
                double d1 = Double.parseDouble(jTextFieldDistIncrement.getText().trim());
                double d2 = 0;
                // Only the tolerance falls back to 0 on a parse failure, so an empty tolerance
                // passes; a bad increment still reaches the outer catch.
                try{
                    d2 = Double.parseDouble(jTextFieldDistTolerance.getText().trim());
                } catch(NumberFormatException x){
                    // if we fail to parse it, assume it is empty and then allow the 0 value.
                }
                if(d1 <= 0)
                    errors.add(new ErrorMessage(Level.SEVERE,"The distance values for search increment must be greater than 0 miles"));
                if(d2 < 0)
                    errors.add(new ErrorMessage(Level.SEVERE,"The distance tolerance specified must be greater than 0 miles"));
            } catch (Exception ex){
                errors.add(new ErrorMessage(Level.SEVERE,"The distance values for search increment and precision on the Run Options panel are invalid"));
            }

        }
        
        return errorCountOrig == errors.size();
    }
    
    private boolean validateOutputPanelOptions(List<ErrorMessage> errors){
        int errorCountOrig = errors.size();
        
        String outputFilename = jTextFieldOutputTinFile.getText().trim();
        File f = new File(outputFilename);
        try {
            // Only confirms that the path can be resolved; the file may not exist yet and need not
            // be writable.
            f.getCanonicalFile();
        } catch (IOException ex) {
            errors.add(new ErrorMessage(Level.SEVERE, "The output file for the TIN '" + outputFilename + "' is invalid."));
        }
        
        if(jCheckBoxLogToFile.isSelected())
        {
            // verify logfile to make it is a valid file
            f = new File(jTextFieldLogfile.getText().trim());
            try {
                f.getCanonicalPath();
            } catch (Exception e) {
                errors.add(new ErrorMessage(Level.SEVERE, "Logging is enabled but the logfile '" + 
                        jTextFieldLogfile.getText().trim() + "' is invalid."));
            }
        }
        
        // the log and output cannot be the same file
        if(jCheckBoxLogToFile.isSelected() && jTextFieldLogfile.getText().equals(outputFilename))
            errors.add(new ErrorMessage(Level.SEVERE,"A Control/TIN file must be different from the log file name."));
        // update the output file to show a preview of the output filename
        errors.addAll(updateOutputTextInfo());

        return errorCountOrig == errors.size();
    }

    // display the DAD curve values; if none exist, fill in the default areas
    private void populateOverrideDADCurves(TreeMap<Long, TreeMap<Double, Double>> dadCurves){
        try {

            TableModel model = jTableUserDADCurves.getModel();
            // if our curves are null then attempt to get the defaults by looking it up
            if(dadCurves == null){
                // With a null curve map, only the area column is filled, from the model's first
                // duration; if the table shape does not match, it returns without showing
                // anything.
                StormAnalysis sa = new StormAnalysis(_stormOptions.getLogSourceId(), null, null, false, _cc, true, false);
                TreeMap<Long,List<Double>> durAreaValues = sa.getDurationAreaValues();
                // but first verify that our assumption is cool (e.g. areas didn't change)
                if(model.getColumnCount() -1 != durAreaValues.size() ||
                   model.getRowCount() != durAreaValues.firstEntry().getValue().size())
                    return;

                List<Double> areas = durAreaValues.firstEntry().getValue(); 
                for(int i=0;i<areas.size();i++)
                    model.setValueAt((long)(double)areas.get(i), i, 0);
            }
            else{
                // but first verify that our assumption is cool (e.g. areas didn't change)
                if(model.getColumnCount() -1 != dadCurves.size() ||
                   model.getRowCount() != dadCurves.firstEntry().getValue().size())
                    throw new Exception("Table size/curve size mismatch"); 
                int colNum = 1;
                for(Map.Entry<Long,TreeMap<Double,Double>> dadCrv : dadCurves.entrySet()){
                    int rowNum = 0;
                    for(Map.Entry<Double,Double> daCrv : dadCrv.getValue().entrySet()){
                        // The first curve writes the areas into column 0. Each later curve must
                        // have the same truncated area keys, or the whole population is aborted.
                        if(colNum == 1)
                            model.setValueAt((long)(double)daCrv.getKey(), rowNum, 0);
                        else{
                            Long v = (Long) model.getValueAt(rowNum,0);
                            // The Long is unboxed, so this compares values, not references.
                            if(v != (long)(double)daCrv.getKey())
                                throw new Exception("Curve definition error for DAD curve lookup.");
                        }
                        // set the value rounded to the nearest hundredth
                        double v = daCrv.getValue();
                        v = Math.round(v *100)/100.0;
                        model.setValueAt(v, rowNum, colNum);
                        rowNum++;
                    }
                    colNum++;
                }
            }
        }
        catch (Exception ex) {
            java.util.logging.Logger.getLogger(StormAnalysisPanel.class.getName()).log(Level.SEVERE, "Could not lookup curve values.", ex);
            JOptionPane.showMessageDialog(this, "Could not lookup curve values. Error is " + ex.getMessage());
        }
    }
    /**
     * An empty table means no depth is set in any duration column; the area column is ignored.
     */
    private boolean isDADTableEmpty() {
        TableModel model = jTableUserDADCurves.getModel();
        // skip the first column - areas
        for(int i=1;i<model.getColumnCount();i++){
            for(int j=0;j<model.getRowCount();j++){
                Object o = model.getValueAt(j, i);
                if(o != null)
                        return false;
            }
        }
        return true;
    }
    
    /**
     * This returns true when an error was found, the opposite of the validators, and the caller
     * ignores the value. Table cells are read as Long in column 0 and Double elsewhere, and any
     * other type throws ClassCastException.
     */
    private boolean checkDadCurveOverrides(List<ErrorMessage> errors) {
        boolean errorFound = false;
        TableModel model = jTableUserDADCurves.getModel();
        StormAnalysis sa = new StormAnalysis(_stormOptions.getLogSourceId(), null, null, false, _cc, true, false);
        TreeMap<Long,List<Double>> durAreaValues = sa.getDurationAreaValues();
        List<Long> durations = new ArrayList<Long>(durAreaValues.keySet());
        List<Double> areas = new ArrayList<Double>(durAreaValues.firstEntry().getValue());
        // but first verify that our assumption is cool (e.g. areas didn't change)
        if(model.getColumnCount() -1 != durations.size()){
            // The message counts the area column too, so it shows one more than the number of
            // durations.
            errors.add(new ErrorMessage(Level.SEVERE, "The depth-area-duration override table defines " + model.getColumnCount() + " durations but the HMR52 model expects " + durAreaValues.size()));
            errorFound = true;
        }
        if(model.getRowCount() != areas.size()){
            errors.add(new ErrorMessage(Level.SEVERE, "The depth-area-duration override table defines " + model.getRowCount() + " areas but the HMR52 model expects " + durAreaValues.firstEntry().getValue().size()));
            errorFound = true;
        }

        // foundNull stays set across columns, so once any cell is empty, every later filled cell
        // is reported, one error each. A table with all depths empty reports nothing here and
        // skips the ordering checks.
        boolean foundNull = false;
        for(int i=1;i<model.getColumnCount();i++){
            for(int j=0;j<model.getRowCount();j++){
                Object o = model.getValueAt(j, i);
                if(o == null)
                    foundNull = true;
                else if(foundNull){
                    errors.add(new ErrorMessage(Level.SEVERE, "The depth area curve override is not adequately defined. If any depths are defined then all must be."));
                    errorFound = true;
                }
            }
        }
        // if we have nulls then we won't be able to verify anything else.
        if(!foundNull){
            // check vertical values (areas) append to our error message as many times as this is a problem.
            for(int i=0;i<model.getRowCount();i++){
                long area = (long)model.getValueAt(i, 0);
                if(area != areas.get(i).longValue()){
                    errors.add(new ErrorMessage(Level.SEVERE, "The area value " + area + " was expectdd to be " + areas.get(i)));
                    errorFound = true;
                }
            }
            // check curve order (have the depth values increase as the duration increases)
            for(int i=0;i<model.getRowCount();i++){
                // Equal neighbouring depths pass, because only a strict decrease along a row is
                // reported.
                double lastVal = Double.NaN;
                for(int j=1;j<model.getColumnCount();j++){
                    double d = (double)model.getValueAt(i, j);
                    if(j == 1)
                        lastVal = d;
                    else{
                        if(d < lastVal){
                            errors.add(new ErrorMessage(Level.SEVERE, "The depth values do not increase for the area " + areas.get(i) + ". " + lastVal + " > " + d));
                            errorFound = true;
                        } 
                        lastVal = d;
                    }
                }
            }
            // check curve order (have the depth values decrease as the area increases)
            for(int j=1;j<model.getColumnCount();j++){
                double lastVal = Double.NaN;
                for(int i=0;i<model.getRowCount();i++){
                    double d = (double)model.getValueAt(i, j);
                    if(i == 0)
                        lastVal = d;
                    else{
                        // Equal values pass down a column as well; only a strict increase with
                        // area is reported.
                        if(d > lastVal){
                            // convert the duration back to units if it is a standard curve
                            IDateTimeHelper.DURATIONCHOICES dur = IDateTimeHelper.DURATIONCHOICES.getLargestIntegralDuration(durations.get(j-1));
                            errors.add(new ErrorMessage(Level.SEVERE, "The depth values do not decrease as the area increases for the duration " + durations.get(j-1)/dur.getMilliseconds() + " " + dur.getAbbreviation() + ". " + lastVal + " < " + d));
                            errorFound = true;
                        } 
                        lastVal = d;
                    }
                }
            }
        }
        return errorFound;
    }
    
    // get the curve overrides from the table; null when the table size differs from the model's or any cell is empty
    private TreeMap<Long, TreeMap<Double,Double>> getDADCurveOverrides(){
        TableModel model = jTableUserDADCurves.getModel();
        StormAnalysis sa = new StormAnalysis(_stormOptions.getLogSourceId(), null, null, false, _cc, true, false);
        TreeMap<Long,List<Double>> durAreaValues = sa.getDurationAreaValues();
        // but first verify that our assumption is cool (e.g. areas didn't change)
        if(model.getColumnCount() -1 != durAreaValues.size() ||
           model.getRowCount() != durAreaValues.firstEntry().getValue().size())
            return null;
        
        TreeMap<Long, TreeMap<Double,Double>> curves = new TreeMap<Long, TreeMap<Double,Double>>();
        List<Long> durations = new ArrayList<Long>(durAreaValues.keySet());
        List<Double> areas = new ArrayList<Double>();
        
        for(int i=0;i<model.getRowCount();i++){
            Object o = model.getValueAt(i, 0);
            if (o==null)
                return null;
            Long area = (Long)o;
            areas.add((double)area);
        }

        for(int i=1;i<model.getColumnCount();i++){
            // Each duration is a distinct key, so a new inner map is always created here.
            TreeMap<Double,Double> daCrv = curves.get(durations.get(i-1));
            if(daCrv == null){
                daCrv = new TreeMap<Double,Double>();
                curves.put(durations.get(i-1), daCrv);
            }
            for(int j=0;j<model.getRowCount();j++){
                Object o = model.getValueAt(j, i);
                if (o==null)
                    return null;
                double depth = (double)o; 
                daCrv.put(areas.get(j), depth);
            }
        }
        
        return curves;        
    } 
    class MyDepthCellRenderer extends DefaultTableCellRenderer {
        private final Color _diabledBg = new Color(240,240,240);
        private final Color _diabledFg = new Color(140,140,140);
        
        @Override
        public Component getTableCellRendererComponent(JTable table, Object value, 
                boolean isSelected, boolean hasFocus, int row, int column) {
            Component c = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
            // handle setting the default disabled color
            c.setBackground(table.isEnabled() ? Color.white : _diabledBg);
            c.setForeground(table.isEnabled() ? Color.black : _diabledFg);
            // handle additional rendering for centroid curves
            if(c instanceof JComponent && _dadCurvesAtCentroid != null &&  column>0 && value != null && value instanceof Double){
                List<Long> keys = new ArrayList<Long>(_dadCurvesAtCentroid.keySet());
                // This assumes the centroid curves have the same duration order and number of
                // areas as the table columns and rows; otherwise get throws
                // IndexOutOfBoundsException.
                long durationKey = keys.get(column-1);
                List<Double> depths = new ArrayList<Double>(_dadCurvesAtCentroid.get(durationKey).values());
                Double depthFromCentroidCurve = depths.get(row);
                String s = String.format("%.2f", (Double)value);
                if(Math.abs((Double)value-depthFromCentroidCurve) > .01){
                    String tooltip = "<html>Input depth: " + s + "<br>Depth from map: " + String.format("%.2f", depthFromCentroidCurve) + "<br>Delta: " + String.format("%.2f", (Double)value-depthFromCentroidCurve) + "</html>";
                    ((JComponent)c).setToolTipText(tooltip);
                    s = "<html><b>" + s + "</b></html>";
                }
                else
                    ((JComponent)c).setToolTipText(null);
                if(c instanceof JLabel)
                    ((JLabel)c).setText(s);
            }
            return c;
        }
    }    
}
