package hec.watershed.client;
import hec.clientapp.client.ClientApp;
import hec.clientapp.client.HecClientFrame;
import hec.gui.NameDialog;
import hec.map.LocalPt;
import hec.map.LocalRegion;
import hec.map.MapGlyph;
import hec.map.WorldPt;
import hec.map.WorldRegion;
import hec.map.streamAlignment.StreamAlignmentGlyph;
import hec.model.CommonDataList;
import hec.model.Node;
import hec.model.StreamElement;
import hec.model.StreamJunction;
import hec.model.StreamNode;
import hec.watershed.model.ComputationPoint;
import hec.watershed.model.ComputationPointLayer;
import hec.watershed.model.DefaultDataList;
import hec.watershed.model.Diversion;
import hec.watershed.model.ImpactArea;
import hec.watershed.model.Levee;
import hec.watershed.model.OtherProject;
import hec.watershed.model.Reservoir;
import hec.watershed.model.Station;
import hec.watershed.model.StoragePool;
import hec.watershed.model.Study;
import hec.watershed.model.StudyRegion;
import java.awt.Color;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;
import javax.swing.JOptionPane;
import rma.swing.text.DssPathnamePartDocument;

/**
 * Map glyph for study objects. Every select method clears the current selection first when add is
 * false, even when the point is null or nothing is found there, so a miss still deselects.
 */
public class StudySystemGlyph extends MapGlyph implements ActionListener, StudySystemMapGlyph {
	
	Study _study = null;
	Vector _selectionVector = new Vector();

	HecClientFrame _frame = ClientApp.frame();
	private List<ComputationPointLayer> _ccpVisibleLayers = new ArrayList<>();
	public ComputationPoint selectCompPt(ComputationPoint cp, boolean add, boolean editing) {
		if(!add)
			_selectionVector.clear();
		addSelection(cp, add, editing);

		return cp;		
	}

	public Station selectStation(LocalPt pt, boolean add, boolean editing) {

		if(!add)
			_selectionVector.clear();
		if(pt == null) {
			return null;
		}

		Station station = findStation(pt);
		addSelection(station, add, editing);
		return station;		
	}

	public Station selectStation(Station station, boolean add, boolean editing) {

		if(!add)
			_selectionVector.clear();

		addSelection(station, add, editing);
		return station;		
	}
	@Override
	public ComputationPoint selectCompPt(LocalPt pt, boolean add, boolean editing) {
		
		if(!add)
			_selectionVector.clear();

		if(pt == null) {
			return null;
		}
		
		ComputationPoint compPt = findCompPt(pt);
		addSelection(compPt, add, editing);
		return compPt;
		
	}

	@Override
	public void selectImpactArea(ImpactArea area, boolean add, boolean editing) {		
		if(!add)
			_selectionVector.clear();		

		addSelection(area, add, editing);		
	}


	@Override 
	public Diversion selectDiversion(Diversion div, boolean add, boolean editing) {
		if(!add)
			_selectionVector.clear();		

		addSelection(div, add, editing);		
		return div;
	}
	@Override
	public Diversion selectDiversion(LocalPt pt, boolean add, boolean editing)   {
		
		if(!add)
			_selectionVector.clear();
		
		// Repaint so the cleared selection shows, since nothing new is added.
		if(pt == null) {
			_mapPanel.paintMap();
			return null;
		}
		
		WorldPt wpt = _mapPanel.scale().lp2wp(pt);		
		// Pick tolerance is the world width of 10 pixels at the current zoom: if one pixel spans 3
		// easting units, tol is 30. Zooming out widens the search in world units.
		double tol = _mapPanel.scale().x2e(pt.x + 10) 
			- _mapPanel.scale().x2e(pt.x);
		Diversion div = findDiversion(wpt, tol);
		addSelection(div, add, editing);
		
		return div;		
	}

