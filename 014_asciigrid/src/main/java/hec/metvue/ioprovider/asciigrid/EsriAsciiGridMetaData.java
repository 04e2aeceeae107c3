/*
 * Reads and writes the header of an ESRI grid and its optional .prj and .xml side files.
 * readMetaData parses the header's leading key/value lines into a map and turns the lower-left
 * corner or center into a box of cell centers. It then sets the full available range, a separate
 * current range, the cell size and the counts, takes a coordinate converter from the .prj file and
 * times, units and names from the .xml file, and finally narrows the grid to the read constraints.
 * Writing is split into writeMetaData, writePrj and writeXml, each called on its own file;
 * writeMetaData turns centers back into corners. The in-file row and column counts keep the whole
 * grid's size.
 */
package hec.metvue.ioprovider.asciigrid;

import hec.metvue.base.tin.io.TRNMetaDataBase;
import hec.metvue.util.conversion.Geographic;
import hec.metvue.util.conversion.ICoordinateConversion;
import hec.metvue.util.conversion.v2.GeotoolsCoordinateConverter;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.interfaces.tin.ITINMetaData;
import hec.metvue.util.ioconstraints.ReadConstraints;
import hec.metvue.util.primitives.MinMaxBox;
import hec.metvue.util.primitives.XYPoint;
import hec.metvue.util.util.ErrorMessage;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Instant;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.TimeZone;
import java.util.logging.Level;

/**
 * The header of an ESRI grid: an ASCII grid (.asc) carries it in its first lines, a binary grid
 * (.flt) in a .hdr file beside it (ncols, nrows, xllcorner or xllcenter, yllcorner or yllcenter,
 * cellsize, NODATA_value and, for binary grids, byteorder). A .prj file beside the grid gives its
 * coordinate system; an .xml file (an addition of this program: a java.util.Properties XML file)
 * gives its time span, time zone, title, units and parameter. Grid points are the cell centers.
 */
public class EsriAsciiGridMetaData extends TRNMetaDataBase
{
	/**
	 * ASCII is a .asc grid with its data after the header; the binary types give the byte order of
	 * a .flt file.
	 */
	public enum FileFormatType
	{
		ASCII,
		BINARY_LSBFIRST,
		BINARY_MSBFIRST
	}

	/** The NODATA_value written when the grid has none. */
	public static final double DEFAULT_MISSING_VALUE = -9999;

	/**
	 * Keys shared by readXml and writeXml, so a written .xml file reads back.
	 */
	private static final String BEGINTIME = "begintime";
	private static final String ENDTIME = "endtime";
	private static final String TIMEZONE = "timezone";
	private static final String TITLE = "title";
	private static final String UNITS = "units";
	private static final String PARAMETER = "parameter";

	/**
	 * Stays ASCII until readMetaData or setFileFormatType changes it.
	 */
	private FileFormatType _fileFormatType = FileFormatType.ASCII;
	/**
	 * Set only by readMetaData, from the header's nrows and ncols, and carried by copying.
	 */
	private int _numberOfRowsInFile;
	private int _numberOfColumnsInFile;

	public EsriAsciiGridMetaData()
	{
	}

	public EsriAsciiGridMetaData(EsriAsciiGridMetaData other)
	{
		super(other);
		_fileFormatType = other._fileFormatType;
		_numberOfRowsInFile = other._numberOfRowsInFile;
		_numberOfColumnsInFile = other._numberOfColumnsInFile;
	}

	@Override
	public TRNMetaDataBase clone()
	{
		return new EsriAsciiGridMetaData(this);
	}

	@Override
	public boolean copyMetaData(ITINMetaData src)
	{
		// The base copy decides the result; the three fields here are copied only from another
		// EsriAsciiGridMetaData and otherwise keep their values.
		boolean retval = super.copyMetaData(src);
		if (src instanceof EsriAsciiGridMetaData)
		{
			EsriAsciiGridMetaData other = (EsriAsciiGridMetaData) src;
			_fileFormatType = other._fileFormatType;
			_numberOfRowsInFile = other._numberOfRowsInFile;
			_numberOfColumnsInFile = other._numberOfColumnsInFile;
		}
		return retval;
	}

