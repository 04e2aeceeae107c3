package hec.metvue.base.tin.io;

import hec.data.Units;
import hec.metvue.base.tin.TinI18n;
import hec.metvue.base.tin.io.io.RandomAccessFile;
import hec.metvue.base.tin.primitives.TINGrid;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.interfaces.tin.ITINMetaData;
import hec.metvue.util.interfaces.tin.ITinIo;
import hec.metvue.util.ioconstraints.ReadConstraints;
import hec.metvue.util.util.ConversionHelper;

import java.io.IOException;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

/**
 * Basic/common area TIN metadata that is common to version one and two TIN files.
 */
public class TINDataFileHeaderV1V2 extends TINDataFileHeaderBase {

	/**
	 * The size of a contour struct record on a version 1 or 2 TIN file.
	 */
	public static final short CONTOUR_STRUCT_SIZE = 46;  //size of struct on disk
	
	/**
	 * The size of a triangle struct record on a version 1 or 2 TIN file.
	 */
	public static final short TRIANGLE_STRUCT_SIZE = 24;
	
	/**
	 * The location of the contour start offset modifier in a version 1 or two TIN file.
	 */
	public static final long CONTOUR_OFFSET_LOCATION = 12;
	
	/**
	 * Byte position of the triangle offset field, which follows four 4-byte ints: version, point
	 * count, triangle count and contour offset.
	 */
	public static final long TRIANGLE_OFFSET_LOCATION = 16;
	
	public static final long GAGE_TYPE_OFFSET_LOCATION = 156;

	protected short _contourSize;
	protected short _triangleSize;

	/**
	 * New headers default to the version 2 signature, the fixed struct sizes and an ungridded grid
	 * type. Reading a file replaces all of these.
	 */
	public TINDataFileHeaderV1V2() {
		this.setMetaDataVersion(((ITinIo.ImageType.RAIN_FILE_VERSION_2.getImageId())));
		this._contourSize = CONTOUR_STRUCT_SIZE;
		this._triangleSize = TRIANGLE_STRUCT_SIZE;  	//should be 24
		this.setGridType(ITINGrid.GridType.UnGridded);
	}

	@Override
	public boolean copyMetaData(ITINMetaData src) {
		boolean retval = false;
		if (super.copyMetaData(src)) {
			
			// Struct sizes are only copied from another V1/V2 header. Any other source gets the
			// fixed on-disk sizes.
			if (src instanceof TINDataFileHeaderV1V2) {
				TINDataFileHeaderV1V2 srcCast = (TINDataFileHeaderV1V2) src;
				
				this._contourSize = srcCast._contourSize;
				this._triangleSize = srcCast._triangleSize;
			} else {
				this._contourSize = CONTOUR_STRUCT_SIZE;
				this._triangleSize = TRIANGLE_STRUCT_SIZE;
			}
			
			retval = true;
		}
		
		return retval;
	}

	@Override
	public TINDataFileHeaderV1V2 clone() {
		// The copy is built by copyMetaData, so any state it does not copy is not cloned.
		TINDataFileHeaderV1V2 header = new TINDataFileHeaderV1V2();
		
		header.copyMetaData(this);
		
		return header;
	}

	/**
	 * Read the metadata from file.
	 * @param fileStream - Open RandomAccessFile to the TIN file.
	 * @param readConstraints - Constraints for reading the file.  Can be null for defaults.
	 * @throws Exception
	 */
	@Override
	public void readMetaData(RandomAccessFile fileStream, ReadConstraints readConstraints) throws Exception {
		// The version must be read first because it is the file signature; values other than 1 or
		// 2 are rejected.
		fileStream.seek(0);
		
		this.setMetaDataVersion(fileStream.readInt());
		
		//check file signature (1 or 2)
		if (this.getMetaDataVersion() != ITinIo.ImageType.RAIN_FILE_VERSION_1.getImageId() &&
			this.getMetaDataVersion() != ITinIo.ImageType.RAIN_FILE_VERSION_2.getImageId()) {
			throw new IOException(TinI18n.getI18n("hec.metvue.base.tin.io.base.invalidFileSignatureType1or2"));  //$NON-NLS-1$
		}
		
		readMetaDataHelper(fileStream, readConstraints);
	}


