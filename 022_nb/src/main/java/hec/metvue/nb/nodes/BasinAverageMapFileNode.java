/*
 * Represents a single map file from a basin-average list as a leaf tree node. Its label reflects
 * whether that list is inherited and whether the file is active. Its actions zoom to the map,
 * toggle its active state or remove it, and the toggle and remove actions use the polygon layer
 * type.
 */
package hec.metvue.nb.nodes;

import hec.metvue.nb.actions.ZoomToMap;
import hec.metvue.nb.actions.map.MapModifyAction;
import hec.metvue.util.interfaces.prefs.ICommonWorkspaceSettings;
import hec.metvue.util.interfaces.shp.IVectorDataReader;

import java.awt.SystemColor;

import javax.swing.Action;

import org.openide.nodes.AbstractNode;
import org.openide.nodes.Children;

@Deprecated
public class BasinAverageMapFileNode extends AbstractNode
{
    ICommonWorkspaceSettings _commonSettings=null;
    IVectorDataReader _file=null;

    BasinAverageMapFileNode(ICommonWorkspaceSettings commonSettings, IVectorDataReader file)
    {
        super(Children.LEAF);
        this._commonSettings=commonSettings;
        this._file=file;
        // The tooltip is the map identifier, so the file must have a non-null identifier when the
        // node is built.
        setShortDescription(_file.getMapIdentifier().toString());

        setIconBaseWithExtension("hec/metvue/nb/resources/icons/layers.png");
    }


    @Override
    public String getHtmlDisplayName()
    {
        StringBuilder sb=new StringBuilder();

        if(!_commonSettings.isBasinAverageBordersAndLayersInherited())
        {
            // Bold marks a basin-average list set on these settings rather than inherited from a
            // parent.
            sb.append("<b>");
        }

        if(!_file.isActive())
        {
            // The mask drops the alpha byte of the system inactive text colour, leaving only red,
            // green and blue for the HTML colour value.
            sb.append("<font color=\"#").append(Integer.toHexString(SystemColor.textInactiveText.getRGB() & 0xffffff)).append("\">");
        }

		// Falls back to the identifier when the file has no map name.
		String mapName = (_file.getMapName() == null ? _file.getMapIdentifier().toString(): _file.getMapName());
        sb.append(mapName);
        return sb.toString();
    }


    public Action getPreferredAction()
    {
            // Double-clicking flips the state: an active file gets a Deactivate action and an
            // inactive one gets Activate.
            return new MapModifyAction(_file.isActive()? MapModifyAction.ActionType.Deactivate : MapModifyAction.ActionType.Activate,
                    MapModifyAction.MapLayerType.Polygon, _commonSettings, _file);
    }

    public Action[] getActions(boolean context)
    {
        // The toggle entry in this menu applies the same active/inactive choice as the preferred
        // action.
        return new Action[]{
                new ZoomToMap(_commonSettings,"Zoom To This Map", _file),
                new MapModifyAction(_file.isActive()?MapModifyAction.ActionType.Deactivate:MapModifyAction.ActionType.Activate, MapModifyAction.MapLayerType.Polygon, _commonSettings, _file),
                new MapModifyAction(MapModifyAction.ActionType.Remove, MapModifyAction.MapLayerType.Polygon, _commonSettings, _file),

        };

    }
}