	@Override
	public Levee selectLevee(Levee levee, boolean add, boolean editing) {
		if(!add)
			_selectionVector.clear();

		// After clearing, a null levee returns without touching the selection.
		if(levee == null)
			return null;

		addSelection(levee, add, editing);
		return levee;		
	}
	@Override
	public Levee selectLevee(LocalPt pt, boolean add, boolean editing)  {
		if(!add)
			_selectionVector.clear();
		
		Levee levee = null;
		
		if(pt == null)
			return null;

		// Levees use a narrower 5 pixel tolerance than the 10 pixels used for regions and
		// diversions.
		double tol = _mapPanel.scale().x2e(pt.x + 5) 
			- _mapPanel.scale().x2e(pt.x);		
		WorldPt wpt = _mapPanel.scale().lp2wp(pt);		
		levee = findLevee(wpt, tol);
		if(levee == null)
			return null;
		
		addSelection(levee, add, editing);
		return levee;		
	}
	public ImpactArea selectImpactArea(
									   LocalPt pt, 
									   boolean add, 
									   boolean editing) {

		return (ImpactArea)selectRegion(pt, add, editing, 
										"hec.watershed.model.ImpactArea", Color.red);

	}

	@Override
	public ImpactArea findImpactArea(LocalPt pt) {

		double tol = _mapPanel.scale().x2e(pt.x + 10)
			- _mapPanel.scale().x2e(pt.x);

		WorldPt wpt = _mapPanel.scale().lp2wp(pt);
		StudyRegion region = 
			_study.findRegion(wpt, tol, "hec.watershed.model.ImpactArea");
		return (ImpactArea)region;
	}


	@Override
	public StoragePool findStoragePool(LocalPt pt) {
		double tol = _mapPanel.scale().x2e(pt.x + 10)
			- _mapPanel.scale().x2e(pt.x);

		WorldPt wpt = _mapPanel.scale().lp2wp(pt);
		StudyRegion region = 
			_study.findRegion(wpt, tol, "hec.watershed.model.StoragePool");
		return (StoragePool)region;

	}

	protected StudyRegion selectRegion(
									   LocalPt pt, 
									   boolean add, 
									   boolean editing, 
									   String type,
									   Color outLine) {

		if(!add)
			_selectionVector.clear();

		if(_study == null || pt == null)
			return null;

		double tol = _mapPanel.scale().x2e(pt.x + 10)
			- _mapPanel.scale().x2e(pt.x);

		WorldPt wpt = _mapPanel.scale().lp2wp(pt);
		StudyRegion region = _study.findRegion(wpt, tol, type);
		addSelection(region, add, editing);
		return region;
	}



	@Override
	public OtherProject selectOtherProject(OtherProject op, boolean add, boolean editing) {
		if(!add)
			_selectionVector.clear();

		addSelection(op, add, editing);
		return op;		
	}
	@Override
	public OtherProject selectOtherProject(LocalPt pt, boolean add, boolean editing) {

		if(!add)
			_selectionVector.clear();

		if(_study == null || pt == null)
			return null;

		// Other projects get a wider 20 pixel tolerance.
		double tol = _mapPanel.scale().x2e(pt.x + 20) 
			- _mapPanel.scale().x2e(pt.x);
		WorldPt wpt = _mapPanel.scale().lp2wp(pt);
		OtherProject proj = _study.findOtherProject(wpt, tol, true);
		addSelection(proj, add, editing);
		return proj;		
	}
	public LocalRegion getLocalRegion(LocalPt pt) {

		if(_study == null || pt == null)
			return null;

		double tol = _mapPanel.scale().x2e(pt.x + 10)
			- _mapPanel.scale().x2e(pt.x);

		WorldPt wpt = _mapPanel.scale().lp2wp(pt);
		ImpactArea iarea = _study.findImpactArea(wpt, tol);
		if(iarea == null) 
			return null;

		WorldRegion reg = iarea.getRegion();
		LocalRegion lreg = new LocalRegion();
		// Null points in the stored region are skipped, so the local region may have fewer points.
		for(int i = 0; i < reg.pts.size(); i++) {
			wpt = (WorldPt)reg.pts.elementAt(i);
			if(wpt != null) {
				lreg.pts.addElement(_mapPanel.scale().wp2lp(wpt));
			}
		}
		return lreg;	
	}
	public void dropRegionAtPt(LocalPt pt) {

		if(_study == null)
			return;

		double e = _mapPanel.scale().x2e(pt.x);
		double n = _mapPanel.scale().y2n(pt.y);

		WorldRegion reg = new WorldRegion();

		// Square 4000 world units on a side centered on the click, fixed whatever the zoom. A
		// click at e=10000, n=5000 gives corners from 8000,3000 to 12000,7000.
		reg.pts.addElement(new WorldPt(e-2000, n-2000));
		reg.pts.addElement(new WorldPt(e+2000, n-2000));
		reg.pts.addElement(new WorldPt(e+2000, n+2000));
		reg.pts.addElement(new WorldPt(e-2000, n+2000));
		ImpactArea iarea = _study.addImpactArea(reg);
		if(iarea != null)
			_mapPanel.paintMap();
	}

