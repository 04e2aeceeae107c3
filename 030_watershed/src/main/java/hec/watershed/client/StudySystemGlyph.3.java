package hec.watershed.client;
import hec.clientapp.client.ClientApp;
import hec.clientapp.model.StreamAlignment;
import hec.map.LocalPt;
import hec.map.MapGlyph;
import hec.map.MapLabelItem;
import hec.map.MapScale;
import hec.map.WorldLine;
import hec.map.WorldPt;
import hec.map.WorldRegion;
import hec.map.streamAlignment.StreamAlignmentGlyph;
import hec.model.DataList;
import hec.model.Node;
import hec.model.StreamElement;
import hec.model.StreamSegment;
import hec.watershed.model.ChannelMod;
import hec.watershed.model.ComputationPoint;
import hec.watershed.model.Condition;
import hec.watershed.model.Diversion;
import hec.watershed.model.ImpactArea;
import hec.watershed.model.Levee;
import hec.watershed.model.OtherProject;
import hec.watershed.model.Reservoir;
import hec.watershed.model.StoragePool;
import hec.watershed.model.Study;
import hec.watershed.model.StudyRegion;
import hec.watershed.model.WatershedDataList;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Composite;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.event.ActionListener;
import java.util.List;
import java.util.Vector;

/**
 * Map glyph that creates, draws and finds a study's projects and regions; finds are limited to the
 * selected condition.
 */
