package hec.metvue.base.tin.io;

import hec.metvue.base.tin.io.io.RandomAccessFile;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.interfaces.tin.ITINMetaData;
import hec.metvue.util.interfaces.tin.ITINPoint;
import hec.metvue.util.ioconstraints.ReadConstraints;
import hec.metvue.util.primitives.GageTypeMapping;
import hec.metvue.util.primitives.Triangle;
import hec.metvue.util.util.ConversionHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Base class for reading and writing TIN mesh files: the header, the points, the triangles and the gage type mappings.
 */
public abstract class TINDataFileBase
{

	public ITINGrid readMesh( boolean makContigs, boolean triangulate, String filename, ITINGrid tinGridToReuse, int lazyGridPointThreshold, ReadConstraints readConstraints, AtomicBoolean canel )
			throws Exception {
		return readMeshInternal( makContigs, triangulate, filename, tinGridToReuse, lazyGridPointThreshold, readConstraints, canel );
	}

	/**
	 * Read tin metadata, grid points, and grid triangles from a random access file.
	 * 
	 * @param makContigs
	 * @param triangulate
	 * @param filestream - {@link RandomAccessFile}
	 * @param tinGridToReuse - {@link ITINGrid}
	 * @param lazyGridPointThreshold
	 * @param readConstraints - {@link ReadConstraints}
	 * @param canel
	 * @return {@link ITINGrid}, null if canceled.
	 * @throws Exception
	 */
	public ITINGrid readMesh( boolean makContigs, boolean triangulate, RandomAccessFile filestream, ITINGrid tinGridToReuse, int lazyGridPointThreshold, ReadConstraints readConstraints,
			AtomicBoolean canel )
		throws Exception {
		return readMeshInternal( makContigs, triangulate, filestream, tinGridToReuse, lazyGridPointThreshold, readConstraints, canel );
	}

	protected ITINGrid readMeshInternal( boolean makContigs, boolean triangulate, String filename, ITINGrid tinGridToReuse, int lazyGridPointThreshold, ReadConstraints readConstraints, AtomicBoolean cancel )
			throws Exception {
		RandomAccessFile fileStream = null;
		try {
			fileStream = new RandomAccessFile( filename, "r" );
			return readMeshInternal( makContigs, triangulate, fileStream, tinGridToReuse, lazyGridPointThreshold, readConstraints, cancel );
		} finally {
			if (fileStream != null) {
				fileStream.close();
			}
		}
	}

	/**
	 * @param makContigs - passed on when setting the tin points.
	 * @param triangulate - {@code true} to read the triangles, or triangulate if the file has none.
	 * @param fileStream - the stream is not closed by this method.
	 */
	protected ITINGrid readMeshInternal( boolean makContigs, boolean triangulate, RandomAccessFile fileStream, ITINGrid tinGridToReuse, int lazyGridPointThreshold, ReadConstraints readConstraints,
			AtomicBoolean cancel )
		throws Exception {

		// The byte order is set before any read, because the header and all later integers depend
		// on it.
		fileStream.order( 1 );
		ITINMetaData tinMetaData = readTINHeader( fileStream, readConstraints );
		List<ITINPoint> tinPoints = readTinPoints( fileStream, tinMetaData, tinGridToReuse, lazyGridPointThreshold, cancel );

		if (tinPoints == null) // cancel detected
			return null;

		ITINGrid tinGrid = null;
		// Reuse only happens when readTinPoints hands back the reused grid's own list. In that
		// case, triangles are neither read nor rebuilt.
		if ((tinGridToReuse != null) && (tinPoints == tinGridToReuse.getTinPoints())) {
			tinGrid = tinGridToReuse;
			tinGrid.setTINMetaData( tinMetaData );
		}
		else {
			tinGrid = tinMetaData.createTINGrid();
			tinGrid.setTINMetaData( tinMetaData );
			tinGrid.setTinPoints( tinPoints, makContigs, false );
			// With triangulate false, the triangle section is never read and the grid has no
			// triangles.
			if (triangulate) { //read triangles
				List<Triangle> triangles = readTriangles( fileStream, tinGrid );
				// A header triangle count of zero gives an empty list, so the mesh is rebuilt from
				// the points instead.
				if (triangles.isEmpty()) {
					tinGrid.triangulate( false, tinMetaData.getStorageToLLConverter(), cancel );
				}
				else {
					tinGrid.setTriangles( triangles );
				}
			}
		}
		tinGrid.setGridZUnits(tinMetaData.getZUnits());
		ArrayList<hec.metvue.util.primitives.GageTypeMapping> gageTypeMappings;
		// Gage mappings are read by seeking to their stored offset, so they are read even when the
		// points or triangles were skipped.
		gageTypeMappings = readGageTypeMappings( fileStream, tinMetaData );
		tinMetaData.setGageTypeMappings( gageTypeMappings );
		return tinGrid;
	}