	@Override
	public void createDiversion(Node n0, Node n1, Vector ptVec, int inflowType) {

		if(_study == null || ptVec == null)
			return;

		if(ptVec.size() < 1)
			return;

		// A canceled name dialog repaints the map and creates nothing.
		String[] info = getNewProjectName("Name New Diversion", "hec.watershed.model.Diversion");
		if(info == null) {
			_mapPanel.paintMap();
			return;
		}

		Diversion diversion = null;
		diversion = _study.createDiversion(n0, n1, ptVec, 0.0, inflowType, info[0], info[1]);
		_mapPanel.paintMap();
	}

	@Override
	public Node createDiversionNode(LocalPt pt, Node upnode) {
		
		WorldPt wpt = _mapPanel.scale().lp2wp(pt);
		
		Reservoir existingRes = null;
		StreamAlignmentGlyph alignglyph = getStreamAlignmentGlyph();
		if(alignglyph == null) {
			return null;
		}
		StreamElement rch = alignglyph.findReach(pt, null);
		if(rch == null) { 
			return null;
		}
		double coord = rch.getLine().getCoordAtLocation(wpt);
		// NEGATIVE_INFINITY means the location could not be placed on the reach line, so no node
		// is created.
		if(coord == java.lang.Double.NEGATIVE_INFINITY) {
			return null;
		}
		
		// An existing reservoir is looked up only when there is no upstream node, and it takes
		// ownership of the new node.
		if(upnode == null) {
			existingRes = _study.findReservoir(wpt);
		}
		
		Node node = _study.createNode(wpt);
		node.setStreamIndex(rch.getIndex());
		node.setStreamCoord(coord);
		node.setStreamStation(rch.getStationByCoord(coord));

		if(existingRes != null) {
			existingRes.addNode(node, 1);
		}
		
		return node;
	}


	public Node createReservoirNode(
										LocalPt pt, 
										StreamElement rch0,
										Vector nodevec){
		
		Node upnode = null;

		if(pt == null)
			return null;

		StreamAlignmentGlyph alignglyph = getStreamAlignmentGlyph();
		if(alignglyph == null) {
			return null;
		}
		StreamElement rch = alignglyph.findReach(pt, null);
		if(rch == null)
			return null;
					
		if(nodevec != null) {
			
			for(int i=0; i<nodevec.size(); i++) {
				upnode = (Node) nodevec.elementAt(i);
				
			}
		}
		
		WorldPt wpt = _mapPanel.scale().lp2wp(pt);
		double coord = rch.getLine().getCoordAtLocation(wpt);
		if(coord == java.lang.Double.NEGATIVE_INFINITY)
			return null;

		// Creation is refused where a reservoir already exists, tested first by world location and
		// then by stream index and coordinate.
		Reservoir existingRes = null;
		existingRes = _study.findReservoir(wpt);
		if(existingRes == null)
			existingRes = _study.findReservoir(
												   rch.getIndex(), coord);
		if(existingRes != null)
			return null;

		//create a node for the reservoir
		Node node = _study.createNode(rch.getLocationByCoord(coord));
		node.setStreamIndex(rch.getIndex());
		node.setStreamCoord(coord);
		node.setStreamStation(rch.getStationByCoord(coord));

		return node;
	}

	public Reservoir createReservoir(
			Vector ptVec, 
			Vector nodeVec) {
		
		//Default behavior.
	 return	createReservoir(ptVec, nodeVec, null, null);
	}

