/*
 * Configures and runs basin-average time series output from a JSON description. load reads
 * shapefile paths and save options into two settings holders, and write serializes them back under
 * the same Arguments keys. As each TIN arrives, putTin first applies those settings to the
 * inherited hyetograph creator once, recording the data time zone, data type and TIN duration, and
 * then lets the parent compute polygon averages. closeWriters must come after the last TIN. It
 * stamps the optional A and F path parts on every hyetograph and hands everything to a
 * HyetographSaver, which writes either a DSS file or a text output file.
 */
package hec.metvue.metcalculator.functions.implementation.consumers.timeseries;

import com.google.gson.JsonObject;
import com.google.gson.stream.JsonWriter;

import hec.heclib.dss.DssDataType;
import hec.metvue.base.tin.spatialUtil.HyetographSaver;
import hec.metvue.metcalculator.functions.interfaces.LoadableFunction;
import hec.metvue.metcalculator.logging.MetCalculatorLoggerManager;
import hec.metvue.util.conversion.AlbersEqualArea;
import hec.metvue.util.geo.io.VectorDataFactory;
import hec.metvue.util.geometry.PolygonTinHyetographContainer;
import hec.metvue.util.interfaces.prefs.ICommonWorkspaceSettings;
import hec.metvue.util.interfaces.prefs.ITimeSeriesSaveOptions;
import hec.metvue.util.interfaces.shp.IVectorDataReader;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.temporaltransformation.DataTypeConversion;
import hec.metvue.util.util.UnitConversion;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;
import java.util.logging.Level;

/**
 * Uses the readers from basinaverages to compute basin averages
 */
public class BasinAverageComputer extends PolygonAverageComputer implements LoadableFunction {

	/**
	 * Computation options read from and written to the JSON keys; defaults are in the nested
	 * class.
	 */
	private final BasinAverageComputerSettings cmdArgs = new BasinAverageComputerSettings();
	/**
	 * Output destination, units and DSS path parts; outputFamily picks inch or millimetre depths
	 * in initializeSettings.
	 */
	private final BasinAverageSaveSettings saveSettings = new BasinAverageSaveSettings();
	/**
	 * Captured from the first TIN's metadata in initializeSettings and used only when the saver is
	 * built, so it stays null if no TIN was ever put.
	 */
	private DssDataType dataType;
	/**
	 * Span of one TIN, end minus begin: a one-hour TIN gives 3,600,000. It stays 0 without a TIN
	 * and is passed as both duration arguments of the saver.
	 */
	private long durationMs;
	//TIN dataTimezone
	private TimeZone dataTimeZone = null;
	/**
	 * Makes initializeSettings apply settings and capture metadata from the first TIN only.
	 */
	private boolean hyetographSettingsInitialized = false;

	public BasinAverageComputer() {
		// Starts with an empty mutable reader list, which load or addReaders fills.
		super(new ArrayList<>());
	}

	@Override
	public void putTin(ITINGrid tin) {
		// Runs before the parent call because the parent computes averages with the creator
		// settings applied here.
		initializeSettings(tin);
		super.putTin(tin);
	}

