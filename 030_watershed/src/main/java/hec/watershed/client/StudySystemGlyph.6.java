package hec.watershed.client;
import hec.clientapp.model.StreamAlignment;
import hec.lang.NamedType;
import hec.map.LocalPt;
import hec.map.MapGlyph;
import hec.map.MapScale;
import hec.map.WorldLine;
import hec.map.WorldPt;
import hec.map.streamAlignment.StreamAlignmentGlyph;
import hec.model.Node;
import hec.model.StreamElement;
import hec.model.StreamSegment;
import hec.watershed.model.ChannelMod;
import hec.watershed.model.ComputationPoint;
import hec.watershed.model.ComputationPointLayer;
import hec.watershed.model.Condition;
import hec.watershed.model.Diversion;
import hec.watershed.model.ImpactArea;
import hec.watershed.model.Levee;
import hec.watershed.model.OtherProject;
import hec.watershed.model.Project;
import hec.watershed.model.Reservoir;
import hec.watershed.model.Station;
import hec.watershed.model.StoragePool;
import hec.watershed.model.Study;
import hec.watershed.model.WatershedDataList;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Composite;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;
import rma.util.RMAConst;

/**
 * Map glyph that draws a study: impact areas, the projects of the selected condition, stations,
 * computation points, and finally the current selections on top.
 */
public class StudySystemGlyph extends MapGlyph implements ActionListener, StudySystemMapGlyph
{
	Study _study = null;
	StreamAlignment _alignment;
	/**
	 * Holds MapGlyph.Selection entries; both isSelected and the last pass of draw cast every
	 * element to that type.
	 */
	Vector _selectionVector = new Vector();
	WatershedDataList _compPtList;
	WatershedDisplayMode _watershedMode; 
	StudyDrawingAttributeSet _studyDas = null; // drawing attributes for study data set
	
	/**
	 * Scratch point reused for each region vertex so that converting it does not allocate a new
	 * point.
	 */
	LocalPt tmpLpt = new LocalPt();	
	StudyReservoirDPData resDPData = StudyReservoirDPData.getData();
	StudyStationSetDPData _stationSetData = StudyStationSetDPData.getData();
	
	/** Integer representing the importance of what is drawn in this MapGlyph */
	transient int _glyphLevel;

    /** List of ComputationPointLayers **/
    private List<ComputationPointLayer> _ccpVisibleLayers = new ArrayList<ComputationPointLayer>();

