/*
 * A leaf tree node for the internet map layer of a settings object. Its label is bold unless
 * borders and layers are inherited. Its context menu holds one action, Activate or Deactivate,
 * chosen from the current state of the internetmap layer in the settings' layer control. Each
 * action walks the layer list and sets every internetmap entry to the matching state.
 */
package hec.metvue.nb.nodes;

import hec.metvue.util.interfaces.prefs.ICommonWorkspaceSettings;
import hec.metvue.util.interfaces.prefs.ILayerControlSettings;
import hec.metvue.util.interfaces.prefs.ILayerObject;

import java.awt.event.ActionEvent;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Action;

import org.openide.nodes.AbstractNode;
import org.openide.nodes.Children;

public class InternetMapNode extends AbstractNode {

    ICommonWorkspaceSettings _commonSettings;

    public InternetMapNode(ICommonWorkspaceSettings commonSettings) {
	super(Children.LEAF);
	_commonSettings = commonSettings;
	setShortDescription("Internet Maps");
	setIconBaseWithExtension("hec/metvue/nb/resources/icons/globe.png");
    }

    public String getHtmlDisplayName() {
	StringBuilder sb = new StringBuilder();
	sb.append("<html>");
	// Inheritance is read from the general borders-and-layers flag, not the basin-average one.
	if(!_commonSettings.isBordersAndLayersInherited()){
	    sb.append("<b>");
	}
	sb.append("Internet Maps");
	sb.append("</html>");
	return sb.toString();
    }

    @Override
    public Action[] getActions(boolean context) {
	List<ILayerObject> layers = _commonSettings.getLayerControl().getLayers();
        // If several entries are internetmap, the last one decides. With none, isActive stays
        // false and Activate is offered.
        boolean isActive = false;
        for (ILayerObject ilayerObj : layers) {
            ILayerControlSettings.Layer layer = ilayerObj.getLayer();
            if(layer == ILayerControlSettings.Layer.internetmap)
            {
                isActive=_commonSettings.getLayerControl().isLayerActive(layer);
            }
        }
        Action a;
        if(!isActive){
            a= new ActivateMaps();
        }else{
            a= new DeActivateMaps();
        }
	return new Action[]{a};
    }

    class ActivateMaps extends AbstractAction {

	public ActivateMaps() {
	    this.putValue(NAME, "Activate");
	}

	@Override
	public void actionPerformed(ActionEvent e) {
	    // The layer list is read again on each click, so the action works on the current layers
	    // rather than those seen when the menu was built.
	    List<ILayerObject> layers = _commonSettings.getLayerControl().getLayers();
            for (ILayerObject ilayerObj : layers) {
                ILayerControlSettings.Layer layer = ilayerObj.getLayer();
                if(layer == ILayerControlSettings.Layer.internetmap)
                {
                    _commonSettings.getLayerControl().setLayerActive(layer, true);
                }
            }
	}
    }

    class DeActivateMaps extends AbstractAction {

	public DeActivateMaps() {
	    this.putValue(NAME, "Deactivate");
	}

	@Override
	public void actionPerformed(ActionEvent e) {
	    // As in ActivateMaps, every internetmap entry is switched, here to inactive.
	    List<ILayerObject> layers = _commonSettings.getLayerControl().getLayers();
            for (ILayerObject ilayerObj : layers) {
                ILayerControlSettings.Layer layer = ilayerObj.getLayer();
                if(layer == ILayerControlSettings.Layer.internetmap)
                {
                    _commonSettings.getLayerControl().setLayerActive(layer, false);
                }
            }
	}
    }
}