	public FileFormatType getFileFormatType()
	{
		return _fileFormatType;
	}

	public void setFileFormatType(FileFormatType fileFormatType)
	{
		_fileFormatType = fileFormatType;
	}

	/** Rows of the whole grid in the file; getNumberOfRows is the rows read. */
	public int getNumberOfRowsInFile()
	{
		return _numberOfRowsInFile;
	}

	public int getNumberOfColumnsInFile()
	{
		return _numberOfColumnsInFile;
	}

	/**
	 * Swaps the last extension: "a.b.flt" with ".hdr" gives "a.b.hdr". A name whose only dot is
	 * its first character, such as ".flt", just gets the extension appended.
	 */
	private static File sibling(File file, String extension)
	{
		String name = file.getName();
		int dot = name.lastIndexOf('.');
		return new File(file.getAbsoluteFile().getParentFile(), (dot > 0 ? name.substring(0, dot) : name) + extension);
	}

	/**
	 * Reads the header of the grid file (and its .prj and .xml files) and narrows the grid to the
	 * rectangle of the read constraints.
	 *
	 * @return false, with a message in errors, when the header can not be read
	 */
	public boolean readMetaData(File file, ReadConstraints readConstraints, List<ErrorMessage> errors)
	{
		// Only the case-insensitive .flt suffix makes a grid binary; any other name is read as an
		// ASCII grid with the header inside it.
		boolean binary = file.getName().toLowerCase(Locale.ROOT).endsWith(".flt");
		File headerFile = binary ? sibling(file, ".hdr") : file;
		Map<String, String> header = new HashMap<>();
		// ISO-8859-1 maps every byte to a character, so an odd byte cannot make the decoder fail.
		try (BufferedReader reader = Files.newBufferedReader(headerFile.toPath(), StandardCharsets.ISO_8859_1))
		{
			String line;
			while ((line = reader.readLine()) != null)
			{
				String[] tokens = line.trim().split("\\s+");
				// Reading stops at the first line without two tokens or with a first token not
				// starting with a letter, such as a data row "1.5 2.0" or "-9999 3".
				if (tokens.length < 2 || !Character.isLetter(tokens[0].charAt(0)))
				{
					break;
				}
				// Keys are lower-cased, so "NODATA_value" matches "nodata_value"; a repeated key
				// keeps its last value and any tokens after the second are ignored.
				header.put(tokens[0].toLowerCase(Locale.ROOT), tokens[1]);
			}
		}
		catch (Exception ex)
		{
			errors.add(new ErrorMessage(Level.SEVERE, "Cannot read the grid header " + headerFile, ex));
			return false;
		}
		try
		{
			// A missing key makes the parse throw, which the catch below turns into a false
			// return.
			int ncols = Integer.parseInt(header.get("ncols"));
			int nrows = Integer.parseInt(header.get("nrows"));
			double cellsize = Double.parseDouble(header.get("cellsize"));
			// A center is taken as is, a corner is moved half a cell inward: xllcorner 100 with
			// cellsize 10 gives the center 105.
			double xCenter = header.containsKey("xllcenter") ? Double.parseDouble(header.get("xllcenter")) : Double.parseDouble(header.get("xllcorner")) + cellsize / 2;
			double yCenter = header.containsKey("yllcenter") ? Double.parseDouble(header.get("yllcenter")) : Double.parseDouble(header.get("yllcorner")) + cellsize / 2;
			setMissingValue(header.containsKey("nodata_value") ? Double.parseDouble(header.get("nodata_value")) : DEFAULT_MISSING_VALUE);
			if (binary)
			{
				// A missing byteorder, or any value other than MSBFIRST, means least significant
				// byte first.
				_fileFormatType = "MSBFIRST".equalsIgnoreCase(header.get("byteorder")) ? FileFormatType.BINARY_MSBFIRST : FileFormatType.BINARY_LSBFIRST;
			}
			else
			{
				_fileFormatType = FileFormatType.ASCII;
			}
			// The box spans the first to the last cell center: 4 columns from 105 with cellsize 10
			// end at 105 + 3 * 10 = 135.
			MinMaxBox available = new MinMaxBox(new XYPoint(xCenter, yCenter), new XYPoint(xCenter + (ncols - 1) * cellsize, yCenter + (nrows - 1) * cellsize));
			setXYRangeAvailable(available);
			// The current range is a separate copy, so narrowing it leaves the available range
			// unchanged.
			setXYRange(new MinMaxBox(available));
			setXIncrement(cellsize);
			setYIncrement(cellsize);
			setNumberOfColumns(ncols);
			setNumberOfRows(nrows);
			_numberOfColumnsInFile = ncols;
			_numberOfRowsInFile = nrows;
			setGridType(ITINGrid.GridType.RegularXYGrid);
		}
		catch (Exception ex)
		{
			errors.add(new ErrorMessage(Level.SEVERE, "The grid header of " + headerFile + " is incomplete or invalid", ex));
			return false;
		}

		File prjFile = sibling(file, ".prj");
		// The .prj file is optional, and a failure to read it is only a warning: the grid is still
		// returned.
		if (prjFile.isFile())
		{
			try
			{
				ICoordinateConversion cc = GeotoolsCoordinateConverter.getCoordinateConverter(new String(Files.readAllBytes(prjFile.toPath()), StandardCharsets.UTF_8).trim());
				// A null converter leaves the storage converter and the xy units unset.
				if (cc != null)
				{
					setStorageToLLConverter(cc);
					setXYUnits(cc.getUnits());
				}
			}
			catch (Exception ex)
			{
				errors.add(new ErrorMessage(Level.WARNING, "Cannot read the projection file " + prjFile, ex));
			}
		}
		// A missing or unreadable .xml file never makes the read fail.
		readXml(sibling(file, ".xml"), errors);

		if (readConstraints != null)
		{
			// Without a converter from a .prj file, the constraint rectangle is taken through a
			// new Geographic converter.
			ICoordinateConversion cc = getStorageToLLConverter() == null ? new Geographic() : getStorageToLLConverter();
			adjustMetadataForRectangleConstraint(readConstraints.getRectConstraint(cc), readConstraints.isRectIsUnion());
		}
		return true;
	}