	@Override
	public Reservoir createReservoir(
			Vector ptVec, 
			Vector nodeVec
			, Vector ndirVec
			, Vector segVec) {
			
		if(_study == null || ptVec == null)
			return null;

		if(ptVec.size() < 1)
			return null;

		// The region starts empty. Its outline is added only after the reservoir exists and is
		// named.
		WorldRegion reg = new WorldRegion();

		LocalPt pt = (LocalPt)ptVec.elementAt(0);
		double tol = _mapPanel.scale().x2e(pt.x + 5) 
			- _mapPanel.scale().x2e(pt.x);


		Reservoir reservoir = null;

		NameDialog dlg = new NameDialog(ClientApp.frame(), true);
		dlg.setName("");
		dlg.setDescription("");
		dlg.setNameFieldDocument(new DssPathnamePartDocument());
		dlg.setTitle("Name New Reservoir");
		List names = _study.getObjectNamesList("hec.watershed.model.Reservoir");
		dlg.setExistingNames(names);
		dlg.setVisible(true);
		if(!dlg.isCanceled()) {
			String rname = dlg.getName();
			String rdescrip = dlg.getDescription();
			if(ndirVec == null) {
				reservoir = _study.createReservoir(reg, nodeVec, tol, rname, rdescrip);				
			} else {
				reservoir = _study.createReservoir(reg, nodeVec, ndirVec, tol,rname, rdescrip);
			}
			// Later edits go to the instance held by the data list under this id.
			reservoir = (Reservoir)reservoir.getDataList().getObject(reservoir.getId());
			
			reservoir.setStreamSegmentVector(segVec);
			WorldPt regpt = reservoir.getDownstreamNode().getLocation();

			pt = _mapPanel.scale().wp2lp(regpt);
			// Triangle icon around the downstream node: 15 pixels right, 20 pixels up in local y,
			// and 15 pixels left, each converted to world units. Its world size depends on the
			// zoom at creation time.
			double e = _mapPanel.scale().x2e(pt.x + 15);
			double n = _mapPanel.scale().y2n(pt.y);
			reg.pts.addElement(new WorldPt(e, n));
			e = _mapPanel.scale().x2e(pt.x);
			n = _mapPanel.scale().y2n(pt.y - 20);
			reg.pts.addElement(new WorldPt(e, n));
			e = _mapPanel.scale().x2e(pt.x - 15);
			n = _mapPanel.scale().y2n(pt.y);
			reg.pts.addElement(new WorldPt(e, n));
			reservoir.setRegion(reg);
			reservoir.updateComputationPoint();
		}
		// The reservoir stays null when the dialog is canceled. The map is repainted either way.
		if(reservoir != null)
			drawReservoir(_mapPanel.viewport().getGraphics(), 
					_mapPanel.scale(), reservoir);

		_mapPanel.paintMap();
		return reservoir;
	}

	@Override
	public Levee createLevee(Vector ssiList, int bank) {
		if(_study == null)
			return null;

		if(ssiList == null || ssiList.size() < 1) {
			return null;
		}
		
		StreamAlignmentGlyph alignglyph = getStreamAlignmentGlyph();
		
		if(alignglyph == null) {
			return null;
		}
		
		String[] info = getNewProjectName("Name New Levee", "hec.watershed.model.Levee");
		if(info == null) {
			_mapPanel.paintMap();
			return null;
		}

		Levee levee = _study.addLevee(ssiList, bank, 50, info[0], info[1]);		
		// The extent is refreshed before updateComputationPoint runs.
		getLeveeLine(null, null, levee); //updates levee extent
		levee.updateComputationPoint();
		
		drawLevee(_mapPanel.viewport().getGraphics(), 
				_mapPanel.scale(), levee);
		
		_mapPanel.paintMap();

		return levee;
	}
	
	@Override
	public ComputationPoint createCompPt(LocalPt pt) {
		return createCompPt(pt, null);
	}

