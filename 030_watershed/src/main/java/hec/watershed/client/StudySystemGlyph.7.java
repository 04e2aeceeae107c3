package hec.watershed.client;
import hec.clientapp.client.ClientApp;
import hec.clientapp.client.ClientMode;
import hec.clientapp.client.HecClientFrame;
import hec.lang.NamedType;
import hec.map.LocalPt;
import hec.map.MapGlyph;
import hec.map.MapLabelItem;
import hec.map.MapScale;
import hec.map.WorldLine;
import hec.map.WorldPt;
import hec.map.WorldRect;
import hec.model.CommonDataList;
import hec.model.DataObject;
import hec.model.StreamElement;
import hec.watershed.model.ChannelMod;
import hec.watershed.model.ComputationPoint;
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
import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Polygon;
import java.awt.event.ActionListener;
import java.util.Vector;
import javax.swing.JOptionPane;

/**
 * Map glyph for a study's elements: resolves picks against the drawing attributes and selected
 * condition, keeps the current selection, and moves computation points and other projects.
 */
public class StudySystemGlyph extends MapGlyph implements ActionListener, StudySystemMapGlyph {

    Study _study = null;
    Vector _selectionVector = new Vector<>();
    HecClientFrame _frame = ClientApp.frame();
    WatershedDisplayMode _watershedMode;
    WorldPt _lastFindwpt = new WorldPt();
    WorldRect _lastFindRect = new WorldRect();
    int _lastFoundObj;
    /**
     * Number of pick-cycle positions used by findObject.
     */
    int _numObjs = 5;
    StudyDrawingAttributeSet _studyDas = null;
    StudyDiversionDPData _diversionData = StudyDiversionDPData.getData();

    public NamedType findObject(WorldPt wpt) {
        if (_study != null && wpt != null) {
            // Pick tolerance is 5 pixels converted to easting units at the current scale, so it
            // shrinks in world terms as the map zooms in.
            double tol = _mapPanel.scale().x2e(5) - _mapPanel.scale().x2e(0);
            // repeated picks near the last point cycle through overlapping objects
            if (_lastFindwpt.isValid()) {
                // The square spans tol on each side of the previous pick point. A pick outside it
                // restarts the cycle at index 0.
                _lastFindRect.init(_lastFindwpt.e - tol, _lastFindwpt.n + tol, _lastFindwpt.e + tol,
                        _lastFindwpt.n - tol);
                if (_lastFindRect.contains(wpt)) {
                    _lastFoundObj++;
                    // Successive picks within the tolerance box of the previous pick step the
                    // index 0,1,2,3,4,0. The first pick after start leaves it at its initial 0.
                    _lastFoundObj %= _numObjs;
                } else {
                    _lastFoundObj = 0;
                }
            }
            _lastFindwpt.init(wpt);
            NamedType obj = null;
            NamedType goodObj = null;
            Condition c = _watershedMode.getSelectedCondition();
            // With no selected condition nothing can be picked. Project membership below is always
            // checked against this condition.
            if (c == null) {
                return null;
            }
            if (_studyDas.isAttributeShown("Computation Points")) {
                obj = _study.findCompPt(wpt, tol);
                if (obj != null) {
                    goodObj = obj;
                    // Index 0 returns a computation point at once. Otherwise the hit is kept in
                    // goodObj and the search falls through to later categories.
                    if (_lastFoundObj == 0) {
                        return obj;
                    }
                }
            }
            if (_studyDas.isAttributeShown("Other Projects")) {
                obj = findOtherProject(wpt);
                if (obj != null && c.hasProject((Project) obj)) {
                    goodObj = obj;
                    // Index 1 skips a computation point and prefers an other project in the
                    // selected condition. For example, the second click on the same spot returns
                    // that project if one overlaps.
                    if (_lastFoundObj <= 1) {
                        return obj;
                    }
                }
            }
            if (_studyDas.isAttributeShown("Impact Areas")) {
                obj = (NamedType) _study.findRegion(wpt, tol, "hec.watershed.model.ImpactArea");
                if (obj != null) {
                    goodObj = obj;
                    // Impact areas win for index 0 to 2. Categories after this one return on any
                    // hit in the condition, whatever the index.
                    if (_lastFoundObj <= 2) {
                        return obj;
                    }
                }
            }
            if (_studyDas.isAttributeShown("Off Channel Storage")) {
                obj = (NamedType) _study.findRegion(wpt, tol, "hec.watershed.model.StoragePool");
                if (obj != null) {
                    if (c == null) {
                        return obj;
                    }
                    if (c.hasProject((Project) obj)) {
                        return obj;
                    }
                }
            }
            if (_studyDas.isAttributeShown("Channel Modifications")) {
                obj = findChannelMod(wpt, tol);
                if (obj != null) {
                    if (c == null) {
                        return obj;
                    }
                    if (c.hasProject((Project) obj)) {
                        return obj;
                    }
                }
            }
            if (_studyDas.isAttributeShown("Reservoirs")) {
                obj = findReservoir(wpt);
                if (obj != null) {
                    if (c == null) {
                        return obj;
                    }
                    if (c.hasProject((Project) obj)) {
                        return obj;
                    }
                }
            }
            if (_studyDas.isAttributeShown("Diversions")) {
                obj = findDiversion(wpt, tol);
                if (obj != null) {
                    if (c == null) {
                        return obj;
                    }
                    if (c.hasProject((Project) obj)) {
                        return obj;
                    }
                }
            }
            if (_studyDas.isAttributeShown("Levees")) {
                obj = findLevee(wpt, tol);
                if (obj != null) {
                    if (c == null) {
                        return obj;
                    }
                    if (c.hasProject((Project) obj)) {
                        return obj;
                    }
                    // A levee outside the selected condition is dropped, so the pick can fall back
                    // to an earlier goodObj.
                    obj = null;
                }
            }
            if (_studyDas.isAttributeShown("Stations")) {
                // Stations are searched in local pixel coordinates, not world coordinates. A hit
                // is returned wrapped so it can pass as a NamedType.
                Station station = findStation(_mapPanel.scale().wp2lp(wpt));
                if (station != null) {
                    obj = new StationWrapper(station);
                }
            }
            // When no later category produced a hit, the last remembered earlier hit is returned
            // instead of null.
            if (obj == null && goodObj != null) {
                return goodObj;
            }
            return obj;
        }
        return null;
    }

