package hec.watershed.client;

import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.Point;
import hec.clientapp.model.StreamAlignment;
import hec.gfx2d.Symbol;
import hec.map.LocalPt;
import hec.map.MapGlyph;
import hec.map.MapLabelItem;
import hec.map.MapScale;
import hec.map.WorldPt;
import hec.map.crs.CRSException;
import hec.model.StreamElement;
import hec.watershed.model.ComputationPoint;
import hec.watershed.model.ImpactArea;
import hec.watershed.model.OtherProject;
import hec.watershed.model.Station;
import hec.watershed.model.StoragePool;
import hec.watershed.model.StudyRegion;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.event.ActionListener;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.awt.geom.Path2D;
import java.awt.geom.Rectangle2D;
import java.util.logging.Level;
import java.util.logging.Logger;

public class StudySystemGlyph extends  MapGlyph implements ActionListener, StudySystemMapGlyph
	{

	// icon position -> angle for drawing "other project" icon
	private static final double[] _angle;

	StreamAlignment _alignment;
	static Image _impactImage;
	static Image _selTsImage;
	static Image _otherProjImage;
	static Image _selOtherProjImage;

	WatershedDisplayMode _watershedMode; 
	StudyDrawingAttributeSet _studyDas = null;
	StudyCompPtDPData _compPtData = StudyCompPtDPData.getData();
	
	transient int _glyphLevel;
	/**
	 * Shared scratch buffer reused by every draw method. getCompPtXY and
	 * getOtherProjectIconPosition write into it in place, so a value read from it holds only until
	 * the next such call.
	 */
	int[] xy = new int[2];
	
	/**
	 * Draw stand alone Storage Pool
	 */
	public void drawStoragePool(Graphics g, MapScale scl, StoragePool pool)
		{
		drawRegion(g, scl, pool, Color.blue, Color.black);
		}

	public void drawCompPt(Graphics g, MapScale scl, ComputationPoint cpt)
		{
		if (cpt == null)
			return;
		drawCompPt(g, scl, cpt, 9, Color.black, Color.black, 1);
		}

	/**
	 * Draw a stand alone Computation Point
	 */
	public void drawCompPt(Graphics g, MapScale scl, ComputationPoint cpt, 
	int size, Color bgcolor, Color fgcolor, int symbolNum)
		{
		int width = size;
		int halfwidth = (int) (width / 2.0);
		cpt.getProjects();
		_watershedMode.getSelectedCondition();

		WorldPt pt = cpt.getReferencePt();
		// A snapped point takes its position from the stream station, so an invalid reference
		// point is still drawn. pt must be non-null, because getCompPtXY reads pt.e and pt.n
		// before checking the snap.
		if (pt != null && (pt.isValid() || cpt.getSnapToStream()))
			{
			getCompPtXY(cpt, xy, scl);
			if (cpt.getSnapToStream())
				{
				Symbol.draw(g, xy[0], xy[1], symbolNum, 
					fgcolor, bgcolor, width);
				}
			else
				{
				g.setColor(Color.lightGray);
				Symbol.draw(g, xy[0], xy[1], symbolNum, 
					fgcolor, bgcolor, width);
				}
		
			if (_compPtData.drawName && _studyDas.isAttributeShown("Names"))
				{
				// Unselected labels use the glyph level plus a fraction: 0.5 here, 0.3 for
				// projects and areas. The selected-drawing methods pass -1f instead.
				float priority = _glyphLevel + 0.5f;
				int offset = halfwidth;
				_mapPanel.viewport().addMapLabelItem(new MapLabelItem(
					cpt.getName(),
					xy[0], xy[1], cpt.getLabelPosition(), offset, 
					priority, _compPtData.nameFont, Color.black, null, false, g));
				}
			}
		else
			System.out.println("drawCompPt: null or invalid location for " + cpt.getName());
		}

	/**
	 * Starts from the reference point and replaces it with the stream location only when the reach
	 * is found. If the reach is missing, the reference position stays. pt must not be null, and
	 * _alignment must be set for snapped points.
	 */
	private void getCompPtXY(ComputationPoint cpt, int[] xy, MapScale scl)
		{
		WorldPt pt = cpt.getReferencePt();
		xy[0] = scl.e2x(pt.e);
		xy[1] = scl.n2y(pt.n);
		if (cpt.getSnapToStream())
			{				
			int streamId = cpt.getStreamId();
			StreamElement e = (StreamElement) _alignment.findReach(streamId);
			if (e != null)
				{					
				pt = e.getLocationByStation(cpt.getStreamStation());
				xy[0] = scl.e2x(pt.e);
				xy[1] = scl.n2y(pt.n);
				}
			else
				System.out.println("getCompPtXY: no stream elem for id " + streamId);				
			}
		}


	/**
	 * Draw a Computation or Impact area
	 */
	 public void drawArea(Graphics g, MapScale scl, ImpactArea iarea)
		{
		if (iarea == null)
			return;
		drawRegion(g, scl, iarea, iarea.getColor(), Color.red);
		}
	
	public void drawSelectedTSNode(Graphics g, MapScale scl, WorldPt pt, String name, boolean isXOR, boolean editing, int labelPosition) 
		{
		if (pt== null || pt.isValid() == false)
			return;
		// XOR mode is entered here and left at the end. Any early return added between the two
		// would leave the Graphics in XOR mode.
		if (isXOR)
		{
			g.setXORMode(XOR_COLOR);
		}

		int x = scl.e2x(pt.e);
		int y = scl.n2y(pt.n);
		// The label offset tracks the icon drawn. It is 11 for the image placed 10 px up and left,
		// and 5 for the 8 px circle of radius 4.
		int offset = 11;		
		if (_selTsImage != null) //use the image instead of the circle
			{
			g.drawImage(_selTsImage, x - 10, y - 10, _mapPanel);
			}
		else
			{
			g.setColor(Color.red);
			g.fillOval(x - 4, y - 4, 8, 8);
			g.setColor(Color.blue);
			g.drawOval(x - 4, y - 4, 8, 8);
			offset = 5;
			}

		// Edit handles are 4x4 squares spanning -14..-10 and +12..+16 around the node, just
		// outside the icon.
		if (editing)
			{
			g.setColor(Color.black);
			g.fillRect(x - 14, y - 14, 4, 4);
			g.fillRect(x - 14, y + 12, 4, 4);
			g.fillRect(x + 12, y - 14, 4, 4);
			g.fillRect(x + 12, y + 12, 4, 4);
			}
		g.setColor(Color.blue);		
		if (name != null && _studyDas.isAttributeShown("Names"))
			{
			float priority = -1f;
			_mapPanel.viewport().addMapLabelItem(new MapLabelItem(
				name,
				x, y, labelPosition, offset, 
				priority, g.getFont(), Color.blue, null, false, g));
			}

		if (isXOR)
			{
			g.setPaintMode();
			}
		}


	public void drawOtherProject(Graphics g, MapScale scl, OtherProject proj)
		{
		if (proj == null)
			return;
			
		WorldPt pt = proj.getReferencePt();
		xy[0] = scl.e2x(pt.e);
		xy[1] = scl.n2y(pt.n);
		
		int offset = 11;
		int position = proj.getIconPosition();
		getOtherProjectIconPosition(position, xy);
	
		// Keep this copy: getCompPtXY below overwrites xy with the computation point's screen
		// position, and the icon and its label must still use the project's offset position.
		int x = xy[0]; int y = xy[1];		

		ComputationPoint cpt = proj.getComputationPoint();
		if (cpt != null)
			{
 			pt = cpt.getReferencePt();
			if (pt != null && pt.isValid())
				{
				getCompPtXY(cpt, xy, scl);						
				g.drawLine(x + 10, y + 10, xy[0], xy[1]);
				}
			else
				return;
			}				

		if (_otherProjImage != null) //use the image instead of the circle
			{
			g.drawImage(_otherProjImage, x, y, _mapPanel);
			}
		else
			{
			g.setColor(Color.red);
			g.fillOval(x - 4, y - 4, 8, 8);
			g.setColor(Color.blue);
			g.drawOval(x - 4, y - 4, 8, 8);		
			offset = 5;
			}
		float priority = _glyphLevel + 0.3f;
		if (proj.getName() != null && _studyDas.isAttributeShown("Names"))
			{
			_mapPanel.viewport().addMapLabelItem(new MapLabelItem(
				proj.getName(),
				x, y,
				proj.getLabelPosition(), offset, priority, 
				g.getFont(), Color.blue, null, false, g));
			}
		}

	/**
	 * Selected icon for OtherProject.
	 */
	@Override
	public void drawSelectedOtherProject(Graphics g, MapScale scl, OtherProject proj, boolean isXOR, boolean editing)
		{
		if (proj == null)
			return;

		WorldPt pt = proj.getReferencePt();
		if (pt == null || pt.isValid() == false)
			return;
				
		if (isXOR)
			{
			g.setXORMode(XOR_COLOR);
			}
	
		xy[0] = scl.e2x(pt.e);
		xy[1] = scl.n2y(pt.n);
			
		int position = proj.getIconPosition();
		getOtherProjectIconPosition(position, xy);

		int offset = 11;
		if (_selOtherProjImage != null) //use the image instead of the circle
			{
			g.drawImage(_selOtherProjImage, xy[0], xy[1], _mapPanel);
			}
		else
			{
			g.setColor(Color.red);
			g.fillOval(xy[0] - 4, xy[1] - 4, 8, 8);
			g.setColor(Color.blue);
			g.drawOval(xy[0] - 4, xy[1] - 4, 8, 8);
			offset = 5;
			}
		if (editing)
			{
			g.setColor(Color.black);
			g.fillRect(xy[0] -4, xy[1] -4, 4, 4);
			g.fillRect(xy[0] -4, xy[1] + 20, 4, 4);
			g.fillRect(xy[0] + 20, xy[1] -4, 4, 4);
			g.fillRect(xy[0] + 20, xy[1] + 20, 4, 4);
			}

		if (proj.getName() != null && _studyDas.isAttributeShown("Names"))
			{
			_mapPanel.viewport().addMapLabelItem(new MapLabelItem(
				proj.getName(),
				xy[0], xy[1], 
				proj.getLabelPosition(), offset, -1f, 
				g.getFont(), Color.blue, null, false, g));
			}

		if (isXOR)
			{
			g.setPaintMode();
			}
		}

	/**
	 * Get the icon x,y coords for position around proj's icon
	 */
	public static void getOtherProjectIconPosition(int position , int[] xy)
		{
		// position indexes _angle directly, so it must lie within that array's bounds.
		double ca = Math.cos(_angle[position]);
		double sa = Math.sin(_angle[position]);
		int offset, xoff, yoff;
		offset = 15;
		
		// Worked offsets with offset 15. Positions 1 and 3 give yoff -15. Positions 0 and 4 give
		// (int)(-15/1.4) = -10. Position 2 gives (int)(-22.5) = -22. Positions 5 and 7 give
		// (int)(6.0) = 6. Any other position gives 0.
		switch (position)
			{
			case 1:
			case 3:
				yoff = - offset; 
				break;
			case 0:
			case 4:
				yoff = (int) (-offset / 1.4);
				break;
			case 2:
				yoff = (int) (-offset * 1.5);
				break;
			case 5:
			case 7:
				yoff = (int) ( offset / 2.5); 
				break;
			default:
				yoff = 00;
				break;
			}
			
		// Positions 2 and 6 give xoff -10. Positions 0, 1 and 7 give xoff 15/2 = 7 by integer
		// division. Every other position gives -30.
		switch (position)
			{
			default:
				xoff = -offset * 2;
				break;
			case 2:
			case 6:
				xoff = (int) (-offset / 1.4);
				break;
			case 1:
			case 7:
			case 0:
				xoff = offset / 2;
				break;
			}				
		
		// (int) truncates toward zero, so adding 0.5 rounds to nearest only for non-negative
		// results. Screen y grows downward, so the sine term is subtracted to move the icon up for
		// positive angles.
		xy[0] = (int) (xy[0] + offset * ca + xoff + 0.5);
		xy[1] = (int) (xy[1] - offset * sa + yoff + 0.5);
		}
	
	private static int stationIconWidth;
	
	public void drawSelectedStation(Graphics g, MapScale scl, Station station, boolean isXOR, boolean editing) {
		if (station == null) {
			return;
		}

		// Halving the width and translating by it places the diamond's centre on the centroid,
		// because Diamond spans 0..width with its top-left corner at the origin.
		int halfWidth = (int) Math.floor(stationIconWidth / 2.0);
		
		try {
			WorldPt wp = new WorldPt();
			
			Geometry geometry = station.getGeometry();
			Point centroid = geometry.getCentroid();
			
			wp.e = centroid.getX();
			wp.n = centroid.getY();
			
			// This converts through the map's coordinate system rather than scl. A failed
			// conversion is logged and the station is not drawn.
			LocalPt localPt = transformPointToLocal(wp);
			
			xy[0] = localPt.x;
			xy[1] = localPt.y;
			
			
			AffineTransform at = AffineTransform.getTranslateInstance(xy[0] - halfWidth, xy[1] - halfWidth);
			Shape s = at.createTransformedShape(new Diamond(stationIconWidth, stationIconWidth)); 
			g.setColor(Color.yellow);
			((Graphics2D) g).fill(s);
			g.setColor(Color.black);
			((Graphics2D) g).draw(s);

			if (editing) {
				g.setColor(Color.black);
				g.fillRect(xy[0] - halfWidth - 5, xy[1] - halfWidth - 5, 5, 5);
				g.fillRect(xy[0] - halfWidth - 5, xy[1] + halfWidth, 5, 5);
				g.fillRect(xy[0] + halfWidth, xy[1] - halfWidth - 5, 5, 5);
				g.fillRect(xy[0] + halfWidth, xy[1] + halfWidth, 5, 5);
			}
		} catch (CRSException e) {
			Logger.getLogger(StudySystemGlyph.class.getName()).log(Level.INFO, "Error transforming station coordinate", e);
		}
	}

       /**
		 * Selected icon for ComputationPoint.
		 */
		@Override
		 public void drawSelectedCompPt(Graphics g, MapScale scl, ComputationPoint compPt, boolean isXOR, boolean editing)
		{
		 	if (compPt == null)
		 		return;

		 	// Two pixels wider than the configured computation-point width, so the selection
		 	// covers the normal symbol.
		 	int width = _compPtData.compPtWidth + 2;
		 	int halfwidth = (int) (width / 2.0);

		 	WorldPt pt = compPt.getReferencePt();

		 	if (pt == null || pt.isValid() == false)
		 		return;

		 	int x = scl.e2x(pt.e);
		 	int y = scl.n2y(pt.n);

		 	if (compPt.getSnapToStream()) 
		 	{
		 		int streamId = compPt.getStreamId();
		 		// As in getCompPtXY, a missing reach leaves the reference position in use, and the
		 		// point is still filled.
		 		StreamElement e = (StreamElement) _alignment.findReach(streamId);
		 		if (e != null) 
		 		{
		 			pt = e.getLocationByStation(compPt.getStreamStation());
		 			x = scl.e2x(pt.e);
		 			y = scl.n2y(pt.n);
		 		} 
		 		else
		 		{
		 			System.out.println("drawSelectedCompPt: no stream elem for id " + streamId);
		 		}
				g.setColor(_compPtData.fillColor);
		 		g.fillOval(x - halfwidth, y - halfwidth, width, width);
		 	} 
		 	else 
		 	{
		 		g.setColor(Color.yellow);
		 		g.fillOval(x - halfwidth, y - halfwidth, width, width);
		 		g.setColor(_compPtData.outlineColor);
		 		g.drawOval(x - halfwidth, y - halfwidth, width, width);
		 	}

		 	if (_compPtData.drawName && _studyDas.isAttributeShown("Names"))
		 	{
		 		int offset = halfwidth;
		 		_mapPanel.viewport().addMapLabelItem(new MapLabelItem(
		 				compPt.getName(),
		 				x, y, compPt.getLabelPosition(), offset,  
		 				-1f, _compPtData.nameFont, Color.black, null, false, g));
		 	}

		 	if (isXOR) 
		 	{
		 		g.setXORMode(XOR_COLOR);    
		 	}		 		
		 	if (editing) 
		 	{
		 		g.setColor(Color.black);
		 		g.fillRect(x - halfwidth - 5, y - halfwidth - 5, 5, 5);
		 		g.fillRect(x - halfwidth - 5, y + halfwidth, 5, 5);
		 		g.fillRect(x + halfwidth, y - halfwidth - 5, 5, 5);
		 		g.fillRect(x + halfwidth, y + halfwidth, 5, 5);
		 	}

		 	if (isXOR)
		 		g.setPaintMode();
		 }

 	   /**
	   * Selected icon for Storage Pool.
	   */
		 @Override
		 public void drawSelectedStoragePool(Graphics g, MapScale scl, StoragePool pool, boolean isXOR, boolean editing) {
			 drawSelectedRegion(g, scl, pool, isXOR, editing, Color.blue);
		 }


	/**
		 * Selected icon for Impact Area.
		 */
		 @Override
		 public void drawSelectedArea(Graphics g, MapScale scl, ImpactArea iarea, boolean isXOR, boolean editing) {
			 int icnt = 0;
			 LocalPt pt = new LocalPt();
			 // Null vertices are skipped. icnt counts only the kept ones and is the count passed
			 // to the polygon calls, so the unused array tail is ignored.
			 int size = iarea.getRegion().pts.size();

			 int[] locxarray = new int[size + 1];
			 int[] locyarray = new int[size + 1];

			 for (int i = 0; i < size; i++) {
				 WorldPt wpt = (WorldPt) iarea.getRegion().pts.elementAt(i);
				 if (wpt != null) {
					 scl.wp2lp(wpt, pt);
					 locxarray[icnt] = pt.x;
					 locyarray[icnt] = pt.y;
					 icnt++;
				 }
			 }

			 if (isXOR) {
				 g.setXORMode(XOR_COLOR);
			 }
			 g.setColor(Color.yellow);
			 g.fillPolygon(locxarray, locyarray, icnt);
			 g.setPaintMode();
			 if (isXOR) {
				 g.setXORMode(XOR_COLOR);
			 }
			 g.setColor(Color.red);
			 g.drawPolygon(locxarray, locyarray, icnt);

			 if (editing) {
				 int[] xpt = new int[4];
				 int[] ypt = new int[4];
				 for (int i = 0; i < icnt; i++) {
					 xpt[0] = locxarray[i] - 3;
					 ypt[0] = locyarray[i];
					 xpt[1] = locxarray[i];
					 ypt[1] = locyarray[i] + 3;
					 xpt[2] = locxarray[i] + 3;
					 ypt[2] = locyarray[i];
					 xpt[3] = locxarray[i];
					 ypt[3] = locyarray[i] - 3;
					 g.fillPolygon(xpt, ypt, 4);
				 }
			 }

			 WorldPt wpt = iarea.getLabelPositionPoint(); 
			 int x = scl.e2x(wpt.e);
			 int y = scl.n2y(wpt.n);        
			 int offset = 9;

			 if (_alignment != null) {
				 StreamElement e = (StreamElement) _alignment.findReach(iarea.getStreamId());
				 if (e != null) {
					 // The red line joins the label point to the area's index station on its
					 // stream reach.
					 WorldPt pt2 = e.getLocationByStation(iarea.getIndexStation()); 
					 LocalPt lpt = scl.wp2lp(wpt);

					 LocalPt lpt2 = scl.wp2lp(pt2);
					 g.setColor(Color.red.brighter());
					 Stroke oldStroke = null;
					 // The line is drawn one pixel wider than the current BasicStroke, or 2 px for
					 // any other stroke. The previous stroke is restored afterward.
					 if (g instanceof Graphics2D) {
						 Graphics2D g2d = (Graphics2D)g;

						 oldStroke = g2d.getStroke();
						 if (oldStroke instanceof BasicStroke) {
							 g2d.setStroke(new BasicStroke(((BasicStroke)oldStroke).getLineWidth() + 1));
						 } else {
							 g2d.setStroke(new BasicStroke(2f));							 
						 }
					 }

					 g.drawLine(lpt.x, lpt.y, lpt2.x, lpt2.y);
					 if (g instanceof Graphics2D) {
						 Graphics2D g2d = (Graphics2D)g;
						 g2d.setStroke(oldStroke);
					 }
				 }
			 }

			 float priority = _glyphLevel + 0.3f;
			 if (_studyDas.isAttributeShown("Names")){
				 _mapPanel.viewport().addMapLabelItem(new MapLabelItem(
						 iarea.getName(),    
						 x, y, iarea.getLabelPosition(), offset,
						 priority, g.getFont(), Color.black, null, false, g));
			 }

			 if (isXOR) {
				 g.setPaintMode();
			 }
		 }

	/**
	 * Do the work to fill a study Region (also used for impact regions)
	 */
	public void drawSelectedRegion(Graphics g, MapScale scl, StudyRegion sr, boolean isXOR, boolean editing, Color outLine)
		{
		// Only the first MAX vertices are drawn. Vertices past 4000 are dropped from both the fill
		// and the outline.
		int MAX = 4000;
		LocalPt pt = new LocalPt();
		
		if (sr instanceof ImpactArea)
			{
			WorldPt wpt = sr.getReferencePt();
			
			if (_alignment != null)
				{
				StreamElement e = (StreamElement) _alignment.findReach(((ImpactArea) sr).getStreamId());
				if (e != null)
					{
					WorldPt pt2 = e.getLocationByStation(((ImpactArea) sr).getIndexStation()); 
					// pt is replaced here by a new LocalPt. It is then reused below as the output
					// of wp2lp(wpt, pt), so this value is overwritten.
					pt = scl.wp2lp(wpt);
					LocalPt lpt2 = scl.wp2lp(pt2);
					g.setColor(outLine);
					g.drawLine(pt.x, pt.y, lpt2.x, lpt2.y);
					}
				}
			}
		
		
		int loopBound = Math.min(sr.getRegion().pts.size(), MAX);
		int[] locxarray = new int[loopBound];
		int[] locyarray = new int[loopBound];		
		int icnt = 0;
		for (int i = 0; i  < loopBound;  i++)
			{
			WorldPt wpt = (WorldPt) sr.getRegion().pts.elementAt(i);
			if (wpt != null)
				{
				scl.wp2lp(wpt, pt);
				locxarray[icnt] = pt.x;
				locyarray[icnt] = pt.y;
				icnt++;							
				}
			}
		if (isXOR)
			{
			g.setXORMode(XOR_COLOR);
			}
		g.setColor(Color.yellow);
		g.fillPolygon(locxarray, locyarray, icnt);
		// Paint mode is reset between the fill and the outline, and XOR is re-entered for the
		// outline only when isXOR is set.
		g.setPaintMode();
	
		if (isXOR)
			{
			g.setXORMode(XOR_COLOR);
			}
		g.setColor(outLine);
		g.drawPolygon(locxarray, locyarray, icnt);
	
		if (editing)
			{
			int[] xpt = new int[4];
			int[] ypt = new int[4];
			for (int i = 0; i < icnt; i++)
				{
				xpt[0] = locxarray[i] - 3; 
				ypt[0] = locyarray[i]; 
				xpt[1] = locxarray[i]; 
				ypt[1] = locyarray[i] + 3; 
				xpt[2] = locxarray[i] + 3; 
				ypt[2] = locyarray[i]; 
				xpt[3] = locxarray[i]; 
				ypt[3] = locyarray[i] - 3; 
				g.fillPolygon(xpt, ypt, 4);
				}
			}
		
		WorldPt wpt = sr.getReferencePt(); 
		int x = scl.e2x(wpt.e);
		int y = scl.n2y(wpt.n);   

		if (_impactImage != null) //use the image instead of the circle
			{
			g.drawImage(_impactImage, x - 8, y - 8, 16, 16, _mapPanel);
			}
		else
			{
			g.setColor(outLine);
			g.fillOval(x - 2, y - 2, 4, 4);
			g.setColor(Color.blue);
			g.drawOval(x - 2, y - 2, 4, 4);
			}		

		
		g.setColor(outLine);
		if (isXOR)
			{
			g.setPaintMode();
			}

		// The reference node and its name are drawn last, on top of the region. drawSelectedTSNode
		// sets and clears its own XOR mode.
		drawSelectedTSNode(g, scl, sr.getReferencePt(), sr.getName(), isXOR, editing, sr.getLabelPosition());		
		}	
	
// Builds a rectangle from the two corners and rotates it by 45 degrees about the origin
private GeneralPath drawDiamond(int x1, int y1, int x2, int y2){
	int width = Math.abs(x1 - x2);
	int height = Math.abs(y1 - y2);
	Rectangle2D.Double diamond = new Rectangle2D.Double(x1, y1, width, height); // x, y, w ,h
	GeneralPath connectedDiamond = new GeneralPath(GeneralPath.WIND_EVEN_ODD);
	connectedDiamond.append(diamond, true);
	AffineTransform at = new AffineTransform();
	at.rotate(Math.toRadians(45)); 
	connectedDiamond.transform(at);

    return connectedDiamond;
  }
	
	/**
	 * The vertices sit at the edge midpoints of a width-by-height box whose top-left corner is the
	 * origin.
	 */
	private class Diamond extends Path2D.Double {
		public Diamond(double width, double height) {
			moveTo(0, height / 2);
			lineTo(width / 2, 0);
			lineTo(width, height / 2);
			lineTo(width / 2, height);
			closePath();
		}
	}

	@SuppressWarnings("unused")
	private class HalfDiamondLeft extends Path2D.Double {
		public HalfDiamondLeft(double width, double height) {
			moveTo(0, height / 2);
			lineTo(width / 2, 0);
			lineTo(width / 2, height);
			closePath();
		}
	}

	@SuppressWarnings("unused")
	private class Circle extends Path2D.Double {
		public Circle(double radius) {
			// This produces 361 points, because i = 360 repeats the starting point before
			// closePath.
			for (int i = 0; i <= 360; i++) {
				double x = radius * Math.cos(Math.toRadians(i));
				double y = radius * Math.sin(Math.toRadians(i));
				if (i == 0) {
					moveTo(x, y);
				} else {
					lineTo(x, y);					
				}
			}
			closePath();
		}
	}

	@SuppressWarnings("unused")
	private class HalfDiamondRight extends Path2D.Double {
		public HalfDiamondRight(double width, double height) {
			moveTo(width / 2, 0);
			lineTo(width, height / 2);
			lineTo(width / 2, height);
			closePath();
		}
	}
}
