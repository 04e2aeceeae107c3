/*
 * Provides a Swing dialog for editing a coordinate reference system. Every constructor funnels
 * into buildControls, which creates the editor panel through an overridable factory, loads the
 * starting system into it, and lays out the panel, a file-load button and an Ok/Cancel bar. Ok
 * wraps the panel's GeoTools CRS as a CoordinateReferenceSystemImpl and passes it to the listener
 * with status 0; Cancel sends status 1 with null. The load button reads a CRS from a WKT .prj
 * file, a sibling .prj, a GeoTIFF or a GeoTools data store and pushes it into the panel.
 */
package hec.map.crs.geotools.ui;

import hec.map.crs.CoordinateReferenceSystem;
import hec.map.crs.geotools.CoordinateReferenceSystemImpl;
import hec.map.crs.ui.DialogListener;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.SwingUtilities;

import org.geotools.data.DataStore;
import org.geotools.data.DataStoreFinder;
import org.geotools.gce.geotiff.GeoTiffReader;
import org.geotools.referencing.CRS;
import org.opengis.feature.simple.SimpleFeatureType;
import org.opengis.referencing.FactoryException;
import org.opengis.referencing.NoSuchAuthorityCodeException;

import rma.swing.ButtonCmdPanel;
import rma.swing.ButtonCmdPanelListener;
import rma.swing.RmaJDialog;
import rma.util.RMAFilenameFilter;
import rma.util.RMAIO;

/**
 * This dialog wraps a CoordinateTransformPanel and adds Ok and Cancel
 * buttons and a button to load a projection from a file. An optional listener
 * is notified of Ok or Cancel events.
 *
 */
public class CoordinateTransformDialog extends RmaJDialog {

    /**
     * Created once in buildControls; every read and write of the edited system goes through this
     * panel.
     */
    protected CoordinateTransformPanel ctPanel;
    protected ButtonCmdPanel controlPanel;

    /**
     * Starts false and is changed only by the Ok and Cancel handlers in buildControls, which is
     * what wasCanceled reports.
     */
    protected boolean _canceled = false;

    /**
     * Creates new form CoordinateTransformDialog.
     *
     * @param parent the parent component.
     * @param modal whether the dialog is blocking its parents.
     * @param editingSystem the system we are to edit; may be null.
     * @param listener an optional listener for ok/cancel events.
     */
    public CoordinateTransformDialog(Component parent, boolean modal, CoordinateReferenceSystem editingSystem, int type,DialogListener listener) {
        // Uses the window containing parent as owner and an empty title; buildControls replaces
        // the title only when type is 0 or 1, so any other type leaves it empty.
        super(SwingUtilities.windowForComponent(parent), "", modal);

        buildControls(type,false, editingSystem, listener);
    }

    /**
     * Creates new form CoordinateTransformDialog.
     *
     * @param parent the parent frame.
     * @param modal whether the dialog is blocking its parents.
     * @param editingSystem the system we are to edit; may be null.
     * @param listener an optional listener for ok/cancel events.
     */
    public CoordinateTransformDialog(Frame parent, boolean modal, CoordinateReferenceSystem editingSystem, int type, DialogListener listener) {
        super(parent, modal);

        buildControls(type,false, editingSystem, listener);
    }
    
        
    /**
     * Same as the Frame constructor above, but passes showUnitMultiplier through to the panel
     * instead of false.
     */
    public CoordinateTransformDialog(Frame parent, boolean modal, CoordinateReferenceSystem editingSystem, int type, boolean showUnitMultiplier, DialogListener listener) {
        super(parent, modal);

        buildControls(type, showUnitMultiplier, editingSystem, listener);
    }

    /**
     * Creates new form CoordinateTransformDialog.
     *
     * @param parent the parent dialog.
     * @param modal whether the dialog is blocking its parents.
     * @param editingSystem the system we are to edit; may be null.
     * @param listener an optional listener for ok/cancel events.
     */
    public CoordinateTransformDialog(Dialog parent, boolean modal, CoordinateReferenceSystem editingSystem, int type, DialogListener listener) {
        super(parent, modal);

        buildControls(type, false, editingSystem, listener);
    }
    
