package hec.metvue.base.tin.io;

import hec.metvue.base.tin.io.io.RandomAccessFile;
import hec.metvue.base.tin.io.io.Swap;
import hec.metvue.base.tin.primitives.TRNGrid;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.interfaces.tin.ITINMetaData;
import hec.metvue.util.interfaces.tin.ITINPoint;
import hec.metvue.util.ioconstraints.ReadConstraints;
import hec.metvue.util.primitives.MinMaxBox;
import hec.metvue.util.primitives.Triangle;
import hec.metvue.util.util.TriangulateException;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Reader and writer for type 3 TIN data files, which store gridded data in blocks. Each block has a header with its
 * x/y bounds and the offset of its data; the triangles are not stored but built from the grid.
 */
public class TINDataFileType3 extends TINDataFileBase
{

	/**
	 * Reads TIN points (x,y,z) points
	 *
	 * @param fileStream input stream (in this case binary file) to read
	 * @param tinMetaData meta header data
	 * @param tinGrid grid to reuse, if any
	 * @param lazyLoadNumPointsThreshold point count threshold passed on when creating the grid
	 * @param cancel flag to cancel the read, may be null
	 * @return list of TIN points, or null if the grid could not be created or the read was cancelled
	 * @throws Exception Various exceptions
	 */
	@Override
	protected List<ITINPoint> readTinPoints(RandomAccessFile fileStream, ITINMetaData tinMetaData, ITINGrid tinGrid, int lazyLoadNumPointsThreshold, AtomicBoolean cancel)
			throws Exception {
		byte[] buffer = null; // byte buffer used to read in a data block
		int curRow; // row loop variable
		int curCol; // Column loop variable

		// copy meta header data
		assert tinMetaData instanceof TINDataFileHeaderV3 : "Error. In TINDataFileType3::ReadTinPoints(). metaData is not an instance of TINDataFileHeaderV3";
		TINDataFileHeaderV3 v3Header = (TINDataFileHeaderV3) tinMetaData;

		// create the grid that holds the points
		tinGrid = v3Header.createTINGridFromMetaData(true, true, tinGrid, lazyLoadNumPointsThreshold, cancel);
		if (tinGrid == null) {
			return null; // cannot create grid
		}
		if (cancel == null) {
			cancel = new AtomicBoolean();
		}
		List<ITINPoint> tinPoints = tinGrid.getTinPoints();

		// read block bounds and offsets
		long lastBlockHeader = v3Header.getDataBlockHeaderOffset();

		// loop over all blocks
		for (int i = 0; i < v3Header.getNumDataBlocks(); i++) {
			// read block bound
			double[] blockBounds = new double[4];
			// The half-cell shift means truncating to int rounds to the nearest index, e.g. a
			// bound of 9.7 becomes 10.2 and truncates to 10; the writer subtracts 0.5 so the pair
			// round-trips.
			MinMaxBox xyRange = new MinMaxBox();

			fileStream.seek(lastBlockHeader);  // starting position
			fileStream.readDouble(blockBounds, 0, 4); // bounds read

			// shift the block bounds by half a cell before they are truncated to indices
			xyRange.min().setX(0.5 + blockBounds[0]);
			xyRange.max().setX(0.5 + blockBounds[1]);
			xyRange.min().setY(0.5 + blockBounds[2]);
			xyRange.max().setY(0.5 + blockBounds[3]);

			// read data block offset
			int dataBlockOffset = fileStream.readInt();
			// Remember where the next block header starts, because the data seek below moves the
			// file pointer away from the header table.
			lastBlockHeader = fileStream.getFilePointer();

			// compute number of columns and rows in block
			int begColBlk = (int) xyRange.min().getX();
			int begRowBlk = (int) xyRange.min().getY();

			// Counts are inclusive, so bounds 0 to 4 with an increment of 1 give 5 columns;
			// rounding absorbs small floating error in the stored bounds.
			int colsPerBlk = (int) Math.round((xyRange.max().getX() - xyRange.min().getX()) / v3Header.getXIncrement() + 1.0);
			int rowsPerBlk = (int) Math.round((xyRange.max().getY() - xyRange.min().getY()) / v3Header.getYIncrement() + 1.0);

			if (dataBlockOffset < 0) {
				throw new IOException("Invalid data block offset " + dataBlockOffset + " in block " + i);
			}
			if (colsPerBlk < 0 || rowsPerBlk < 0) {
				throw new IOException("Invalid data block size " + colsPerBlk + " x " + rowsPerBlk + " in block " + i);
			}
			// Computed in long so a large element length times columns times rows cannot overflow
			// before the range check; readBytes takes an int, so anything above Integer.MAX_VALUE
			// is rejected.
			long blockByteCount = (long) v3Header.getDataElementLength() * colsPerBlk * rowsPerBlk;
			if (blockByteCount < 0 || blockByteCount > Integer.MAX_VALUE) {
				throw new IOException("Invalid data block length " + blockByteCount + " in block " + i);
			}

			// read datablock
			fileStream.seek(dataBlockOffset); // position to start of data
			buffer = fileStream.readBytes((int) blockByteCount);

			v3Header.getStorageToLLConverter();

			int startColGrid = (int) v3Header.getXYRange().min().getX(); // subset window start Column number
			int startRowGrid = (int) v3Header.getXYRange().min().getY(); // subset window start Row number
			int endColGrid = (int) v3Header.getXYRange().max().getX(); // subset window end Column number
			int endRowGrid = (int) v3Header.getXYRange().max().getY(); // subset window end Row number

			int contourIndex;
			int bufIndex = 0;

			for (curRow = 0; curRow < rowsPerBlk; curRow++) {
				if (cancel.get()) {
					return null;
				}

				// Rows before the subset window are skipped and rows past it end the block, since
				// row numbers only increase within a block.
				if ((curRow + begRowBlk) < startRowGrid) {
					continue;
				} else if ((curRow + begRowBlk) > endRowGrid) {
					break;
				}
				for (curCol = 0; curCol < colsPerBlk; curCol++) {
					if (curCol + begColBlk < startColGrid) {
						continue;
					} else if (curCol + begColBlk > endColGrid) {
						break;
					}
					// Index into the grid's point list, row-major over the subset window, with
					// _numberOfColumns as the row stride.
					contourIndex = (curRow + begRowBlk - startRowGrid) * (v3Header._numberOfColumns) + curCol + begColBlk - startColGrid;

					// Element order 0 stores the block column by column, so the row is the fast
					// index; any other order stores it row by row.
					if (v3Header.getDataElementOrder() == TINDataFileHeaderV3.X_ORDER) {
						bufIndex = (curRow + rowsPerBlk * curCol) * v3Header.getDataElementLength();
					} else {
						bufIndex = (curRow * colsPerBlk + curCol) * v3Header.getDataElementLength();
					}

					// Both indices are checked before use so a malformed block fails with an
					// IOException naming the block instead of an index exception.
					if (contourIndex < 0 || contourIndex >= tinPoints.size()) {
						throw new IOException("Grid index " + contourIndex + " out of range in block " + i);
					}
					if (buffer == null || bufIndex < 0 || (long) bufIndex + v3Header.getDataElementLength() > buffer.length) {
						throw new IOException("Data index " + bufIndex + " out of range in block " + i);
					}

					double z = getDoubleFromByteRange(buffer, bufIndex, v3Header.getDataElementLength(), v3Header.getDataElementType());

					// The sentinel comparison uses the raw stored value, before scaling, so it
					// must happen before dividing by the scale factor.
					if (z == v3Header.getMissingValue()) {
						tinPoints.get(contourIndex).setPointStatus(ITINPoint.POINTSTATUS.Missing);
						z = Double.NaN;
					} else if (z == v3Header.getOutOfBoundsValue()) {
						tinPoints.get(contourIndex).setPointStatus(ITINPoint.POINTSTATUS.OutOfBounds);
						z = Double.NaN;
					} else {
						tinPoints.get(contourIndex).setPointStatus(ITINPoint.POINTSTATUS.Active);
						// Stored values are scaled integers or floats; dividing by the scale
						// factor gives the real z, and the writer multiplies it back.
						z = z / (double) v3Header.getDataElementScaleFactor();
					}
					tinPoints.get(contourIndex).setZ(z);
					tinPoints.get(contourIndex).setPointType((short) 0);
				}
			}
		}
		return tinPoints;
	}