	protected void readMetaDataHelper(RandomAccessFile fileStream, ReadConstraints readConstraints) throws Exception {
		int[] tinTime;
		double[] d;
		byte[] b; 
		String s;

		this.setNumpnt(fileStream.readInt());
		this.setNumtri(fileStream.readInt());
		
		// The contour offset is the file position of the first point record; the writers patch
		// this field at byte 12 once the points' real position is known.
		this.setContourOffset(fileStream.readInt());
		this.setTriangleOffset(fileStream.readInt());
		
		this._contourSize = fileStream.readShort();
		
		// A point record is 3 doubles + 2 ints + a 12-byte tag + a short = 46 bytes. Any other
		// size means the records can't be parsed, so the read stops here.
		if (_contourSize != CONTOUR_STRUCT_SIZE)
			throw new IOException(TinI18n.getI18n("hec.metvue.base.tin.io.base.invalidContourStructSize", CONTOUR_STRUCT_SIZE));  //$NON-NLS-1$
		
		this._triangleSize = fileStream.readShort();
		
		if (_triangleSize != TRIANGLE_STRUCT_SIZE)
			throw new IOException(TinI18n.getI18n("hec.metvue.base.tin.io.base.invalidTriangleStructSize", TRIANGLE_STRUCT_SIZE));  //$NON-NLS-1$
		
		//TODO: not sure whether this is XMin, XMax, YMin, YMax, ZMin, ZMax or XMax, XMin, YMin, YMax, ZMin, ZMax which is important for file integrity once written.
		d = new double[6];
		fileStream.readDouble(d, 0, 6);
		// Longitudes are stored negated, which swaps min and max. The writer stores -maxLon then
		// -minLon. Example: lon -100..-90 is stored as 90, 100, and reads back as min -100, max
		// -90.
		this.getLatLonRange().min().setLon(d[1] * -1);  //saved total range from file
		this.getLatLonRange().max().setLon(d[0] * -1);  //saved total range from file
		this.getLatLonRange().min().setLat(d[2]);  //saved total range from file
		this.getLatLonRange().max().setLat(d[3]);  //saved total range from file
		this.getZRange().setMin(d[4]);  //saved total range from file
		this.getZRange().setMax(d[5]);  //saved total range from file
		
		//TODO: verify ordering in the TIN file (begday, begsec, endday, endsec) and the time base of the days and seconds.
		tinTime = new int[4];
		fileStream.readInt(tinTime, 0, 4);  //saved time range from file
		//begin and end times are set later from these day/second offsets relative to January 1, 1900
		 
		b = fileStream.readBytes(24);
		this.setDataType(ConversionHelper.stringFromCString(b));
		b = fileStream.readBytes(12);
		// The two 12-byte XY unit fields are read and discarded.
		b = fileStream.readBytes(12);
		s = ConversionHelper.stringFromCString(b);
		
		//read and parse the Z Units value
		//note no XY Units values are explicitly read or saved (both read but both ignored).
		b = fileStream.readBytes(12);
		s = ConversionHelper.stringFromCString(b);
		// The normalised unit is kept as both the current and the original Z units.
		s = Units.getBestMatch(s);  //get sanitized/known unit
		this.setZUnits(s);
		this.setZUnitsOriginal(s);
		
		b = fileStream.readBytes(8);
		this.setDataOrigin(ConversionHelper.stringFromCString(b));
		
		this.setDataTypeCode(fileStream.readInt());
		
		this.setTriangleSlendernessRemovalRatio(fileStream.readDouble());
		
		this.setTitleOffset(fileStream.readInt());
		
		// A zero title offset is treated as the title living at byte 512.
		if (this.getTitleOffset() == 0)
			this.setTitleOffset(0x200);  //fix old/invalid titles
		
		this.setGageTypeOffset(fileStream.readInt());
		// Negative gage offsets or counts are clamped to zero so later seeks and loops never see
		// them.
		if (this.getGageTypeOffset() < 0) this.setGageTypeOffset(0);
		this.setGageTypeCount(fileStream.readInt());
		if (this.getGageTypeCount() < 0) this.setGageTypeCount(0);
		this.setGageTypeFieldMeaning(fileStream.readShort());

		//read the timezone placeholder hack
		try {
			// The 11-byte marker is followed by an int length and an "ID|rawOffset|DSTSavings"
			// string. Only the ID is used. A missing marker or any read failure falls back to the
			// system default zone.
			b = fileStream.readBytes(11);
			if (ConversionHelper.stringFromCString(b).equals("?TZDEFINED?")) {
				//timezone defined; it is used as the timezone of data encoding.
				int tzLen = fileStream.readInt();  //length of the tz string
				b = fileStream.readBytes(tzLen);
				String tzStr = ConversionHelper.stringFromCString(b);

				String[] parts = tzStr.split("\\|");

				if (parts.length > 0) {
					TimeZone tz = TimeZone.getTimeZone(parts[0]); //Note, any different timeoffset and DSTSavings values will be ignored.
					this.setTimezoneOfDataEncoding(tz);
				}
			} else {
				//not defined.  default local timezone will be used.
				this.setTimezoneOfDataEncoding(TimeZone.getDefault());
			}
		} catch (Exception exception) {
			//issue reading the timezone placeholder hack.  Just use default timezone of the system and continue.
			this.setTimezoneOfDataEncoding(TimeZone.getDefault());
		}
		
		// The title is found by seeking, so the read position left by the timezone block does not
		// matter.
		fileStream.seek(this.getTitleOffset());
		b = fileStream.readBytes(132);
		this.setTitle(ConversionHelper.stringFromCString(b));

		// This override is applied before the times are built, so the stored day/second values are
		// interpreted in the caller's zone.
		if (readConstraints != null && readConstraints.getTzData() != null && readConstraints.isUseAlternateTimeZoneForRead()) {
			this.setTimezoneOfDataEncoding(readConstraints.getTzData());  //caller-supplied timezone overrides the one read from file.
		}

		//handle timeslice start and end times; the stored days are one based (Jan 1 1900 is day 1)

		GregorianCalendar c = new GregorianCalendar(this.getTimezoneOfDataEncoding());
		// clear() is needed so no time-of-day fields are left over from construction or from the
		// begin-time calculation.
		c.clear();
		c.set(Calendar.YEAR, 1900);
		c.set(Calendar.MONTH, Calendar.JANUARY);
		c.set(Calendar.DAY_OF_MONTH, 1);
		c.add(Calendar.DAY_OF_MONTH, tinTime[0] - 1);
		c.add(Calendar.SECOND, tinTime[1]);
		
		this.setImageBegTime(c.getTime());
		
		c.clear();
		c.set(Calendar.YEAR, 1900);
		c.set(Calendar.MONTH, Calendar.JANUARY);
		c.set(Calendar.DAY_OF_MONTH, 1);
		c.add(Calendar.DAY_OF_MONTH, tinTime[2] - 1);
		c.add(Calendar.SECOND, tinTime[3]);
		this.setImageEndTime(c.getTime());
	}
	
