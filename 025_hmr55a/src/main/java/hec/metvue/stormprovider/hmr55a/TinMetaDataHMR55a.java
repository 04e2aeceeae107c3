/*
 * Holds the descriptive header for one HMR55a storm result set and reads and writes it as a
 * fixed-order block placed after the base TIN header. Besides storm type, basin, hyetograph,
 * logging and output settings, it keeps an ordered map from polygon key to a per-polygon
 * incremental precipitation curve. The curve length sets how many discrete images the header
 * describes. Each image time is the image begin time plus the hyetograph interval times the image
 * index. The sub-range constructor, reached through createDiscreteMetaData, copies everything,
 * trims every curve to an inclusive index range and shifts the begin and end times to match.
 */
package hec.metvue.stormprovider.hmr55a;

import hec.metvue.base.tin.io.TINDataFileHeaderV3;
import hec.metvue.base.tin.io.io.RandomAccessFile;
import hec.metvue.gui.prefs.workspace.WorkstationManager;
import hec.metvue.util.interfaces.IDiscreteMetaDataProvider;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.interfaces.tin.ITINMetaData;
import hec.metvue.util.interfaces.tin.ITINProvider;
import hec.metvue.util.ioconstraints.ReadConstraints;
import hec.metvue.util.util.ConversionHelper;
import hec.metvue.util.util.FileHelper;

import java.io.File;
import java.util.Arrays;
import java.util.Date;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Objects;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.logging.Level;

/**
 * Extends the version 3 header with HMR55a fields; the base part is always written and read first
 * through the super calls in the two helpers, and the HMR55a block has no field tags, so both
 * helpers must keep exactly the same field order.
 */
public class TinMetaDataHMR55a extends TINDataFileHeaderV3 implements IDiscreteMetaDataProvider
{
	/**
	 * Marker written both before and after the HMR55a block; readMetaDataHelper compares each copy
	 * with this value through isValidHMR55aGridHeader and rejects the file on a mismatch.
	 */
	public static final long HMR55aSubversion = 385626602372158880L;
	
	public static final String DefaultGeneralStormFPart = "GENERAL STORM";
	public static final String DefaultLocalStormFPart = "LOCAL STORM";
	
	/**
	 * Each constant's id is the integer stored in the file, and its description is what toString
	 * returns for display, as in the metadata description map.
	 */
	public static enum StormType{
			General(1, "General Storm"),
			Local  (2, "Local Storm"  );
		private final int _stormTypeId;
		private final String _description;
		StormType(int stormTypeId, String description){
			_stormTypeId = stormTypeId;
			_description = description;
		}
		/**
		 * Linear search over the constants; an unknown id such as 3 gives null, which makes
		 * isValidHMR55aGridHeader return false.
		 */
		public static StormType getStormType(int stormTypeId){
			for (StormType stormType : values())
				if (stormType._stormTypeId == stormTypeId)
					return stormType;
			return null;
		}
		public int getStormTypeId(){
			return _stormTypeId;
		}
		@Override public String toString(){
			return _description;
		}
	}
	
	/**
	 * Set to the marker by the constructor and overwritten by each marker read from the file, so
	 * it reflects the most recent check.
	 */
	private long _subversion = 0;

	private StormType _stormType;
	private String _basinFileName = null;
	private int    _basinFileChecksum = 0;
	private String _subbasinNameColumn = null;
	private String _hyetDistributionName = null;
	private int[]  _hyetOrdinalOrder = null;
	/**
	 * One hour in milliseconds (1000 * 60 * 60 = 3,600,000); each image spans this interval.
	 */
	private long   _hyetIntervalMs = 1000 * 60 * 60;

	private boolean _logToFile = true;
	private String  _logFile = null;
	private Level   _logLevel = Level.INFO;
	private boolean _logToScreen = true;

	private boolean _outputHyetPreStormOrdinals = false;
	private long    _outputHyetPreStormDurationMs = 0;
	private boolean _outputHyetPostStormOrdinals = false;
	private long    _outputHyetPostStormDurationMs = 0;
	private boolean _outputPmpRatio = false;
	private double  _outputPmpRatioRatio = 0.5d;
	private long    _outputPmpRatioTimespanOffsetMs;
	private Date    _outputPmpStartDate = new Date(100, 0, 10);
	private String  _outputStormFPart = DefaultGeneralStormFPart;

	private final TreeMap<Integer, ResultsPerPolygon> _resultsPerPolygon = new TreeMap<Integer, ResultsPerPolygon>();
	
	/**
	 * Lazily filled cache of the curve length; -1 means not yet computed or no polygon results.
	 */
	private int _discreteImageCount = -1;