	/**
	Draws the selected reservoir.
	@param g the graphics context to draw to 
	@param scl the map scale to use
	@param lreg the reservoir to draw
	@param isXOR true to draw for XOR mode.
	@param editing true to draw in an editing mode.
	@param fillRegion true to draw most of the reservoir as a filled polygon.
	*/
	@Override
	public void drawSelectedReservoir(Graphics g, MapScale scl, Reservoir lreg, boolean isXOR, boolean editing, boolean fillRegion)
	{
		StreamAlignmentGlyph alignglyph = getStreamAlignmentGlyph();
		if(alignglyph == null)
			return;

		int ii, size;
		int icnt = 0;
		// The region loop keeps only non-null points and stops at 4000, and the downstream node
		// adds one more, so icnt can be lower than the region size.
		int locxarray[] = new int[maxPtArraySz];   // defined in MapGlyph class
		int locyarray[] = new int[maxPtArraySz];

		// draw reservoir region
		for(ii=0; ii<lreg.getRegion().pts.size() && ii<4000; ii++)
		{
			WorldPt wpt = (WorldPt)lreg.getRegion().pts.elementAt(ii);
			if(wpt != null)
			{
				scl.wp2lp(wpt,tmpLpt);
				locxarray[icnt] = tmpLpt.x;
				locyarray[icnt] = tmpLpt.y;
				icnt++;
			}		
		}
		Graphics2D g2 = null;
		Composite oldac = null;
		AlphaComposite ac = null;

		// close polygon to downstream node
		Node dsn = lreg.getDownstreamNode();
		if(dsn != null)
		{
			WorldPt wpt = dsn.getLocation();				
			locxarray[icnt] = scl.e2x(wpt.e);
			locyarray[icnt] = scl.n2y(wpt.n);
			icnt++;
		}
	
		if(fillRegion)   // Fill most of the reservoir area
		{
			if(g instanceof Graphics2D)
			{
				g2 = (Graphics2D)g;
				oldac = g2.getComposite();
				// An alpha of 0.6 blends the yellow fill over what is already drawn, so the map
				// under the reservoir stays visible; the old composite is put back right after the
				// fill.
				ac = AlphaComposite.getInstance(AlphaComposite.SRC_OVER,0.6F);
				g2.setComposite(ac);		
				g.setColor(Color.yellow);
				g2.fillPolygon(locxarray,locyarray,icnt);
				if(oldac != null)
					g2.setComposite(oldac);
			}
			else
			{
				if(isXOR)
					g.setXORMode(XOR_COLOR);
				g.setColor(Color.yellow);
				g.fillPolygon(locxarray,locyarray,icnt);  // need to specify number of points as this array is recycled
				// Paint mode clears XOR for the fill, and XOR is then set again so the outline
				// below is still drawn in XOR when asked.
				g.setPaintMode();
				if(isXOR)
					g.setXORMode(XOR_COLOR);
			}      
		}
		else if(isXOR)
			g.setXORMode(XOR_COLOR);
		g.setColor(Color.blue);
		g.drawPolygon(locxarray,locyarray,icnt);  // need to specify number of points as this array is recycled

		if(editing)  // draw points on the polygon
		{
			int xpt[] = new int[4];
			int ypt[] = new int[4];
			for(int i=0; i<icnt; i++)
			{
				// Each vertex gets a diamond 3 pixels out on each side; a vertex at (100,50) gives
				// (97,50), (100,53), (103,50), (100,47).
				xpt[0] = locxarray[i]-3;
				ypt[0] = locyarray[i];
				xpt[1] = locxarray[i];
				ypt[1] = locyarray[i]+3;
				xpt[2] = locxarray[i]+3;
				ypt[2] = locyarray[i];
				xpt[3] = locxarray[i];
				ypt[3] = locyarray[i]-3;
				g.fillPolygon(xpt,ypt,4);
			}

		}

		// now add rivers
		Reservoir reservoir = (Reservoir)lreg;
			
		// go through the node list and stream lines between adjacent node pairs stream indices
		double halfwidth = 16.0/3.0;
		Vector nvec = reservoir.getNodeVector();
		Vector ndirvec = reservoir.getNodeDirVector();
		size = nvec.size();

		Vector segvec = reservoir.getStreamSegmentVector();
		if(segvec != null)
		{
			size = segvec.size();
			for(int i=0; i<size; i++)
			{
				StreamSegment ss = (StreamSegment)segvec.elementAt(i);
				if(ss == null)  
					continue;		
				StreamElement strm = (StreamElement)alignglyph.findReach(ss.streamIndex);
				if(strm == null)
					continue;
				double c0,c1;
				// NEGATIVE_INFINITY means no station was set, so the stored coordinate is used in
				// its place.
				if(ss.downstreamStation != Double.NEGATIVE_INFINITY)
					c0 = strm.getCoordByStation(ss.downstreamStation);
				else
					c0 = ss.downstreamCoord;
				if(ss.upstreamStation != Double.NEGATIVE_INFINITY)
					c1 = strm.getCoordByStation(ss.upstreamStation);
				else
					c1 = ss.upstreamCoord;				
				// A segment of zero length has no band to draw.
				if(c0 == c1)
					continue;
				WorldLine line = strm.getLineSegment(c0,c1);

				// get local region arrays to fill       then draw polygon
				int sizeNeeded = Math.min(line.pts.size()*2,maxPtArraySz);
				if(locxarray.length < sizeNeeded)
				{
					locxarray = new int[sizeNeeded+1];
					locyarray = new int[sizeNeeded+1];
				}
				int li = line.getLocalRegionArrays(scl,locxarray,locyarray,halfwidth);
				if(li > 0)
				{
					g.setColor(Color.yellow);
					g.fillPolygon(locxarray,locyarray,li);  // need to specify number of points as this array is recycled
					g.setColor(resDPData.reachOutlineColor);
					g.drawPolygon(locxarray,locyarray,li);  // need to specify number of points as this array is recycled							
				}
			}
		}
		else    // process nodes rather than segments
		{			
			Color darkerBlue = Color.blue.darker();
			for(int i=0; i<size; i++)
			{				
				Node node = (Node)nvec.elementAt(i);
				if(node == null)  
					continue;		
				StreamElement stream = (StreamElement)alignglyph.findReach(node.getStreamIndex());
				if(stream == null)
					continue;
				if(stream == null)
					continue;

				double c0 = node.getStreamCoord();
				double c1 = Double.NEGATIVE_INFINITY;
				for(int j=0; j<size; j++)
				{
					if(i == j)
						continue;
					Node node1 = (Node)nvec.elementAt(j);
					if(node1 != null && node1.getStreamIndex() == node.getStreamIndex())
					{
						c1 = node1.getStreamCoord();
						break;
					}
				}   
				// With no other node on this stream, direction 1 draws from coordinate 0 up to the
				// node, and any other direction draws from the node to coordinate 1.
				if(c1 == Double.NEGATIVE_INFINITY)  // no other points for this river
				{
					Integer idir = (Integer)ndirvec.elementAt(i);
					if(idir.intValue() == 1)
					{
						c1 = 0;
					}
					else
					{
						c1 = c0;
						c0 = 1;         // if river flows downstream from node to reach beginning
					}
				}
				else if(c1 >= c0)		// only draw when the other node lies below this one on the reach
				{
					// Each node pair is drawn only once, from the node with the higher coordinate.
					continue;
				}

				// The lower coordinate is passed first.
				WorldLine line = stream.getLineSegment(c1,c0);

				// get local region arrays to fill       then draw polygon
				int sizeNeeded = Math.min(line.pts.size()*2,maxPtArraySz);
				if(locxarray.length < sizeNeeded)
				{
					locxarray = new int[sizeNeeded+1];
					locyarray = new int[sizeNeeded+1];
				}
				int li = line.getLocalRegionArrays(scl,locxarray,locyarray,halfwidth);
				if(li > 0)
				{
					g.setColor(Color.yellow);
					g.fillPolygon(locxarray,locyarray,li);  // need to specify number of points as this array is recycled

					g.setColor(darkerBlue);
					g.drawPolygon(locxarray,locyarray,li);  // need to specify number of points as this array is recycled	
				}
			}	
		}

		// Dams are drawn with editing set to true, so each dam node always gets its dot.
		drawReservoirDam(g,reservoir,true,resDPData.minDamWidth/1.5,alignglyph,resDPData.damColor);    // draw nodes which are dam locations
		
		// draw reference point
		WorldPt wpt = (WorldPt)lreg.getReferencePt();
		int x = scl.e2x(wpt.e); 
		int y = scl.n2y(wpt.n);	
		if(editing)
		{
			g.setColor(Color.yellow);
			g.fillOval(x-3, y-3,6,6);
			g.setColor(Color.blue);
			g.drawOval(x-3, y-3,6,6);
		}
		if(_studyDas.isAttributeShown("Names"))
		{
			Font f = g.getFont();			
			g.setFont(resDPData.nameFont);
			g.setColor(Color.red);			
			drawString(g,lreg.getName(),x+10,y+4,6.0F,lreg.getLabelPosition());
			g.setFont(f);
		}
		if(isXOR)
			g.setPaintMode();

	} 

