/*
 * A plot dialog that builds its graph panel from a group of DSS data references and saves or loads
 * the panel's display properties as ".template" files. On the group path, initDialog sizes the
 * dialog and fetches each reference's data with getDssList, which goes through the remote DSS
 * manager of the client workspace. It then hands the non-empty results and their line properties
 * to a new G2dPanel and adds menus. Export runs through a file dialog or a given name into
 * writeRemote, which relies on getOpenIdentifier to open or create the file. Import and
 * applyTemplate read properties back through importPropertiesRemote and reset the panel with them.
 */
package hec.clientapp.client;

import hec.appInterface.AppDaddy;
import hec.clientapp.model.Manager;
import hec.gfx2d.AbstractG2dDialog;
import hec.gfx2d.DataTypeFactory;
import hec.gfx2d.G2dPanel;
import hec.gfx2d.G2dPanelProp;
import hec.gfx2d.LineProperties;
import hec.heclib.dss.DataReference;
import hec.heclib.dss.Group;
import hec.io.HecFile;
import hec.io.Identifier;
import hec.model.ModelVariable;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.util.List;
import java.util.Vector;

import javax.swing.JOptionPane;

import mil.peldaren.usace.hec.rmi.client.SavePreferencesDialog;
import mil.peldaren.usace.hec.rmi.csinterface.DSSManager;
import mil.peldaren.usace.hec.rmi.csinterface.RmiFileManager;
import mil.peldaren.usace.hec.rmi.gfx2d.SimpleDSSData;
import mil.peldaren.usace.hec.rmi.gfx2d.SimpleDSSDataFactory;

import rma.util.RMAIO;

/**
 * Dialog for showing plots.
 *
 */
@SuppressWarnings("serial")
public class HecG2dDialog extends AbstractG2dDialog {

    /**
     * Group given to the group form of initDialog; its time window also seeds _timewindow.
     */
    Group _group = null;
    /**
     * Set only by the proxy-list form of initDialog, which stores the caller's selected objects
     * here unchanged.
     */
    protected Vector _plotObjs;