	private Class _tinProviderClass; // the provider class that creates the TIN files for this header

	/**
	 * Picks the default output F part from the storm type: General gets the general storm text,
	 * and any other value, including null, gets the local storm text.
	 */
	public TinMetaDataHMR55a(StormType stormType)
	{
		_subversion = HMR55aSubversion;
		_stormType = stormType;
		_outputStormFPart = (_stormType == StormType.General) ? DefaultGeneralStormFPart : DefaultLocalStormFPart;
	}
	
	/**
	 * Builds a header for images startIdx through endIdx inclusive. Example: with 10 images, an
	 * hourly interval and start date T, indexes 2 and 4 give a begin time of T+2h, an end time of
	 * T+5h and curves of 3 values each.
	 */
	public TinMetaDataHMR55a(TinMetaDataHMR55a other, int startIdx, int endIdx)
	{
		// Both indexes must lie in 0..count-1 with start not after end; when the source has no
		// polygon results its count is -1, so every range is rejected.
		if (startIdx<0 || startIdx>other.getDiscreteImageCount() - 1 || endIdx<0 || endIdx>other.getDiscreteImageCount() - 1 || startIdx>endIdx)
			throw new IllegalArgumentException("start index/end index supplied values are invalid");
		
		copyMetaData(other);
		
		// An ordinal order is kept only if its length equals the new image count; otherwise it is
		// dropped, since it could not match the trimmed curves.
		if (_hyetOrdinalOrder != null && _hyetOrdinalOrder.length != endIdx-startIdx+1){
			_hyetOrdinalOrder = null;
		}
		
		// shift the time window to the requested sub range of images
		Date dBeg = new Date(_outputPmpStartDate.getTime() + (_hyetIntervalMs * startIdx));
		// The end time lies after the last image, hence endIdx+1 intervals past the original start
		// date.
		Date dEnd = new Date(_outputPmpStartDate.getTime() + (_hyetIntervalMs * (endIdx+1)));

		_outputPmpStartDate = dBeg;
		setImageBegTime(new Date(_outputPmpStartDate.getTime()));
		setImageEndTime(dEnd);
		// Reset so getDiscreteImageCount recomputes from the trimmed curves instead of keeping the
		// count copied from the source.
		_discreteImageCount = -1;

		for (Entry<Integer, ResultsPerPolygon> entry : _resultsPerPolygon.entrySet()){
			entry.getValue().adjustPrecipCurve(startIdx, endIdx);
		}

		_tinProviderClass = other._tinProviderClass;
	}

	@Override
	public Class<? extends ITINProvider> getTINProviderClass() {
		return _tinProviderClass;
	}

	@Override
	public void setTINProviderClass(Class<? extends ITINProvider> c) {
		_tinProviderClass = c;
	}

	/**
	 * Creates a header of the same storm type and copies every field from this one, so the clone's
	 * arrays, date and polygon results are separate objects.
	 */
	public TinMetaDataHMR55a clone()
	{
		TinMetaDataHMR55a header = new TinMetaDataHMR55a(_stormType);
		header.copyMetaData(this);
		return header;
	}	
	
	/**
	 * Copies only when src is an HMR55a header and the base class copy succeeds; otherwise no
	 * field here changes and false is returned. Arrays, the start date and each polygon result are
	 * duplicated so later edits to one header do not reach the other.
	 */
	public boolean copyMetaData(ITINMetaData src){

		boolean retval = false;
		if (src instanceof TinMetaDataHMR55a && super.copyMetaData(src)){
			TinMetaDataHMR55a other = (TinMetaDataHMR55a)src;

			_subversion = other._subversion;
			_stormType = other._stormType;
			_basinFileName = other._basinFileName;
			_basinFileChecksum = other._basinFileChecksum;
			_subbasinNameColumn = other._subbasinNameColumn;
			_hyetDistributionName = other._hyetDistributionName;
			_hyetOrdinalOrder = (other._hyetOrdinalOrder == null) ? null : Arrays.copyOf(other._hyetOrdinalOrder, other._hyetOrdinalOrder.length);
			_hyetIntervalMs = other._hyetIntervalMs;

			_logToFile = other._logToFile;
			_logFile = other._logFile;
			_logLevel = other._logLevel;
			_logToScreen = other._logToScreen;

			_outputHyetPreStormOrdinals = other._outputHyetPreStormOrdinals;
			_outputHyetPreStormDurationMs = other._outputHyetPreStormDurationMs;
			_outputHyetPostStormOrdinals = other._outputHyetPostStormOrdinals;
			_outputHyetPostStormDurationMs = other._outputHyetPostStormDurationMs;
			_outputPmpRatio = other._outputPmpRatio;
			_outputPmpRatioRatio = other._outputPmpRatioRatio;
			_outputPmpRatioTimespanOffsetMs = other._outputPmpRatioTimespanOffsetMs;
			_outputPmpStartDate = (other._outputPmpStartDate == null) ? null : new Date(other._outputPmpStartDate.getTime());
			_outputStormFPart = other._outputStormFPart;

			// Clearing first means polygon keys absent from the source do not linger.
			_resultsPerPolygon.clear();
			for (Entry<Integer, ResultsPerPolygon> entry : other._resultsPerPolygon.entrySet()){
				_resultsPerPolygon.put(entry.getKey(), new ResultsPerPolygon(entry.getValue()));
			}

			_tinProviderClass = other._tinProviderClass;
			
			retval = true;
		}
		return retval;
	}
	
