package hec.watershed.client;

import hec.appInterface.AppDaddy;
import hec.clientapp.client.ClientApp;
import hec.clientapp.client.ClientMode;
import hec.gui.NameDialog;
import hec.lang.NamedType;
import hec.map.MapGlyph;
import hec.map.MapScale;
import hec.map.ModelDrawingAttributeSet;
import hec.map.WorldLine;
import hec.map.WorldPt;
import hec.map.streamAlignment.StreamAlignmentGlyph;
import hec.model.CommonDataList;
import hec.model.DataObject;
import hec.model.DataStruct;
import hec.model.Node;
import hec.model.StreamElement;
import hec.model.StreamPolyLine;
import hec.model.StreamSegment;
import hec.model.StreamSegmentIdentifier;
import hec.watershed.model.ChannelMod;
import hec.watershed.model.ComputationPoint;
import hec.watershed.model.ComputationPointLayer;
import hec.watershed.model.DefaultDataList;
import hec.watershed.model.Diversion;
import hec.watershed.model.ImpactArea;
import hec.watershed.model.Levee;
import hec.watershed.model.OtherProject;
import hec.watershed.model.Reservoir;
import hec.watershed.model.StoragePool;
import hec.watershed.model.Study;
import hec.watershed.model.WatershedDataList;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;
import rma.util.logging.MarkingClassLogger;