	public ITINMetaData readTINHeader( String filename, ReadConstraints readConstraints ) throws Exception {
		RandomAccessFile fileStream = null;
		try {
			fileStream = new RandomAccessFile( filename, "r" );
			return readTINHeader( fileStream, readConstraints );
		} finally {
			if (fileStream != null) {
				fileStream.close();
			}
		}
	}

	public abstract ITINMetaData readTINHeader( RandomAccessFile filestream, ReadConstraints readConstraints ) throws Exception;

	/**
	 * Reads the TIN points from the file.
	 * 
	 * @param filestream
	 * @param tinMetaData
	 * @param tinGrid
	 * @param lazyGridPointThreshold
	 * @param cancel
	 * @return the points, or null if canceled
	 */
	protected abstract List<ITINPoint> readTinPoints( RandomAccessFile filestream, ITINMetaData tinMetaData, ITINGrid tinGrid, int lazyGridPointThreshold, AtomicBoolean cancel )
		throws Exception;

	protected abstract void writeTinPoints( RandomAccessFile filestream, ITINGrid tinGrid ) throws Exception;

	/**
	 * read triangle data from the mesh file.
	 * 
	 * @param filestream
	 * @param tinGrid
	 * @return
	 * @throws Exception
	 */
	protected List<Triangle> readTriangles( RandomAccessFile filestream, ITINGrid tinGrid ) throws Exception {
		assert (tinGrid.getTINMetaData() instanceof TINDataFileHeaderBase) : "Error. In TINDataFileBase::ReadTriangles(). Grid metaData is not an instance of TiINDataFileHeaderBase";
		ITINMetaData tinMetaData = tinGrid.getTINMetaData();
		tinGrid.getTinPoints();
		int numTri = tinMetaData.getNumtri();
		// the list grows as triangles are actually read, so the header count alone does not size it
		List<Triangle> triangles = new ArrayList<Triangle>();
		// The section is found through the offset stored in the header, not from the current
		// position.
		filestream.seek( ((TINDataFileHeaderBase) tinMetaData).getTriangleOffset() );
		// Each record is six ints: three vertex indexes, then three neighbour indexes.
		int[] triIdx = new int[6];

		for (int i = 0; i < numTri; ++i) {
			filestream.readInt( triIdx, 0, 6 );

			Triangle triangle = new Triangle();
			triangle.setVertexIndex( 0, triIdx[0] );
			triangle.setVertexIndex( 1, triIdx[1] );
			triangle.setVertexIndex( 2, triIdx[2] );

			// A negative neighbour index means there is no neighbour, and the triangle's default
			// is kept.
			if (triIdx[3] >= 0)
				triangle.setAdjacentTriangleIndex( 0, triIdx[3] );
			if (triIdx[4] >= 0)
				triangle.setAdjacentTriangleIndex( 1, triIdx[4] );
			if (triIdx[5] >= 0)
				triangle.setAdjacentTriangleIndex( 2, triIdx[5] );

			triangles.add( triangle );
		}

		return triangles;
	}

	/**
	 * Write the triangles of the TIN mesh to the file.
	 * 
	 * @param filestream stream to which this data is written (required, not null)
	 * @param tinGrid hec.metvue.util.interfaces.tin.ITINGrid source tin (required, not null)
	 * @throws java.lang.Exception thrown on failure to write
	 */
	protected void writeTriangles( RandomAccessFile filestream, ITINGrid tinGrid ) throws Exception {

		// The triangles go at the current position, right after the points, and that position is
		// saved in the header at byte 16. The cast to int limits the offset to about 2 GB.
		long fileOffset = filestream.getFilePointer();

		// store the triangle data offset in the header
		filestream.seek( 16 );
		filestream.writeInt( (int) fileOffset );

		//Write triangles in binary data
		filestream.seek( fileOffset );
		List<Triangle> triangles = tinGrid.getTriangles();
		// The six ints are written per triangle in the same order readTriangles expects;
		// neighbours are written as they are, including negative ones.
		for (int i = 0; i < triangles.size(); ++i) {
			Triangle t = triangles.get( i );
			filestream.writeInt( (t.getVertexIndex( 0)) );
			filestream.writeInt( (t.getVertexIndex( 1)) );
			filestream.writeInt( (t.getVertexIndex( 2)) );
			filestream.writeInt( (t.getAdjacentTriangleIndex( 0)) );
			filestream.writeInt( (t.getAdjacentTriangleIndex( 1)) );
			filestream.writeInt( (t.getAdjacentTriangleIndex( 2)) );
		}
	}