	/**
	 * the write and read helpers handle the HMR55a specific meta data
	 * after the base class header
	 */
	@Override
	protected void writeMetaDataHelper(RandomAccessFile fileStream, TimeZone tzOverride) throws Exception 
	{
		super.writeMetaDataHelper(fileStream, tzOverride);
		
		// Basin and log file paths are stored relative to this directory and turned back into
		// absolute paths on read.
		File projectDir = WorkstationManager.getWorkstationManager().getProjectDirectoryForSave();
		
		// Each string below is written as an int length followed by its characters, with the
		// characters skipped when null or empty, so the reader sees a length of zero. Booleans are
		// stored as int 1 or 0.
		fileStream.writeLong(HMR55aSubversion);
		fileStream.writeInt(_stormType.getStormTypeId());
		String basinFileName = FileHelper.getRelativePath(projectDir, _basinFileName);
		fileStream.writeInt((basinFileName == null) ? 0 : basinFileName.length());
		if (basinFileName != null && !basinFileName.isEmpty())
			fileStream.write(ConversionHelper.cStringFromString(basinFileName, basinFileName.length()));
		fileStream.writeInt(_basinFileChecksum);
		fileStream.writeInt((_subbasinNameColumn == null) ? 0 : _subbasinNameColumn.length());
		if (_subbasinNameColumn != null && !_subbasinNameColumn.isEmpty())
			fileStream.write(ConversionHelper.cStringFromString(_subbasinNameColumn, _subbasinNameColumn.length()));
		fileStream.writeInt((_hyetDistributionName == null) ? 0 : _hyetDistributionName.length());
		if (_hyetDistributionName != null && !_hyetDistributionName.isEmpty())
			fileStream.write(ConversionHelper.cStringFromString(_hyetDistributionName, _hyetDistributionName.length()));
		fileStream.writeInt((_hyetOrdinalOrder == null) ? 0 : _hyetOrdinalOrder.length);
		if (_hyetOrdinalOrder != null && _hyetOrdinalOrder.length > 0)
			fileStream.writeInt(_hyetOrdinalOrder, 0, _hyetOrdinalOrder.length);
		fileStream.writeLong(_hyetIntervalMs);

		fileStream.writeInt(_logToFile ? 1 : 0);
		String logFile = FileHelper.getRelativePath(projectDir, _logFile);
		fileStream.writeInt((logFile == null) ? 0 : logFile.length());
		if (logFile != null && !logFile.isEmpty())
			fileStream.write(ConversionHelper.cStringFromString(logFile, logFile.length()));
		// A null level is stored as the INFO value so the reader always finds an integer to parse.
		fileStream.writeInt((_logLevel == null) ? Level.INFO.intValue() : _logLevel.intValue());
		fileStream.writeInt(_logToScreen ? 1 : 0);

		fileStream.writeInt(_outputHyetPreStormOrdinals ? 1 : 0);
		fileStream.writeLong(_outputHyetPreStormDurationMs);
		fileStream.writeInt(_outputHyetPostStormOrdinals ? 1 : 0);
		fileStream.writeLong(_outputHyetPostStormDurationMs);
		fileStream.writeInt(_outputPmpRatio ? 1 : 0);
		fileStream.writeDouble(_outputPmpRatioRatio);
		fileStream.writeLong(_outputPmpRatioTimespanOffsetMs);
		// Long.MIN_VALUE stands for a null start date; the reader maps it back to null.
		fileStream.writeLong((_outputPmpStartDate == null) ? Long.MIN_VALUE : _outputPmpStartDate.getTime());
		fileStream.writeInt((_outputStormFPart == null) ? 0 : _outputStormFPart.length());
		if (_outputStormFPart != null && !_outputStormFPart.isEmpty())
			fileStream.write(ConversionHelper.cStringFromString(_outputStormFPart, _outputStormFPart.length()));

		// Per polygon: key, name length and characters, average elevation, curve length, then the
		// curve values; the TreeMap yields them in ascending key order.
		fileStream.writeInt(_resultsPerPolygon.size());
		for (Entry<Integer, ResultsPerPolygon> entry : _resultsPerPolygon.entrySet()){
			fileStream.writeInt(entry.getKey());
			fileStream.writeInt((entry.getValue().getbPart() == null) ? 0 : entry.getValue().getbPart().length());
			if (entry.getValue().getbPart() != null && !entry.getValue()._bPart.isEmpty())
				fileStream.write(ConversionHelper.cStringFromString(entry.getValue().getbPart(), entry.getValue().getbPart().length()));
			fileStream.writeDouble(entry.getValue().getAvgElevation());
			fileStream.writeInt(entry.getValue().getIncrementalPrecipCurve().length);
			fileStream.writeDouble(entry.getValue().getIncrementalPrecipCurve(), 0, entry.getValue().getIncrementalPrecipCurve().length);
		}

		// Closing marker lets the reader confirm the whole block was read in step.
		fileStream.writeLong(HMR55aSubversion);

	}