	@Override
	public void writeMetaData(RandomAccessFile fileStream, TimeZone tzOverride) throws Exception {
		
		fileStream.seek(0);
		
		fileStream.writeInt(this.getMetaDataVersion());  
		
		writeMetaDataHelper(fileStream, tzOverride);
	}
	
	/**
	 * Field order and widths here must match readMetaDataHelper exactly, since the reader uses no
	 * tags.
	 */
	protected void writeMetaDataHelper(RandomAccessFile fileStream, TimeZone tzOverride) throws Exception {
		long titleOffsetInfoLoc;
		
		fileStream.writeInt(this.getNumpnt());
		fileStream.writeInt(this.getNumtri());
		
		//write the current contour and triangle offsets; they can be patched once the real locations are known.
		fileStream.writeInt(this.getContourOffset());  
		fileStream.writeInt(this.getTriangleOffset());  
		
		fileStream.writeShort(this.getContourSize());
		fileStream.writeShort(this.getTriangleSize());
		
		//TODO: not sure whether this is XMin, XMax, YMin, YMax, ZMin, ZMax or XMax, XMin, YMin, YMax, ZMin, ZMax which is important for file integrity once written.
		fileStream.writeDouble(this.getLatLonRange().max().getLon() * -1);
		fileStream.writeDouble(this.getLatLonRange().min().getLon() * -1);
		fileStream.writeDouble(this.getLatLonRange().min().getLat());
		fileStream.writeDouble(this.getLatLonRange().max().getLat());
		fileStream.writeDouble(this.getZRange().getMin());
		fileStream.writeDouble(this.getZRange().getMax());
		
		//TODO: verify ordering in the TIN file (begday, begsec, endday, endsec) and the time base of the days and seconds.
		//Start time day and seconds (begin)
		
		if (tzOverride == null) {
			tzOverride = (this.getTimezoneOfDataEncoding() == null ? TimeZone.getDefault() : this.getTimezoneOfDataEncoding());
		}

		Calendar gbase, gActual, gMidnight;
		gbase = new GregorianCalendar(tzOverride);  //need copy of the time zone so will match (needed for computing elapsed days)
		gbase.clear();
		gbase.set(Calendar.YEAR, 1900);
		gbase.set(Calendar.MONTH, Calendar.JANUARY);
		gbase.set(Calendar.DAY_OF_MONTH, 1);

		gActual = new GregorianCalendar(tzOverride);  //need copy of the time zone so will match (needed for computing elapsed days)
		gActual.setTime(this.getImageBegTime());
		
		gMidnight = new GregorianCalendar(TimeZone.getDefault());
		gMidnight.clear();
		gMidnight.set(Calendar.YEAR, gActual.get(Calendar.YEAR));  
		gMidnight.set(Calendar.MONTH, gActual.get(Calendar.MONTH));
		gMidnight.set(Calendar.DAY_OF_MONTH, gActual.get(Calendar.DAY_OF_MONTH));
		
		// Rounding absorbs days that are not exactly 24 hours long. Example: a begin date of Jan 3
		// 1900 gives 2 elapsed days + 1 = day 3.
		int days = (int) Math.round((gMidnight.getTimeInMillis() - gbase.getTimeInMillis()) / (1000.0 * 24 * 60 * 60)) + 1;  //actual days since 'jan 1, 1900'.  Note, one based, so we must add 1 to the day value in order for it to be correct (zero not allowed since Jan 1 1900 is index 1)
		int secs = (int) ((gActual.getTimeInMillis() - gMidnight.getTimeInMillis()) / 1000);  //actual seconds since 'midnight'
		
		fileStream.writeInt(days);
		fileStream.writeInt(secs);
		
		//End time day and seconds (subsequent)
		gActual.setTime(this.getImageEndTime());
		gMidnight.clear();
		gMidnight.set(Calendar.YEAR, gActual.get(Calendar.YEAR));  
		gMidnight.set(Calendar.MONTH, gActual.get(Calendar.MONTH));
		gMidnight.set(Calendar.DAY_OF_MONTH, gActual.get(Calendar.DAY_OF_MONTH));
		
		days = (int) Math.round((gMidnight.getTimeInMillis() - gbase.getTimeInMillis()) / (1000.0 * 24 * 60 * 60)) + 1;  //actual days since 'jan 1, 1900'.  Note, one based, so we must add 1 to the day value in order for it to be correct (zero not allowed since Jan 1 1900 is index 1)
		secs = (int) ((gActual.getTimeInMillis() - gMidnight.getTimeInMillis()) / 1000);  //actual seconds since 'midnight'

		fileStream.writeInt(days);
		fileStream.writeInt(secs);
		
		fileStream.write(ConversionHelper.cStringFromString(this.getDataType() == null ? "" : this.getDataType(), 24)); //$NON-NLS-1$
		fileStream.write(ConversionHelper.cStringFromString(this.getXYUnits() == null ? "" : this.getXYUnits(), 12)); //$NON-NLS-1$
		// Both XY unit fields get the same value; the reader ignores them.
		fileStream.write(ConversionHelper.cStringFromString(this.getXYUnits() == null ? "" : this.getXYUnits(), 12)); //$NON-NLS-1$
		fileStream.write(ConversionHelper.cStringFromString(this.getZUnits(), 12)); //$NON-NLS-1$
		
		fileStream.write(ConversionHelper.cStringFromString(this.getDataOrigin() == null ? "" : this.getDataOrigin(), 8)); //$NON-NLS-1$
		
		fileStream.writeInt(this.getDataTypeCode().valueAsInt());
		
		//write the Slenderness removal ratio
		fileStream.writeDouble(this.getTriangleSlendernessRemovalRatio());
		
		//write out the title offset placeholder; it is patched at the end once the title location is known.
		titleOffsetInfoLoc = fileStream.getFilePointer();
		fileStream.writeInt(this.getTitleOffset());
		
		fileStream.writeInt(this.getGageTypeOffset());
		fileStream.writeInt(this.getGageTypeCount());
		fileStream.writeShort(this.getGageTypeFieldMeaning());
		
		//write the timezone placeholder hack
		TimeZone tz = tzOverride;  //the zone the times above were encoded in
		fileStream.write(ConversionHelper.cStringFromString("?TZDEFINED?", 11));
		
		String s = tz.getID() + "|" + tz.getRawOffset() + "|" + tz.getDSTSavings();
		fileStream.writeInt(s.length());  //length of the tz string
		// The length written beforehand tells the reader how many bytes to take for the zone
		// string.
		fileStream.write(ConversionHelper.cStringFromString(s, s.length())); //$NON-NLS-1$
		
		// The title is placed directly after the variable-length timezone block, so its offset is
		// only known at this point.
		this.setTitleOffset((int) fileStream.getFilePointer());
		
		fileStream.write(ConversionHelper.cStringFromString(this.getTitle() == null ? "" : this.getTitle(), 132)); //$NON-NLS-1$
		
		long endOfMetadataOffset = fileStream.getFilePointer();
		
		//finished writing the metadata.  Patch the start offset of the title with the now calculated offset.
		fileStream.seek(titleOffsetInfoLoc);
		fileStream.writeInt(this.getTitleOffset());
		// The stream is left just past the title so callers continue writing after the metadata.
		fileStream.seek(endOfMetadataOffset);
	}
	
	/**
	 * Returns the length of a single contour record (in bytes).
	 * @return the length of a single contour record on disk.
	 */
	public short getContourSize()   {
	    return _contourSize;
	}

	/**
	 * Returns the length of a single triangle record (in bytes).
	 * @return the length of a single triangle record on disk.
	 */
	public short getTriangleSize()   {
	    return _triangleSize;
	}
	
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		
		sb.append(super.toString());
		
	    sb.append("\r\n\r\nVersion 1 & 2 specific info: ");
		sb.append("\r\nContour Struct Size on disk (not including contiguities): ").append(this._contourSize);
		sb.append("\r\nTriangle Struct Size on disk: ").append(this._triangleSize);
		return sb.toString();
	}

	@Override
	public ITINGrid createTINGrid() {
		return new TINGrid();
	}
}