	/**
	 * Synchronized around a one-shot flag, so concurrent first TINs configure the creator only
	 * once.
	 */
	private synchronized void initializeSettings(ITINGrid tin){
		if(!hyetographSettingsInitialized){
			hyetographSettingsInitialized = true;
			String outputZUnits;
			// The English family pairs an Albers projection in feet with inch depths; any other
			// family uses metres with millimetres.
			if(saveSettings.outputFamily == UnitConversion.UNITFAMILY.english){
				getHyetographCreator().setCoordinateConversion(new AlbersEqualArea(UnitConversion.FOOT_NAME));
				outputZUnits = UnitConversion.INCH_NAME;
			} else {
				getHyetographCreator().setCoordinateConversion(new AlbersEqualArea(UnitConversion.METER_NAME));
				outputZUnits = UnitConversion.MILLIMETER_NAME;
			}

			getHyetographCreator().setOutputZUnits(outputZUnits);
			getHyetographCreator().setHyetographSaveType(cmdArgs.hyetographSaveType);
			getHyetographCreator().setExcludeNonPolygonShapes(!cmdArgs.includePolylines);
			getHyetographCreator().setProcessDatasetAsGridCellAverage(cmdArgs.processDatasetAsGridCellAverage);

			// Every layer of every reader takes its location identifier from the B-part column
			// name, so each shape is named by that attribute.
			for(IVectorDataReader polygonFile : getReaders()){
				for (int i = 0; i < polygonFile.getLayerCount(); i++) {
					polygonFile.setLocationIdentifierForLayer(i, saveSettings.bPartColumnName);
				}
			}

			// Later TINs do not update the time zone, data type or duration read here.
			dataTimeZone = tin.getTINMetaData().getTimezoneOfDataEncoding();
			dataType = DataTypeConversion.getDefaultDataType(tin.getTINMetaData());
			durationMs = tin.getTINMetaData().getImageEndTime().getTime() - tin.getTINMetaData().getImageBegTime().getTime();
		}
	}

	/**
	 * Keeps only readers whose map identifier is not already present, compared with equals, so a
	 * path given twice is added once.
	 */
	public void addReaders(final List<IVectorDataReader> readers){
		readers.forEach(reader ->{
			if(this.getReaders().stream().noneMatch(r -> r.getMapIdentifier().equals(reader.getMapIdentifier()))){
				this.getReaders().add(reader);
			}
		});
	}

	@Override
	public void closeWriters() {
		// Path parts are stamped before the saver runs, so the written records carry the
		// overrides.
		this.cleanUpDssPathParts();
		this.getHyetographSaver().run();
	}

	/**
	 * A null A or F part leaves each hyetograph's own part untouched.
	 */
	private void cleanUpDssPathParts(){
		for (PolygonTinHyetographContainer hyet : getHyetographCreator().getHyetographs().values()) {
			if (saveSettings.aPart != null) {
				hyet.setDssPathPart(IVectorDataReader.DSSPATHPART.DSSA, saveSettings.aPart);
			}
			if (saveSettings.fPart != null) {
				hyet.setDssPathPart(IVectorDataReader.DSSPATHPART.DSSF, saveSettings.fPart);
			}
		}
	}

	private HyetographSaver getHyetographSaver(){
		TimeZone writeTimeZone;
		// The default is GMT and load always produces a zone, so the data time zone is used only
		// after setTimeZoneForOutput was given null.
		if (saveSettings.writeTimeZone == null) {
			writeTimeZone = dataTimeZone;
		} else {
			writeTimeZone = saveSettings.writeTimeZone;
		}
		// Builds a new saver on each call from the save settings and the values captured from the
		// first TIN.
		return new HyetographSaver(null, null, getHyetographCreator(), saveSettings.dssFile,
				saveSettings.outputFile, false,
				null, saveSettings.outputformat, saveSettings.outputFamily,
				durationMs, durationMs, saveSettings.cPart, null, null,
				writeTimeZone, saveSettings.outputZoneInfo, saveSettings.dssFileCreateVersion,
				dataType);
	}


	@Override
	public LoadableFunction create() {
		return new BasinAverageComputer();
	}