	@Override
	protected void readMetaDataHelper(RandomAccessFile fileStream, ReadConstraints readConstraints) throws Exception
	{
		// Fields whose stored length is zero are not assigned below, so they keep their current
		// values, such as the constructor's default F part.
		super.readMetaDataHelper(fileStream, readConstraints);

		File projectDir = WorkstationManager.getWorkstationManager().getProjectDirectoryForSave();

		_subversion = fileStream.readLong();
		int stormType = fileStream.readInt();
		_stormType = StormType.getStormType(stormType);
		// Checked right after the first marker and storm type, before any length from the file is
		// trusted.
		if (!isValidHMR55aGridHeader()){
			throw new Exception("Version check mismatch. File is not a valid HMR55a TIN file.");
		}

		int count = fileStream.readInt();
		if (count > 0){
			// Each length is checked against the bytes left in the file before reading, at 1 byte
			// per character, 4 per int and 8 per double.
			checkCount(fileStream, count, 1);
			byte[] b = fileStream.readBytes(count);
			_basinFileName = ConversionHelper.stringFromCString(b);
			_basinFileName = FileHelper.getAbsolutePath(projectDir, _basinFileName);
		}
		_basinFileChecksum = fileStream.readInt();
		count = fileStream.readInt();
		if (count > 0){
			checkCount(fileStream, count, 1);
			byte[] b = fileStream.readBytes(count);
			_subbasinNameColumn = ConversionHelper.stringFromCString(b);
		}
		count = fileStream.readInt();
		if (count > 0){
			checkCount(fileStream, count, 1);
			byte[] b = fileStream.readBytes(count);
			_hyetDistributionName = ConversionHelper.stringFromCString(b);
		}
		count = fileStream.readInt();
		if (count > 0){
			checkCount(fileStream, count, 4);
			_hyetOrdinalOrder = new int[count];
			fileStream.readInt(_hyetOrdinalOrder, 0, count);
		}
		_hyetIntervalMs = fileStream.readLong();

		_logToFile = (fileStream.readInt() == 1);
		count = fileStream.readInt();
		if (count > 0){
			checkCount(fileStream, count, 1);
			byte[] b = fileStream.readBytes(count);
			_logFile = ConversionHelper.stringFromCString(b);
			_logFile = FileHelper.getAbsolutePath(projectDir, _logFile);
		}
		int intLevel = fileStream.readInt();
		// Level.parse accepts the integer text; a value matching a standard level, such as the
		// INFO value, yields that level.
		_logLevel = Level.parse(Integer.toString(intLevel));
		_logToScreen = (fileStream.readInt() == 1);

		_outputHyetPreStormOrdinals = (fileStream.readInt() == 1);
		_outputHyetPreStormDurationMs = fileStream.readLong();
		_outputHyetPostStormOrdinals = (fileStream.readInt() == 1);
		_outputHyetPostStormDurationMs = fileStream.readLong();
		_outputPmpRatio = (fileStream.readInt() == 1);
		_outputPmpRatioRatio = fileStream.readDouble();
		_outputPmpRatioTimespanOffsetMs = fileStream.readLong();
		long t = fileStream.readLong();
		_outputPmpStartDate = (t == Long.MIN_VALUE) ? null : new Date(t);
		count = fileStream.readInt();
		if (count > 0){
			checkCount(fileStream, count, 1);
			byte[] b = fileStream.readBytes(count);
			_outputStormFPart = ConversionHelper.stringFromCString(b);
		}
		
		count = fileStream.readInt();
		for (int i=0; i<count; i++){
			int key = fileStream.readInt();
			int nameLen = fileStream.readInt();
			// An empty or absent name becomes "" rather than null, so a null name written out
			// reads back as an empty string.
			String name="";
			if (nameLen > 0){
				checkCount(fileStream, nameLen, 1);
				byte[] b = fileStream.readBytes(nameLen);
				name = ConversionHelper.stringFromCString(b);
			}
			double elev = fileStream.readDouble();
			int ddCrvCount = fileStream.readInt();
			// Example: 24 curve values need 24 * 8 = 192 bytes remaining in the file.
			checkCount(fileStream, ddCrvCount, 8);
			double[] d = new double[ddCrvCount];

			long m = fileStream.getFilePointer();
			long len = fileStream.length();
			fileStream.readDouble(d, 0, ddCrvCount);
			
			// An existing entry with the same key is replaced; entries already in the map but not
			// in the file stay.
			_resultsPerPolygon.put(key, new ResultsPerPolygon(name, elev, d));
		}
		
		_subversion = fileStream.readLong();
		if (!isValidHMR55aGridHeader())
			throw new Exception("Version check mismatch. File is not a valid HMR55a TIN file.");
	}