	protected ArrayList<hec.metvue.util.primitives.GageTypeMapping> readGageTypeMappings( RandomAccessFile filestream, ITINMetaData tinMetaData ) throws Exception {
		assert (tinMetaData instanceof TINDataFileHeaderBase) : "Error. In TINDataFileBase::ReadGageTypeMappings(). metaData is not an instance of TiINDataFileHeaderBase";
		int gageTypeCount = tinMetaData.getGageTypeCount();
		ArrayList<hec.metvue.util.primitives.GageTypeMapping> gtmList = new ArrayList<hec.metvue.util.primitives.GageTypeMapping>();
		filestream.seek( ((TINDataFileHeaderBase) tinMetaData).getGageTypeOffset() );
		for (int i = 0; i < gageTypeCount; ++i) {
			int gageType = filestream.readInt();
			// Each record is 4+16+81+1 = 102 bytes: the type, the name, the description and one
			// padding byte.
			byte[] b = filestream.readBytes( 16 );
			String gageName = ConversionHelper.stringFromCString( b );
			b = filestream.readBytes( 81 );
			String gageDescription = ConversionHelper.stringFromCString( b );
			filestream.readByte(); // byte alignment
			hec.metvue.util.primitives.GageTypeMapping gtm = new hec.metvue.util.primitives.GageTypeMapping( gageType, gageName, gageDescription );
			gtmList.add( gtm );
		}
		return gtmList;
	}

	/**
	* Write the Gage Type Mapping to the file.
	* @param filestream stream to which this data is written (required)
	* @param tinGrid ITINGrid source tin (required)
	 */
	protected void writeGageTypeMappings( RandomAccessFile filestream, ITINGrid tinGrid ) throws Exception {
		long fileOffset = filestream.getFilePointer();
		// store the gage type mapping offset in the header
		filestream.seek( 156 );
		filestream.writeInt( (int) fileOffset); 
		filestream.seek( fileOffset );

		List<hec.metvue.util.primitives.GageTypeMapping> gageMapping = tinGrid.getTINMetaData().getGageTypeMappings();
		for (int i = 0; i < gageMapping.size(); ++i) {
			filestream.writeInt( gageMapping.get( i ).getGageType() );
			filestream.write( ConversionHelper.cStringFromString( gageMapping.get( i ).getGageName(), 16 ));
			// The description is written as 82 bytes, which is the 81 description bytes plus the
			// padding byte the reader skips.
			filestream.write( ConversionHelper.cStringFromString(gageMapping.get( i ).getGageDescription(), 82 ));
		}
	}

	/**
	 * Write the current ITINGrid to the TIN mesh file.
	 * 
	 * @param tinGrid hec.metvue.util.interfaces.tin.ITINGrid tin object to write (required)
	 * @param tzOverride time zone passed on to the header writer
	 * @param filename String filename (required, parent directory must exist)
	 * @throws java.lang.Exception thrown if an operation on the file fails
	 * @return boolean
	 */
	public boolean writeMesh( ITINGrid tinGrid, TimeZone tzOverride, String filename ) throws Exception {
		RandomAccessFile fileStream = null;
		try {
			fileStream = new RandomAccessFile( filename, "rw" );
			return writeMesh( tinGrid, tzOverride, fileStream );
		} finally {
			if (fileStream != null) {
				fileStream.close();
			}
		}
	}

	public boolean writeMesh( ITINGrid tinGrid, TimeZone tzOverride, RandomAccessFile filestream ) throws Exception {
		filestream.order( 1 );
		// The metadata is refreshed from the grid first, so the header counts match the points and
		// triangles written after it.
		tinGrid.getTINMetaData().updateMetaDataFromGrid( tinGrid ); // update meta data from grid object
		( (TINDataFileHeaderBase) tinGrid.getTINMetaData()).writeMetaData( filestream, tzOverride ); // write meta data

		// Order matters: the header, then the points, then the triangles, then the gage mappings.
		// The last two write their own start offsets back into the header.
		writeTinPoints( filestream, tinGrid );

		writeTriangles( filestream, tinGrid );

		writeGageTypeMappings( filestream, tinGrid );

		return true; // always return true for this
	}

}