    public boolean objectDoubleClick(LocalPt pt, int modifiers) {
        NamedType obj = findObject(pt);
        if (obj != null) {
            _selectionVector.clear();
            MapGlyph.Selection sel = new MapGlyph.Selection(this, obj, true);
            _selectionVector.add(sel);
            _mapPanel.paintMap();
            ClientMode mode = _frame.getCurrentMode();
            return mode.objectDoubleClick(obj, pt);
        }
        // Fallback when no object is picked. Only the configuration mode receives the station, but
        // the click counts as handled in any mode.
        Station station = findStation(pt);
        if (station != null) {
            ClientMode mode = _frame.getCurrentMode();
            if (mode instanceof WatershedConfigMode) {
                ((WatershedConfigMode) mode).objectDoubleClick(station, pt);
            }
            return true;
        }
        return false;
    }

    public void compPtDoubleClick(LocalPt pt, ComputationPoint compPt) {
        if (compPt == null) {
            return;
        }
    }

    @Override
    public void selectObject(NamedType obj) {
        // Null clears the selection. Types not listed below are ignored.
        if (obj == null) {
            _selectionVector.clear();
            return;
        }
        if (obj instanceof ChannelMod) {
            selectChannelMod((ChannelMod) obj, true, false);
        } else if (obj instanceof ComputationPoint) {
            selectCompPt((ComputationPoint) obj, true, false);
        } else if (obj instanceof Diversion) {
            selectDiversion((Diversion) obj, true, false);
        } else if (obj instanceof ImpactArea) {
            selectImpactArea((ImpactArea) obj, true, false);
        } else if (obj instanceof Levee) {
            selectLevee((Levee) obj, true, false);
        } else if (obj instanceof OtherProject) {
            selectOtherProject((OtherProject) obj, true, false);
        } else if (obj instanceof Reservoir) {
            selectReservoir((Reservoir) obj, true, false);
        } else if (obj instanceof StoragePool) {
            selectStoragePool((StoragePool) obj, true, false);
        }
    }