	/**
	 * Throws when count elements of elementSize bytes would run past the end of the file. The
	 * product is taken as a long so a large count cannot overflow an int: 600,000,000 doubles need
	 * 4,800,000,000 bytes and are rejected in any smaller file. Counts of zero or less pass.
	 */
	private static void checkCount(RandomAccessFile fileStream, int count, int elementSize) throws Exception
	{
		long remaining = fileStream.length() - fileStream.getFilePointer();
		if (count > 0 && (long)count * elementSize > remaining)
			throw new Exception("Invalid element count " + count + " in HMR55a TIN file.");
	}

	/**
	 * True only when the last marker read equals the HMR55a marker and the stored storm type id
	 * matched a known constant.
	 */
	public boolean isValidHMR55aGridHeader()
	{
		return (_subversion == HMR55aSubversion && _stormType!=null);
	}	

	
	/**
	 * A single image is the range whose start and end index are the same.
	 */
	public ITINMetaData createDiscreteMetaData(int imageIdx)
	{
		return new TinMetaDataHMR55a(this, imageIdx, imageIdx);
	}
	public ITINMetaData createDiscreteMetaData(int imageIdxStart, int imageIdxEnd)
	{
		return new TinMetaDataHMR55a(this, imageIdxStart, imageIdxEnd);
	}
	
	/**
	 * Takes the curve length of the lowest-keyed polygon; with no polygons it returns -1. Once
	 * computed, the value is kept for the life of this object.
	 */
	public int getDiscreteImageCount()
	{
		if (_discreteImageCount <0 && !_resultsPerPolygon.isEmpty()){
			ResultsPerPolygon rpp = _resultsPerPolygon.values().iterator().next();
			_discreteImageCount = rpp.getIncrementalPrecipCurve().length;
		}
		return _discreteImageCount;
	}
	
	/**
	 * Begin time plus imageIdx intervals; any exception while computing, such as from a missing
	 * begin time, yields null.
	 */
	public Date getStartTimeOfImage(int imageIdx) 
	{
		try{
			return new Date(getImageBegTime().getTime() + (_hyetIntervalMs * imageIdx));
		}catch (Exception ex){
			return null;
		}
	}
	/**
	 * An image ends where the next one starts, one interval after its own start.
	 */
	public Date getEndTimeOfImage(int imageIdx) 
	{
		try{
			return new Date(getImageBegTime().getTime() + (_hyetIntervalMs * (imageIdx + 1)));
		}catch (Exception ex){
			return null;
		}
	}

