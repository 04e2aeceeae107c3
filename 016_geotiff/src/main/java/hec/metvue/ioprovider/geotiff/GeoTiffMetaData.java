package hec.metvue.ioprovider.geotiff;

import hec.metvue.base.tin.io.TRNMetaDataBase;
import hec.metvue.plugins.helpers.prism.PrismXMLFileHandler;
import hec.metvue.util.conversion.ICoordinateConversion;
import hec.metvue.util.conversion.v2.GeotoolsCoordinateConverter;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.interfaces.tin.ITINMetaData;
import hec.metvue.util.ioconstraints.ReadConstraints;
import hec.metvue.util.primitives.MinMaxBox;
import hec.metvue.util.primitives.XYPoint;
import hec.metvue.util.util.ErrorMessage;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.Point2D;
import java.io.File;
import java.util.List;
import java.util.TimeZone;
import java.util.logging.Level;

import org.geotools.coverage.grid.GridEnvelope2D;
import org.geotools.gce.geotiff.GeoTiffReader;
import org.geotools.geometry.Envelope2D;

/**
 * The grid of a GeoTIFF: its coordinate system, extent and cells from the GeoTIFF keys, and its
 * time span, title, units and parameter from an .xml file beside it (see PrismXMLFileHandler).
 * Grid points are the cell centers; indices count rows from the bottom, while the image counts
 * them from the top (LL2UL and UL2LL convert).
 */
public class GeoTiffMetaData extends TRNMetaDataBase
{
	private String[] _gridCoverageNames = new String[0];
	private int _gridCoverageCurrentIdx = 0;
	private Point2D[] _gridResolutions = new Point2D[0];
	private int _gridResolutionCurrentIndex = 0;
	private int _numberOfColumnsInFile;
	private int _numberOfRowsInFile;

	public GeoTiffMetaData()
	{
	}

	public GeoTiffMetaData(GeoTiffMetaData other)
	{
		super(other);
		copyGeoTiffFields(other);
	}

	/**
	 * The arrays are cloned so that replacing an entry in one copy does not change the other.
	 */
	private void copyGeoTiffFields(GeoTiffMetaData other)
	{
		_gridCoverageNames = other._gridCoverageNames.clone();
		_gridCoverageCurrentIdx = other._gridCoverageCurrentIdx;
		_gridResolutions = other._gridResolutions.clone();
		_gridResolutionCurrentIndex = other._gridResolutionCurrentIndex;
		_numberOfColumnsInFile = other._numberOfColumnsInFile;
		_numberOfRowsInFile = other._numberOfRowsInFile;
	}

	@Override
	public TRNMetaDataBase clone()
	{
		return new GeoTiffMetaData(this);
	}

	@Override
	public boolean copyMetaData(ITINMetaData src)
	{
		boolean retval = super.copyMetaData(src);
		// A source that is not a GeoTIFF grid leaves these fields as they were.
		if (src instanceof GeoTiffMetaData)
		{
			copyGeoTiffFields((GeoTiffMetaData) src);
		}
		return retval;
	}

