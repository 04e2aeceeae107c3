package hec.metvue.nb.nodes;

import hec.metvue.gui.prefs.workspace.ZoneManager;
import hec.metvue.nb.actions.AddPolygonsToZoneAction;
import hec.metvue.nb.actions.RemoveZoneAction;
import hec.metvue.util.interfaces.prefs.ICommonWorkspaceSettings;
import hec.metvue.util.interfaces.prefs.IZone;

import java.awt.SystemColor;
import java.util.Objects;

import javax.swing.Action;

/**
 * The ZoneNode node class represents a defined area.
 *
 */
public class ZoneNode extends MetVueNode<ICommonWorkspaceSettings> {
    private final IZone zone;
    private final ZoneManager zoneManager;
    private final ICommonWorkspaceSettings commonSettings;
    private final Runnable refreshAction;

    /**
     * @param zone Linked zone to the ZoneNode
     * @param zoneManager Root level zone manager
     * @param settings Implements the ICommonWorkspaceSettings container
     * @param refreshAction performs a child group refresh after performing the action
     */
    public ZoneNode(IZone zone, ZoneManager zoneManager, ICommonWorkspaceSettings settings, Runnable refreshAction) {
        super(new ZoneNodeContainer(zone, settings), settings);
        this.commonSettings = settings;
        this.zoneManager = zoneManager;
        // The node keeps the manager's instance for this name, while the child container above
        // uses the zone as passed. The two differ if the manager holds another object with the
        // same name.
        this.zone = zoneManager.getZoneByName(zone.getName());
        this.refreshAction = refreshAction;
        setIconBaseWithExtension("hec/metvue/nb/resources/icons/Zone.png");
    }

    /**
     * @return the Zone object linked to the node
     */
    public IZone getZone() {
        return zone;
    }

    /**
     * @return The zone name and the number of polygons assigned to the Zone.
     */
    @Override
    public String getShortDescription() {
        // For example, a zone "North" with 3 polygons gives "North: 3 polygons".
        return zone.getName() + ": " + zone.getPolygons().size() + " polygons";
    }

    /**
     * @return The zones name.
     */
    @Override
    public String getHtmlNameContent() {
        return zone.getName();
    }

    /**
     * @return The node name as html text, greyed out when the settings are inactive.
     */
    @Override
    public String getHtmlDisplayName() {
        String retval = null;
        String content = getHtmlNameContent();
        // A null zone name gives a null display name rather than empty html.
        if (content != null) {
            StringBuilder sb = new StringBuilder();
            sb.append("<html>");
            if (!getSettings().isActive()) {
                sb.append("<font color=\"#").append(Integer.toHexString(SystemColor.textInactiveText.getRGB() & 0xFFFFFF)).append("\">");
            }
            sb.append(content);
            sb.append("</html>");
            retval = sb.toString();
        }
        return retval;
    }

    /**
     * @return Array of the actions (Edit or Remove) for this zone node.
     */
    @Override
    public Action[] getActions(boolean context) {
        // Both actions get the parent's refresh callback, so sibling zone nodes are rebuilt after
        // an edit or removal.
        return new Action[]{
                new AddPolygonsToZoneAction(zone, "Edit...", zoneManager, commonSettings, refreshAction),
                new RemoveZoneAction(zone, "Remove", zoneManager, commonSettings, refreshAction)
        };
    }

   
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if(o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;
        ZoneNode zoneNode = (ZoneNode) o;
        // refreshAction is compared by reference. Each createNodes call passes a new
        // method-reference object, so nodes from different rebuilds are never equal.
        return Objects.equals(zone, zoneNode.zone) && Objects.equals(zoneManager, zoneNode.zoneManager) && Objects.equals(commonSettings, zoneNode.commonSettings) && Objects.equals(refreshAction, zoneNode.refreshAction);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), zone, zoneManager, commonSettings, refreshAction);
    }
    
}
