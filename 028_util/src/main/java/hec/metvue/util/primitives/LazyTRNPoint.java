/*
 * Represents one node of a regular-grid triangle mesh whose position is not stored but derived on
 * demand from its index. The index, held as the hash code, is turned into a column and row by the
 * parent container's grid. That column and row yield the neighbour indices and the seed triangle,
 * and, through the grid metadata and transform chain, the latitude and longitude. Elevation z is
 * the only stored value: a NaN z marks the point missing or deleted. Changes to z or status are
 * reported to the parent container by index, and coordinates and neighbours are computed on first
 * use and then cached in the superclass fields.
 */
package hec.metvue.util.primitives;

import hec.metvue.util.conversion.ICoordinateConversion;
import hec.metvue.util.interfaces.ILatLonPoint;
import hec.metvue.util.interfaces.IXYPoint;
import hec.metvue.util.interfaces.tin.ITINPoint;
import hec.metvue.util.interfaces.tin.ITRNGrid;
import hec.metvue.util.interfaces.tin.ITRNMetaData;

import java.awt.Point;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.util.List;
import java.util.Map;

public class LazyTRNPoint extends TRNPoint {
    
    /**
     * Supplies the grid that every lazy value is derived from, and receives the z and status
     * change notices.
     */
    private LazyTRNPointList _parentContainer;
    /**
     * Grid index of this point; it also serves as the key passed to the parent container.
     */
    private int _hashCode;
    
    public LazyTRNPoint(LazyTRNPointList parentContainer, double z, int pointIndex) {
        // NaN x and y mark the coordinates as not yet computed, which populateLL tests before
        // deriving them.
        super(java.lang.Double.NaN, java.lang.Double.NaN, z);
        _parentContainer = parentContainer;
        // Status is derived from z in getPointStatus, so the inherited field is left cleared.
        _pointStatus = null;
        setHashCode(pointIndex);
    }
    
    @Override
    public void setHashCode(int hashCode) {
        // Neighbours and coordinates are filled only while unset, so changing the index after
        // either was cached does not recompute them.
        _hashCode = hashCode;
    }
    
    @Override
    public int hashCode() {
        return _hashCode;
    }
    
    @Override
    public boolean isContiguous(int i) {
        // Fills the inherited neighbour list first, since the scan below reads the cached field
        // directly.
        if (super.getContigs(false) == null) {
            getContigs(true);
        }
        
        for (int idx = 0; idx < getContigs(false).size(); idx++) {
            if (i == _contig.get(idx)) return true;
        }
        return false;
    }
    
    @Override
    public boolean isDeleted() {
        // A deleted point and a missing point are the same thing here: both have a NaN z.
        return java.lang.Double.isNaN(_z);
    }
    
    @Override
    public boolean isMeshMember() {
        return true;
    }
    
    @Override
    public int contigCount() {
        if (super.getContigs(false) == null) {
            getContigs(true); //populate
        }
        return super.contigCount();
    }
    
    @Override
    public List<Integer> getContigs(boolean allocateArrayIfNull) {
        // Builds the list only while the inherited list is null or empty, so later calls reuse it.
        // The offsets treat ±1 as column neighbours and ±ncol as row neighbours. Only the +ncol+1
        // and -ncol-1 diagonals appear, so each cell is split along that one diagonal.
        if (super.getContigs(false) == null || super.getContigs(false).isEmpty()) {
            ITRNGrid tinGrid = _parentContainer.getTRNGrid();
            int currentIndex = hashCode();
            Point p = tinGrid.idxToColRow(currentIndex, null);
            int ncol = tinGrid.getNumberOfColumns();
            int nrow = tinGrid.getNumberOfRows();
            // Corners get 2 or 3 neighbours and edges get 4, depending on which diagonal neighbour
            // exists inside the grid.
            if (p.x == 0) {
                if (p.y == 0) {
                    setContigArrayInitialSize(3);
                    List<Integer> c = super.getContigs(true); // will be initialized
                    c.add(currentIndex + 1);
                    c.add(currentIndex + ncol + 1);
                    c.add(currentIndex + ncol);
                } else if (p.y == nrow - 1) {
                    setContigArrayInitialSize(2);
                    List<Integer> c = super.getContigs(true); // will be initialized
                    c.add(currentIndex - ncol);
                    c.add(currentIndex + 1);
                } else {
                    setContigArrayInitialSize(4);
                    List<Integer> c = super.getContigs(true); // will be initialized
                    c.add(currentIndex - ncol);
                    c.add(currentIndex + 1);
                    c.add(currentIndex + ncol + 1);
                    c.add(currentIndex + ncol);
                }
            } else if (p.x == ncol - 1) {
                if (p.y == 0) {
                    setContigArrayInitialSize(2);
                    List<Integer> c = super.getContigs(true); // will be initialized
                    c.add(currentIndex + ncol);
                    c.add(currentIndex - 1);
                } else if (p.y == nrow - 1) {
                    setContigArrayInitialSize(3);
                    List<Integer> c = super.getContigs(true); // will be initialized
                    c.add(currentIndex - 1);
                    c.add(currentIndex - ncol - 1);
                    c.add(currentIndex - ncol);                    
                } else {
                    setContigArrayInitialSize(4);
                    List<Integer> c = super.getContigs(true); // will be initialized
                    c.add(currentIndex + ncol);
                    c.add(currentIndex - 1);
                    c.add(currentIndex - ncol - 1);                    
                    c.add(currentIndex - ncol);                    
                }
            } else if (p.y == 0) {
                setContigArrayInitialSize(4);
                List<Integer> c = super.getContigs(true); // will be initialized
                c.add(currentIndex + 1);
                c.add(currentIndex + ncol + 1);
                c.add(currentIndex + ncol);
                c.add(currentIndex - 1);
            } else if(p.y == nrow - 1) {
                setContigArrayInitialSize(4);
                List<Integer> c = super.getContigs(true); // will be initialized
                c.add(currentIndex - 1);
                c.add(currentIndex - ncol - 1);
                c.add(currentIndex - ncol);                    
                c.add(currentIndex + 1);
            } else {
                // Interior points get six neighbours, listed in a fixed rotation; with ncol 4,
                // index 5 gives 0, 1, 6, 10, 9, 4.
                setContigArrayInitialSize(6);
                List<Integer> c = super.getContigs(true); // will be initialized
                c.add(currentIndex - ncol - 1);
                c.add(currentIndex - ncol);
                c.add(currentIndex + 1);
                c.add(currentIndex + ncol + 1);
                c.add(currentIndex + ncol);
                c.add(currentIndex - 1);
            }
        }
        // By now the list has been allocated by one of the branches above, or it was already
        // non-empty.
        return super.getContigs(true);
    }
    