    @Override
    public NamedType objectSelect(LocalPt pt, int modifiers) {
        NamedType obj = findObject(pt);
        if (obj != null) {
            _selectionVector.clear();
            Object selectionObj = obj;
            // stations are selected by themselves, not by their wrapper
            if (obj instanceof StationWrapper) {
                selectionObj = ((StationWrapper) obj).getStation();
            }
            MapGlyph.Selection sel = new MapGlyph.Selection(this, selectionObj, false);
            _selectionVector.add(sel);
            _mapPanel.paintMap();
        } else {
            clearSelection();
        }
        // Listeners are notified even when the pick hit nothing, so they also see the selection
        // being cleared.
        fireGlyphSelectionChanged(obj);
        // The return value is still the wrapper for stations, even though the selection holds the
        // station itself.
        return obj;
    }

    public boolean objectPopupMenu(LocalPt pt, int modifiers) {
        NamedType obj = findObject(pt);
        if (obj != null) {
            _selectionVector.clear();
            Object selectionObj = obj;
            if (obj instanceof StationWrapper) {
                selectionObj = ((StationWrapper) obj).getStation();
            }
            MapGlyph.Selection sel = new MapGlyph.Selection(this, selectionObj, false);
            _selectionVector.add(sel);
            _mapPanel.paintMap();
            // The highlighted selection is fully painted before the mode opens its menu.
            _mapPanel.waitforPaintComplete();
            ClientMode mode = _frame.getCurrentMode();
            mode.objectPopupMenu(obj, pt);
        }
        // Always reports the event as handled, even when nothing was picked.
        return true;
    }