	/**
	 * Converts one element of the given byte length to a double using the Swap routines; data type
	 * 0 selects integer decoding for 4 and 8 byte elements, any other type selects floating point.
	 * Lengths other than 1, 2, 4 or 8 yield NaN.
	 */
	private double getDoubleFromByteRange(byte[] bytes, int start, int length, int dataType) {
		double z = Double.NaN;
		switch (length) {
			case 1:
				z = bytes[start];
				break;
			case 2:
				z = Swap.swapShort(bytes, start);
				break;
			case 4:
				if (dataType == TINDataFileHeaderV3.INTEGRAL) {
					z = Swap.swapInt(bytes, start);
				} else {
					z = Swap.swapFloat(bytes, start);
				}
				break;
			case 8:
				if (dataType == TINDataFileHeaderV3.INTEGRAL) {
					z = Swap.swapLong(bytes, start);
				} else {
					z = Swap.swapDouble(bytes, start);
				}
				break;
			default:
				break;
		}

		return z;
	}

	/**
	 * Triangulates the given grid, since type 3 files store no triangles.
	 *
	 * @param fileStream input stream (file) to read from
	 * @param tinGrid holds set of points
	 * @return list of triangles of the grid
	 * @throws Exception Various exceptions
	 */
	@Override
	protected List<Triangle> readTriangles(RandomAccessFile fileStream, ITINGrid tinGrid)
			throws Exception { // type 3 files do not have triangles, so triangulate the grid
		tinGrid.triangulate(false, tinGrid.getTINMetaData().getStorageToLLConverter(), null);
		return tinGrid.getTriangles();
	}