	private void readXml(File xmlFile, List<ErrorMessage> errors)
	{
		if (!xmlFile.isFile())
		{
			// Returns quietly when no .xml file is beside the grid.
			return;
		}
		Properties p = new Properties();
		try (InputStream in = new FileInputStream(xmlFile))
		{
			p.loadFromXML(in);
			if (p.getProperty(BEGINTIME) != null)
			{
				// Instant.parse expects the ISO-8601 UTC form that writeXml produces.
				setImageBegTime(Date.from(Instant.parse(p.getProperty(BEGINTIME))));
			}
			if (p.getProperty(ENDTIME) != null)
			{
				setImageEndTime(Date.from(Instant.parse(p.getProperty(ENDTIME))));
			}
			if (p.getProperty(TIMEZONE) != null)
			{
				setTimezoneOfDataEncoding(TimeZone.getTimeZone(p.getProperty(TIMEZONE)));
			}
			// A missing title or parameter keeps the current value, unlike times, time zone and
			// units, which are only set when present.
			setTitle(p.getProperty(TITLE, getTitle()));
			if (p.getProperty(UNITS) != null)
			{
				setZUnits(p.getProperty(UNITS));
				// The original units get the same value, so both reflect the file.
				setZUnitsOriginal(p.getProperty(UNITS));
			}
			setDataType(p.getProperty(PARAMETER, getDataType()));
		}
		catch (Exception ex)
		{
			// Any failure is only a warning; properties set before the failing one keep their new
			// values.
			errors.add(new ErrorMessage(Level.WARNING, "Cannot read the metadata file " + xmlFile, ex));
		}
	}