    /* draws a string along a line, character by character, offset to one side */
    @Deprecated
    public void drawConformingString(Graphics g, MapScale scl, WorldLine line, String str, double coord) {
        // coord is a fraction along the line and must lie in [0,1]. Otherwise nothing is drawn.
        if (!(coord < 0.) && !(coord > 1.)) {
            double strmlen = line.getLength();
            WorldPt pt = (WorldPt) line.pts.elementAt(0);
            double strmlenLocal = scl.e2x(pt.e + strmlen) - scl.e2x(pt.e);
            // localScl is pixels per world unit and coordScl is line fraction per pixel. For
            // example, at 0.5 px per unit with h = 12, step is 12 units and offset is 24 units.
            double localScl = strmlenLocal / strmlen;
            double coordScl = 1. / strmlenLocal;
            FontMetrics metrics = g.getFontMetrics();
            int h = metrics.getHeight();
            int ascent = metrics.getAscent();
            int w = metrics.getMaxAdvance();
            int numchar = str.length();
            // Label length as a fraction of the line, allowing one font height per character.
            double strCoordLen = numchar * h * coordScl;
            double step = h / localScl / 2.;
            double cstep = h * coordScl / 2.;
            double offset = 2. * step;
            int iside = 1;
            WorldLine strline = new WorldLine();
            double c0 = coord - strCoordLen / 2.;
            double c1 = coord + strCoordLen / 2.;
            pt = new WorldPt();
            WorldPt baseSlope = new WorldPt();
            line.getSlopeAtCoord(coord, pt, baseSlope);
            // The offset point sits one character height to the left of the line direction, since
            // (-slope.n, slope.e) is the slope turned a quarter turn counterclockwise.
            WorldPt basePt = new WorldPt(pt.e - iside * offset * baseSlope.n, pt.n + iside * offset * baseSlope.e);
            strline.pts.addElement(basePt);
            WorldPt nextPt = basePt;
            WorldPt nextSlope = baseSlope;
            WorldPt bestPt = new WorldPt();
            // Position arrays hold MapGlyph.maxPtArraySz entries, so the string must not be longer
            // than that.
            int[] locxarray = new int[MapGlyph.maxPtArraySz];
            int[] locyarray = new int[MapGlyph.maxPtArraySz];
            double c;
            // build the offset line upstream of the label center
            for (c = coord - cstep; c >= c0; c -= cstep) {
                WorldPt lastPt = nextPt;
                WorldPt lastSlope = nextSlope;
                // Each step advances along the last slope, snaps to the nearest point on the line,
                // then pushes back out to the offset distance. This keeps the label parallel
                // around bends.
                nextPt = new WorldPt(lastPt.e - lastSlope.e * step, lastPt.n - lastSlope.n * step);
                double dist = line.getNearestLocation(nextPt, bestPt);
                double de = nextPt.e - bestPt.e;
                double dn = nextPt.n - bestPt.n;
                nextPt.init(bestPt.e + de * offset / dist, bestPt.n + dn * offset / dist);
                strline.pts.insertElementAt(nextPt, 0);
                double cbest = line.getCoordAtLocation(bestPt);
                nextSlope = new WorldPt();
                line.getSlopeAtCoord(cbest, bestPt, nextSlope);
            }
            nextPt = basePt;
            nextSlope = baseSlope;
            // and downstream of it
            for (c = coord + cstep; c <= c1; c += cstep) {
                WorldPt lastPt = nextPt;
                WorldPt lastSlope = nextSlope;
                nextPt = new WorldPt(lastPt.e + lastSlope.e * step, lastPt.n + lastSlope.n * step);
                double dist = line.getNearestLocation(nextPt, bestPt);
                double de = nextPt.e - bestPt.e;
                double dn = nextPt.n - bestPt.n;
                nextPt.init(bestPt.e + de * offset / dist, bestPt.n + dn * offset / dist);
                strline.pts.addElement(nextPt);
                double cbest = line.getCoordAtLocation(bestPt);
                nextSlope = new WorldPt();
                line.getSlopeAtCoord(cbest, bestPt, nextSlope);
            }
            Color fontClr = g.getColor();
            char[] strchar = new char[numchar + 1];
            str.getChars(0, numchar, strchar, 0);
            cstep = 1. / numchar;
            // draw left to right regardless of the line's direction
            int idir = 1;
            // When the offset line runs east to west, characters are placed from its far end
            // (coord 1) so the text still reads west to east.
            if (strline.getFirstPt().e > strline.getLastPt().e) {
                idir = -1;
            }
            nextPt = new WorldPt();
            nextSlope = new WorldPt();
            coordScl = 1. / (strline.getLength() * localScl);
            c = 0.;
            if (idir < 0) {
                c = 1.;
            }
            for (int i = 0; i < numchar; i++) {
                strline.getSlopeAtCoord(c, nextPt, nextSlope);
                locxarray[i] = scl.e2x(nextPt.e);
                locyarray[i] = scl.n2y(nextPt.n);
                w = metrics.charWidth(strchar[i]) + 1;
                // On segments steeper than a character's height-to-width ratio, characters advance
                // by the ascent and stack vertically. Otherwise they advance by the character
                // width projected onto the easting axis.
                if (Math.abs(nextSlope.n) / Math.abs(nextSlope.e) >= (double) h / w) {
                    c += idir * ascent * coordScl;
                } else {
                    c += (double) idir * w / Math.abs(nextSlope.e) * coordScl;
                }
            }
            // Characters are laid out outward from the middle of the offset line, so the label
            // stays centred on coord. The left half is walked backwards from there.
            c = 0.5;
            strline.getSlopeAtCoord(c, nextPt, nextSlope);
            for (int i = numchar / 2 - 1; i >= 0; i--) {
                w = metrics.charWidth(strchar[i]) + 1;
                if (Math.abs(nextSlope.n) / Math.abs(nextSlope.e) >= (double) h / w) {
                    c -= idir * ascent * coordScl;
                } else {
                    c -= (double) idir * w / Math.abs(nextSlope.e) * coordScl;
                }
                strline.getSlopeAtCoord(c, nextPt, nextSlope);
                locxarray[i] = scl.e2x(nextPt.e);
                locyarray[i] = scl.n2y(nextPt.n);
            }
            c = 0.5;
            for (int i = numchar / 2; i < numchar; i++) {
                strline.getSlopeAtCoord(c, nextPt, nextSlope);
                locxarray[i] = scl.e2x(nextPt.e);
                locyarray[i] = scl.n2y(nextPt.n);
                w = metrics.charWidth(strchar[i]);
                if (Math.abs(nextSlope.n) / Math.abs(nextSlope.e) >= (double) h / w) {
                    c += idir * ascent * coordScl;
                } else {
                    c += (double) idir * w / Math.abs(nextSlope.e) * coordScl;
                }
            }
            g.setColor(fontClr);
            for (int i = 0; i < numchar; i++) {
                g.drawChars(strchar, i, 1, locxarray[i], locyarray[i]);
            }
            return;
        }
    }

