/*
 * Menu action that removes, activates or deactivates every vector layer whose map container
 * display name matches a given name, in the border list, the basin-average polygon list, or both.
 * Matching readers are collected first and then changed. For each list, one property-change event
 * is fired, and only when something matched.
 */
package hec.metvue.nb.actions;

import hec.metvue.util.interfaces.prefs.ICommonWorkspaceSettings;
import hec.metvue.util.interfaces.shp.IVectorDataReader;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractAction;

public class MapContainerModifyAction extends AbstractAction
{
	/**
	 * The chosen action also forms the menu text: for example, Remove gives "Remove map
	 * container".
	 */
	public enum ActionType
	{
		Remove,
		Deactivate,
		Activate;
	}

	/**
	 * Both runs the border pass and then the polygon pass with the same container name.
	 */
	public enum MapLayerType
	{
		Border,
		Polygon,
		Both;
	}

	private ActionType _actionType;
	private MapLayerType _layerTypeToModify;
	private ICommonWorkspaceSettings _settings;
	private String _mapContainerName;

	public MapContainerModifyAction(ActionType actionType, MapLayerType layerTypeToModify, ICommonWorkspaceSettings settings, String mapContainerName)
	{
		super(actionType.toString() + " map container");
		_actionType = actionType;
		_layerTypeToModify = layerTypeToModify;
		_settings = settings;
		_mapContainerName = mapContainerName;
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		ArrayList<IVectorDataReader> filesToActOn = new ArrayList<IVectorDataReader>();
		if(_layerTypeToModify == MapLayerType.Border || _layerTypeToModify == MapLayerType.Both)
		{
			List<IVectorDataReader> files = _settings.getBordersAndLayers();

			for(IVectorDataReader reader:files)
			{
				// Because equals is called on the stored name, that name must be non-null, while
				// readers with a null display name simply never match.
				if(_mapContainerName.equals(reader.getMapContainerDisplayName()))
				{
					filesToActOn.add(reader);
				}
			}
			if(!filesToActOn.isEmpty())
			{
				for(IVectorDataReader reader:filesToActOn)
				{
					if(_actionType == ActionType.Remove)
					{
						// remove every occurrence of the reader
						while(files.remove(reader))
						{
						}
						// The list is written back after each matched reader, so after the loop
						// the settings hold the list with every matched reader gone.
						_settings.setBordersAndLayers(files);
					}
					else if(_actionType == ActionType.Activate)
					{
						reader.setActive(true);
					}
					else if(_actionType == ActionType.Deactivate)
					{
						reader.setActive(false);
					}
				}
				_settings.fireBordersAndLayersPropertyChangedEvent();
			}
		}
		if(_layerTypeToModify == MapLayerType.Polygon || _layerTypeToModify == MapLayerType.Both)
		{
			List<IVectorDataReader> files = _settings.getBasinAverageBordersAndLayers();
			// Matches from the border pass are cleared so that only polygon readers found here are
			// acted on.
			filesToActOn.clear();
			for(IVectorDataReader reader:files)
			{
				if(_mapContainerName.equals(reader.getMapContainerDisplayName()))
				{
					filesToActOn.add(reader);
				}
			}
			if(!filesToActOn.isEmpty())
			{
				for(IVectorDataReader reader:filesToActOn)
				{
					if(_actionType == ActionType.Remove)
					{
						// remove every occurrence of the reader
						while(files.remove(reader))
						{
						}
						_settings.setBasinAverageBordersAndLayers(files);
					}
					else if(_actionType == ActionType.Activate)
					{
						reader.setActive(true);
					}
					else if(_actionType == ActionType.Deactivate)
					{
						reader.setActive(false);
					}
				}
				_settings.fireBasinAverageBordersAndLayersPropertyChangedEvent();
			}
		}
	}
}