    /**
     * Constructor.
     *
     * @param owner
     * @param title
     * @param modal
     * @param group
     */
    public HecG2dDialog(Frame owner, String title, boolean modal,
            Group group) {
        // A null line-property list makes initDialog take line properties from the data factory
        // instead.
        this(owner, title, modal, group, null);
    }
    /**
     * Constructor.
     *
     * @param owner
     * @param title
     * @param modal
     * @param group
     * @param colorVec
     */
    public HecG2dDialog(Frame owner, String title, boolean modal,
            Group group, List<LineProperties> colorVec) {
        // The base dialog is constructed first so that initDialog can size it and fill its content
        // pane.
        this(owner, title, modal);
        initDialog(group, colorVec);
    }
    /**
     * Constructor.
     *
     * @param owner
     * @param title
     * @param modal
     */
    public HecG2dDialog(Frame owner, String title, boolean modal) {
        super(owner, title, modal);
    }
    /**
     * Constructor.
     *
     * @param owner
     * @param title
     * @param modal
     * @param tsProxys
     * @param plotVar
     * @param selectedObjs
     */
    public HecG2dDialog(Frame owner, String title, boolean modal,
            Vector tsProxys, ModelVariable plotVar,
            Vector selectedObjs) {
        // This form builds no panel or layout: its initDialog stores only selectedObjs and does
        // not use the proxies or the plot variable.
        this(owner, title, modal);
        initDialog(tsProxys, plotVar, selectedObjs, null);
    }
    /**
     * HecG2dDialog constructor comment.
     * @param owner java.awt.Frame
     * @param title java.lang.String
     * @param modal boolean
     * @param containers java.util.Vector
     */
    public HecG2dDialog(Frame owner, String title, boolean modal,
            Vector containers) {
        super(owner, title, modal, containers);
    }
    /**
     * HecG2dDialog constructor comment.
     * @param owner java.awt.Frame
     * @param title java.lang.String
     * @param modal boolean
     * @param containers java.util.Vector
     * @param prop hec.gfx2d.G2dPanelProp
     */
    public HecG2dDialog(Frame owner, String title, boolean modal,
            Vector containers, G2dPanelProp prop) {
        super(owner, title, modal, containers, prop);
    }
    /**
     * Initialize dialog with groups.
     *
     * @param group
     * @param colorVec
     */
    void initDialog(Group group,
            List<LineProperties> colorVec) {
        setSize(600, 500);
        System.out.println("*********In initDialog with group");
        getContentPane().setLayout(new BorderLayout());
        // A fresh panel is created even when the group is null or yields no data, but it is added
        // to the content pane only once data was found.
        _gfxPanel = new G2dPanel();
        _group = group;
        if (_group != null) {
            _timewindow = _group.getTimeWindow();
        }
        // A null group leaves an empty dialog of the set size, as with no data.
        if (group == null) {
            return;
        }
        System.out.println("Group name = " + group.getName() + " Group timeWindow " + group.getTimeWindow());
        Vector dssvec = getDssList(group.getList(), group.getTimeWindow());
        // The shared factory is reset before it is asked for line properties, and the reset also
        // runs when no data came back.
        DataTypeFactory.getFactory().reset();
        if (dssvec.size() <= 0) {
            return;
        }
        // Caller-supplied line properties take precedence; otherwise the factory derives one entry
        // per data set found.
        if (colorVec == null) {
            colorVec = DataTypeFactory.getFactory().getLineProperties(dssvec);
        }
        _gfxPanel.buildComponents(dssvec, colorVec);
        getContentPane().add(_gfxPanel, "Center");
        // Menus are made only after the panel holds data, so an empty dialog gets none.
        makeMenus();

    }
    /**
     * Initialize dialog with protocol.
     * @param proxyList TimeSeriesContainerProxy Vector
     * @param plotVar ModelVariable
     * @param selectedObjs Vector
     * @param mgr Manager
     */
    void initDialog(Vector proxyList,
            ModelVariable plotVar, Vector selectedObjs, Manager mgr) {
        _plotObjs = selectedObjs;
    }
    /**
     * Return a vector of single DSS representatives.
     *
     * @param datalist
     * @param timewindow
     * @return Vector
     */
    public Vector getDssList(Vector datalist, String timewindow) {
        // Never returns null: a null list, a missing DSS manager or failure on every reference all
        // yield an empty vector.
        Vector dssvec = new Vector();
        if (datalist == null) {
            return dssvec;
        }
        DSSManager dssmanager = null;
        try {
            // Any exception along the workspace lookup chain is logged and leaves dssmanager null,
            // which ends the method with an empty result.
            ClientApp.app();
            dssmanager = (DSSManager)ClientApp.Workspace().getData().getDSSFileManager().getRemote();
        } catch (Exception e) {
            System.out.println("getDssList: failed to get dssfilemanager " + e);
        }
        if (dssmanager == null) {
            return dssvec;
        }
        SimpleDSSDataFactory dssFactory = new SimpleDSSDataFactory(dssmanager);
        // Each element is cast to DataReference. For example, three references where one throws
        // and one returns no values give a one-element vector.
        for (int i = 0; i < datalist.size(); i++) {
            SimpleDSSData data;
            DataReference ref = (DataReference) datalist.get(i);
            System.out.println("ref.getFilename = " + ref.getFilename() +
                    " ref.getPath = " + ref.getPath());
            // A reference whose data cannot be built is logged and skipped, so the remaining
            // references still load.
            try {
                data = dssFactory.newSimpleDSSData(ref.getFilename(), ref.getPath(),
                        timewindow);
            } catch (Exception e) {
                System.out.println("getDssList: error getting data for " + ref.getFilename()
                        + ":" + ref.getPath());
                continue;
            }
            if (data != null && data.size() > 0) {
                // The reference's GMT offset is copied onto the data before it is kept; null or
                // empty data is logged and dropped.
                data.setGmtOffset(ref.getGmtOffset());
                dssvec.addElement(data);
            } else {
                System.out.println("failed to get data for " + ref.getFilename()
                        + ":" + ref.getPath());
            }
        }
        return dssvec;
    }
    /**
     * Location labels for the template file dialogs, each paired with the "plots" subdirectory.
     */
    private static final String ALL_USERS_WATERSHED = "All Users Watershed";
    private static final String ALL_USERS_ALL_WATERSHED = "All Users";
    /**
     * Open Identifier.
     *
     * @param id
     * @param extension
     * @param saving
     * @return Identifier
     */
    protected Identifier getOpenIdentifier(Identifier id, String extension,
            boolean saving) {
        BufferedWriter buffW = null;
        String path = id.getPath();
        // The extension is appended only when missing, and the new path is written back into the
        // caller's identifier: "flow" becomes "flow.template", while "flow.template" stays as it
        // is.
        if (extension != null) {
            if (!path.endsWith(extension)) {
                path = path.concat(extension);
                id.setPath(path);
            }
        }
        try {
            // Tries to open an existing file first. Only when none is found is a new one created,
            // so an existing file is reused rather than recreated.
            Identifier id2 = AppDaddy.getWorkspace().openFile(id, false);
            if (id2 != null) {
                if (saving) {
                    int reply = RMAIO.postYesNoWarning(this, id2.getName()
                            + " already exists!\n Do you want to replace it?");
                    // Only a NO reply declines the overwrite; any other reply keeps the existing
                    // file's identifier.
                    if (reply == JOptionPane.NO_OPTION) {
                        return null;
                    }
                }
            } else {
                id2 = AppDaddy.getWorkspace().createFile(id);
            }
            if (id2 != null) {
                return id2;
            } else {
                RMAIO.postError(this, "Unable to open file " + path);
                return null;
            }
        } catch (Exception e) {
            System.out.println("Error opening file " + id.getPath() + " Error:" + e.getMessage());
            RMAIO.postError(this, "Unable to open file " + path);
            return null;
        }
    }
    /**
     * Export properties.
     */
    public void exportProperties() {
        SavePreferencesDialog dialog = new SavePreferencesDialog(this, true);
        dialog.setTitle("Export Plot Template...");
        dialog.addUserDefinedLocation(ALL_USERS_WATERSHED, "plots", 2);
        dialog.addUserDefinedLocation(ALL_USERS_ALL_WATERSHED, "plots", 3);
        // Files are listed and chosen through the remote file manager of the client application.
        dialog.setFileManager((RmiFileManager)ClientApp.app().getFileManager().getRemote());
        dialog.setSubDirectory("plots");
        Vector v = new Vector();
        v.add("*.template");
        dialog.setFileFilters(v);
        dialog.setVisible(true);
        // A cancelled dialog or one with no selection writes nothing.
        if (dialog.isCanceled()) {
            return;
        }
        Identifier id = dialog.getIdentifier();
        if (id == null) {
            return;
        }
        writeRemote(id);
    }
    /**
     * Export properties.
     *
     * @param templateName
     */
    public void exportProperties(String templateName) {
        // A null or empty name falls back to the interactive export; any other name is used as the
        // file path, and writeRemote adds ".template" if it is missing.
        if (templateName == null || templateName.length() == 0) {
            exportProperties();
            return;
        }
        writeRemote(new Identifier(templateName));
    }
    /**
     * Import properties.
     */
    public void importProperties() {
        SavePreferencesDialog dialog = new SavePreferencesDialog(this, true);
        dialog.setTitle("Import Plot Template ...");
        dialog.addUserDefinedLocation(ALL_USERS_WATERSHED, "plots", 2);
        dialog.addUserDefinedLocation(ALL_USERS_ALL_WATERSHED, "plots", 3);
        dialog.setFileManager((RmiFileManager)ClientApp.app().getFileManager().getRemote());
        dialog.setSubDirectory("plots");
        Vector v = new Vector();
        v.add("*.template");
        dialog.setFileFilters(v);
        // Unlike export, the file list is refreshed before the dialog is shown.
        dialog.updateList();
        dialog.setVisible(true);
        if (dialog.isCanceled()) {
            return;
        }
        Identifier id = dialog.getIdentifier();
        if (id == null) {
            return;
        }
        G2dPanelProp prop = importPropertiesRemote(id);
        // A null result means the file could not be opened, and the current panel properties stay
        // as they are.
        if (prop != null) {
            _gfxPanel.resetProperties(prop);
            updateUnitSystem(_gfxPanel);
        }

    }
    /**
     * Import properties remotely.
     *
     * @param id
     * @return G2dPanelProp
     */
    private G2dPanelProp importPropertiesRemote(Identifier id) {
        // Returns a new property object even if reading throws, so after a read error callers get
        // default or partly read properties, not null; null comes only from open failures.
        G2dPanelProp panelProp = new G2dPanelProp();
        try {
            String path = id.getPath();
            if (!path.endsWith(".template")) {
                path = path.concat(".template");
                id.setPath(path);
            }
            // Opened with the same false flag that getOpenIdentifier uses.
            Identifier fileId = AppDaddy.getApp().getWorkspace().openFile(id, false);
            if (fileId == null) {
                JOptionPane.showMessageDialog(this, "Unable to open file " + id.getPath(), "Error Opening Properites File", JOptionPane.ERROR_MESSAGE);
                return (null);
            }
            HecFile file = fileId.getFile();
            if (file == null) {
                JOptionPane.showMessageDialog(this, "Unable to open file " + id.getPath(), "Error Opening Properites File", JOptionPane.ERROR_MESSAGE);
                return (null);
            }
            BufferedReader buffR = file.getBufferedReader();
            //Read the properties back in that were written by exportProperties.
            panelProp.readProperties(buffR);
            buffR.close();
        } catch (Exception e) {
            System.out.println(e.getMessage());
            JOptionPane.showMessageDialog(this, e.getMessage(), "Error Opening Properites File", JOptionPane.ERROR_MESSAGE);
        }
        return (panelProp);
    }
    /**
     * Write remote identifier.
     *
     * @param id
     */
    public void writeRemote(Identifier id) {
        // Passing true makes an existing template prompt for replacement; declining ends the
        // export.
        Identifier id2 = getOpenIdentifier(id, ".template", true);
        if (id2 == null) {
            return;
        }
        HecFile hfile = id2.getFile();
        // A missing file or writer ends the export without any message.
        if (hfile == null) {
            return;
        }
        BufferedWriter buffW = hfile.getBufferedWriter();
        if (buffW == null) {
            return;
        }
        //Get the properties from the G2dPanel
        G2dPanelProp panelProp = _gfxPanel.getProperties();
        try {
            //Write the properties to the file.
            panelProp.writeProperties(buffW);
            buffW.flush();
            buffW.close();
        } catch (Exception e) {
            System.out.println(e.getMessage());
        }
    }
    /**
     * Apply template.
     *
     * @param templateFile
     */
    public void applyTemplate(String templateFile) {
        if (templateFile == null) {
            return;
        }
        G2dPanelProp prop = null;
        // The name is run through RMAIO.parsePathName before it becomes the identifier path, and
        // importPropertiesRemote then adds ".template" if needed.
        templateFile = RMAIO.parsePathName(templateFile);
        prop = importPropertiesRemote(new Identifier(templateFile));
        if (prop != null) {
            _gfxPanel.resetProperties(prop);
            updateUnitSystem(this);
        }
    }
}
