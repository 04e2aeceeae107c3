package hec.metvue.gui.prefs.workspace;

import hec.metvue.util.interfaces.prefs.ICommonWorkspaceSettings;
import hec.metvue.util.interfaces.prefs.ILayerControlSettings;
import hec.metvue.util.interfaces.prefs.ILayerObject;

/**
 * One map layer in the drawing order, on or off. A layer object of a layer control reads and
 * switches the layer in that control; one made on its own (for editing the order) keeps its own
 * flag.
 */
public class LayerObject implements ILayerObject
{
	private final ILayerControlSettings.Layer _layer;
	private final ILayerControlSettings _owner;
	private boolean _active;

	public LayerObject(ILayerControlSettings.Layer layer, boolean active)
	{
		this(layer, active, null);
	}

	LayerObject(ILayerControlSettings.Layer layer, boolean active, ILayerControlSettings owner)
	{
		_layer = layer;
		_active = active;
		_owner = owner;
	}

	@Override
	public ILayerControlSettings.Layer getLayer()
	{
		return _layer;
	}

	/**
	 * Every layer may be switched in every project, session and map window.
	 */
	@Override
	public boolean canWrite(ICommonWorkspaceSettings w)
	{
		// Only a null settings object gives false; any other gives true.
		return w != null;
	}

	@Override
	public String getOrderingName()
	{
		return _layer.getShortDescription();
	}

	@Override
	public boolean isActive()
	{
		// With an owner, the control's state wins and the local flag is ignored, so a switch made
		// elsewhere in the control shows here.
		return _owner == null ? _active : _owner.isLayerActive(_layer);
	}

	@Override
	public void setActive(boolean active)
	{
		// The local flag is kept in step even when an owner holds the real state.
		_active = active;
		if (_owner != null)
		{
			_owner.setLayerActive(_layer, active);
		}
	}

	@Override
	public String toString()
	{
		return getOrderingName();
	}
}