	@Override
	public int[] getImageIndexes(Date startTime, Date endTime) throws Exception
	{
		// Maps a time window to the inclusive pair of image indexes whose bounds match it exactly.
		long interval = getImageIntervalInMs();
		
		// Integer division truncates toward zero, so a start less than one interval before the
		// data still gives 0 and is then rejected by the exact-match check below.
		int idx1 = (int)((startTime.getTime() - getImageBegTime().getTime()) / interval);
		if (idx1 < 0){
			throw new Exception("Start time requested occurs before the data");
		}
		else if (idx1 >= getDiscreteImageCount()){
			throw new Exception("Start time requested occurs after the data");
		}
		// The end time marks the end of the last image, so one interval is taken off first.
		// Example: begin T, hourly interval, start T+1h and end T+3h give indexes 1 and 2.
		int idx2 = (int)((endTime.getTime() - interval - getImageBegTime().getTime()) / interval);
		if (idx2 < 0){
			throw new Exception("End time requested occurs before the data");
		}
		else if (idx2 >= getDiscreteImageCount()){
			throw new Exception("End time requested occurs after the data");
		}

		// A start of T+1.5h also yields index 1 above but fails here, because image 1 starts at
		// T+1h.
		if (getStartTimeOfImage(idx1).equals(startTime) && getEndTimeOfImage(idx2).equals(endTime)){
			return new int[]{idx1, idx2};
		}
		else{
			throw new Exception("no images exist which exactly match start and end at times given");
		}
	}
	
	public long getImageIntervalInMs()
	{
		return _hyetIntervalMs;
	}

	public StormType getStormType(){
		return _stormType;
	}

	public String getBasinFileName() {
		return _basinFileName;
	}
	public void setBasinFileName(String basinFileName) {
		_basinFileName = basinFileName;
	}
	public int getBasinFileCheckSum() {
		return _basinFileChecksum;
	}
	public void setBasinFileChecksum(int checksum) {
		_basinFileChecksum = checksum;
	}
	public String getSubbasinNameColumn() {
		return _subbasinNameColumn;
	}
	public void setSubbasinNameColumn(String subbasinNameColumn) {
		_subbasinNameColumn = subbasinNameColumn;
	}