        /**
     * Creates new form CoordinateTransformDialog.
     *
     * @param parent the parent dialog.
     * @param modal whether the dialog is blocking its parents.
     * @param editingSystem the system we are to edit; may be null.
     * @param listener an optional listener for ok/cancel events.
     */
    public CoordinateTransformDialog(Dialog parent, boolean modal, int type, CoordinateReferenceSystem editingSystem, boolean showUnitMultiplier, DialogListener listener) {
        // The parameter order here puts type before editingSystem, unlike the other Dialog
        // constructor, so the two overloads cannot be confused by the compiler.
        super(parent, modal);

        buildControls(type, showUnitMultiplier, editingSystem, listener);
    }


     /**
     * This method is called from within the constructor to initialize the form.
     */

    private void buildControls(int type, boolean showUnitMultiplier, CoordinateReferenceSystem editingSystem, final DialogListener listener) {



        registerEnterKey(true);
        registerEscapeKey(true);


        getContentPane().setLayout(new GridBagLayout());

        setSize(420,420);

        // 0 = map coordinates, 1 = grid set coordinates
        if(type == 0) {
            setTitle("Map Coordinate Information");

        } else if(type == 1) {
            setTitle("GridSet Coordinate Information");

        }


        // The panel comes from the protected factory before any system is set, so an override
        // decides which panel receives the starting CRS; the override runs during construction,
        // before any subclass field initializers.
        ctPanel =   getCoordinateTransformPanel(type,showUnitMultiplier);

        try {
            // A CoordinateReferenceSystemImpl hands back its GeoTools CRS directly; any other
            // non-null system is rebuilt by parsing its WKT, and null is passed to the panel as
            // null.
            org.opengis.referencing.crs.CoordinateReferenceSystem crs =
                    editingSystem instanceof CoordinateReferenceSystemImpl ? 
                    ((CoordinateReferenceSystemImpl) editingSystem).getOriginalCrs() : 
                    editingSystem != null ? CRS.parseWKT(editingSystem.toWKT()) : null;
            ctPanel.setCoordinateInfo(crs);
        } catch (NoSuchAuthorityCodeException ex) {
            // Parse failures are only logged, so the dialog is still built and shown with no
            // starting system set by this call.
            Logger.getLogger(CoordinateTransformDialog.class.getName()).log(Level.SEVERE, null, ex);
        } catch (FactoryException ex) {
            Logger.getLogger(CoordinateTransformDialog.class.getName()).log(Level.SEVERE, null, ex);
        }


    // Layout: the panel spans both columns of row 0 and takes the extra height; row 1 holds the
    // load button at its preferred width in column 0 and the button bar, which takes the extra
    // width, in column 1.
    GridBagConstraints    gbc = new GridBagConstraints();
    gbc.gridx = 0;
    gbc.gridy = 0;
    gbc.weightx = 1.0;
    gbc.weighty = 2.0;
    gbc.gridwidth=2;
    gbc.insets = new Insets(5, 5, 5, 5);
    gbc.anchor = GridBagConstraints.NORTHWEST;
    gbc.fill = GridBagConstraints.BOTH;
    getContentPane().add(ctPanel, gbc);


    JButton loadFromFileButton = new JButton("Load from file...");
    gbc = new GridBagConstraints();
    gbc.gridx = 0;
    gbc.gridy = 1;
    gbc.weightx = 0.0;
    gbc.insets = new Insets(0, 5, 5, 5);
    gbc.anchor = GridBagConstraints.SOUTHWEST;
    gbc.fill = GridBagConstraints.HORIZONTAL;
    getContentPane().add(loadFromFileButton, gbc);
    loadFromFileButton.addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent e) {
        loadCrsFromFile();
      }
    });


   controlPanel =   new ButtonCmdPanel(12);

   gbc = new GridBagConstraints();
    gbc.gridx = 1;
    gbc.gridy = 1;
    gbc.weightx = 1.0;
    gbc.insets = new Insets(0, 5, 5, 5);
    gbc.anchor = GridBagConstraints.SOUTHWEST;
    gbc.fill = GridBagConstraints.HORIZONTAL;
    getContentPane().add(controlPanel, gbc);

   controlPanel.addCmdPanelListener(
            new ButtonCmdPanelListener() {
                public void buttonCmdActionPerformed(ActionEvent event) {
                    int id = event.getID();
                    // 8 = Ok, 4 = Cancel
                    if (id == 8) {
                        // With a listener, Ok first builds the result; if the panel rejects its
                        // input, the message is shown and the handler returns, leaving the dialog
                        // open for correction. Without a listener the panel is never read and the
                        // dialog just closes.
                        if (listener != null) {
                            try {
                                CoordinateReferenceSystem impl = getCoordinateInfo();
                                listener.dialogActionPerformed(0, impl);
                            } catch (CoordinateTransformException ex) {
                                Logger.getLogger(CoordinateTransformDialog.class.getName()).log(Level.FINE, "Error getting the transform from the editor panel.", ex);
                                RMAIO.postError(CoordinateTransformDialog.this, ex.getMessage());
                                return;
                            }
                        }
                        _canceled = false;
                        setVisible(false);
                    } else if (id == 4) {
                        // Set before notifying, so a listener that calls wasCanceled already sees
                        // true.
                        _canceled = true;

                        if (listener != null) {
                            listener.dialogActionPerformed(1, null);
                        }
                        setVisible(false);
                    }
                }
            });

        setLocation();

    }

    public boolean wasCanceled() {
        return _canceled;
    }

    /**
     * Returns null when the panel yields no CRS, otherwise a new CoordinateReferenceSystemImpl
     * around it; a CoordinateTransformException from the panel propagates to the Ok handler, which
     * displays it.
     */
    protected CoordinateReferenceSystem getCoordinateInfo() throws CoordinateTransformException {
        org.opengis.referencing.crs.CoordinateReferenceSystem gt_crs = ctPanel.getCoordinateInfo();
        CoordinateReferenceSystemImpl impl = gt_crs!= null? new CoordinateReferenceSystemImpl( gt_crs) : null;
        return impl;
    }

    /**
     * Always round-trips through WKT, unlike buildControls, which reuses the original CRS of a
     * CoordinateReferenceSystemImpl; null input is ignored and parse errors are only logged.
     */
    public void setCoordinateInfo(CoordinateReferenceSystem cInfo) {
       if(cInfo != null) {
           try {
               ctPanel.setCoordinateInfo(CRS.parseWKT(cInfo.toWKT()));                        
           } catch (FactoryException ex) {
               Logger.getLogger(CoordinateTransformDialog.class.getName()).log(Level.SEVERE, null, ex);
           }
       }
    }

    /**
     * Factory hook for subclasses that need a different panel; called once, from buildControls.
     */
    protected CoordinateTransformPanel getCoordinateTransformPanel(int type, boolean showUnitMultiplier) {
        return new CoordinateTransformPanel(type, showUnitMultiplier); 
    }
    
    /**
     * Reads the whole file and parses it as WKT; returns null after posting an error if the file
     * cannot be opened, read or parsed.
     */
    protected org.opengis.referencing.crs.CoordinateReferenceSystem loadCrsFromPRJ(File f) {
      
        org.opengis.referencing.crs.CoordinateReferenceSystem coordinateReferenceSystem = null;

        BufferedReader reader;

        try {
            reader = new BufferedReader(new FileReader(f));
        } catch (FileNotFoundException ex) {
            RMAIO.postError(this, ex.getLocalizedMessage());
            Logger.getLogger(CoordinateTransformPanel.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        }
        StringBuilder sb = new StringBuilder();
        try {

            String line;

            // readLine strips the line breaks, so the lines are concatenated with no separator
            // before parsing.
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
            coordinateReferenceSystem = CRS.parseWKT(sb.toString());
        } catch (IOException | FactoryException ex) {
            RMAIO.postError(this, ex.getLocalizedMessage());
            Logger.getLogger(CoordinateTransformPanel.class.getName()).log(Level.FINE, null, ex);
        } finally {

            // Runs on every path once the reader is open, including a read or parse failure.
            try {
                reader.close();
            } catch (IOException ex) {
                Logger.getLogger(CoordinateTransformPanel.class.getName()).log(Level.SEVERE, null, ex);
            }

        }


        return coordinateReferenceSystem;
    }


    /**
     * Resolution order: a .prj beside the file wins (/data/rivers.shp checks /data/rivers.prj) and
     * its result is returned even if null; a .shp without one is reported and yields null; a .tif
     * is asked for its embedded CRS; anything else, or a .tif without one, goes to a GeoTools
     * DataStore located from the file URL.
     */
    protected org.opengis.referencing.crs.CoordinateReferenceSystem loadCrsFromMapFile(File f) {

        org.opengis.referencing.crs.CoordinateReferenceSystem coordinateReferenceSystem = null;
        String absPath = f.getAbsolutePath();
        String pathLowerCase = absPath.toLowerCase();
        try {
            Map<String, Object> map = new HashMap<>();
            // DataStoreFinder picks a store factory from this parameter map; only the url key is
            // supplied.
            map.put("url", f.toURI().toURL());

            int lastIndexOfDot = absPath.lastIndexOf(".");
            if(lastIndexOfDot >= 0) {
                String projectionPath = absPath.substring(0, lastIndexOfDot).concat(".prj");
                File projectionFile = new File(projectionPath);
                if(projectionFile.exists()) {
                    return loadCrsFromPRJ(projectionFile);
                }
            }
            if(pathLowerCase.endsWith(".shp")) {
                String msg = "Unable to find the associated projection file for the specified Shapefile\n" + f.getAbsolutePath();
                RMAIO.postError(this, msg, "Warning!");
                return null;
            }
            else if(pathLowerCase.endsWith(".tif")) {
                GeoTiffReader tiffReader = new GeoTiffReader(f);
                coordinateReferenceSystem = tiffReader.getCoordinateReferenceSystem();
                // The reader is disposed before the null check; a GeoTIFF without a CRS falls
                // through to the data store lookup.
                tiffReader.dispose();
                if(coordinateReferenceSystem != null) {
                    return coordinateReferenceSystem;
                }                
            }
            DataStore dataStore = DataStoreFinder.getDataStore(map);
            if (dataStore != null) {
                // Only the first type name is consulted, so a store with several types gives the
                // CRS of that first one.
                SimpleFeatureType schema = dataStore.getSchema(dataStore.getNames().get(0));
                coordinateReferenceSystem = schema.getCoordinateReferenceSystem();
                dataStore.dispose();
                return coordinateReferenceSystem;
            }
            else {
                String msg = "Unable to find the associated projection file for the specified file\n" + f.getAbsolutePath();
                RMAIO.postError(this, msg, "Warning!");
                return null;                
            }
        } catch (IOException gisEx) {
            // Any IOException from URL conversion, the GeoTIFF reader or the data store lands
            // here; the user sees a generic message and the method returns whatever CRS was
            // assigned before the failure.
            Logger.getLogger(CoordinateTransformDialog.class.getName()).log(Level.WARNING, null, gisEx);
            String msg = "An error occured parsing the projection file.\nPlease check to see if you selected the correct file.";
            RMAIO.postError(this, msg);
        }        
        return coordinateReferenceSystem;
    }

    /**
     * Shows a file chooser filtered to .prj files; a cancelled choice or a missing file does
     * nothing. Paths ending in .prj, case-insensitively, are parsed directly and all others go
     * through loadCrsFromMapFile. A non-null result replaces the panel's system, while null leaves
     * it unchanged.
     */
    protected void loadCrsFromFile() {

        JFileChooser fileChooser = new JFileChooser();
        fileChooser.setFileFilter(new RMAFilenameFilter("prj","Projection (*.prj)"));

        int results = fileChooser.showOpenDialog(this);
        if (results != JFileChooser.APPROVE_OPTION) {
            return;
        }

        File f = fileChooser.getSelectedFile();
        if (f == null || !f.exists()) {
            return;
        }
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        
        
        try {
            org.opengis.referencing.crs.CoordinateReferenceSystem coordinateReferenceSystem = null;

            if (f.getAbsolutePath().toLowerCase().endsWith(".prj")) {
                coordinateReferenceSystem = loadCrsFromPRJ(f);
            } else {
                coordinateReferenceSystem = loadCrsFromMapFile(f);
            }

            if (coordinateReferenceSystem != null) {
                ctPanel.setCoordinateInfo(coordinateReferenceSystem);
            }
        } finally {
            
            // Restored in finally so that a runtime exception while loading does not leave the
            // wait cursor in place.
            setCursor(Cursor.getDefaultCursor());
        }
    }

    /**
     * Opens a modal map-coordinate dialog with no starting system on a new hidden Frame, then
     * prints the resulting WKT, NULL for an empty result, or CANCELED.
     */
    public static void main(String args[]) {
        final CoordinateTransformDialog ctd = new CoordinateTransformDialog(new Frame(), true, null, 0, new DialogListener() {
            @Override
            public void dialogActionPerformed(int dialogStatus, CoordinateReferenceSystem crs) {
                switch (dialogStatus) {
                    case 0:
                        System.out.println(crs != null ? crs.toWKT() : "NULL");
                        break;
                    case 1:
                        System.out.println("CANCELED");
                        break;
                }
            }
        });



        ctd.setVisible(true);
    }
}