	/**
	 * A non-null station means this is the call made after the user agreed to place the point at
	 * that station. Name and description then come from the station and no station prompt is
	 * shown.
	 */
	private ComputationPoint createCompPt(LocalPt pt, Station stationForCompPoint) {
		if(_study == null || pt == null)
			return null;
		
		//Special case for computation points
		if(findCompPt(pt) != null) {
			//Don't add a computation point at the same place.
			return null;
		}
		
		WorldPt wpt = _mapPanel.scale().lp2wp(pt);
		ComputationPoint cpt = null;
		StreamAlignmentGlyph alignglyph = getStreamAlignmentGlyph();
		StreamElement stream;
		String name = null;
		String description = null;
		Station stationAtPoint = null;
		if (stationForCompPoint == null) {
			stationAtPoint = findStation(pt);
			if (stationAtPoint != null) {
				// A station already linked to a computation point (id not -1) is not offered.
				if (stationAtPoint.getComputationPointId() != -1) {
					stationAtPoint = null;
				}
			}
		}
		if (stationAtPoint != null) {
			String msg = "Do you want to place the computation point at the station %s? ";
			msg = String.format(msg, stationAtPoint.getName());
			int showConfirmDialog = JOptionPane.showConfirmDialog(_mapPanel, msg, "Place Station", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
			// 0 is JOptionPane.YES_OPTION. The point is moved to the station's coordinates and
			// created through the recursive call. Only on success is the station linked to the new
			// point's id, narrowed to int.
			if (showConfirmDialog == 0)  {
				WorldPt swpt = new WorldPt(stationAtPoint.getGeometry().getCoordinate().x, stationAtPoint.getGeometry().getCoordinate().y);
				LocalPt slpt = _mapPanel.scale().wp2lp(swpt);
				ComputationPoint retVal = createCompPt(slpt, stationAtPoint);
				if (retVal != null) {
					stationAtPoint.setComputationPointId((int)retVal.getId());
				}
				return retVal;
			}
		}

		if(alignglyph != null) {

			stream = alignglyph.findReach(pt);
			if(stream != null) {
				//create a computation point on the stream
				StreamJunction junc;
				junc = alignglyph.findStreamJunction(stream, pt);
	
				if(junc != null) {
					PlaceCompPtDialog dialog = new PlaceCompPtDialog(_frame, true);
					dialog.setJunction(junc);
					
					CommonDataList layerList = _study.getCommonDataListContainer().getCommonDataList(ComputationPointLayer.class.getName());
					dialog.setComputationPointLayers(layerList);
					// The first visible layer that is not the default layer is preselected in the
					// dialog.
					for (int i = 0; i < _ccpVisibleLayers.size(); i++) {
						ComputationPointLayer layer = _ccpVisibleLayers.get(i);
						if (layer.isDefaultLayer() == false) {
							dialog.setSelectedComputationPointLayer(layer); 
							break;
						}
					}
					
					DefaultDataList list;
		
					list = (DefaultDataList)ClientApp.Workspace().getDataListContainer().getDataList(ComputationPoint.class.getName());
					// Without the workspace data list the existing names cannot be checked, so
					// nothing is created.
					if(list == null) {
						System.out.println("getNewProjectName: Failed to get DataList for " + ComputationPoint.class.getName());
						return null;
					}
					
					Vector listOfNames = list.getNamesVector();
					dialog.setExistingNames(listOfNames);
					
					
					Object obj = null;
					if (stationForCompPoint == null) {
						obj = dialog.getSelectedObject();
						name = dialog.getName();
						description = dialog.getDescription();
						dialog.setVisible(true);
						if(dialog.isCanceled()) {
							return null;
						}
					} else {
						name = stationForCompPoint.getName();
						description = stationForCompPoint.getDescription();
					}
					cpt = _study.addCompPt(wpt, false, name, description);
					if(cpt == null) {
						return null;
					}

					ComputationPointLayer layer = dialog.getComputationPointLayout();
					// The default layer is never added to explicitly here.
					if(layer != null && layer.isDefaultLayer() == false) {
						layer.addComputationPoint(cpt);
					}

					// The point is moved to the junction node with the largest stream coordinate.
					// With nodes at coords 120.0 and 340.5, the 340.5 node wins. The node vector
					// must hold at least one node.
					if(obj == junc) {
						//recompute the location of the point as the
						//junction node with the highest stream coordinate

						Vector nodes = junc.getNodeVector();

						StreamNode node = (StreamNode)nodes.get(0);
						for(int i=1; i<nodes.size();i++) {
							StreamNode node2 = (StreamNode)nodes.get(i);
							if(node2.getStreamCoord() > node.getStreamCoord()) {
								node = node2;
							}
						}

						stream = (StreamElement)node.getStream();
						cpt.setStreamStation(node.getStation());
						cpt.setStreamCoord(node.getStreamCoord());
						cpt.setStreamId(stream.getIndex());
						cpt.setStreamName(stream.getName());
						//x &y should agree with 'above' location.
						cpt.setReferencePt(stream.getLocationByStation(cpt.getStreamStation()));
						cpt.setSnapToStream(true);
					} else if (obj instanceof StreamElement) {
						stream = (StreamElement)obj;
						cpt.setStreamStation(
											 stream.getStationByLocation(wpt));
						cpt.setStreamCoord(
										   stream.getCoordByLocation(wpt));
						cpt.setStreamId(stream.getIndex());
						cpt.setSnapToStream(true);
					}
				} else {
					String[] info;
					if (stationForCompPoint != null) {
						info = new String[2];
						info[0] = stationForCompPoint.getName();
						info[1] = stationForCompPoint.getDescription();
					} else {
						info = getNewProjectName("Name New Computation Point", "hec.watershed.model.ComputationPoint");
					}
				
					if(info == null) {
						_mapPanel.paintMap();
						return null;
					}

					cpt = _study.addCompPt(wpt, false, info[0], info[1]);
					if(cpt == null) {
						return null;
					}
					CommonDataList cdl = _study.getCommonDataListContainer().getCommonDataList(ComputationPointLayer.class.getName());
					// A layer name is read only from a third entry. Station-derived info has two
					// entries and never joins a layer.
					if(cdl != null && info.length >= 3) {
						ComputationPointLayer layer = (ComputationPointLayer) cdl.getObject(info[2]);
						if(layer != null) {
							layer.addComputationPoint(cpt);
						}
					}
					cpt.setStreamStation(
										 stream.getStationByLocation(wpt));
					cpt.setStreamCoord(stream.getCoordByLocation(wpt));
					cpt.setStreamId(stream.getIndex());
					cpt.setSnapToStream(true);
				}
			} else {
				String[] info;
				if (stationForCompPoint != null) {
					info = new String[2];
					info[0] = stationForCompPoint.getName();
					info[1] = stationForCompPoint.getDescription();
				} else {
					info = getNewProjectName("Name New Computation Point", "hec.watershed.model.ComputationPoint");
				}
				
				if(info == null) {
					_mapPanel.paintMap();
					return null;
				}
	
				cpt = _study.addCompPt(wpt, false, info[0], info[1]);
				if(cpt == null) {
					return null;
				}
				CommonDataList cdl = _study.getCommonDataListContainer().getCommonDataList(ComputationPointLayer.class.getName());
				if(cdl != null && info.length >= 3) {
					ComputationPointLayer layer = (ComputationPointLayer) cdl.getObject(info[2]);
					if(layer != null) {
						layer.addComputationPoint(cpt);
					}
				}
			}
		}

		// Drawn to the buffered graphics first, then shown by the repaint.
		if(cpt != null)
			drawCompPt(_mapPanel.viewport().getBufferedGraphics(), _mapPanel.scale(), cpt);
		
		_mapPanel.paintMap();
		return cpt;
	}

	@Override
	public void createArea(List ptVec) {

		if(_study == null || ptVec == null)
			return;

		if(ptVec.size() < 1)
			return;

		String[] info;
		info = getNewProjectName(
								 "Name New Impact Area", "hec.watershed.model.ImpactArea");
		if(info == null) {
			_mapPanel.paintMap();
			return;
		}

		ImpactArea iarea = createArea(info[0], info[1], ptVec);
		// The map is repainted only when the area was actually created.
		if(iarea != null)
			_mapPanel.paintMap();
	}


}