	public String getHyetDistributionName() {
		return _hyetDistributionName;
	}
	public void setHyetDistributionName(String hyet6Distribution) {
		_hyetDistributionName = hyet6Distribution;
	}
	public int[] getHyetOrdinalOrder() {
		return _hyetOrdinalOrder;
	}
	public void setHyetOrdinalOrder(int[] hyetOrdinalOrder) {
		_hyetOrdinalOrder = hyetOrdinalOrder;
	}
	public long getHyetIntervalMs() {
		return _hyetIntervalMs;
	}
	public void setHyetIntervalMs(long hyetIntervalMs) {
		_hyetIntervalMs = hyetIntervalMs;
	}
	public String getOutputStormFPart() {
		return _outputStormFPart;
	}
	public void setOutputStormFPart(String outputStormFPart) {
		_outputStormFPart = outputStormFPart;
	}
	/**
	 * Returns the live map, not a copy; changes made through it alter what this header writes and
	 * compares.
	 */
	public TreeMap<Integer,ResultsPerPolygon> getBasinPolygonInfo(){
		return _resultsPerPolygon;
	}
	public boolean isLogToFile() {
		return _logToFile;
	}
	public void setLogToFile(boolean logToFile) {
		_logToFile = logToFile;
	}
	public String getLogFile() {
		return _logFile;
	}
	public void setLogFile(String logFile) {
		_logFile = logFile;
	}
	public Level getLogLevel() {
		return _logLevel;
	}
	public void setLogLevel(Level logLevel) {
		_logLevel = logLevel;
	}
	public boolean isLogToScreen() {
		return _logToScreen;
	}
	public void setLogToScreen(boolean logToScreen) {
		_logToScreen = logToScreen;
	}
	public boolean isOutputHyetPreStormOrdinals() {
		return _outputHyetPreStormOrdinals;
	}
	public void setOutputHyetPreStormOrdinals(boolean outputHyetPreStormOrdinals) {
		_outputHyetPreStormOrdinals = outputHyetPreStormOrdinals;
	}
	public long getOutputHyetPreStormDurationMs() {
		return _outputHyetPreStormDurationMs;
	}
	public void setOutputHyetPreStormDurationMs(long outputHyetPreStormDurationMs) {
		_outputHyetPreStormDurationMs = outputHyetPreStormDurationMs;
	}
	public boolean isOutputHyetPostStormOrdinals() {
		return _outputHyetPostStormOrdinals;
	}
	public void setOutputHyetPostStormOrdinals(boolean outputHyetPostStormOrdinals) {
		_outputHyetPostStormOrdinals = outputHyetPostStormOrdinals;
	}
	public long getOutputHyetPostStormDurationMs() {
		return _outputHyetPostStormDurationMs;
	}
	public void setOutputHyetPostStormDurationMs(long outputHyetPostStormDurationMs) {
		_outputHyetPostStormDurationMs = outputHyetPostStormDurationMs;
	}
	public boolean isOutputPmpRatio() {
		return _outputPmpRatio;
	}
	public void setOutputPmpRatio(boolean outputPmpRatio) {
		_outputPmpRatio = outputPmpRatio;
	}
	public double getOutputPmpRatioRatio() {
		return _outputPmpRatioRatio;
	}
	public void setOutputPmpRatioRatio(double outputPmpRatioRatio) {
		_outputPmpRatioRatio = outputPmpRatioRatio;
	}
	public long getOutputPmpRatioTimespanOffsetMs() {
		return _outputPmpRatioTimespanOffsetMs;
	}
	public void setOutputPmpRatioTimespanOffsetMs(long outputPmpRatioTimespanOffsetMs) {
		_outputPmpRatioTimespanOffsetMs = outputPmpRatioTimespanOffsetMs;
	}
	public Date getOutputPmpStartDate() {
		return _outputPmpStartDate;
	}
	public void setOutputPmpStartDate(Date outputPmpStartDate) {
		_outputPmpStartDate = outputPmpStartDate;
	}
	/**
	 * Compares class, storm type, basin and hyetograph fields, output settings and polygon
	 * results; the logging settings and the provider class take no part.
	 */
	@Override
	public boolean equals(Object obj) {
		if (obj == null) {
			return false;
		}
		if (getClass() != obj.getClass()) {
			return false;
		}
		final TinMetaDataHMR55a other = (TinMetaDataHMR55a) obj;
		if (this._stormType != other._stormType) {
			return false;
		}
		if ((this._basinFileName == null) ? (other._basinFileName != null) : !this._basinFileName.equals(other._basinFileName)) {
			return false;
		}
		if (this._basinFileChecksum != other._basinFileChecksum) {
			return false;
		}
		if ((this._subbasinNameColumn == null) ? (other._subbasinNameColumn != null) : !this._subbasinNameColumn.equals(other._subbasinNameColumn)) {
			return false;
		}
		if (!Objects.equals(this._hyetDistributionName, other._hyetDistributionName)) {
			return false;
		}
		if (!Arrays.equals(this._hyetOrdinalOrder, other._hyetOrdinalOrder)) {
			return false;
		}
		if (this._hyetIntervalMs != other._hyetIntervalMs) {
			return false;
		}
		if (this._outputHyetPreStormOrdinals != other._outputHyetPreStormOrdinals) {
			return false;
		}
		if (this._outputHyetPreStormDurationMs != other._outputHyetPreStormDurationMs) {
			return false;
		}
		if (this._outputHyetPostStormOrdinals != other._outputHyetPostStormOrdinals) {
			return false;
		}
		if (this._outputHyetPostStormDurationMs != other._outputHyetPostStormDurationMs) {
			return false;
		}
		if (this._outputPmpRatio != other._outputPmpRatio) {
			return false;
		}
		if (Double.doubleToLongBits(this._outputPmpRatioRatio) != Double.doubleToLongBits(other._outputPmpRatioRatio)) {
			return false;
		}
		if (this._outputPmpRatioTimespanOffsetMs != other._outputPmpRatioTimespanOffsetMs) {
			return false;
		}
		if (!Objects.equals(this._outputPmpStartDate, other._outputPmpStartDate)) {
			return false;
		}
		if ((this._outputStormFPart == null) ? (other._outputStormFPart != null) : !this._outputStormFPart.equals(other._outputStormFPart)) {
			return false;
		}
		if (!Objects.equals(this._resultsPerPolygon, other._resultsPerPolygon)) {
			return false;
		}
		return true;
	}
	@Override
	public int hashCode() 
	{
		// Starts from the base hash and mixes in the fields compared by equals except the ordinal
		// order; each long and each double's bits are folded to an int by xoring the high and low
		// 32 bits.
		int hash = super.hashCode();
		hash = 47 * hash + Objects.hashCode(this._stormType);
		hash = 47 * hash + Objects.hashCode(this._basinFileName);
		hash = 47 * hash + this._basinFileChecksum;
		hash = 47 * hash + Objects.hashCode(this._subbasinNameColumn);
		hash = 47 * hash + Objects.hashCode(this._hyetDistributionName);
		hash = 47 * hash + (int) (this._hyetIntervalMs ^ (this._hyetIntervalMs >>> 32));
		hash = 47 * hash + (this._outputHyetPreStormOrdinals ? 1 : 0);
		hash = 47 * hash + (int) (this._outputHyetPreStormDurationMs ^ (this._outputHyetPreStormDurationMs >>> 32));
		hash = 47 * hash + (this._outputHyetPostStormOrdinals ? 1 : 0);
		hash = 47 * hash + (int) (this._outputHyetPostStormDurationMs ^ (this._outputHyetPostStormDurationMs >>> 32));
		hash = 47 * hash + (this._outputPmpRatio ? 1 : 0);
		hash = 47 * hash + (int) (Double.doubleToLongBits(this._outputPmpRatioRatio) ^ (Double.doubleToLongBits(this._outputPmpRatioRatio) >>> 32));
		hash = 47 * hash + (int) (this._outputPmpRatioTimespanOffsetMs ^ (this._outputPmpRatioTimespanOffsetMs >>> 32));
		hash = 47 * hash + Objects.hashCode(this._outputPmpStartDate);
		hash = 47 * hash + Objects.hashCode(this._outputStormFPart);
		hash = 79 * hash + Objects.hashCode(this._resultsPerPolygon);
		return hash;
	}
	