public class StudySystemGlyph
	extends MapGlyph
	implements ActionListener, StudySystemMapGlyph
{
	Study _study = null;
	StreamAlignment _alignment;
	Vector _selectionVector = new Vector();
	WatershedDataList _channelModList, _leveeList;

	static Image _tsImage;
	WatershedDisplayMode _watershedMode;
	StudyDrawingAttributeSet _studyDas = null;

	/**
	 * Scratch point reused by findReservoir(LocalPt), so each call overwrites it.
	 */
	WorldPt tmpWpt = new WorldPt();

	StudyDiversionDPData _diversionData = StudyDiversionDPData.getData();
	StudyChannelModDPData _channelModDpData = StudyChannelModDPData.getData();
	StudyImpactAreaDPData _impactAreaData = StudyImpactAreaDPData.getData();
	
	/**
	 * Base for label priorities; transient, so not serialized with the glyph.
	 */
	transient int _glyphLevel;
	
	public ImpactArea createArea(String name, String description, WorldRegion region)
	{
		   ImpactArea iarea = _study.addImpactArea(region, name, description);
		   return iarea;
	}
	
	public ImpactArea createArea(String name, String description, List ptVec)
	{
		   WorldRegion reg = new WorldRegion();
		   LocalPt pt= new LocalPt();
		   LocalPt begPt = new LocalPt();
		   // ptVec must hold at least one entry; get(0) on an empty list throws.
		   if(ptVec.size() < 3)
		   {
			   // too few points for a region: use a 20 pixel square around the first point
			   pt = (LocalPt)ptVec.get(0);
			   begPt = (LocalPt)ptVec.get(0);
			   if(pt == null) return null;
			  // Corners run (-10,+10), (+10,+10), (+10,-10), (-10,-10) in pixels, so the edges
			  // trace the square without crossing.
			  double e = _mapPanel.scale().x2e(pt.x-10);
			  double n = _mapPanel.scale().y2n(pt.y+10);
			  reg.pts.addElement(new WorldPt(e, n));

			  e = _mapPanel.scale().x2e(pt.x+10);
			  n = _mapPanel.scale().y2n(pt.y+10);
			  reg.pts.addElement(new WorldPt(e, n));

			  e = _mapPanel.scale().x2e(pt.x+10);
			  n = _mapPanel.scale().y2n(pt.y-10);
			  reg.pts.addElement(new WorldPt(e, n));

			  e = _mapPanel.scale().x2e(pt.x-10);
			  n = _mapPanel.scale().y2n(pt.y-10);
			  reg.pts.addElement(new WorldPt(e, n));
		   }
		   else
		   {
			   for(int i=0; i< ptVec.size(); i++)
			   {
				   pt = (LocalPt)ptVec.get(i);
				   // Null entries are skipped, so the region can end up with fewer points than the
				   // list.
				   if(pt== null) continue;
				   if(i==0) begPt = (LocalPt)ptVec.get(0);
				   double e = _mapPanel.scale().x2e(pt.x);
				   double n = _mapPanel.scale().y2n(pt.y);
				   reg.pts.addElement(new WorldPt(e, n));
			   }
		   }

		   return createArea(name, description, reg);
	}

	//returns the new other project
public OtherProject createOtherProject(LocalPt pt)
{
   if(_study == null || pt == null) return null;
   {
		 WorldPt wpt = _mapPanel.scale().lp2wp(pt);
		 String[] info = getNewProjectName("Name New Other Project",
										   "hec.watershed.model.OtherProject");
		 if(info == null)
		 {
			 _mapPanel.paintMap();
			 return null;
		 }
		 OtherProject proj = _study.addOtherProject(wpt, info[0], info[1]);
		 if(proj != null)
		 {
			_mapPanel.paintMap();
		 }
		 return proj;
	}
}

public void createStoragePool(Vector ptVec)
{
	   if(_study == null || ptVec == null) return;
	   // An empty vector returns without prompting.
	   if(ptVec.size() < 1) return;

		// The name is asked for before any points are converted, so a cancel leaves the study
		// unchanged.
		String[] info = getNewProjectName("Name New Off Channel Storage",
										  "hec.watershed.model.StoragePool");
		if(info == null)
		{
			_mapPanel.paintMap();
			return;
		}
		WorldRegion reg = new WorldRegion();
	   LocalPt pt= new LocalPt();
	   LocalPt begPt = new LocalPt();
	   if(ptVec.size() < 3)
	   {
		   // too few points for a region: use a 20 pixel square around the first point
		   pt = (LocalPt)ptVec.elementAt(0);
		   begPt = (LocalPt)ptVec.elementAt(0);
		   // A null first point returns after the prompt without adding a pool.
		   if(pt == null) return;
		  double e = _mapPanel.scale().x2e(pt.x-10);
		  double n = _mapPanel.scale().y2n(pt.y+10);
		  reg.pts.addElement(new WorldPt(e, n));

		  e = _mapPanel.scale().x2e(pt.x+10);
		  n = _mapPanel.scale().y2n(pt.y+10);
		  reg.pts.addElement(new WorldPt(e, n));

		  e = _mapPanel.scale().x2e(pt.x+10);
		  n = _mapPanel.scale().y2n(pt.y-10);
		  reg.pts.addElement(new WorldPt(e, n));

		  e = _mapPanel.scale().x2e(pt.x-10);
		  n = _mapPanel.scale().y2n(pt.y-10);
		  reg.pts.addElement(new WorldPt(e, n));
	   }
	   else
	   {
		   for(int i=0; i< ptVec.size(); i++)
		   {
			   pt = (LocalPt)ptVec.elementAt(i);
			   if(pt== null) continue;
			   if(i==0) begPt = (LocalPt)ptVec.elementAt(0);
			   double e = _mapPanel.scale().x2e(pt.x);
			   double n = _mapPanel.scale().y2n(pt.y);
			   reg.pts.addElement(new WorldPt(e, n));
		   }
	   }

	   StoragePool pool = _study.addStoragePool(reg, info[0], info[1]);
       if(begPt == null) return;

	   if(pool != null)
	   {
		   _mapPanel.paintMap();
	   }

}

public ChannelMod createChannelMod(String streamName,
				int streamStartIndex,
				int streamEndIndex,
				double start,
				double end)
{
	// Without a channel-mod list no prompt is shown and null is returned.
	if(_channelModList == null)
	{
		return null;
	}
	// Ask for the name and description
	String[] info = getNewProjectName("Name New Channel Modification",
									  "hec.watershed.model.ChannelMod");
	if(info == null)
	{
		_mapPanel.paintMap();
		return null;
	}

	ChannelMod cm = _study.addChannelMod(streamName, streamStartIndex,
										 streamEndIndex,
										 start, end, info[0], info[1]);
	if(cm == null)
	{
		return null;
	}
	_mapPanel.paintMap();
	return cm;
}

public void drawChannelMod(Graphics g, MapScale scl, ChannelMod cm)
{
	StreamAlignmentGlyph alignglyph = getStreamAlignmentGlyph();
	if(alignglyph == null || cm == null) return ;
	double c0=0.0, c1=0.0;
	double s0=0.0, s1=0.0;
	WorldLine line = null;
	StreamElement stream = null;

	if(alignglyph != null)
	{
		stream = alignglyph.findReach(cm.getStartStreamElementIndex());
	}
	if(stream != null)
	{
		s0 = cm.getStartStation();
		s1 = cm.getEndStation();
		c0 = stream.getCoordByStation(s0);
		c1 = stream.getCoordByStation(s1);
		// The segment is taken from the end coordinate back to the start coordinate.
		line = stream.getLineSegment(c1, c0);
	}

	if(line == null)
	{
		return;
	}

	// Two array entries per line point, one for each side of the outline, capped at maxPtArraySz;
	// the extra slot is spare room.
	int sizeNeeded = Math.min(line.pts.size()*2, MapGlyph.maxPtArraySz);
	int[] locxarray = new int[sizeNeeded+1];
	int[] locyarray = new int[sizeNeeded+1];
	int i = line.getLocalRegionArrays(scl, locxarray, locyarray);
	// Each side of the line is offset by half the configured width; e.g. width 10 gives 5 pixels.
	double halfwidth = (double)_channelModDpData.channelModWidth/2.0;
	i = line.getLocalRegionArrays(scl, locxarray, locyarray, halfwidth);

	Color channelModColor =	_channelModDpData.fillColor;
	int ID = (int)cm.getId();

	if(i > 0)
	{
		g.setPaintMode();
		g.setColor(channelModColor);
		g.fillPolygon(locxarray, locyarray, i);
		g.setColor(channelModColor);
		g.drawPolygon(locxarray, locyarray, i);
	}
	if(_channelModDpData.drawName &&
	   stream != null &&
	   _studyDas.isAttributeShown("Names"))
	{
		// The name is centred at the mid coordinate of the modified stretch.
		double coord = (c0+c1)/2;
		drawConformingString(g, scl, stream.getLine(), cm.getName(), coord,
			(int)halfwidth, _channelModDpData.nameFont, Color.blue,
			1, _glyphLevel+0.4f);
	}
	return;
}

public void drawSelectedChannelMod(Graphics g,
								 MapScale scl,
								 ChannelMod cm,
								 boolean isXOR,
								 boolean editing)
{

	StreamAlignmentGlyph alignglyph = getStreamAlignmentGlyph();
	double c0=0.0, c1=0.0;
	double s0=0.0, s1=0.0;
	WorldLine line = null;
	StreamElement stream = null;
	if(alignglyph != null)
	{
		stream = alignglyph.findReach(cm.getStartStreamElementIndex());
	}

	if(stream != null)
	{
		s0 = cm.getStartStation();
		s1 = cm.getEndStation();
		c0 = stream.getCoordByStation(s0);
		c1 = stream.getCoordByStation(s1);
		line = stream.getLineSegment(c1, c0);
	}

	// cm must be non-null and its reach must resolve; line is used here without a null check.
	int sizeNeeded = Math.min(line.pts.size()*2, MapGlyph.maxPtArraySz);
	int[] locxarray = new int[sizeNeeded+1];
	int[] locyarray = new int[sizeNeeded+1];
	int icnt = line.getLocalRegionArrays(scl, locxarray, locyarray);
	g.setColor(Color.red);
	g.fillPolygon(locxarray, locyarray, icnt);
	g.setColor(Color.yellow);
	g.drawPolygon(locxarray, locyarray, icnt);

	if(editing)
	{
		WorldPt pt = line.getFirstPt();
		LocalPt lpt = _mapPanel.scale().wp2lp(pt);
		// 8 pixel dots mark both ends while editing.
		g.fillOval(lpt.x-4, lpt.y-4, 8, 8);
		pt = line.getLastPt();
		lpt = _mapPanel.scale().wp2lp(pt);

		g.fillOval(lpt.x-4, lpt.y-4, 8, 8);
	}
}

public ChannelMod selectChannelMod(LocalPt pt, boolean add, boolean editing)
{
	// Tolerance is the world width of 5 pixels; e.g. at 2 world units per pixel it is 10.
	double tol = _mapPanel.scale().x2e(pt.x+ 5) - _mapPanel.scale().x2e(pt.x);
	// With add false the selection is cleared before the null checks, so it is emptied even when
	// nothing is found.
	if(!add)_selectionVector.clear();
	if(_channelModList == null || pt == null) return null;
	WorldPt wpt = _mapPanel.scale().lp2wp(pt);
	return selectChannelMod(findChannelMod(wpt,tol), add, editing);
}

public ChannelMod selectChannelMod(ChannelMod cm, boolean add, boolean editing)
{
	if(!add)_selectionVector.clear();
	addSelection(cm, add, editing);
	return cm;
}

public Reservoir findReservoir(LocalPt pt)
{
	_mapPanel.scale().lp2wp(pt, tmpWpt);
	return findReservoir(tmpWpt);
}

public Reservoir findReservoir(WorldPt wpt)
{
	Condition c = _watershedMode.getSelectedCondition();
    if(c == null) return null;

	// A direct hit on a reservoir wins; only when there is none is the point snapped to a reach
	// and the reservoir looked up by reach index and coordinate.
	Reservoir res = _study.findReservoir(wpt);
	if(res == null)
	{
		StreamAlignmentGlyph alignglyph = getStreamAlignmentGlyph();
		if(alignglyph != null)
		{
			LocalPt pt = _mapPanel.scale().wp2lp(wpt);
			StreamElement rch = alignglyph.findReach(pt, null);
			if(rch != null)
			{
				double coord = rch.getLine().getCoordAtLocation(wpt);
				// NEGATIVE_INFINITY marks a point that does not project onto the reach line; no
				// coordinate lookup is made then.
				if(coord != java.lang.Double.NEGATIVE_INFINITY)
				{
					res = _study.findReservoir(rch.getIndex(),
											   coord);
				}
			}
		}
	}

	// Every lookup here is filtered by the selected condition: a project that is not in it is
	// reported as not found.
	if(c.hasProject(res))
	{
		return res;
	}
	return null;
}

public Diversion findDiversion(WorldPt wpt, double tol)
{
	   if(_study == null || wpt == null) return null;
	   Diversion div = _study.findDiversion(wpt, tol);
	   Condition c = _watershedMode.getSelectedCondition();
	   if(c == null) return null;
	   if(c.hasProject(div))
	   {
		  return div;
	   }
	   return null;
}

public Condition getSelectedCondition()
{
	Condition c = _watershedMode.getSelectedCondition();
	return c;
}

public Levee findLevee(WorldPt wpt, double tol)
{
    Object[] elemList = _leveeList.getObjects();
    Condition c = _watershedMode.getSelectedCondition();
    if(c == null) return null;
    
    Object elem;
    for(int i= 0; i < elemList.length; i++)
    {
        elem =  elemList[i];
        if(elem == null || !(elem instanceof Levee)) continue;
        Levee levee = (Levee)elem;
		WorldLine line = levee.getLine();
		if(line == null)
		{
		   line = getLeveeLine(null, null, levee);
		}
		
		if(line == null)
		{
		   // A levee whose line cannot be built ends the whole search with null; later levees are
		   // not checked.
		   return null;
		}
		
		if(line.nearPt(wpt, tol) && c.hasProject(levee))
		{
		   return levee;
		}
      }
	return null;
}

public ChannelMod findChannelMod(WorldPt wpt, double tol)
{
	StreamAlignmentGlyph alignglyph = getStreamAlignmentGlyph();
	if(alignglyph == null) return null;

	Object[] elemList = _channelModList.getObjects();

	Condition c = _watershedMode.getSelectedCondition();
	if(c == null) return null;

	Object elem;

	for(int i = 0; i < elemList.length; i++)
	{
		  elem = elemList[i];
		  if(elem == null || !(elem instanceof ChannelMod)) continue;
		  ChannelMod cm = (ChannelMod)elem;
		  StreamElement stream =
			   alignglyph.findReach(cm.getStartStreamElementIndex());
		  // Likewise, the first channel mod whose reach is not found ends the search with null.
		  if(stream == null) return null;
		  double s0 = cm.getStartStation();
		  double s1 = cm.getEndStation();
		  double c0 = stream.getCoordByStation(s0);
		  double c1 = stream.getCoordByStation(s1);
		  WorldLine line = stream.getLineSegment(c1, c0);
		  if(line.nearPt(wpt, tol) && c.hasProject(cm))
		  {
			 return cm;
		  }
	}

		   return null;
}

public void drawTSNode(Graphics g, MapScale scl, WorldPt pt, String name, int labelPosition)
{
		
		int x = scl.e2x(pt.e);
		int y = scl.n2y(pt.n);
		int offset = 11;

		if(_tsImage != null)
		{
			// Drawing at x-10, y-10 centres a 20 pixel image on the node; label offset 11 clears
			// it, and 5 clears the 8 pixel fallback dot.
			g.drawImage(_tsImage, x-10, y-10, _mapPanel);
		}
		else // _tsImage == null
		{
			g.setColor(Color.red);
			g.fillOval(x-4, y-4, 8, 8);

			g.setColor(Color.blue);
			g.drawOval(x-4, y-4, 8, 8);
			offset = 5;

		}
		
		if(name != null && _studyDas.isAttributeShown("Names"))
		{
			// Node labels sit 0.3 above the glyph level; channel-mod names use 0.4, impact-area
			// labels use -1.
			float priority = _glyphLevel+0.3f;
			_mapPanel.viewport().addMapLabelItem(new MapLabelItem(name, x, y, 
							labelPosition, offset, priority, g.getFont(), Color.blue, null, false, g ));
		}
	
		

}

public void drawRegion(Graphics g,
					MapScale scl,
					StudyRegion region,
					Color fill,
					Color outLine)
{
	if(region == null) return;
	
	WorldRegion reg = region.getRegion();
	// Impact areas get a leader line from their label point to their index station on the stream.
	if(region instanceof ImpactArea)
	{
		WorldPt pt = ((ImpactArea)region).getLabelPositionPoint();
		if(_alignment != null)
		{
			StreamElement elem =
				_alignment.findReach(((ImpactArea)region).getStreamId());
			if(elem != null)
			{
				WorldPt pt2 =
				elem.getLocationByStation(((ImpactArea)region).getIndexStation());
				LocalPt lpt = scl.wp2lp(pt);
				LocalPt lpt2 = scl.wp2lp(pt2);
				g.setColor(outLine);
				g.drawLine(lpt.x, lpt.y, lpt2.x, lpt2.y);
			}
		}
	}

	 int size = reg.pts.size();
	 int[] locxarray = new int[size+1];
	 int[] locyarray = new int[size+1];
	 int i=0;
	 for( ;i<size; i++)
	 {
		 WorldPt pt = (WorldPt)reg.pts.elementAt(i);
		 // Conversion stops at the first null point; only the points before it are drawn.
		 if(pt== null) break;
		 locxarray[i] = scl.e2x(pt.e);
		 locyarray[i] = scl.n2y(pt.n);
	 }
	 
	 Graphics2D g2 = null;
	 Composite oldac = null;
	 AlphaComposite ac = null;
	 if(g instanceof Graphics2D)
	 {
		 g2 = (Graphics2D)g;
		 oldac = g2.getComposite();
		 // Fill at 60% opacity; the previous composite is restored after the fill so the outline
		 // and later drawing stay opaque.
		 ac = AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 0.6f);
	 }

	 if(i>0)
	 {
			g.setColor(fill);
			if(g2 != null)
			{
				g2.setComposite(ac);
				g2.fillPolygon(locxarray, locyarray, i);
				if(oldac != null)g2.setComposite(oldac);
			}
			else
			{
				// Without Graphics2D the fill falls back to XOR mode, and paint mode is restored
				// right after.
				g.setXORMode(XOR_COLOR);		          
				g.fillPolygon(locxarray, locyarray, i);
				g.setPaintMode();
			}
		    g.setColor(outLine);
		    g.drawPolygon(locxarray, locyarray, i);
	 }

	WorldPt pt = region.getReferencePt();
	int x = scl.e2x(pt.e);
	int y = scl.n2y(pt.n);
	int offset = 9;
	g.setColor(outLine);

	if(region instanceof StoragePool)
	{
		drawTSNode(g, scl, region.getReferencePt(), region.getName(), region.getLabelPosition());
	}
	else if(region instanceof ImpactArea)
	{
        if(_impactAreaData.drawName && 
           _studyDas.isAttributeShown("Names"))
		{
			pt = ((ImpactArea)region).getLabelPositionPoint();
			int x1 = scl.e2x(pt.e);
			int y1 = scl.n2y(pt.n); 

			ImpactArea iarea = (ImpactArea)region;
			float priority = -1f;
			_mapPanel.viewport().addMapLabelItem(new MapLabelItem(iarea.getName(), x1, y1, 
					iarea.getLabelPosition(),
					offset, priority, 
					_impactAreaData.nameFont, Color.black, null, false, g ));
		}
	}
	else
	{
		drawString(g, region.getName(), x+10, y+4,
				   _glyphLevel);
	}
}