	@Override
	public boolean load(JsonObject object) {
		// Reads settings key by key, with retval acting as a gate: once it is false, every later
		// key is skipped and the A and F parts are reset to null. It starts true only if at least
		// one shapefile opened; a shapefile that fails to open is logged and left out.
		boolean retval;
		if (object.get(Arguments.SHAPEFILES.name()) != null && !object.get(Arguments.SHAPEFILES.name()).isJsonNull()) {
			final List<IVectorDataReader> readers = new ArrayList<>();
			for (int i = 0; i < object.getAsJsonArray(Arguments.SHAPEFILES.name()).size(); i++) {
				String shapefile = object.getAsJsonArray(Arguments.SHAPEFILES.name()).get(i).getAsString();
				try {
					// absolutizeFilePath resolves relative paths before the shapefile is opened.
					readers.add(VectorDataFactory.getGeoDataProcessor(absolutizeFilePath(shapefile)));
				} catch (Exception e) {
					final String finalShapefile = shapefile;
					MetCalculatorLoggerManager.getLogger(BasinAverageComputer.class).log(Level.SEVERE, e, () -> {
						return "Error loading shapefile: " + finalShapefile;
					});
				}
			}
			// Replaces any earlier readers and builds a fresh hyetograph creator for them.
			setReaders(readers);
			retval = !readers.isEmpty();
		} else {
			retval = false;
		}

		if (object.get(Arguments.HYETOGRAPH_SAVE_TYPE.name()) != null && !object.get(Arguments.HYETOGRAPH_SAVE_TYPE.name()).isJsonNull() && retval) {
			cmdArgs.hyetographSaveType = ITimeSeriesSaveOptions.HyetographSaveType.valueOf(object.get(Arguments.HYETOGRAPH_SAVE_TYPE.name()).getAsString());
		}
		if (object.get(Arguments.INCLUDE_POLYLINES.name()) != null && !object.get(Arguments.INCLUDE_POLYLINES.name()).isJsonNull() && retval) {
			cmdArgs.includePolylines = object.get(Arguments.INCLUDE_POLYLINES.name()).getAsBoolean();
		}
		if (object.get(Arguments.PROCESS_DATASET_AS_GRID_CELL_AVERAGE.name()) != null && !object.get(Arguments.PROCESS_DATASET_AS_GRID_CELL_AVERAGE.name()).isJsonNull() && retval) {
			cmdArgs.processDatasetAsGridCellAverage = object.get(Arguments.PROCESS_DATASET_AS_GRID_CELL_AVERAGE.name()).getAsBoolean();
		}
		if (object.get(Arguments.OUTPUT_FILE.name()) != null && !object.get(Arguments.OUTPUT_FILE.name()).isJsonNull() && retval) {
			saveSettings.outputFile = object.get(Arguments.OUTPUT_FILE.name()).getAsString();
			if (saveSettings.outputFile != null) {
				saveSettings.outputFile = absolutizeFilePath(saveSettings.outputFile);
			}
			retval = saveSettings.outputFile != null;
		}
		if (object.get(Arguments.DSS_FILE.name()) != null && !object.get(Arguments.DSS_FILE.name()).isJsonNull() && retval) {
			saveSettings.dssFile = object.get(Arguments.DSS_FILE.name()).getAsString();
			if (saveSettings.dssFile != null) {
				saveSettings.dssFile = absolutizeFilePath(saveSettings.dssFile);
			}
			retval = saveSettings.dssFile != null;
		}
		// Exactly one destination is allowed. With both OUTPUT_FILE and DSS_FILE, or with neither,
		// retval turns false and CPART through AREAMETHOD are not read.
		if (retval && ((saveSettings.outputFile == null && saveSettings.dssFile == null) || (saveSettings.outputFile != null && saveSettings.dssFile != null))) {
			retval = false;
		}
		if (object.get(Arguments.CPART.name()) != null && !object.get(Arguments.CPART.name()).isJsonNull() && retval) {
			saveSettings.cPart = object.get(Arguments.CPART.name()).getAsString();
			retval = saveSettings.cPart != null;
		}
		if (object.get(Arguments.BPART.name()) != null && !object.get(Arguments.BPART.name()).isJsonNull() && retval) {
			saveSettings.bPartColumnName = object.get(Arguments.BPART.name()).getAsString();
			retval = saveSettings.bPartColumnName != null;
		}
		// Unlike the other keys, a missing or gated A or F part clears the previous value instead
		// of keeping it.
		if (object.get(Arguments.APART.name()) != null && !object.get(Arguments.APART.name()).isJsonNull() && retval) {
			saveSettings.aPart = object.get(Arguments.APART.name()).getAsString();
		} else {
			saveSettings.aPart = null;
		}
		if (object.get(Arguments.FPART.name()) != null && !object.get(Arguments.FPART.name()).isJsonNull() && retval) {
			saveSettings.fPart = object.get(Arguments.FPART.name()).getAsString();
		} else {
			saveSettings.fPart = null;
		}
		if (object.get(Arguments.WRITE_TIMEZONE.name()) != null && !object.get(Arguments.WRITE_TIMEZONE.name()).isJsonNull() && retval) {
			// TimeZone.getTimeZone returns GMT for an unrecognised ID, so a misspelled zone
			// silently writes in GMT.
			saveSettings.writeTimeZone = TimeZone.getTimeZone(object.get(Arguments.WRITE_TIMEZONE.name()).getAsString());
		}
		if (object.get(Arguments.OUTPUTFORMAT.name()) != null && !object.get(Arguments.OUTPUTFORMAT.name()).isJsonNull() && retval) {
			saveSettings.outputformat = ITimeSeriesSaveOptions.OUTPUTFORMAT.valueOf(object.get(Arguments.OUTPUTFORMAT.name()).getAsString());
		}
		// AREAMETHOD is read after HYETOGRAPH_SAVE_TYPE and sets the same field, so when both are
		// present AREAMETHOD wins.
		if (object.get(Arguments.AREAMETHOD.name()) != null && !object.get(Arguments.AREAMETHOD.name()).isJsonNull() && retval) {
			cmdArgs.hyetographSaveType = ITimeSeriesSaveOptions.HyetographSaveType.valueOf(object.get(Arguments.AREAMETHOD.name()).getAsString());
		}
		return true;
	}