    @Override
    public IXYPoint getXY(ICoordinateConversion coordConv, IXYPoint pnt) {
        // Each coordinate accessor fills x and y first, so callers never see the NaN placeholders.
        populateLL();
        return super.getXY(coordConv, pnt);
    }
    
    @Override
    public IXYPoint getXY(ICoordinateConversion coordConv) {
        populateLL();
        return super.getXY(coordConv);
    }

    @Override
    public double getLat() {
        populateLL();
        return super.getLat();
    }

    @Override
    public double getLon() {
        populateLL();
        return super.getLon();
    }

    @Override
    public double getY() {
        populateLL();
        return super.getY();
    }

    @Override
    public double getX() {
        populateLL();
        return super.getX();
    }
    
    @Override
    public void setZ(double z) {
        super.setZ(z);
        // The parent container is told of the new z under this point's index.
        _parentContainer.zChanged(hashCode(), z);
    }

    @Override
    public ITINPoint.POINTSTATUS getPointStatus() {
        return java.lang.Double.isNaN(_z) ? ITINPoint.POINTSTATUS.Missing : ITINPoint.POINTSTATUS.Active;
    }

    @Override
    public void setPointStatus(ITINPoint.POINTSTATUS pointStatus) {
        if (pointStatus != ITINPoint.POINTSTATUS.Active) {
            // Uses the superclass setter, so only pointStatusChanged reaches the parent, not
            // zChanged. Passing Active leaves z untouched, so a point whose z is NaN still reports
            // Missing.
            super.setZ(java.lang.Double.NaN);
        }
        _parentContainer.pointStatusChanged(_hashCode, pointStatus);
    }

    @Override
    public int getTriangleSeedIndex() {
        int triSeed = super.getTriangleSeedIndex();
        // A negative value means no seed triangle has been stored yet.
        if (triSeed < 0) {
            ITRNGrid trnGrid = _parentContainer.getTRNGrid();
            Point p = trnGrid.idxToColRow(hashCode(), null);
            // Points in the last column or row have no cell to their right or below, so they step
            // back to the preceding cell.
            int adjX = p.x < trnGrid.getNumberOfColumns()-1 ? 0 : 1;
            int adjY = p.y < trnGrid.getNumberOfRows()-1 ? 0 : 1;
            // The cell index (ncol-1)*row+col is doubled for two triangles per cell, and the
            // second triangle is picked on the last row. For example, with ncol 4 and nrow 3,
            // point (1,1) gives 8 and point (3,2) gives 11, the last of 12 triangles.
            triSeed = ((trnGrid.getNumberOfColumns() - 1) * (p.y - adjY) + p.x - adjX) * 2 + adjY; // two triangles per grid cell
            setTriangleSeedIndex(triSeed);
        }
        return triSeed;
    }

    private void populateLL() {
        // Runs once: after setLonLat, x and y are no longer NaN.
        if (java.lang.Double.isNaN(x) || java.lang.Double.isNaN(y)) { //not populated
            ITRNGrid tinGrid = _parentContainer.getTRNGrid();
            int currentIndex = hashCode();
            Point pOrig = tinGrid.idxToColRow(currentIndex, null);
            ITRNMetaData metadata = (ITRNMetaData) tinGrid.getTINMetaData();
            // Storage-space position is the range minimum plus column times increment; for
            // example, minimum 100, increment 10 and column 3 give 130.
            double xOrig = metadata.getXYRange().min().getX() + pOrig.x * metadata.getXIncrement();
            double yOrig = metadata.getXYRange().min().getY() + pOrig.y * metadata.getYIncrement();
            ILatLonPoint llPnt = metadata.getStorageToLLConverter().XYToLL(xOrig, yOrig);

            List<Map.Entry<ICoordinateConversion, List<AffineTransform>>> transformChain = _parentContainer.getTRNGrid().getEquivalentAffineTransformChain();

            // Each step projects the current lat/lon into that conversion's XY and applies its
            // transforms in list order. It then converts back into the same llPnt, so the steps
            // compound.
            for(Map.Entry<ICoordinateConversion,List<AffineTransform>> t : transformChain) {
                ICoordinateConversion cc = t.getKey();
                IXYPoint xyPnt = llPnt.getXY(cc);
                Point2D p2d = new Point2D.Double(xyPnt.getX(), xyPnt.getY());

                for(AffineTransform at : t.getValue()) {
                    if (!at.isIdentity()) {
                        at.transform(p2d, p2d);
                    }
                }
                cc.XYToLL(p2d.getX(), p2d.getY(), llPnt);
    
            }
            // Stores the final lat/lon, which also ends the NaN check above for later calls.
            setLonLat(llPnt);
        }
    }

}
