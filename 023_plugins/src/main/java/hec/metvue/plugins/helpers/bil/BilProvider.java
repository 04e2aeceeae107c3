/*
 * BilProvider turns a BIL/BIP/BSQ raster file into a TIN grid. readMetadata finds the file from a
 * TinFileObject or a File and parses its header with BilHeader. The protected readTinGrid builds
 * the target grid from the metadata and hands off to the private overload. That overload seeks to
 * each file row using the header's byte offsets, reads values in the header's number type, and
 * stores them into the grid with rows flipped top-to-bottom. Problems are reported through a
 * caller-supplied list, and a shared cancel flag is checked once per row.
 */
package hec.metvue.plugins.helpers.bil;

import hec.metvue.base.tin.io.TRNMetaDataBase;
import hec.metvue.base.tin.io.io.RandomAccessFile;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.interfaces.tin.ITINIdentifier;
import hec.metvue.util.interfaces.tin.ITINPoint;
import hec.metvue.util.interfaces.tin.ITRNMetaData;
import hec.metvue.util.ioprovider.TinFileObject;
import hec.metvue.util.util.ErrorMessage;

import java.awt.Point;
import java.io.File;
import java.nio.ByteOrder;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.logging.Level;

public class BilProvider
{

    //<editor-fold desc="Instance Methods">
    public BilHeader readMetadata(Object tinRef, List<ErrorMessage> errors) throws Exception
    {
        // The list is cleared first, so after the call it holds only this call's problems.
        errors.clear();
        File file = null;
        if (tinRef instanceof TinFileObject)
        {
            file = ((TinFileObject) tinRef).getFile();
        }
        else if (tinRef instanceof File)
        {
            file = (File) tinRef;
        }
        if (file != null && file.exists())
        {
            BilHeader bh = new BilHeader(file);
            errors.addAll(bh.getErrors());
            // A header with any recorded error is rejected with null, but its errors still reach
            // the caller through the list.
            return (bh.isValidHeader()) ? bh : null;
        }

        //can't handle this object
        errors.add(new ErrorMessage(Level.WARNING, "The BilProvider cannot process the TIN reference object "
                + tinRef.toString()));
        return null;
    }

    /**
     * Reads data from the position given and limits reading of that data to
     * the range as determined by the bilHeader.
     *
     * @param metadata
     * @param bilHeader
     * @param upperLeftGridIndex give null if reading from 0,0 with no offset -
     * Point(column, row)
     * @param makeContigs
     * @param triangulate
     * @param tinGridToReUse give null if a new TIN should be created for output
     * @param lazyGridPointThreshold 
     * @param errors
     * @param cancel
     * @return
     * @throws Exception
     */
    protected ITINGrid readTinGrid(TRNMetaDataBase metadata, BilHeader bilHeader, Point upperLeftGridIndex,
            boolean makeContigs, boolean triangulate, ITINGrid tinGridToReUse, int lazyGridPointThreshold, List<ErrorMessage> errors,
            AtomicBoolean cancel) throws Exception
    {
        if (metadata == null || bilHeader == null)
        {
            return null;
        }

        // The grid returned here, not necessarily the one passed in, is the one that receives the
        // file data.
        tinGridToReUse = metadata.createTINGridFromMetaData(makeContigs, triangulate, tinGridToReUse, lazyGridPointThreshold,
                cancel);
        return readTinGrid(tinGridToReUse, bilHeader, upperLeftGridIndex, errors, cancel);
    }

