/*
 * A layer-selector dialog that uses its own tree panel type and keeps the window's on-top flag,
 * location and size as key=value lines in "layers.conf" through PreferencesManager.
 * createTreePanel supplies a HecLayerSelectorTreePanel, and updateTitle, lock and unlock reach it
 * by casting _layersPanel, so they depend on that panel type.
 */
package hec.clientapp.client;

import hec.map.JLayerSelector;
import hec.map.JLayerSelectorTreePanel;
import hec.map.MapPanel;

import java.awt.Dimension;
import java.awt.Point;
import java.io.BufferedReader;
import java.io.BufferedWriter;

import javax.swing.JFrame;

import mil.peldaren.usace.hec.rmi.model.PreferencesManager;

import rma.util.RMAIO;

public class HecLayerSelector extends JLayerSelector {

    public HecLayerSelector(JFrame parent, boolean modal, MapPanel panel) {
        super(parent, modal, panel);
    }

    /**
     * The panel type returned here is the one that updateTitle, lock and unlock cast _layersPanel
     * to.
     */
    protected JLayerSelectorTreePanel createTreePanel(MapPanel panel) {
        return new HecLayerSelectorTreePanel(this, this, this, true, panel);
    }

    protected void writeLayersConfiguration() {
        // Writes three lines. For example, a 600 by 400 window at 100,50 gives
        // "layersWindow.Location=100,50" and "layersWindow.Size=600.0,400.0", because getWidth and
        // getHeight return doubles.
        BufferedWriter writer = PreferencesManager.getBufferedWriter(0, "layers.conf");
        if (writer != null) {
            try {
                writer.write("layersWindow.OnTop=" + _layersPanel.isOnTop());
                writer.newLine();
                Point p = getLocation();
                Dimension d = getSize();
                writer.write("layersWindow.Location=" + p.x + "," + p.y);
                writer.newLine();
                writer.write("layersWindow.Size=" + d.getWidth() + "," + d.getHeight());
                writer.newLine();
                writer.close();
            } catch (Exception e) {
                System.out.println("Error writing layer configuration " + e);
            }
        }
    }

    public void configureLayersDialog() {
        // When no stored file is found, the current settings are left unchanged; errors while
        // closing are ignored.
        BufferedReader reader = PreferencesManager.getBufferedReader(0, "layers.conf");
        if (reader != null) {
            configureLayersDialog(reader);
            try {
                reader.close();
            } catch (Exception e) {
            }
        }
    }

    private void configureLayersDialog(BufferedReader reader) {
        try {
            String line;
            // Each line is split at "=" into a key and a value, and unknown keys are skipped. A
            // read error stops the loop but keeps the settings applied so far.
            while ((line = reader.readLine()) != null) {
                String type = RMAIO.getType(line, "=");
                String param = RMAIO.getParam(line, "=");
                if (type.equals("layersWindow.OnTop")) {
                    // The stored flag goes to _onTop, not to the panel that the writer reads it
                    // from.
                    _onTop = Boolean.valueOf(param);
                }
                else if (type.equals("layersWindow.Location")) {
                    setLocation(param);
                }
                else if (type.equals("layersWindow.Size")) {
                    setSize(param);
                }
            }
        } catch (Exception e) {
            System.out.println("configureLayersDialog: error reading file " + e);
        }
    }

    @Override
    public void updateTitle() {
        super.updateTitle();
        // Before a tree panel exists only the base title update runs; after that, the panel is
        // asked for its lock file.
        if (_layersPanel == null)
            return;
        HecLayerSelectorTreePanel layerPanel = (HecLayerSelectorTreePanel)_layersPanel;
        layerPanel.getLockFile();
    }

    public void unlock() {
        // Assumes the tree panel has already been created.
        HecLayerSelectorTreePanel layerPanel = (HecLayerSelectorTreePanel)_layersPanel;
        layerPanel.unlock();
    }
    
    public void lock() {
        HecLayerSelectorTreePanel layerPanel = (HecLayerSelectorTreePanel)_layersPanel;
        layerPanel.lock();
    }
}