	/**
	 * Draws each reservoir node as a dam. Nodes with direction 1 get only a dot (when editing).
	 * Other nodes get a filled rectangle across the stream, turned by the stream slope at the
	 * node.
	 */
	private void drawReservoirDam(Graphics g, Reservoir res, boolean editing, double halfwidth, StreamAlignmentGlyph alignglyph, Color damColor)
	{
		WorldPt wloc = new WorldPt();
		WorldPt slp = new WorldPt();

		// go through the node list and stream lines between adjacent node pairs stream indices		
		Vector nvec = res.getNodeVector();
		Vector ndirvec = res.getNodeDirVector();
		int locxarray[] = new int[maxPtArraySz];   // defined in MapGlyph class
		int locyarray[] = new int[maxPtArraySz];
			
		for(int i=0; i<nvec.size(); i++)
		{				
			Node node = (Node)nvec.elementAt(i);		
			Integer idir = (Integer)ndirvec.elementAt(i);
		
			if(node == null)
				continue;		
			// draw node location as dam location
			StreamElement elem = (StreamElement)_alignment.findReach(node.getStreamIndex());
			WorldPt wpt;
			if(elem != null)
				wpt = elem.getLocationByStation(node.getStreamStation());
			else
				wpt = node.getLocation();
			// Converted with the panel's current scale, not with a scale passed in by the caller.
			LocalPt lpt = _mapPanel.scale().wp2lp(wpt);			
			if(idir.intValue() == 1)
			{
				if(editing)
					g.fillOval(lpt.x-4,lpt.y-4,8,8);
				continue;
			}
									
			StreamElement stream = (StreamElement)alignglyph.findReach(node.getStreamIndex());
			if(stream != null)
			{
				WorldLine line = stream.getLine();
				if(line != null)
				{					
					double coord = node.getStreamCoord();
					// An undefined stream coordinate is looked up from the node's station; if that
					// is also undefined, no dam is drawn.
					if(RMAConst.isUndefinedValue(coord))
						coord = elem.getCoordByStation(node.getStreamStation());					
					if(!RMAConst.isUndefinedValue(coord))
					{
						line.getSlopeAtCoord(coord,wloc,slp);

						Color c = g.getColor();
						g.setColor(damColor);
						// The rectangle spans 2*halfwidth each way across the stream and
						// halfwidth/2 each way along it, and +0.5 rounds positive values. With
						// slope e=1, n=0, halfwidth 4 and the point at (100,100), x is 102, 98,
						// 98, 102 and y is 92, 92, 108, 108.
						locxarray[0] = (int)(lpt.x - slp.n*halfwidth*2 + slp.e*halfwidth/2 + 0.5);
						locxarray[1] = (int)(lpt.x - slp.n*halfwidth*2 - slp.e*halfwidth/2 + 0.5);
						locxarray[2] = (int)(lpt.x + slp.n*halfwidth*2 - slp.e*halfwidth/2 + 0.5);
						locxarray[3] = (int)(lpt.x + slp.n*halfwidth*2 + slp.e*halfwidth/2 + 0.5);
						locyarray[0] = (int)(lpt.y - slp.e*halfwidth*2 - slp.n*halfwidth/2 + 0.5);
						locyarray[1] = (int)(lpt.y - slp.e*halfwidth*2 + slp.n*halfwidth/2 + 0.5);
						locyarray[2] = (int)(lpt.y + slp.e*halfwidth*2 + slp.n*halfwidth/2 + 0.5);
						locyarray[3] = (int)(lpt.y + slp.e*halfwidth*2 - slp.n*halfwidth/2 + 0.5);						
						g.fillPolygon(locxarray,locyarray,4);  // need to specify number of points as this array is recycled
						// The caller's color is put back so later drawing is not left in the dam
						// color.
						g.setColor(c);
						if(editing)
							g.fillOval(lpt.x-4,lpt.y-4,8,8);
					
					}
				}
			}
		}
	}