	@Override
	public ITINGrid createTINGrid()
	{
		return new HMR55aGrid();
	}
	
	/**
	 * Adds the storm type description, basin file path and distribution name to the base
	 * description map.
	 */
	@Override
	public Map<String, String> getMetadataDescription(TimeZone tzForDates)
	{
		Map<String, String> map = super.getMetadataDescription(tzForDates);

		map.put("Storm Type", _stormType.toString());
		map.put("Associated Basin", _basinFileName);
		map.put("Distribution Pattern", _hyetDistributionName);

		return map;
	}

	/**
	 * One polygon's label, average elevation and incremental precipitation values, one value per
	 * image, so curve index i belongs to image i.
	 */
	public static class ResultsPerPolygon 
	{
		private String _bPart;
		private double _avgElevation;
		private double[] _incrementalPrecipCurve;

		/**
		 * Stores the given array itself, so later changes to that array show through.
		 */
		public ResultsPerPolygon(String bPart, double avgElevation, double[]incrementalPrecipCurve){
			_bPart = bPart;
			_avgElevation = avgElevation;
			_incrementalPrecipCurve = incrementalPrecipCurve;
		}
		
		/**
		 * Copies the curve array so trims and edits stay separate; other's curve must not be null.
		 */
		public ResultsPerPolygon(ResultsPerPolygon other){
			this._bPart = other._bPart;
			this._avgElevation = other._avgElevation;
			this._incrementalPrecipCurve = Arrays.copyOf(other._incrementalPrecipCurve, other._incrementalPrecipCurve.length); 
		}
		
		/**
		 * Replaces the curve with a new array; with startIdx 2 and endIdx 4, values 2, 3 and 4
		 * remain.
		 */
		private void adjustPrecipCurve(int startIdx, int endIdx)
		{
			// endIdx is inclusive
			_incrementalPrecipCurve = Arrays.copyOfRange(_incrementalPrecipCurve, startIdx, endIdx + 1);
		}
		
		@Override
		public boolean equals(Object obj) {
			if (obj == null) {
				return false;
			}
			if (getClass() != obj.getClass()) {
				return false;
			}
			final ResultsPerPolygon other = (ResultsPerPolygon) obj;
			if ((this._bPart == null) ? (other._bPart != null) : !this._bPart.equals(other._bPart)) {
				return false;
			}
			if (this._avgElevation != other._avgElevation) {
				return false;
			}
			if (!Arrays.equals(this._incrementalPrecipCurve, other._incrementalPrecipCurve)) {
				return false;
			}
			return true;
		}
		/**
		 * Uses the same three fields as equals, so equal results hash alike.
		 */
		@Override
		public int hashCode() {
			int hash = 7;
			hash = 37 * hash + Objects.hashCode(this._bPart);
			hash = 37 * hash + (int) (Double.doubleToLongBits(this._avgElevation) ^ (Double.doubleToLongBits(this._avgElevation) >>> 32));
			hash = 37 * hash + Arrays.hashCode(this._incrementalPrecipCurve);
			return hash;
		}
		public String getbPart() {
			return _bPart;
		}
		public void setbPart(String bPart) {
			_bPart = bPart;
		}
		public double getAvgElevation() {
			return _avgElevation;
		}
		public void setAvgElevation(double avgElevation) {
			_avgElevation = avgElevation;
		}
		/**
		 * Returns the stored array; edits through it change this result directly.
		 */
		public double[] getIncrementalPrecipCurve() {
			return _incrementalPrecipCurve;
		}
		public void setIncrementalPrecipCurve(double[] incrementalPrecipCurve) {
			_incrementalPrecipCurve = incrementalPrecipCurve;
		}
	}
}