	public boolean getIsProcessDatasetAsGridCellAverage(){
		return cmdArgs.processDatasetAsGridCellAverage;
	}

	public void setProcessDatasetAsGridCellAverage(final boolean processDatasetAsGridCellAverage){
		cmdArgs.processDatasetAsGridCellAverage = processDatasetAsGridCellAverage;
	}

	@Override
	public void write(JsonWriter writer) throws IOException {
		writer.name(Arguments.SHAPEFILES.name()).beginArray();
		for (IVectorDataReader shapefile: getReaders()) {
			// The cast requires each reader's map identifier to be a String path.
			writer.value(relativizeFilePath((String) shapefile.getMapIdentifier()));
		}
		writer.endArray();
		writer.name(Arguments.HYETOGRAPH_SAVE_TYPE.name()).value(cmdArgs.hyetographSaveType.name());
		writer.name(Arguments.INCLUDE_POLYLINES.name()).value(cmdArgs.includePolylines);
		writer.name(Arguments.PROCESS_DATASET_AS_GRID_CELL_AVERAGE.name()).value(cmdArgs.processDatasetAsGridCellAverage);
		if(saveSettings.dssFile != null) {
			writer.name(Arguments.DSS_FILE.name()).value(relativizeFilePath(saveSettings.dssFile));
		}
		// CPART and BPART are written even when null, which gives JSON null, and load treats that
		// as absent.
		writer.name(Arguments.CPART.name()).value(saveSettings.cPart);
		writer.name(Arguments.BPART.name()).value(saveSettings.bPartColumnName);
		if(saveSettings.aPart != null) {
			writer.name(Arguments.APART.name()).value(saveSettings.aPart);
		}
		if (saveSettings.fPart != null) {
			writer.name(Arguments.FPART.name()).value(saveSettings.fPart);
		}
		if (saveSettings.writeTimeZone != null) {
			writer.name(Arguments.WRITE_TIMEZONE.name()).value(saveSettings.writeTimeZone.getID());
		}
		writer.name(Arguments.OUTPUTFORMAT.name()).value(saveSettings.outputformat.name());
		if(saveSettings.outputFile != null) {
			writer.name(Arguments.OUTPUT_FILE.name()).value(relativizeFilePath(saveSettings.outputFile));
		}
	}

	public String getBPartTimeSeriesColumnName() {
		return saveSettings.bPartColumnName;
	}

	/**
	 * Stores the path as given; only load absolutizes paths.
	 */
	public void setTimeSeriesTextFile(String canonicalPath) {
		saveSettings.outputFile = canonicalPath;
	}