	/**
		Returns true when the object is selected in the currently active map
		@param obj the object to check for selection
		@return true if currently selected, false otherwise
	*/
	public boolean isSelected(Object obj)
	{ 
	 	if(obj == null)
			return false;
		MapGlyph.Selection sel;
	 	for(int ii=0; ii<_selectionVector.size(); ii++)
	 	{
	 		sel = (MapGlyph.Selection)_selectionVector.get(ii);
	 		// A match is either the same object or an equal one.
	 		if(sel.object != null && (sel.object == obj || sel.object.equals(obj)))
	 			return true;
	 	}
	 	return false;
	}
	
	/**
	Draws the StudySystemGlyph.
	@param g the graphics device to use for drawing.
	@param scl the map scale.
	*/
	public void draw(Graphics g, MapScale scl)
	{
		if(_study == null || _watershedMode == null)  
			return;
		// The glyph level is read again on every draw, so changes made in the panel take effect on
		// the next paint.
		_glyphLevel = _mapPanel.getGlyphLevel(this);
		
		if(_studyDas.isAttributeShown("Impact Areas"))
		{
			Object[] iaList = _study.getImpactAreaList();
			int size = iaList.length;
			// _paintOk is checked on every pass, so clearing it stops the paint partway through.
			for(int i=0; _paintOk && i<size; i++)
			{
				ImpactArea iarea = (ImpactArea)iaList[i];
				if(iarea != null)
				{
					// Selected areas are skipped here and drawn in the selection pass, so they
					// appear on top.
					if(!isSelected(iarea))
						drawArea(g,scl,iarea);
				}			
			}
		}
	
		// Draw projects for current condition in the condition list
		Condition c = (Condition)_watershedMode.getSelectedCondition();
		// Without a selected condition, stations, computation points and selections are not drawn
		// either.
		if(c == null)
			return;

		Vector projects = c.getProjects();       // vector of Watershed projects, no stations
		int numProjects	= projects.size();
		Project proj;
		for(int p=0; _paintOk && p<numProjects; p++)
		{
			proj = (Project) projects.elementAt(p);
			if(proj != null)
				if(proj instanceof ChannelMod)
				{
					if(_studyDas.isAttributeShown("Channel Modifications"))
						drawChannelMod(g,scl,(ChannelMod) proj);
				}
				else if(proj instanceof StoragePool)
				{
					if(_studyDas.isAttributeShown("Off Channel Storage"))
						drawStoragePool(g,scl,(StoragePool) proj); 
				}
				else if(proj instanceof OtherProject)
				{
					if(_studyDas.isAttributeShown("Other Projects"))
					{
						OtherProject op = (OtherProject)proj;
						drawOtherProject(g,scl,op); 
					}
				}
				else if(proj instanceof Reservoir)
				{
					if(_studyDas.isAttributeShown("Reservoirs"))
					{
						Reservoir res = (Reservoir)proj;
						drawReservoir(g,scl,res); 
					}
				}
				else if(proj instanceof Diversion)
				{
					if(_studyDas.isAttributeShown("Diversions"))
						drawDiversion(g,scl,(Diversion) proj); 					
				}
				else if(proj instanceof Levee)
				{
					if(_studyDas.isAttributeShown("Levees"))
						drawLevee(g,scl,(Levee) proj); 					
				}

		}
		if(_stationSetData != null)
		{
			if(_studyDas.isAttributeShown("Stations"))
				drawStations(g,scl);
		}
		if(_compPtList != null)
		{
			if(_studyDas.isAttributeShown("Computation Points"))
			{
                Object[] cpts = _compPtList.getObjects();
                int size = cpts.length;
                int ccplSize = _ccpVisibleLayers.size();
                ComputationPointLayer defaultLayer = null;
                // Get default layer for use later.
                for(int x = 0; x < ccplSize; x++)
                {
                    ComputationPointLayer ccpl = _ccpVisibleLayers.get(x);
                    if(ccpl.isDefaultLayer())
                    {
                        defaultLayer = ccpl;
                    }
                }
                List<ComputationPoint> defaultCptList = null;

                if(defaultLayer != null)
                {
                    defaultCptList = defaultLayer.getCompPts();
                }
                // Draw all layered points.
                for(int j = 0; j < ccplSize; j++)
                {
                    ComputationPointLayer ccpl = _ccpVisibleLayers.get(j);
                    // Default layer will be handled below.
                    if(ccpl != defaultLayer)
                    {
                        int symbolSize = ccpl.getSymbolSize();
                        Color fgcolor = ccpl.getForegroundColor();
                        Color bgcolor = ccpl.getBackgroundColor();
                        int symbolNum = ccpl.getSymbolNum();
                        List<ComputationPoint> cptList = ccpl.getCompPts();
                        size = cptList.size();
                        for(int i=0; _paintOk && i<size; i++)
                        {
                            ComputationPoint cpt = (ComputationPoint)cptList.get(i);
                            // If the point is a layered point, it is not part of the default layer.
                            if(cpt != null)
                            {
                                // A point drawn by its own layer is taken out of the default list,
                                // so it is not drawn a second time in the default style.
                                if(defaultCptList != null)
                                    defaultCptList.remove(cpt);
                                drawCompPt(g,scl,cpt, symbolSize, fgcolor, bgcolor, symbolNum);
                            }
                        }
                    }
                }
                // The default layer is drawn last and shows only the points that no other visible
                // layer drew.
                if(defaultLayer != null)
                {
                    int symbolSize = defaultLayer.getSymbolSize();
                    Color bgcolor = defaultLayer.getBackgroundColor();
                    Color fgcolor = defaultLayer.getForegroundColor();
                    int symbolNum = defaultLayer.getSymbolNum();
                    // Draw any points left over from the default layer.
                    size = defaultCptList.size();
                    for(int i=0; _paintOk && i<size; i++)
                    {
                        ComputationPoint cpt = (ComputationPoint)defaultCptList.get(i);
                        if(cpt != null)
                            drawCompPt(g,scl,cpt, symbolSize, fgcolor, bgcolor, symbolNum);
                    }
                }
            }
		}

		// Selections are drawn after everything else so they sit on top of the normal drawing.
		MapGlyph.Selection sel;
		int size;
		size = _selectionVector.size();
		for(int i=0; _paintOk && i<size; i++)
		{
			sel = (MapGlyph.Selection)_selectionVector.get(i);
			if(sel.object != null)
			{
				if(sel.object instanceof ImpactArea)
				{
					if(_studyDas.isAttributeShown("Impact Areas"))
					{
						ImpactArea iarea = (ImpactArea)sel.object;
						drawSelectedArea(g,scl,iarea,false,sel.editing);
					}
				}
				else if(sel.object instanceof Station)
				{
					if(_studyDas.isAttributeShown("Stations"))
						drawSelectedStation(g,scl,(Station)sel.object,false,sel.editing);

				}
				else if(sel.object instanceof ChannelMod)
				{			 
					if(_studyDas.isAttributeShown("Channel Modifications"))
					{
						ChannelMod cm = (ChannelMod)sel.object;
						drawSelectedChannelMod(g,scl,cm,false,sel.editing);
					}
				}
				else if(sel.object instanceof StoragePool)
				{			 
					if(_studyDas.isAttributeShown("Off Channel Storage"))
					{
						StoragePool sp = (StoragePool)sel.object;
						drawSelectedStoragePool(g,scl,sp,false,sel.editing);
					}
				}
				else if(sel.object instanceof ComputationPoint)
				{			 
					if(_studyDas.isAttributeShown("Computation Points"))
					{
						ComputationPoint cpt = (ComputationPoint)sel.object;
						drawSelectedCompPt(g,scl,cpt,false,sel.editing);
					}
				}
				else if(sel.object instanceof OtherProject)
				{			 
					if(_studyDas.isAttributeShown("Other Projects"))
					{
						OtherProject op = (OtherProject)sel.object;
						drawSelectedOtherProject(g,scl,op,false,sel.editing);
					}
				}
				else if(sel.object instanceof Reservoir)
				{			 
					if(_studyDas.isAttributeShown("Reservoirs"))
					{
						Reservoir res = (Reservoir)sel.object;
						// A selected reservoir is drawn without a fill.
						drawSelectedReservoir(g,scl,res,false,sel.editing);
					}
				}
				else if(sel.object instanceof Diversion)
				{			 
					if(_studyDas.isAttributeShown("Diversions"))
					{
						if(_studyDas.isAttributeShown("Diversions"))
						{
							drawSelectedDiversion(g,scl,(Diversion)sel.object,false,sel.editing);
						}
					}
				}
				else if(sel.object instanceof Levee)
				{			 
					if(_studyDas.isAttributeShown("Levees"))
					{
						if(_studyDas.isAttributeShown("Levees"))
						{
							drawSelectedLevee(g,scl,(Levee)sel.object,false,sel.editing);
						}
					}
				}
			}
		}
	}
	/**
	Finds an OtherProject (hec.watershed.model.OtherProject) near the given local point.
	@param pt the point in local coordinates to find the OtherProject from.
	@return the found {@code OtherProject}, or null if none found.
	*/
	@Override
	public OtherProject findOtherProject(LocalPt pt)
	{
		if(_study == null || pt == null)
			return null;
		
		WorldPt wpt = _mapPanel.scale().lp2wp(pt);	

		return findOtherProject(wpt);
	}
	