    /**
     * Reads from the supplied offset (upperLeftGridIndex) based upon the data
     * in the supplied bilHeader.
     *
     * @param tinGrid
     * @param bilHeader
     * @param offsetToUpperRight
     * @param errors
     * @param cancel
     * @return 
     * @throws java.lang.Exception 
     */
    private ITINGrid readTinGrid(ITINGrid tinGrid, BilHeader bilHeader, Point offsetToUpperRight, List<ErrorMessage> errors,
            AtomicBoolean cancel) throws Exception
    {
        // A missing cancel flag is replaced with one that never trips, so the row loop can call
        // get() without a null check.
        if(cancel == null) {
            cancel = new AtomicBoolean(false);
        }
        if(offsetToUpperRight == null) {
            // A null offset means reading from 0,0.
            offsetToUpperRight = new Point(0, 0);
        }
        ITRNMetaData metadata = (ITRNMetaData) tinGrid.getTINMetaData();
        // Only a TinFileObject storage reference yields a file; any other kind falls through to
        // the warning and a null result.
        ITINIdentifier tinRef = metadata.getStorageObject();
        
        File file = null;
        if (tinRef instanceof TinFileObject)
        {
            file = ((TinFileObject) tinRef).getFile();
        }

        if (file != null && file.exists())
        {
            RandomAccessFile raf = null;
            boolean foundMinMax = false;
            try
            {
                raf = new RandomAccessFile(file.getAbsolutePath(), "r");
                // 0 = big endian, 1 = little endian
                raf.order((bilHeader.getByteOrder() == ByteOrder.BIG_ENDIAN) ? 0 : 1);
                
                // The bounds start at opposite extremes, so the first valid value sets both min
                // and max.
                double min = Double.MAX_VALUE;
                double max = -Double.MAX_VALUE;

                // File rows start at the window's row offset and span the metadata's row count, so
                // a sub-window of a larger file can be read.
                for (int i = offsetToUpperRight.y; i < offsetToUpperRight.y + metadata.getNumberOfRows(); i++)
                {
                    if(cancel.get()) {
                        errors.add(new ErrorMessage(Level.WARNING, "The BilProvider cannot process the TIN reference object "
                        + tinRef.toString()));
                        return null;
                    }
                    // Only band 0 is read. There is one seek per row, and the column loop then
                    // reads consecutive values without seeking again.
                    long offset = bilHeader.getFileOffsetIndexForColRowBand(offsetToUpperRight.x, i, 0);
                    raf.seek(offset);
                    // The file stores rows top-down while the grid index runs bottom-up. With a
                    // row offset of 5 and 3 rows, file rows 5, 6 and 7 map to grid rows 2, 1 and
                    // 0.
                    int tinIdxForRow =  (metadata.getNumberOfRows() - i - 1) + offsetToUpperRight.y;
                    for (int j = offsetToUpperRight.x; j < offsetToUpperRight.x + metadata.getNumberOfColumns(); j++)
                    {                       
                        double d = Double.NaN;
                        //Solve this later with a rethink of the ways in which these types go together!!!!
                        switch (bilHeader.getNumberTypeAsEnum())
                        {
                            // The header's pixel type and bit width choose the read call, and each
                            // read advances the file pointer by that width; an unsupported
                            // combination throws IllegalArgumentException from getNumberType.
                            case BYTE:
                                d = raf.readByte();
                                break;
                            case SHORT:
                                d = raf.readShort();
                                break;
                            case INTEGER:
                                d = raf.readInt();
                                break;
                            case LONG:
                                d = raf.readLong();
                                break;
                            case FLOAT:
                                d = raf.readFloat();
                                break;
                            case DOUBLE:
                                d = raf.readDouble();
                                break;
                        }
                        // The grid index is the grid row times the column count plus the column
                        // within the window. For example, with 4 columns, a column offset of 10,
                        // grid row 2 and j=11, the index is 2*4+1=9.
                        int pntIdx = ((tinIdxForRow) * metadata.getNumberOfColumns()) + (j - offsetToUpperRight.x);
                        // NaN values and exact matches of the nodata value become Missing points
                        // and are left out of the z range.
                        if (!Double.isNaN(d) && d != bilHeader.getNoDataValue())
                        {
                            tinGrid.setTinPointZForPoint(pntIdx, d, ITINPoint.POINTSTATUS.Active);
                            if (min > d)
                            {
                                min = d;
                            }
                            if (max < d)
                            {
                                max = d;
                            }
                            foundMinMax = true;
                        }
                        else
                        {
                            tinGrid.setTinPointZForPoint(pntIdx, Double.NaN, ITINPoint.POINTSTATUS.Missing);
                        }
                    }
                }

                //re-establish min and max
                if(!foundMinMax) {
                    // If no valid value was found, the range falls back to 0..0 instead of keeping
                    // the MAX_VALUE sentinels.
                    min = 0;
                    max = 0;
                }
                // The metadata's z range and the grid's z range are both set, so the two agree.
                metadata.getZRange().setMin(min);
                metadata.getZRange().setMax(max);
                tinGrid.setZRange(min, max);
                
                return tinGrid;
            }
            finally
            {
                if (raf != null)
                {
                    // The file is closed on every way out of the try, including the cancel return
                    // and read exceptions.
                    raf.close();
                }
            }

        }
        //can't handle this object
        errors.add(new ErrorMessage(Level.WARNING, "The BilProvider cannot process the TIN reference object "
                + tinRef.toString()));
        // Reached when the storage reference is not a TinFileObject or its file does not exist.
        return null;
    }

    //</editor-fold>
}