    @Override
    public ComputationPoint moveCompPoint(ComputationPoint compPt, WorldPt wpt, StreamElement reach, double coord,
            double station) {
        if (compPt == null) {
            return null;
        }
        MapScale scl = _mapPanel.scale();
        LocalPt lpt = scl.wp2lp(wpt);
        ComputationPoint existingCompPt = findCompPt(lpt);
        // dropped onto another computation point: offer to merge into it
        if (existingCompPt != null && existingCompPt.getId() != compPt.getId()) {
            int opt = JOptionPane.showConfirmDialog(_mapPanel,
                    "Connect Computation Points " + compPt.getName() + " and " + existingCompPt.getName() + "?",
                    "Connect?", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
            if (opt == JOptionPane.YES_OPTION) {
                // The moved point first takes the target's stream location and refreshes its
                // projects. Its projects as obtained here are then added to the target.
                Vector v = compPt.getProjects();
                compPt.setReferencePt(wpt);
                compPt.setStreamId(existingCompPt.getStreamId());
                compPt.setStreamStation(existingCompPt.getStreamStation());
                compPt.setStreamCoord(existingCompPt.getStreamCoord());
                compPt.updateProjects();
                for (int i = 0; i < v.size(); i++) {
                    existingCompPt.addProject((DataObject) v.get(i));
                }
                CommonDataList dl = compPt.getDataList();
                // The dragged point is removed from its data list, so callers must carry on with
                // the returned target, not the argument.
                dl.removeObject(compPt.getId());
                return existingCompPt;
            }
            // When the merge is declined, the point is returned without being moved at all.
            return compPt;
        }
        compPt.setReferencePt(wpt);
        // Without a reach the stream id is kept, but station and coord are still overwritten.
        if (reach != null) {
            compPt.setStreamId(reach.getIndex());
        }
        compPt.setStreamStation(station);
        compPt.setStreamCoord(coord);
        compPt.updateProjects();
        return compPt;
    }

    @Override
    public OtherProject moveOtherProject(OtherProject proj, WorldPt wpt) {
        if (proj == null) {
            return null;
        }
        proj.setReferencePt(wpt);
        // Called after the reference point is set, so the update works from the new location.
        proj.updateComputationPoint();
        return proj;
    }

    private void drawString(Graphics g, String s, int x, int y, float priority) {
        if (!_studyDas.isAttributeShown("Names")) {
            return;
        }
        // Labels are queued on the viewport rather than drawn here. Nothing is queued while names
        // are hidden.
        _mapPanel.viewport().addMapLabelItem(new MapLabelItem(s, x, y, priority, g.getFont(), g.getColor(), null, g));
    }

    private void drawString(Graphics g, String s, int x, int y, float priority, int location) {
        if (!_studyDas.isAttributeShown("Names")) {
            return;
        }
        _mapPanel.viewport()
                .addMapLabelItem(new MapLabelItem(s, x, y, location, 5, priority, g.getFont(), g.getColor(), null,
                false, g));
    }

    @Override
    public boolean otherProjectPopupMenu(LocalPt pt) {
        if (_study != null && pt != null) {
            OtherProject obj = null;
            obj = selectOtherProject(pt, false, false);
            if (obj != null) {
                HecClientFrame frame = ClientApp.frame();
                ClientMode mode = frame.getCurrentMode();
                return mode.objectPopupMenu(obj, pt);
            }
            return false;
        }
        return false;
    }

    @Override
    public boolean reservoirPopupMenu(LocalPt pt) {
        if (_study != null && pt != null) {
            Reservoir obj = null;
            obj = selectReservoir(pt, false, false);
            if (obj != null) {
                HecClientFrame frame = ClientApp.frame();
                ClientMode mode = frame.getCurrentMode();
                return mode.objectPopupMenu(obj, pt);
            }
            return false;
        }
        return false;
    }

    public boolean stationPopupMenu(LocalPt pt) {
        if (_study != null && pt != null) {
            Station obj = null;
            obj = selectStation(pt, false, false);
            if (obj != null) {
                HecClientFrame frame = ClientApp.frame();
                ClientMode mode = frame.getCurrentMode();
                if (mode instanceof WatershedConfigMode) {
                    ((WatershedConfigMode) mode).objectPopupMenu(obj, pt);
                }
            }
            // Returns false even when the configuration mode has shown a menu.
            return false;
        }
        return false;
    }

    @Override
    public boolean diversionPopupMenu(LocalPt pt) {
        if (_study != null && pt != null) {
            Diversion obj = null;
            obj = selectDiversion(pt, false, false);
            if (obj != null) {
                HecClientFrame frame = ClientApp.frame();
                ClientMode mode = frame.getCurrentMode();
                return mode.objectPopupMenu(obj, pt);
            }
            return false;
        }
        return false;
    }

    @Override
    public void connectDiversionElement(Diversion elem, LocalPt selectedPt) {}

    public void drawEndArrow(Graphics g, MapScale scl,
            WorldPt loc, WorldPt wslope, boolean selected, boolean connected) {
        // Arrow head length and half-width, in pixels.
        double hlen = 15., hoff = 6.;
        int idir = 1;
        WorldPt slope = new WorldPt(wslope);
        // Northing is flipped because screen y grows downward. For example, an eastward slope
        // (1,0) gives corners (x-15, y+6) and (x-15, y-6), a triangle pointing east with its tip
        // at loc.
        slope.n *= -1.;

        int x = scl.e2x(loc.e);
        int y = scl.n2y(loc.n);
        int x1 = x, y1 = y, x0 = x, y0 = y;
        Polygon p = new Polygon();
        // The fill is the connection colour when connected, yellow when only selected, and
        // otherwise whatever colour the Graphics already holds. The outline is always black.
        if (connected) {
            g.setColor(_diversionData.conColor);
        } else if (selected) {
            g.setColor(Color.yellow);
        }
        if (idir > 0) {
            x0 = x1 + (int) (-slope.n * hoff - slope.e * hlen);
            y0 = y1 + (int) (slope.e * hoff - slope.n * hlen);
            p.addPoint(x0, y0);
            p.addPoint(x1, y1);
            x0 = x1 + (int) (slope.n * hoff - slope.e * hlen);
            y0 = y1 + (int) (-slope.e * hoff - slope.n * hlen);
            p.addPoint(x0, y0);
            // Heads wholly outside the visible area are skipped before any fill is drawn.
            if (!_mapPanel.getVisibleRect().intersects(p.getBounds())) {
                return;
            }
            g.fillPolygon(p);
            if (connected && selected) {
                g.setColor(Color.black);
            } else if (connected) {
                g.setColor(Color.black);
            } else {
                g.setColor(Color.black);
            }
            g.drawPolygon(p);
        } else {
            x1 = x0 - (int) (-slope.n * hoff - slope.e * hlen);
            y1 = y0 - (int) (slope.e * hoff - slope.n * hlen);
            p.addPoint(x0, y0);
            p.addPoint(x1, y1);
            x1 = x0 - (int) (slope.n * hoff - slope.e * hlen);
            y1 = y0 - (int) (-slope.e * hoff - slope.n * hlen);
            p.addPoint(x1, y1);
            g.setColor(Color.black);
            g.drawPolygon(p);
            g.fillPolygon(p);
        }
    }

    /**
     * Dispatches on the concrete type. Null and unlisted types draw nothing.
     */
    private void drawSelectedObject(Graphics g, MapScale scl, Object obj, boolean add, boolean editing) {
        if (obj == null) {
            return;
        }
        if (obj instanceof Diversion) {
            drawSelectedDiversion(g, scl, (Diversion) obj, add, editing);
        } else if (obj instanceof Reservoir) {
            drawSelectedReservoir(g, scl, (Reservoir) obj, add, editing);
        } else if (obj instanceof ImpactArea) {
            drawSelectedArea(g, scl, (ImpactArea) obj, add, editing);
        } else if (obj instanceof StoragePool) {
            drawSelectedStoragePool(g, scl, (StoragePool) obj, add, editing);
        } else if (obj instanceof ComputationPoint) {
            drawSelectedCompPt(g, scl, (ComputationPoint) obj, add, editing);
        } else if (obj instanceof OtherProject) {
            drawSelectedOtherProject(g, scl, (OtherProject) obj, add, editing);
        } else if (obj instanceof ChannelMod) {
            drawSelectedChannelMod(g, scl, (ChannelMod) obj, add, editing);
        } else if (obj instanceof Levee) {
            drawSelectedLevee(g, scl, (Levee) obj, add, editing);
        }
    }
}