	/**
	Finds an OtherProject (hec.watershed.model.OtherProject) near the given world point.
	@param wpt the point in world coordinates to find the OtherProject from.
	@return the found {@code OtherProject} or null if none found.
	*/
	public OtherProject findOtherProject(WorldPt wpt)
	{
		if(_study == null || wpt == null)
			return null;
		LocalPt pt = _mapPanel.scale().wp2lp(wpt);
		// The search tolerance is 20 pixels turned into world easting units; at 10 world units per
		// pixel it is 200.
		double tol = _mapPanel.scale().x2e(pt.x+20)-_mapPanel.scale().x2e(pt.x);
		OtherProject op = _study.findOtherProject(wpt,tol, true);

		// Is the other project in the current condition?
		Condition c = (Condition)_watershedMode.getSelectedCondition();
		if(c == null)
			return null;
		// A project found in the study but not in the selected condition is not returned.
		if(c.hasProject(op))
			return op;
		else
			return null;
	}
	/**
	Finds a ComputationPoint within a default radius (8) of the given local point.
	@param pt the point to find a {@code ComputationPoint} near.
	@return the found {@code ComputationPoint} or null if none found.
	*/
	@Override
	public ComputationPoint findCompPt(LocalPt pt)
	{
		if(_study == null || pt == null)
			return null;
		// 8 pixels turned into world units, worked out the same way as in findOtherProject.
		double tol = _mapPanel.scale().x2e(pt.x+8)-_mapPanel.scale().x2e(pt.x);
		WorldPt wpt = _mapPanel.scale().lp2wp(pt);	
		ComputationPoint cpt = (ComputationPoint)_study.findCompPt(wpt,tol);
		return cpt;
	}
	
	/**
	Finds a ComputationPoint With matching stream index, upstream coordinate, and downstream coordinate.
	@param streamIndex the index of the stream along which this ComputationPoint resides.
	@param upstreamCoord the upstream limit of this ComputationPoint on the stream associated with streamIndex.
	@param downstreamCoord the downstream limit of this ComputationPoint on the stream associated with streamIndex.
	@return the found {@code ComputationPoint}, or null if none found.
	*/
	@Override
	public ComputationPoint findCompPt(int streamIndex, double upstreamCoord, double downstreamCoord)
	{
		// Unlike the other finders, this does not check for a null study.
		return _study.findCompPt(streamIndex, upstreamCoord, downstreamCoord);
	}
	
	/**
	Finds a NamedType object near the given local point.
	@param pt the local point to find an object from.
	@return the found object, or null if none found.
	*/
	@Override
	public NamedType findObject(LocalPt pt)
	{
		if(_study == null || pt == null)
			return null;
		
		WorldPt wpt = _mapPanel.scale().lp2wp(pt);	

		return findObject(wpt);
	}
	

}