	/**
	 * The metadata of the GeoTIFF the reader has open, narrowed to the rectangle of the read
	 * constraints; null, with a message in errors, when its coordinate system is not understood.
	 */
	public static GeoTiffMetaData createMetadata(GeoTiffReader reader, ReadConstraints readConstraints, List<ErrorMessage> errors)
	{
		ICoordinateConversion cc = GeotoolsCoordinateConverter.getCoordinateConverter(reader.getCoordinateReferenceSystem());
		if (cc == null)
		{
			errors.add(new ErrorMessage(Level.SEVERE, "The coordinate system of the GeoTiff file is not supported."));
			return null;
		}
		GeoTiffMetaData md = new GeoTiffMetaData();
		Envelope2D envelope = reader.getOriginalEnvelope();
		GridEnvelope2D range = reader.getOriginalGridRange();
		// Cell size = extent / cells, e.g. a width of 1.5 over 3 columns gives 0.5.
		double xinc = envelope.getWidth() / range.width;
		double yinc = envelope.getHeight() / range.height;
		// Grid points are cell centers, so the available range lies half a cell inside the
		// envelope. For example, -100.5 to -99.0 becomes -100.25 to -99.25.
		MinMaxBox available = new MinMaxBox(new XYPoint(envelope.getMinX() + xinc / 2, envelope.getMinY() + yinc / 2),
				new XYPoint(envelope.getMaxX() - xinc / 2, envelope.getMaxY() - yinc / 2));
		md.setStorageToLLConverter(cc);
		md.setXYUnits(cc.getUnits());
		md.setXYRangeAvailable(available);
		md.setXYRange(new MinMaxBox(available));
		md.setXIncrement(xinc);
		md.setYIncrement(yinc);
		md.setNumberOfColumns(range.width);
		md.setNumberOfRows(range.height);
		// The file's own size is kept apart from the grid's size, which the rectangle constraint
		// below may narrow.
		md._numberOfColumnsInFile = range.width;
		md._numberOfRowsInFile = range.height;
		md._gridCoverageNames = reader.getGridCoverageNames();
		// Only one resolution is recorded, the file's original one.
		md._gridResolutions = new Point2D[] {new Point2D.Double(xinc, yinc)};
		md.setGridType(ITINGrid.GridType.RegularXYGrid);

		if (reader.getSource() instanceof File)
		{
			File tif = (File) reader.getSource();
			String name = tif.getName();
			int dot = name.lastIndexOf('.');
			// The .xml file has the GeoTIFF's base name. A name whose only dot comes first, or
			// that has no dot, keeps its whole name, e.g. ".tif" gives ".tif.xml".
			File xml = new File(tif.getAbsoluteFile().getParentFile(), (dot > 0 ? name.substring(0, dot) : name) + ".xml");
			// The alternate zone is used only when constraints exist, hold zone data and ask for
			// it. Otherwise times without a zone are read as GMT.
			boolean override = readConstraints != null && readConstraints.getTzData() != null && readConstraints.isUseAlternateTimeZoneForRead();
			PrismXMLFileHandler fh = new PrismXMLFileHandler(xml, override ? null : TimeZone.getTimeZone("GMT"), override ? readConstraints.getTzData() : null);
			// The times and their zone are set only when both dates were read. Title, units and
			// parameter are set even when no file was read, and are then null.
			if (fh.readXmlFile(errors))
			{
				md.setImageBegTime(fh.getImageBegTime());
				md.setImageEndTime(fh.getImageEndTime());
				md.setTimezoneOfDataEncoding(fh.getTimeZoneToUse());
			}
			md.setTitle(fh.getTitle());
			md.setZUnits(fh.getZUnits());
			md.setZUnitsOriginal(fh.getZUnits());
			md.setDataType(fh.getParameter());
		}

		if (readConstraints != null)
		{
			// Narrowing comes last, after the full extent and cell counts are set.
			md.adjustMetadataForRectangleConstraint(readConstraints.getRectConstraint(cc), readConstraints.isRectIsUnion());
		}
		return md;
	}

	public String[] getGridCoverageNames()
	{
		return _gridCoverageNames;
	}

	public int getGridCoverageCurrentIdx()
	{
		return _gridCoverageCurrentIdx;
	}

	/** Cell sizes (x, y) of each resolution the file holds, finest first. */
	public Point2D[] getGridResolutions()
	{
		return _gridResolutions;
	}

	public int getGridResolutionCurrentIndex()
	{
		return _gridResolutionCurrentIndex;
	}

	public int getNumberOfColumnsInFileForResolution()
	{
		return _numberOfColumnsInFile;
	}

	public int getNumberOfRowsInFileForResolution()
	{
		return _numberOfRowsInFile;
	}

	/** Turns a cell index counted from the lower left of total into one counted from its upper left. */
	public static void LL2UL(Rectangle total, Point p)
	{
		// Flips the row within total, e.g. with y = 0 and height = 2, row 0 becomes 1 and row 1
		// becomes 0. The flip is its own inverse, so UL2LL uses the same formula.
		p.y = total.y + total.height - 1 - (p.y - total.y);
	}

	/** Turns a cell index counted from the upper left of total into one counted from its lower left. */
	public static void UL2LL(Rectangle total, Point p)
	{
		p.y = total.y + total.height - 1 - (p.y - total.y);
	}
}
