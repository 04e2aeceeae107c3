/*
 * Maps three boolean client properties of the simulation modes to checkboxes. fillPanel reads them
 * into the boxes and savePanel writes the boxes back as "true" or "false".
 */
package hec.clientapp.client;

import hec.properties.HECProperties;

import java.awt.GridLayout;

import javax.swing.JCheckBox;

import rma.swing.DefaultJPanel;

/**
 * The simulation modes' options: whether the tree state is saved, computes always recompute, and the compute
 * window is reused.
 */
public class SimModeOptionsPanel extends DefaultJPanel {
    private static final long serialVersionUID = 1L;
    private final JCheckBox _saveTree = new JCheckBox("Save simulation tree state");
    private final JCheckBox _recompute = new JCheckBox("Always recompute");
    private final JCheckBox _reuse = new JCheckBox("Reuse the compute window");

    public SimModeOptionsPanel() {
        super(new GridLayout(3, 1));
        add(_saveTree);
        add(_recompute);
        add(_reuse);
    }

    @Override
    public void fillPanel() {
        HECProperties p = ClientApp.app().getProperties();
        // The property stores the opposite of the box, so an unset property leaves tree saving
        // checked. The other two boxes are checked only when their property reads "true", in any
        // letter case.
        _saveTree.setSelected(!"true".equalsIgnoreCase(p.getProp(AbstractSimulationMode.DONT_SAVE_TREE_STATE_PROP)));
        _recompute.setSelected("true".equalsIgnoreCase(p.getProp(AbstractSimulationMode.ALWAYS_RECOMPUTE_PROP)));
        _reuse.setSelected("true".equalsIgnoreCase(p.getProp(AbstractSimulationMode.REUSE_COMPUTE_DIALOG_PROP)));
    }

    @Override
    public boolean savePanel() {
        HECProperties p = ClientApp.app().getProperties();
        // Inverted again on save: a checked box writes false to the don't-save property.
        p.setProp(AbstractSimulationMode.DONT_SAVE_TREE_STATE_PROP, Boolean.toString(!_saveTree.isSelected()));
        p.setProp(AbstractSimulationMode.ALWAYS_RECOMPUTE_PROP, Boolean.toString(_recompute.isSelected()));
        p.setProp(AbstractSimulationMode.REUSE_COMPUTE_DIALOG_PROP, Boolean.toString(_reuse.isSelected()));
        // No step here can fail, so the panel always reports success.
        return true;
    }
}