public class StudySystemGlyph extends MapGlyph
	implements ActionListener, StudySystemMapGlyph
{
	private static final MarkingClassLogger MAP_PROP_LOGGER;

	Study 			_study = null;
	WatershedDataList	_compPtList;
	StudyDrawingAttributeSet _studyDas = null;

	private boolean _debug;

	private List<ComputationPointLayer> _ccpVisibleLayers = new ArrayList<>();

	/**
	 * Return a WorldLine for the Levee
	 */
	public WorldLine getLeveeLine(Graphics g, MapScale scl, Levee levee)
	{
		if (levee == null) return null;

		// Without the stream alignment glyph the reach geometry cannot be found, so no levee line
		// can be built.
		StreamAlignmentGlyph alignglyph = getStreamAlignmentGlyph();
		if (alignglyph == null) return null;

		List<StreamSegmentIdentifier> ssiList = levee.getStreamSegmentList();

		int size = ssiList.size();
		StreamElement streamElem;
		StreamSegmentIdentifier ssi;
		StreamPolyLine streamPolyLine;
		// join the stream pieces of all segments into one line, then offset it once
		WorldLine tmpLine;
		WorldLine streamLine = null;

		double startCoord, endCoord;
		int offset = levee.getAveOffset();
		int bank = levee.getBank();

		for (int i = 0; i < size; i++)
		{
			ssi = ssiList.get(i);
			// Segments whose reach is not found are skipped, so the line may cover only part of
			// the levee. The pieces are joined in list order.
			streamElem = alignglyph.findReach(ssi.streamId);
			if (streamElem != null)
			{
				startCoord = streamElem.getCoordByStation(ssi.startStation);
				endCoord = streamElem.getCoordByStation(ssi.endStation);
				tmpLine = ((StreamPolyLine)streamElem.getLine()).getLineSegment(startCoord, endCoord);
				if (streamLine == null) streamLine = tmpLine;
				else streamLine.add(tmpLine);
			}
		}

		if (streamLine == null)
		{
			System.out.println("getLeveeLine: null streamLine for" + levee.getName());
			return null;
		}


		// The levee's average offset and bank are applied once to the joined line, not to each
		// piece.
		WorldLine leveeLine = streamLine.createOffsetLine(0., 1., offset, bank);

		levee.setIgnoreModifiedEvents(true); // this is so that the events does not start loop
		levee.setLine(leveeLine);
		levee.setIgnoreModifiedEvents(false); // this is so that the events does not start loop

		// Callers get the line stored on the levee after setLine.
		return levee.getLine();
	}

	/**
	 * Returns the upstream comp pt.
	 */
	public ComputationPoint getUpstreamComputationPoint(ComputationPoint compPt, boolean isReservoir)
	{
		// Picks the nearest point above compPt on the same stream, where "upstream" means a larger
		// station. With stations 10, 25 and 40 and compPt at 20, the result is 25. If nothing lies
		// above, null is returned. compPt and _compPtList must be non-null.
		DataObject[] compPts = _compPtList.getObjects();
		ComputationPoint cpt;
		ComputationPoint retCpt = null;
		double lastStation = java.lang.Double.MAX_VALUE;
		double streamStation = compPt.getStreamStation();
		int streamId = compPt.getStreamId();

		for (int i = 0; i < compPts.length; i++)
		{
			cpt = (ComputationPoint) compPts[i];
			// When isReservoir is true every point on the stream qualifies. When it is false, only
			// points with a reservoir project do.
			if ((cpt.getStreamId() == streamId) && (cpt != compPt) &&
			    (isReservoir || cpt.hasReservoirProject()))
			{
				// The strict comparisons skip points at compPt's own station. Among equal stations
				// the first one in the list wins.
				if ((cpt.getStreamStation() > streamStation) &&
				    (cpt.getStreamStation() < lastStation))
				{
					retCpt = cpt;
					lastStation = retCpt.getStreamStation();
				}
			}
		}
		return retCpt;
	}

	/**
	 * Returns the downstream comp pt.
	 */
	public ComputationPoint getDownstreamComputationPoint(ComputationPoint compPt, boolean isReservoir)
	{
		// Mirrors the upstream search and returns the nearest point with a smaller station. With
		// 10, 25 and 40 and compPt at 20, the result is 10.
		DataObject[] compPts = _compPtList.getObjects();
		ComputationPoint cpt;
		ComputationPoint retCpt = null;
		// Starting at -1 means only stations above -1 can ever be returned.
		double lastStation = -1;
		double streamStation = compPt.getStreamStation();
		int streamId = compPt.getStreamId();

		for (int i = 0; i < compPts.length; i++)
		{
			cpt = (ComputationPoint) compPts[i];
			if ((cpt.getStreamId() == streamId) && (cpt != compPt) &&
			    (isReservoir || cpt.hasReservoirProject()))
			{
				if ((cpt.getStreamStation() < streamStation) &&
				    (cpt.getStreamStation() > lastStation))
				{
					retCpt = cpt;
					lastStation = retCpt.getStreamStation();
				}
			}
		}
		return retCpt;
	}

	public ModelDrawingAttributeSet getAttributeSet()
	{
		return _studyDas;
	}

	public String getToolTipText(WorldPt wpt, MouseEvent e)
	{
		if ((_study == null) || (wpt == null))
			return null;

		NamedType nt = findObject(wpt);
		if (nt == null)
			return null;
		
		// Only the first matching type is used, so a subtype must come before its parent in this
		// chain.
		if (nt instanceof Reservoir)
			return "Reservoir: " + nt.getName();
		
		else if (nt instanceof ComputationPoint)
			return "Computation Point: " + nt.getName();

		else if (nt instanceof ImpactArea)
			return "Impact Area: " + nt.getName();
		
		else if (nt instanceof Diversion)
			return "Diversion: " + nt.getName();
		
		else if (nt instanceof Levee)
			return "Levee: " + nt.getName();
		
		else if (nt instanceof ChannelMod)
			return "Channel Modification: " + nt.getName();
		
		else if (nt instanceof StoragePool)
			return "Storage Pool: " + nt.getName();
		
		else if (nt instanceof OtherProject)
			return "Project: " + nt.getName();
		
		return null;
	}

	/**
	 * First check if streamId is within this reservoir's stream segments,
	 * then look at the reservoir's diversions on that segment.
	 */
	public void updateReservoirDiversions(Reservoir reservoir, int streamId)
	{
		if (reservoir == null || streamId < 0)
			return;

		Vector v = reservoir.getStreamSegmentVector();
		if (v == null)
			return;

		StreamSegment ss = null;
		boolean found = false;
		for (int i = 0; i < v.size(); i++)
		{
			ss = (StreamSegment)v.get(i);
			if (ss != null && ss.streamIndex == streamId)
			{
				found = true;
				break;
			}
		}
		if (found == false)
			return;

		// if we are here, loop through all Diversions
		DefaultDataList wdl = (DefaultDataList)
				  _study.getDataList().getCommonDataListContainer().
				  getCommonDataList(Diversion.class.getName());

		DataStruct[] dobjs = wdl.getObjectArray();
		Diversion div;
		Node node;
		double station;
		for (int i = 0; i < dobjs.length; i++)
		{
			div = (Diversion)dobjs[i];
			if (div.getReservoirId() == reservoir.getId())
			{
				if ((node = div.getUpstreamNode()) != null && node.getStreamIndex() == streamId)
				{
					station = node.getStreamStation();
					if (station >= ss.downstreamStation &&
						   station <= ss.upstreamStation)
					{
					}
				}
			}
		}
	}

	public boolean isWriteLocked()
	{
		ClientMode mode =  ClientApp.frame().getCurrentMode();
		// With no current mode the glyph is never write-locked.
		if (mode == null) return false;

		if (mode.hasWriteLock(this))
		{
			return true;
		}
		// In configuration mode, asking for the lock calls editConfiguration(true) first. A plain
		// query can therefore start editing.
		if (mode instanceof WatershedConfigMode)
		{
			WatershedConfigMode wcm = (WatershedConfigMode) mode;
			wcm.editConfiguration(true);
			return wcm.hasWriteLock(this);
		}
		return false;
	}

	/**
	 * Asks the user for a name and description of a new project; for a
	 * computation point the chosen layer name is returned as third entry.
	 */
	public String[] getNewProjectName(String title, String projectClassType)
	{
		NameDialog dlg;
		if (ComputationPoint.class.getName().equals(projectClassType))
		{
			dlg = new NewCompPtDialog((Frame) AppDaddy.getFrame(), true);

			CommonDataList layerList = _study.getCommonDataListContainer().getCommonDataList(ComputationPointLayer.class.getName());
			((NewCompPtDialog)dlg).setComputationPointLayers(layerList);

			// Preselects the first visible non-default layer, in the order the layers were turned
			// on.
			for (int i=0; i<_ccpVisibleLayers.size(); i++)
			{
				ComputationPointLayer layer = (ComputationPointLayer )_ccpVisibleLayers.get(i);
				if (!layer.isDefaultLayer())
				{
					((NewCompPtDialog)dlg).setSelectedComputationPointLayer(layer);
					break;
				}
			}
		}
		else
		{
			dlg = new NameDialog((Frame) AppDaddy.getFrame(), true);
		}
		
		dlg.setName("");
		dlg.setDescription("");
		dlg.setTitle(title);
		if (projectClassType != null) 
		{
			DefaultDataList list = (DefaultDataList)ClientApp.Workspace().getDataListContainer().getDataList(projectClassType);
			if (list == null) 
			{
				System.out.println("getNewProjectName: Failed to get DataList for " + projectClassType);
				return null;
			}
			Vector listOfNames = list.getNamesVector();
			dlg.setExistingNames(listOfNames);
		}

		dlg.setVisible(true);
		if (dlg.isCanceled()) 
		{
			return null;
		}
	
		String[] info;
		if (dlg instanceof NewCompPtDialog)
		{
			info = new String[3];
			ComputationPointLayer layout = ((NewCompPtDialog)dlg).getComputationPointLayout();
			if (layout!= null)
				info[2] = layout.getName();
		}
		else
		{
			info = new String[2];
		}

		info[0] = dlg.getName();
		info[1] = dlg.getDescription();

		return info;
	}

	public StreamAlignmentGlyph getStreamAlignmentGlyph()
	{
		return (StreamAlignmentGlyph) _mapPanel.findGlyphOfClass(
				StreamAlignmentGlyph.class.getName());
	}

	protected void init()
	{
		// The debug flag is read once here. Later changes to the logger level are not seen.
		_debug = MAP_PROP_LOGGER.atFine().isEnabled();
		super.init();
	}

	public void setComputationLayerOn(ComputationPointLayer ccpl, boolean selected) {

		if (ccpl == null)
			return;

		if (selected) {
			// The list holds no duplicates. Re-adding a layer that is already on returns without
			// repainting.
			if (_ccpVisibleLayers.contains(ccpl)) {
				return;
			}
			_ccpVisibleLayers.add(ccpl);
		} else {
			_ccpVisibleLayers.remove(ccpl);
		}
		_mapPanel.paintMap();
	}

	@Override
	public List<ComputationPointLayer> getComputationPointLayers() {
		// This is the live list, so changes made by callers alter this glyph's own set of visible
		// layers.
		return _ccpVisibleLayers;
	}

}
