/*
 * Reads and writes ellipse TIN files that hold only a metadata header. Reading sets the stream's
 * byte order to 1, reads the header into a TinEllipseMetaData, and has that metadata build the
 * grid. Writing first refreshes the grid's metadata and then writes it as a TinEllipseMetaData.
 * The point-level hooks are unused: readTinPoints always throws and writeTinPoints does nothing.
 * Overloads that take a file name open the stream themselves and close it in a finally block.
 */
package hec.metvue.base.tin.io.ellipse;

import hec.metvue.base.tin.io.TINDataFileBase;
import hec.metvue.base.tin.io.io.RandomAccessFile;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.interfaces.tin.ITINMetaData;
import hec.metvue.util.interfaces.tin.ITINPoint;
import hec.metvue.util.ioconstraints.ReadConstraints;

import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicBoolean;

public class TinEllipseDataFile extends TINDataFileBase
{
	public ITINGrid readMesh(String filename, ReadConstraints readConstraints) throws Exception
	{
		return readMeshInternal(filename, readConstraints);
	}

	public ITINGrid readMesh(RandomAccessFile filestream, ReadConstraints readConstraints) throws Exception
	{
		return readMeshInternal(filestream, readConstraints);
	}

	/**
	 * The file is opened read-only and closed even when reading throws.
	 */
	protected ITINGrid readMeshInternal(String filename, ReadConstraints readConstraints) throws Exception
	{
		RandomAccessFile fileStream = null;

		try
		{
			fileStream = new RandomAccessFile(filename, "r");
			return readMeshInternal(fileStream, readConstraints);
		}
		finally
		{
			if (fileStream != null)
			{
				fileStream.close();
			}
		}
	}
	
	/**
	 * Always builds a new TinEllipseMetaData and lets it read its own fields from the current
	 * stream position.
	 */
	@Override
	public ITinEllipseMetaData readTINHeader(RandomAccessFile fileStream, ReadConstraints readConstraints) throws Exception
	{
        TinEllipseMetaData tinHeader = new TinEllipseMetaData();
		tinHeader.readMetaData(fileStream, readConstraints);
		return tinHeader;
	}

	protected ITINGrid readMeshInternal(RandomAccessFile fileStream, ReadConstraints readConstraints) throws Exception
	{
		// The byte order is set before any read, matching writeMesh, so the header is read in the
		// order it was written.
		fileStream.order(1);
		ITinEllipseMetaData tinMetaData = this.readTINHeader(fileStream, readConstraints);

		//Create TINGrid from metadata
		ITINGrid tinGrid = tinMetaData.createTINGrid();
		// A freshly loaded grid starts out marked unchanged.
		tinGrid.setModified(false);
		
		return tinGrid;
	}

	@Override
	public boolean writeMesh(ITINGrid tinGrid, TimeZone tzOverride, String filename) throws Exception
	{
		RandomAccessFile fileStream = null;
		try
		{
			// The "rw" mode lets the file be written.
			fileStream = new RandomAccessFile(filename, "rw");
			return writeMesh(tinGrid, tzOverride, fileStream);
		}
		finally
		{
			if (fileStream != null)
			{
				fileStream.close();
			}
		}
	}

	@Override
	public boolean writeMesh(ITINGrid tinGrid, TimeZone tzOverride, RandomAccessFile fileStream) throws Exception
	{
		fileStream.order(1);
	
		//need to update metadata in case grid has been modified
		tinGrid.getTINMetaData().updateMetaDataFromGrid(tinGrid);
		
		((TinEllipseMetaData) tinGrid.getTINMetaData()).writeMetaData(fileStream, tzOverride);

		// Always true; failures surface as exceptions instead.
		return true;
	}

	/**
	 * The contiguity, triangulation, reuse, threshold and cancel arguments are ignored, because
	 * the grid comes entirely from the header.
	 */
	@Override
	protected ITINGrid readMeshInternal(boolean makContigs, boolean triangulate, RandomAccessFile fileStream,
			ITINGrid tinGridToReuse, int lazyGridPointThreshold, ReadConstraints readConstraints, AtomicBoolean cancel)
					throws Exception {
		fileStream.order(1);
		ITINMetaData tinMetaData = this.readTINHeader(fileStream, readConstraints);
		// Any metadata other than TinEllipseMetaData yields null instead of a grid.
		if(!(tinMetaData instanceof TinEllipseMetaData)) return null;
		ITINGrid tinGrid = ((TinEllipseMetaData)tinMetaData).createTINGrid();
		return tinGrid;
	}

	@Override
	protected List<ITINPoint> readTinPoints(RandomAccessFile fileStream, ITINMetaData tinMetaData,
			ITINGrid tinGridToReuse, int lazyGridPointThreshold,
			AtomicBoolean cancel) throws Exception
  {
    // No point list exists in this format, so reaching this hook is treated as an error.
    throw new Exception("Should never get here");
  }

  /**
   * Left empty because writeMesh writes only the metadata header.
   */
  @Override
  protected void writeTinPoints(RandomAccessFile fileStream,
                                ITINGrid tinGrid) throws Exception
  {
  }


}