public void drawSelectedDiversion(Graphics g,
								 MapScale scl,
								 Diversion diversion,
								 boolean isXOR,
								 boolean editing)
{
	if(diversion == null)
	{
		return;
	}

	WorldLine line = null;
	line = diversion.getLine();
	ComputationPoint cp0 = diversion.getComputationPoint(true);
	ComputationPoint cp1 = diversion.getComputationPoint(false);
	Node n0 = diversion.getUpstreamNode();
	Node n1 = diversion.getDownstreamNode();

	if(diversion.getReservoirId() > -1)
	{
		DataList dl =
			ClientApp.Workspace().getDataListContainer().getDataList("hec.watershed.model.Reservoir");
		Reservoir res = (Reservoir)dl.getObject(diversion.getReservoirId());
		if(res != null)
		{
			StreamSegment ss = res.getStreamSegment(n0.getStreamIndex());
			if(ss != null) //set first point using reservoir
			{
				double offset = diversion.getReservoirOffset();
				double upCoord = ss.upstreamCoord;
				double downCoord = ss.downstreamCoord;
				// Scales the reservoir segment's length by the offset; e.g. up 100, down 40 and
				// offset 0.5 give 30. With a reservoir id set, the upstream node must be non-null,
				// since its stream index is read before any null check.
				double divCoord = (upCoord - downCoord)*offset;
				StreamElement elem = _alignment.findReach(n0.getStreamIndex());
				if(elem != null)
				{
					line.getFirstPt().init(elem.getLocationByCoord(divCoord));
				}
			}
		}
	}
	else
	{
		// Without a reservoir, the first point follows the upstream computation point and node, so
		// n0 must be non-null here as well.
		setPointByComptPt(line.getFirstPt(), cp0, n0.getLocation()) ;
	}
	if(n1 != null)
	{
	    setPointByComptPt(line.getLastPt(), cp1, n1.getLocation()) ;
	}
	if(n0 == null)
	{
		return;
	}
	
	if(line != null)
	{
		int sizeNeeded = Math.min(line.pts.size()*2, MapGlyph.maxPtArraySz);
		int[] locxarray = new int[sizeNeeded+1];
		int[] locyarray = new int[sizeNeeded+1];

		// Diversion half-width is width/1.5; e.g. width 12 gives 8 pixels on each side.
		double halfwidth = (double)_diversionData.diversionWidth/1.5;

		int li = line.getLocalRegionArrays(scl, locxarray, locyarray, halfwidth);
		
	   if(isXOR)
	   {
		   g.setXORMode(XOR_COLOR);
	   }

	   else
	   {
		   g.setColor(_diversionData.fillColor);
	   }

		if(li > 0)
		{
			g.setColor(Color.yellow);
			g.fillPolygon(locxarray, locyarray, li);
			
			g.setColor(Color.yellow);
			g.drawPolygon(locxarray, locyarray, li);
		}
		int[] xpt = new int[4];
		int[] ypt = new int[4];
	   if(editing)
	   {
		  // diamond marker at each vertex
		  g.setColor(Color.black);
		  // Diamond half-size is half the diversion width; e.g. width 12 gives a 12 pixel diamond.
		  int ptSize = _diversionData.diversionWidth/2;
		  for(int i=0; i<line.pts.size(); i++)
		  {
			 WorldPt wpt = (WorldPt)line.pts.elementAt(i);
			 LocalPt lpt = _mapPanel.scale().wp2lp(wpt);
			 xpt[0] = lpt.x - ptSize;
			 ypt[0] = lpt.y;
			 xpt[1] = lpt.x;
			 ypt[1] = lpt.y + ptSize;			 
			 xpt[2] = lpt.x + ptSize;
			 ypt[2] = lpt.y;			 
			 xpt[3] = lpt.x;
			 ypt[3] = lpt.y - ptSize;			 
			 g.fillPolygon(xpt, ypt, 4);
		  }
       }
	}
	//arrowhead at destination
	WorldPt midpt = new WorldPt();
	WorldPt slope = new WorldPt();
	// The end arrow uses the slope at coordinate 1.0; the last flag is true only when a downstream
	// node exists.
	line.getSlopeAtCoord(1.0, midpt, slope);
	drawEndArrow(g, scl, line.getLastPt(), slope, true, (n1 != null));
	// Restores paint mode after an XOR draw so later glyphs are not XORed.
	if(isXOR)g.setPaintMode();
}

}