	public String getTimeSeriesDssFile() {
		return saveSettings.dssFile;
	}

	public String getFPartTimeSeriesOverride() {
		return saveSettings.fPart;
	}

	public String getCPartTimeSeriesPathName() {
		return saveSettings.cPart;
	}

	public String getAPartTimeSeriesOverride() {
		return saveSettings.aPart;
	}

	public ITimeSeriesSaveOptions.HyetographSaveType getHyetographSaveType() {
		return cmdArgs.hyetographSaveType;
	}

	public TimeZone getTimeZoneForOutput() {
		return saveSettings.writeTimeZone;
	}

	public ITimeSeriesSaveOptions.OUTPUTFORMAT getHyetOutputFormat() {
		return saveSettings.outputformat;
	}

	public void setTimeSeriesDssFile(final String canonicalPath) {
		this.saveSettings.dssFile = canonicalPath;
	}

	public void setFPartTimeSeriesOverride(String text) {
		this.saveSettings.fPart = text;
	}

	public void setCPartTimeSeriesPathName(String text) {
		this.saveSettings.cPart = text;
	}

	public void setBPartTimeSeriesColumnName(String name) {
		this.saveSettings.bPartColumnName = name;
	}

	public void setAPartTimeSeriesOverride(String text) {
		this.saveSettings.aPart = text;
	}

	public void setHyetographSaveType(ITimeSeriesSaveOptions.HyetographSaveType hyetographSaveType) {
		this.cmdArgs.hyetographSaveType = hyetographSaveType;
	}

	public void setTimeZoneForOutput(TimeZone timeZoneForWrite) {
		this.saveSettings.writeTimeZone = timeZoneForWrite;
	}

	public void setHyetOutputFormat(ITimeSeriesSaveOptions.OUTPUTFORMAT hyetOutputFormat) {
		this.saveSettings.outputformat = hyetOutputFormat;
	}

	public String getTimeSeriesTextFile() {
		return saveSettings.outputFile;
	}

	/**
	 * Each constant's name() is the JSON key, so renaming one changes the saved format.
	 */
	private enum Arguments {
		SHAPEFILES,
		HYETOGRAPH_SAVE_TYPE,
		INCLUDE_POLYLINES,
		PROCESS_DATASET_AS_GRID_CELL_AVERAGE,
		OUTPUT_FILE,
		DSS_FILE,
		CPART,
		BPART,
		APART,
		FPART,
		WRITE_TIMEZONE,
		AREAMETHOD,
		OUTPUTFORMAT
	}

	/**
	 * Defaults used when load supplies no key: depth from total area, polylines included and no
	 * grid-cell averaging.
	 */
	protected static class BasinAverageComputerSettings{
		private ITimeSeriesSaveOptions.HyetographSaveType hyetographSaveType = ITimeSeriesSaveOptions.HyetographSaveType.DepthFromTotalArea;
		private boolean includePolylines = true;
		private boolean processDatasetAsGridCellAverage = false;
	}
	/**
	 * Defaults are DSS version 7, tabular English output in GMT and C part PRECIP-INC; the B-part
	 * column and both destinations start null and must be loaded or set.
	 */
	protected static final class BasinAverageSaveSettings{
		private ICommonWorkspaceSettings.DSSFileCreateVersion dssFileCreateVersion = ICommonWorkspaceSettings.DSSFileCreateVersion.V7;
		private String outputFile = null;
		private String dssFile = null;
		private UnitConversion.UNITFAMILY outputFamily = UnitConversion.UNITFAMILY.english;
		private TimeZone writeTimeZone = TimeZone.getTimeZone("GMT");
		private ITimeSeriesSaveOptions.OUTPUTFORMAT outputformat = ITimeSeriesSaveOptions.OUTPUTFORMAT.tabular;
		private boolean outputZoneInfo = false;
		private String bPartColumnName = null;
		private String cPart = "PRECIP-INC";
		private String aPart = null;
		private String fPart = null;
	}
}