	/**
	 * Writes the header lines: ncols, nrows, xllcorner, yllcorner, cellsize and NODATA_value, and
	 * byteorder for a binary grid. A grid without a missing value gets DEFAULT_MISSING_VALUE.
	 */
	public void writeMetaData(PrintWriter pw, List<ErrorMessage> errors)
	{
		// A NaN missing value is replaced in this metadata itself, so it also stays changed after
		// the write.
		if (Double.isNaN(getMissingValue()))
		{
			setMissingValue(DEFAULT_MISSING_VALUE);
		}
		// A relative tolerance: x 10 and y 10.0000001 differ by 1e-7, more than 1e-9 * 10, so a
		// warning is given and the x spacing is still written.
		if (Math.abs(getXIncrement() - getYIncrement()) > 1e-9 * Math.abs(getXIncrement()))
		{
			errors.add(new ErrorMessage(Level.WARNING, "The grid cells are not square; the x spacing " + getXIncrement() + " is written as the cell size."));
		}
		// The counts written are the current ones, which can be fewer than the counts in the
		// source file.
		pw.println("ncols " + getNumberOfColumns());
		pw.println("nrows " + getNumberOfRows());
		// Turns the first cell center back into a corner: a center of 105 with an increment of 10
		// gives 100, the reverse of readMetaData.
		pw.println("xllcorner " + (getXYRange().min().getX() - getXIncrement() / 2));
		pw.println("yllcorner " + (getXYRange().min().getY() - getYIncrement() / 2));
		pw.println("cellsize " + getXIncrement());
		pw.println("NODATA_value " + getMissingValue());
		// Only binary grids get a byteorder line, which readMetaData reads from the .hdr file.
		if (_fileFormatType != FileFormatType.ASCII)
		{
			pw.println("byteorder " + (_fileFormatType == FileFormatType.BINARY_MSBFIRST ? "MSBFIRST" : "LSBFIRST"));
		}
	}

	/** Writes the WKT of the grid's coordinate system. */
	public void writePrj(File prjFile, ITINGrid tinGrid, List<ErrorMessage> errors)
	{
		// The converter comes from the grid being written, not from this metadata.
		ICoordinateConversion cc = tinGrid.getTINMetaData().getStorageToLLConverter();
		// With no converter, no .prj file is written and no message is added.
		if (cc == null)
		{
			return;
		}
		try (PrintWriter pw = new PrintWriter(prjFile, StandardCharsets.UTF_8))
		{
			pw.println(cc.getWKT());
		}
		catch (Exception ex)
		{
			errors.add(new ErrorMessage(Level.WARNING, "Cannot write the projection file " + prjFile, ex));
		}
	}

	/** Writes the time span, time zone (tzOfData, else the data's own), title, units and parameter. */
	public void writeXml(File xmlFile, ITINGrid tinGrid, TimeZone tzOfData, List<ErrorMessage> errors)
	{
		ITINMetaData md = tinGrid.getTINMetaData();
		Properties p = new Properties();
		// Each property is set only for a non-null value, since Properties does not accept null
		// values.
		if (md.getImageBegTime() != null)
		{
			// Instant.toString gives ISO-8601 in UTC, which readXml parses back.
			p.setProperty(BEGINTIME, md.getImageBegTime().toInstant().toString());
		}
		if (md.getImageEndTime() != null)
		{
			p.setProperty(ENDTIME, md.getImageEndTime().toInstant().toString());
		}
		// The tzOfData argument, when given, wins over the time zone stored in the metadata.
		TimeZone tz = tzOfData != null ? tzOfData : md.getTimezoneOfDataEncoding();
		if (tz != null)
		{
			p.setProperty(TIMEZONE, tz.getID());
		}
		if (md.getTitle() != null)
		{
			p.setProperty(TITLE, md.getTitle());
		}
		if (md.getZUnits() != null)
		{
			p.setProperty(UNITS, md.getZUnits());
		}
		if (md.getDataType() != null)
		{
			p.setProperty(PARAMETER, md.getDataType());
		}
		try (OutputStream out = new FileOutputStream(xmlFile))
		{
			// storeToXML writes the file as UTF-8 XML, which loadFromXML reads in readXml.
			p.storeToXML(out, "ESRI grid metadata");
		}
		catch (Exception ex)
		{
			// A failed write is only a warning in errors; nothing is thrown.
			errors.add(new ErrorMessage(Level.WARNING, "Cannot write the metadata file " + xmlFile, ex));
		}
	}
}
