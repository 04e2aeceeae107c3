package hec.metvue.nb.nodes;

import hec.metvue.nb.actions.ZoneEditorAction;
import hec.metvue.util.interfaces.prefs.ICommonWorkspaceSettings;

import java.awt.SystemColor;
import java.util.Objects;

import javax.swing.Action;

/**
 * The zone manager node class is a root level node on the tree view representing all available Zones and sets up 
 * which children nodes to display. The context menu offers the Zone Editor.
 * 
 */
public class ZoneManagerNode extends MetVueNode<ICommonWorkspaceSettings> {

    ICommonWorkspaceSettings commonWorkspaceSettings;
    /**
     * Field initializers run after super(), so getChildren() already returns the container passed
     * to the constructor.
     */
    private final ZoneManagerNodeContainer zoneManagerNodeContainer = (ZoneManagerNodeContainer) getChildren();
    
    /**
     * @param commonSettings ZoneManagerNode constructor passes in common settings to ZoneManagerNodeContainer
     * 
     */
    public ZoneManagerNode(ICommonWorkspaceSettings commonSettings) {
        super(new ZoneManagerNodeContainer(commonSettings), commonSettings);
        this.commonWorkspaceSettings = commonSettings;
        setIconBaseWithExtension("hec/metvue/nb/resources/icons/ZoneManager.png");
    }

    /**
     * @return Short description of the ZoneManagerNode, defaulting to "Zones"
     */
    @Override
    public String getShortDescription() {
        return "Zones";
    }

    /**
     * @return Name of the ZoneManagerNode, defaulting to "Zones".
     */
    @Override
    public String getHtmlNameContent() {
        return "Zones";
        
    }

    /**
     * @return The node name as html text with additional formatting
     */
    @Override
    public String getHtmlDisplayName() {
        StringBuilder sb = new StringBuilder();
        sb.append("<html>");
        if (!getSettings().isActive()) {
            // The mask drops the alpha byte so only RGB is written, e.g. 0xFF808080 becomes
            // "808080".
            sb.append("<font color=\"#").append(Integer.toHexString(SystemColor.textInactiveText.getRGB() & 0xFFFFFF)).append("\">");
        }
        sb.append(getHtmlNameContent());
        sb.append("</html>");
        return sb.toString();
    }

    /**
     * @return The default action of this node, opening the Zone Editor
     */
    @Override
    public Action getPreferredAction(){        
        // Each call builds a new action tied to this node's settings and child container.
        return new ZoneEditorAction("Zone Editor...", commonWorkspaceSettings, zoneManagerNodeContainer);
    }

    /**
     * @return The context menu actions of this node
     */
    @Override
    public Action[] getActions(boolean context) {
        return new Action[]{
                new ZoneEditorAction("Zone Editor...", commonWorkspaceSettings, zoneManagerNodeContainer)
        };
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        // Equality also needs equal settings and equal containers; hashCode uses the same fields.
        if (!super.equals(o)) return false;
        ZoneManagerNode that = (ZoneManagerNode) o;
        return Objects.equals(commonWorkspaceSettings, that.commonWorkspaceSettings) && Objects.equals(zoneManagerNodeContainer, that.zoneManagerNodeContainer);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), commonWorkspaceSettings, zoneManagerNodeContainer);
    }
    
}
