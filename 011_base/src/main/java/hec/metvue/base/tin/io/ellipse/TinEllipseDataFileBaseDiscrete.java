/*
 * Gives discrete ellipse TIN files the same metadata-only read and write flow, as an abstract
 * class. Subclasses supply readTINHeader, which yields an ITinEllipseMetaDataDiscrete that builds
 * the grid. Writing requires the grid's metadata to be a TinEllipseMetaDataBaseDiscrete.
 */
package hec.metvue.base.tin.io.ellipse;

import hec.metvue.base.tin.io.io.RandomAccessFile;
import hec.metvue.util.interfaces.tin.ITINGrid;

import java.util.TimeZone;

public abstract class TinEllipseDataFileBaseDiscrete
{
	public ITINGrid readMesh(String filename) throws Exception 
	{
		return readMeshInternal(filename);
	}

	public ITINGrid readMesh(RandomAccessFile filestream) throws Exception 
	{
		return readMeshInternal(filestream);
	}

	/**
	 * Opens read-only and closes the stream even when reading fails.
	 */
	protected ITINGrid readMeshInternal(String filename) throws Exception 
	{
		RandomAccessFile fileStream = null;

		try
		{
			fileStream = new RandomAccessFile(filename, "r");
			return readMeshInternal(fileStream);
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
	 * Subclasses must read the header from the stream's current position and return the metadata
	 * that builds the grid.
	 */
	public abstract  ITinEllipseMetaDataDiscrete readTINHeader(RandomAccessFile fileStream) throws Exception;

	
	protected ITINGrid readMeshInternal(RandomAccessFile fileStream) throws Exception 
	{
		// Byte order 1 is set before the header read, as in writeMesh.
		fileStream.order(1);
		ITinEllipseMetaDataDiscrete tinMetaData = this.readTINHeader(fileStream);

		//Create TINGrid from metadata
		ITINGrid tinGrid = tinMetaData.createTINGrid();
		tinGrid.setModified(false);
		
		return tinGrid;
	}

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

	public boolean writeMesh(ITINGrid tinGrid, TimeZone tzOverride, RandomAccessFile fileStream) throws Exception 
	{
		fileStream.order(1);
	
		//need to update metadata in case grid has been modified
		tinGrid.getTINMetaData().updateMetaDataFromGrid(tinGrid);
				
		((TinEllipseMetaDataBaseDiscrete) tinGrid.getTINMetaData()).writeMetaData(fileStream, tzOverride);
	
		return true;
	}
	


}
