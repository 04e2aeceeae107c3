/*
 * Declares the settings for a hyetograph surface tool tied to an IMapPanelSettings parent. They
 * cover the input DSS data objects, a temporal adjustment mode, the extent of the result image, a
 * pattern name with smoothing, a missing-ordinate ratio, an incremental TIN duration in
 * milliseconds, and logging. Booleans choose between an aggregate image, DSS path metadata or a
 * shapefile as the source of location information. A gage interpolation control file, a DSS input
 * override and a list of identifier/point pairs sit beside a TIN provider manager, and several
 * members carry a _volatile suffix in their names.
 */
package hec.metvue.util.interfaces.prefs;

import hec.metvue.util.interfaces.ILatLonPoint;
import hec.metvue.util.interfaces.tin.ITINIdentifier;
import hec.metvue.util.interfaces.tin.ITINProviderManager;
import hec.metvue.util.ioprovider.DssDataObject;

import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

public interface IHyetographSurfaceToolSettings
{
	/**
	 * Node name strings exposed as constants; the second one, for provider settings, is kept
	 * separate from the tool's own node name.
	 */
	static final public String HYETOGRAPHSURFACETOOLNODE="hyetographsurfacetool";
	static final public String TINPROVIDERSETTINGS="providersettings";

	/**
	 * Holds three modes, and getTemporalAdjustmentType reports which one is in use.
	 */
	enum TemporalAdjustmentType {
		UseHyetographs, UsePatterns, UseGageInterpFile
	}

	/**
	 * Two choices for what sets the extent of the result image: the index hyetographs or the
	 * aggregate TIN.
	 */
	enum ImageExtents {
		DefinedByIndexHyetographs, DefinedByAggregateTIN
	}

	String getCacheFileNameNoPath();

	boolean isProcessAsAggregateTIN();

	void setProcessAsAggrgegateTIN(boolean processAsAggregateTIN);

	List<DssDataObject> getDssDataObjects();

	/**
	 * Expressed as a double ratio rather than as a count of ordinates.
	 */
	double getHyetographOrdinateMaxMissingRatio();

	Date getImageEndTimeOverride_volatile();

	Date getImageStartTimeOverride_volatile();

	/**
	 * A long count of milliseconds, so one hour is 3,600,000.
	 */
	long getIncrementalSurfaceTinDurationInMs();

	String getLogFile();

	Level getLogLevel();

	IMapPanelSettings getParent();

	String getPatternName();

	int getPatternOrdinalCount_volatile();

	ImageExtents getResultantImageExtents();

	String getShapefileForLocationInformation();

	/**
	 * A plain String column name, paired by name with the shapefile path returned just above.
	 */
	String getShapefileColumnNameForBPart();

	TemporalAdjustmentType getTemporalAdjustmentType();

	boolean isSmoothPattern();

	boolean isUseAggregateImageForLocationInformation();

	boolean isUseDssPathMetadataForLocationInformation();

	boolean isUseLogFile();

	boolean isUseShapefileForLocationInformation();

	void setDssDataObjects(List<DssDataObject> dssDataObjects);

	void setHyetographOrdinateMaxMissingRatio(double hyetographOrdinateMaxMissingRatio);

	void setImageEndTimeOverride_volatile(Date imageEndTimeOverride);

	void setImageStartTimeOverride_volatile(Date imageStartTimeOverride);

	void setIncrementalSurfaceTinDurationInMs(long incrementalSurfaceTinDurationInMs);

	void setLogFile(String logFile);

	void setLogLevel(Level logLevel);

	void setParent(IMapPanelSettings parent);

	void setPatternName(String patternName);

	void setPatternOrdinalCount_volatile(int patternOrdinalCount);

	void setResultantImageExtents(ImageExtents resultantImageExtents);

	void setShapefileForLocationInformation(String shapefileForLocationInformation);

	void setShapefileColumnNameForBPart(String shapefileColumnNameForBPart);

	void setSmoothPattern(boolean smoothPattern);

	void setTemporalAdjustmentType(TemporalAdjustmentType temporalAdjustmentType);

	void setUseAggregateImageForLocationInformation(boolean useAggregateImageForLocationInformation);

	void setUseDssPathMetadataForLocationInformation(boolean useDssPathMetadataForLocationInformation);

	void setUseLogFile(boolean useLogFile);

	void setUseShapefileForLocationInformation(boolean useShapefileForLocationInformation);

	/**
	 * Exposes the ITINProviderManager through a getter only, with no matching setter.
	 */
	ITINProviderManager getTINProviderManager();

	String getGageInterpControlFile();
	String getGageInterpDssInputFileOverride();
	void setGageInterpControlFile(String controlFile);
	void setGageInterpDssInputFileOverride(String dssInFile);
	/**
	 * Each entry pairs an ITINIdentifier with a value of some subtype of ILatLonPoint. Entries
	 * read back as ILatLonPoint, but because of the wildcard a caller must pass a list declared
	 * with exactly this element type to the setter.
	 */
	public List<Map.Entry<ITINIdentifier, ? extends ILatLonPoint>> getGageInterpDssPaths_volatile();
	public void setGageInterpDssPaths_volatile(
			List<Map.Entry<ITINIdentifier, ? extends ILatLonPoint>> gageInterpDssPaths_volatile);
}