	/**
	 * Reads the header out of the file.
	 *
	 * @param fileStream stream (inFile) to read from
	 * @param readConstraints constraints on what kind of data should be read from file
	 * @return TINDataFileHeaderBase object
	 * @see TINDataFileHeaderBase
	 * @throws Exception various exceptions
	 * @throws TriangulateException triangulate exception
	 */
	@Override
	public TINDataFileHeaderBase readTINHeader(RandomAccessFile fileStream, ReadConstraints readConstraints)
			throws Exception, TriangulateException {
		// create type 3 header and fill data
		TINDataFileHeaderV3 tinHeader = new TINDataFileHeaderV3();
		tinHeader.readMetaData(fileStream, readConstraints);
		return tinHeader;
	}

	@Override
	protected void writeTinPoints(RandomAccessFile fileStream, ITINGrid tinGrid) throws Exception {
		// Only a TRNGrid on a regular XY grid maps onto the row and column layout of this format.
		boolean canWrite = false; // asume false until determined otherwise
		if (tinGrid instanceof TRNGrid) {
			if (tinGrid.getTINMetaData().getGridType() == ITINGrid.GridType.RegularXYGrid) {
				canWrite = true;
			}
		}
		if (!canWrite) {
			throw new Exception("The data cannot be written as a gridded dataset.");
		}

		// assert what we have been told
		TINDataFileHeaderV3 v3Header = (TINDataFileHeaderV3) tinGrid.getTINMetaData();
		assert (tinGrid.getTinPoints().size() == v3Header._numberOfColumns * v3Header._numberOfRows) : "The number of TIN points don't match the row/column count";
		// seek position for write to header
		fileStream.seek(v3Header.getDataBlockHeaderOffset());
		// Subtracting 0.5 undoes the half-cell shift the reader adds, so reading back gives the
		// same bounds.
		fileStream.writeDouble(v3Header.getXYRange().min().getX() - 0.5);
		fileStream.writeDouble(v3Header.getXYRange().max().getX() - 0.5);
		fileStream.writeDouble(v3Header.getXYRange().min().getY() - 0.5);
		fileStream.writeDouble(v3Header.getXYRange().max().getY() - 0.5);
		// write marker for start of data
		fileStream.writeInt((int) fileStream.getFilePointer() + 4);
		// write data
		for (int i = 0; i < tinGrid.getTinPoints().size(); i++) {
			ITINPoint point = tinGrid.getTinPoints().get(i);
			double z = point.getZ();
			// undo transformation
			if (point.getPointStatus() == ITINPoint.POINTSTATUS.OutOfBounds) {
				z = v3Header.getOutOfBoundsValue();
			} else if (point.getPointStatus() == ITINPoint.POINTSTATUS.Active) {
				z = point.getZ() * (double) v3Header.getDataElementScaleFactor();
			} else {
				z = v3Header.getMissingValue();
			}
			// Only 8-byte and 4-byte floating point and 2-byte integer elements are written; any
			// other length and type combination writes no data.
			if (v3Header.getDataElementLength() == 8 && v3Header.getDataElementType() == TINDataFileHeaderV3.FLOATING_POINT) {
				fileStream.writeDouble(z);
			} else if (v3Header.getDataElementLength() == 4 && v3Header.getDataElementType() == TINDataFileHeaderV3.FLOATING_POINT) {
				fileStream.writeFloat((float) z);
			} else if (v3Header.getDataElementLength() == 2 && v3Header.getDataElementType() == TINDataFileHeaderV3.INTEGRAL) {
				fileStream.writeShort((short) z);
			}
		}
	}

	@Override
	protected void writeTriangles(RandomAccessFile fileStream, ITINGrid tinGrid) throws IOException {
		// do nothing as this file format does not support storing triangles
	}

	@Override
	protected void writeGageTypeMappings(RandomAccessFile fileStream, ITINGrid tinGrid) throws IOException {
		// do nothing as this file format does not support storing gage type mappings
	}

}
