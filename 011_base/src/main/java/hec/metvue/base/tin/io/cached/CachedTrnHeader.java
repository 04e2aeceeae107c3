/*
 * Metadata wrapper for raster-style TINs. Read-only queries such as extents, increments, missing
 * and out-of-bounds values, row and column offsets, index conversions and grid creation are
 * forwarded to the ITRNMetaData it was built with. Its setters and
 * adjustMetadataForRectangleConstraint leave that object unchanged. It builds on CachedTinHeader,
 * which keeps the wrapped object in _md, and each forwarding method casts _md back to
 * ITRNMetaData.
 */
package hec.metvue.base.tin.io.cached;

import hec.metvue.util.interfaces.IXYPoint;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.interfaces.tin.ITINMetaData;
import hec.metvue.util.interfaces.tin.ITRNGrid;
import hec.metvue.util.interfaces.tin.ITRNMetaData;
import hec.metvue.util.primitives.MinMaxBox;

import java.awt.Point;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The only constructor takes ITRNMetaData, which is what lets every method here cast _md to that
 * type.
 */
public class CachedTrnHeader extends CachedTinHeader  implements ITRNMetaData
    {

        public CachedTrnHeader(ITRNMetaData md) {
            super(md);
        }

        @Override
        public ITINMetaData clone() {
           // Wraps a clone of the wrapped metadata in a new header; the cast expects that clone to
           // still be ITRNMetaData.
           return new CachedTrnHeader((ITRNMetaData)_md.clone());
        }

        @Override
        public MinMaxBox getXYRangeAvailable() {
            return ((ITRNMetaData)_md).getXYRangeAvailable();
        }

        @Override
        public MinMaxBox getXYRange() {
           return ((ITRNMetaData)_md).getXYRange();
        }

        @Override
        public double getXIncrement() {
           return ((ITRNMetaData)_md).getXIncrement();
        }

        @Override
        public double getYIncrement() {
          return ((ITRNMetaData)_md).getYIncrement();
        }

        @Override
        public double getMissingValue() {
          return ((ITRNMetaData)_md).getMissingValue();
        }

        @Override
        public double getOutOfBoundsValue() {
           return ((ITRNMetaData)_md).getOutOfBoundsValue();
        }

        @Override
        public int getNumberOfColumns() { throw new UnsupportedOperationException("Not supported yet."); 
        }

        @Override
        public int getNumberOfRows() {
            return ((ITRNMetaData)_md).getNumberOfRows();
        }

        @Override
        public int getRowOffset() {
           return ((ITRNMetaData)_md).getRowOffset();
        }

        @Override
        public int getColumnOffset() {
            return ((ITRNMetaData)_md).getColumnOffset();
        }

        @Override
        public void updateColumnAndRowCounts() {
            ((ITRNMetaData)_md).updateColumnAndRowCounts();        }

        @Override
        public int gridValToIdx(IXYPoint pnt) throws Exception {
            return ((ITRNMetaData)_md).gridValToIdx(pnt);
        }

        @Override
        public IXYPoint idxToGridVal(int idx, IXYPoint p) throws Exception {
           return ((ITRNMetaData)_md).idxToGridVal(idx, p);
        }

        @Override
        public ITRNGrid createTINGridFromMetaData(boolean makContigs, boolean triangulate, ITINGrid tinGridToReuse, int lazyGridPointThreshold, AtomicBoolean cancel) throws Exception 
        {
            // Grid creation is delegated in full, with all flags, the grid to reuse, the lazy
            // threshold and the cancel token passed through unchanged.
            return ((ITRNMetaData)_md).createTINGridFromMetaData(makContigs, triangulate, tinGridToReuse, lazyGridPointThreshold, cancel);
        }

        /**
         * these dont do anything for this object
         */
        public void adjustMetadataForRectangleConstraint(MinMaxBox mmb, boolean extentsAreUnion)
        {
          
        }

        @Override
        public Point getSubgridIndexLowerLeft() 
        {
            return ((ITRNMetaData)_md).getSubgridIndexLowerLeft();
        }

        public void setSubgridIndexLowerLeft(Point subgridIndexLowerLeft) 
        {
        
        }

        /**
         * The size, range, increment and missing-value setters are empty, so values read back
         * always come from the wrapped metadata.
         */
        @Override
        public void setNumberOfColumns(int i) {
      
        }

        @Override
        public void setNumberOfRows(int i) {
      
        }

        @Override
        public void setXYRange(MinMaxBox mmb) {
              
        }

        @Override
        public void setXIncrement(double x) {
               
        }

        @Override
        public void setYIncrement(double y) {
  
        }

        @Override
        public void setMissingValue(double i) {
            
        }
        
        
        
        
    }
