/*
 * Reads and writes gridded data in DSS files through the HEC DSS libraries, in one of three
 * storage forms: SHG (with Albers records read as SHG), HRAP, or a grid whose CRS is given by WKT.
 * Both read methods check that the identifier is a DssDataObject, pick the metadata class from the
 * record's GridInfo, stamp this provider's class and apply any rectangle read constraint;
 * readTinGrid then lets the matching TinDataFile build the mesh. writeTinGrid swaps the grid's
 * metadata for storage-specific metadata, stores through a GriddedData, then restores the
 * original. openPersistentWriteObject and closePersistentWriteObject bracket a series of writes
 * that share one open GriddedData per file.
 */
package hec.metvue.plugins.tinprovider.base.dss;

import hec.heclib.dss.DssDataType;
import hec.heclib.dss.HecDss;
import hec.heclib.grid.AlbersInfo;
import hec.heclib.grid.GridData;
import hec.heclib.grid.GridInfo;
import hec.heclib.grid.GriddedData;
import hec.heclib.grid.HrapInfo;
import hec.heclib.grid.SpecifiedGridInfo;
import hec.heclib.util.HecTime;
import hec.io.DataContainer;
import hec.io.GridContainer;
import hec.metvue.base.tin.io.dss.TINDssMetaDataBase;
import hec.metvue.base.tin.io.dss.TINDssMetaDataGenericCRS;
import hec.metvue.base.tin.io.dss.TINDssMetaDataHRAP;
import hec.metvue.base.tin.io.dss.TINDssMetaDataSHG;
import hec.metvue.base.tin.io.dss.TinDataFileBase;
import hec.metvue.base.tin.io.dss.TinDataFileGenericCRS;
import hec.metvue.base.tin.io.dss.TinDataFileHRAP;
import hec.metvue.base.tin.io.dss.TinDataFileSHG;
import hec.metvue.base.tin.primitives.TRNGrid;
import hec.metvue.util.conversion.AlbersEqualArea;
import hec.metvue.util.conversion.ICoordinateConversion;
import hec.metvue.util.conversion.Lfm;
import hec.metvue.util.conversion.StandardHydrologicGrid;
import hec.metvue.util.conversion.v2.GeotoolsCoordinateConverter;
import hec.metvue.util.interfaces.prefs.ICommonWorkspaceSettings;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.interfaces.tin.ITINIdentifier;
import hec.metvue.util.interfaces.tin.ITINMetaData;
import hec.metvue.util.interfaces.tin.ITINProvider;
import hec.metvue.util.interfaces.tin.ITINProviderProjectionSettings;
import hec.metvue.util.interfaces.tin.ITINProviderReadSettings;
import hec.metvue.util.interfaces.tin.ITINProviderWriteSettings;
import hec.metvue.util.interfaces.tin.ITRNMetaData;
import hec.metvue.util.interfaces.tin.ITinIo;
import hec.metvue.util.ioconstraints.ReadConstraints;
import hec.metvue.util.ioconstraints.WriteConstraints;
import hec.metvue.util.ioprovider.DssDataObject;
import hec.metvue.util.ioprovider.TinReadOptions;
import hec.metvue.util.primitives.MinMaxBox;
import hec.metvue.util.util.DateRange;
import hec.metvue.util.util.ErrorMessage;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.prefs.Preferences;

/**
 * I/O provider for TIN grids stored in DSS files
 */
public class TinDssProvider extends TinDssProviderBase
{
	/**
	 * Keyed by absolute file path, holds a GriddedData that stays open across writeTinGrid calls
	 * made between openPersistentWriteObject and closePersistentWriteObject; writeTinGrid skips
	 * closing any instance it still finds here. Both the put and the remove go through
	 * File.getAbsolutePath, so relative and absolute names of one file map to the same key.
	 */
	private static final Map<String, GriddedData> PERSISTENT_SAVER = new ConcurrentSkipListMap<>();

	@Override
	public String getProviderName()
	{
		// The same name is passed to each settings object built below, which ties those settings
		// to this provider.
		return "DSS";
	}

	public String getProviderDescription()
	{
		return "DSS gridded data processor";
	}

	public List<Class<? extends ITINMetaData>> getSupportedMetadataClasses()
	{
		// A new list is built on each call, so callers may change it; its three entries are the
		// three metadata classes that readTinMetadata can build.
		List<Class<? extends ITINMetaData>> list = new ArrayList<>(3);
		list.add(TINDssMetaDataHRAP.class);
		list.add(TINDssMetaDataSHG.class);
		list.add(TINDssMetaDataGenericCRS.class);
		return list;
	}

	public ITINMetaData readTinMetadata(ITINIdentifier tinDescriptor, ReadConstraints readConstraints, List<ErrorMessage> errors) throws Exception
	{
		// Messages left from an earlier call are discarded, so after return the list holds only
		// this call's messages.
		errors.clear();
		ITINMetaData tinMeta = null;
		GriddedData grid = null;
		try
		{
			// validate it is an DSS thing we know about
			if (!(tinDescriptor instanceof DssDataObject))
			{
				errors.add(new ErrorMessage(Level.SEVERE, "unrecognized object. Cannot process."));
				return null;
			}

			// read the metadata for this file
			DssDataObject dssDataObject = (DssDataObject) tinDescriptor;
			// A timezone stored with the path wins; the read constraint's alternate timezone is
			// used only when the path has none and the constraint asks for it, otherwise the DSS
			// default applies.
			TimeZone tz = dssDataObject.getTimezoneForPath();
			if (tz == null)
			{
				// no timezone was found, use default and make a new data object with it
				if (readConstraints != null && readConstraints.getTzData() != null && readConstraints.isUseAlternateTimeZoneForRead())
				{
					tz = readConstraints.getTzData();
				}
				else
				{
					tz = DssDataObject.DefaultDSSImageTimezone;
				}
				// A fresh DssDataObject carrying the chosen timezone replaces the local reference,
				// so the metadata below is built from it while the caller's descriptor object is
				// left as it was.
				dssDataObject = new DssDataObject(dssDataObject.getDssFileName(), dssDataObject.getDssPath(), tz);
			}
			grid = new GriddedData();
			grid.setDSSFileName(dssDataObject.getDssFileName(), true);
			grid.setPathname(dssDataObject.getDssPath());
			// Only the record's GridInfo is used here; its grid type id and its concrete class
			// decide which metadata class is built below.
			GridInfo gridInfo = grid.retrieveGriddedData(false, null, new int[1]);

			// process based on image type
			if (gridInfo.getGridType() == (ITinIo.ImageType.DSS_SHG.getImageId()) && gridInfo instanceof AlbersInfo)
			{
				AlbersInfo ai = new AlbersInfo((AlbersInfo) gridInfo);
				tinMeta = new TINDssMetaDataSHG(dssDataObject, ai, dssDataObject.getTimezoneForPath());
			}
			else if (gridInfo.getGridType() == (ITinIo.ImageType.DSS_ALBERS.getImageId()) && gridInfo instanceof AlbersInfo)  // treat the same as SHG
			{
				AlbersInfo ai = new AlbersInfo((AlbersInfo) gridInfo);
				tinMeta = new TINDssMetaDataSHG(dssDataObject, ai, dssDataObject.getTimezoneForPath());
			}
			else if (gridInfo.getGridType() == ITinIo.ImageType.DSS_HRAP.getImageId() && gridInfo instanceof HrapInfo)
			{
				HrapInfo hi = new HrapInfo((HrapInfo) gridInfo);
				tinMeta = new TINDssMetaDataHRAP(dssDataObject, hi, tz);
			}
			else if (gridInfo instanceof SpecifiedGridInfo)
			{
				SpecifiedGridInfo sgi = (SpecifiedGridInfo) gridInfo;
				tinMeta = new TINDssMetaDataGenericCRS(dssDataObject, sgi, tz);
			}

			// fill in any other data
			if (tinMeta != null)
			{
				((TINDssMetaDataBase) tinMeta).setTINProviderClass(this.getClass());
				// The provider class is stamped on the metadata, the local data object and the
				// caller's descriptor, since the data object built above is a different instance
				// from the descriptor when the path had no timezone.
				dssDataObject.setTinProviderClass(this.getClass());
				tinDescriptor.setTinProviderClass(this.getClass());

				// adjust for selection, if requested
				if (readConstraints != null)
				{
					((TINDssMetaDataBase) tinMeta).adjustMetadataForRectangleConstraint(readConstraints.getRectConstraint(((TINDssMetaDataBase) tinMeta).getStorageToLLConverter()), readConstraints.isRectIsUnion());
				}
			}

			// When a read constraint is given, its rectangle is converted with the metadata's
			// storage-to-lat/lon converter and the metadata is narrowed to it before being
			// returned.
			return tinMeta;
		}
		catch (final Exception ex)
		{
			// Ordinary exceptions become SEVERE messages in errors; the UnsatisfiedLinkError
			// below, raised when a native library cannot be linked, is only logged and yields null
			// with errors left empty.
			errors.add(new ErrorMessage(Level.SEVERE, ex.toString(), ex));
			return null;
		}
		catch (final UnsatisfiedLinkError e)
		{
			Logger.getLogger(TinDssProvider.class.getName()).log(Level.SEVERE, "Link error with hec libraries!", e);
			return null;
		}
		finally
		{
			// The GriddedData is closed on every exit taken after it was created, including
			// exceptions.
			if (grid != null)
			{
				grid.close();
			}
		}
	}


	/**
	 * Opens the DSS file, fetches the record at the descriptor's path and, for a GridContainer,
	 * builds storage-specific metadata and lets the matching TinDataFile turn the container into a
	 * mesh, optionally reusing tinGridToReUse. A record that is not a GridContainer returns null
	 * with no error message; failures to open or read add one and return null.
	 */
	public ITINGrid readTinGrid(ITINIdentifier tinDescriptor, TinReadOptions options, List<ErrorMessage> errors, AtomicBoolean cancel, ITINGrid tinGridToReUse) throws Exception
	{
		// read the tin into object
		TimeZone tz = DssDataObject.DefaultDSSImageTimezone;
		// Unlike readTinMetadata, the timezone stored with the path is not consulted: metadata is
		// built with the DSS default or the read constraint's alternate timezone. options must not
		// be null.
		if (options.getReadConstraints() != null && options.getReadConstraints().getTzData() != null && options.getReadConstraints().isUseAlternateTimeZoneForRead())
		{
			tz = options.getReadConstraints().getTzData();
		}
		HecDss dssFile = null;

		try
		{
			// validate it is an DSS thing we know about
			if (!(tinDescriptor instanceof DssDataObject))
			{
				errors.add(new ErrorMessage(Level.SEVERE, "unrecognized object. Cannot process."));
				return null;
			}

			DssDataObject dssDataObject = (DssDataObject) tinDescriptor;
			try
			{
				// Once this open succeeds, the handle is closed in the finally block, including on
				// the early error returns below.
				dssFile = HecDss.open(dssDataObject.getDssFileName(), true);
			}
			catch (final Exception ex)
			{
				errors.add(new ErrorMessage(Level.SEVERE, ex.toString(), ex));
				return null;
			}

			// read the grid
			DataContainer dssData;
			try
			{
				dssData = dssFile.get(dssDataObject.getDssPath());
			}
			catch (final Exception ex)
			{
				errors.add(new ErrorMessage(Level.SEVERE, ex.toString(), ex));
				return null;
			}

			// check if the read worked
			ITINGrid tinGrid = null;
			// The record's own GridInfo updates the data object's time span before metadata is
			// built, then its type picks among the same three storage forms as readTinMetadata,
			// with Albers records handled as SHG.
			if (dssData instanceof GridContainer)
			{
				// fill in the start and stop dates
				dssDataObject.updateMetaDataTimespan(((GridContainer) dssData).getGridInfo());
				GridContainer gridContainer = (GridContainer) dssData;
				TinDataFileBase dataFile;
				ITRNMetaData metadata;
				if (gridContainer.getGridInfo().getGridType() == ITinIo.ImageType.DSS_SHG.getImageId() && gridContainer.getGridInfo() instanceof AlbersInfo)
					{
					dataFile = new TinDataFileSHG();
					AlbersInfo ai = new AlbersInfo((AlbersInfo) gridContainer.getGridInfo());
					metadata = new TINDssMetaDataSHG(dssDataObject, ai, tz);
				}
				else if (gridContainer.getGridInfo().getGridType() == ITinIo.ImageType.DSS_ALBERS.getImageId() && gridContainer.getGridInfo() instanceof AlbersInfo)  // treat the same as SHG
				{
					dataFile = new TinDataFileSHG();
					AlbersInfo ai = new AlbersInfo((AlbersInfo) gridContainer.getGridInfo());
					metadata = new TINDssMetaDataSHG(dssDataObject, ai, tz);
				}
				else if (gridContainer.getGridInfo().getGridType() == ITinIo.ImageType.DSS_HRAP.getImageId() && gridContainer.getGridInfo() instanceof HrapInfo)
				{
					dataFile = new TinDataFileHRAP();
					HrapInfo hi = new HrapInfo((HrapInfo) gridContainer.getGridInfo());
					metadata = new TINDssMetaDataHRAP(dssDataObject, hi, tz);
				}
				else if (gridContainer.getGridInfo() instanceof SpecifiedGridInfo)
				{
					dataFile = new TinDataFileGenericCRS();
					SpecifiedGridInfo sgi = (SpecifiedGridInfo) gridContainer.getGridInfo();
					metadata = new TINDssMetaDataGenericCRS(dssDataObject, sgi, tz);
				}
				else
				{
					// Unlike readTinMetadata, an unmatched GridInfo here is reported as an error
					// rather than returned silently.
					errors.add(new ErrorMessage(Level.SEVERE, "Unrecognized grid container for " + dssDataObject.toString()));
					return null;
				}

				// update the reference to this provider
				metadata.setTINProviderClass(this.getClass());
				dssDataObject.setTinProviderClass(this.getClass());

				// adjust for selection if requested
				if (options.getReadConstraints() != null)
				{
					// The rectangle constraint narrows the metadata before that metadata is passed
					// to readMesh.
					metadata.adjustMetadataForRectangleConstraint(options.getReadConstraints().getRectConstraint(metadata.getStorageToLLConverter()), options.getReadConstraints().isRectIsUnion());
				}

				// get the grid from the data
				tinGrid = dataFile.readMesh(options.isMakeContigs(), options.isTriangulate(), metadata, gridContainer, tinGridToReUse, options.getLazyGridPointThreshold(), cancel);
			}

			// tinGrid stays null when the record was not a GridContainer.
			return tinGrid;
		}
		finally
		{
			if (dssFile != null)
			{
				dssFile.close();
			}
		}
	}

	public ITINProviderReadSettings getTinProviderReadSettings(Preferences node)
	{
		return new TinDssProviderReadSettings(node,getProviderName());
	}

	public ITINProviderWriteSettings getTinProviderWriteSettings(Preferences node)
	{
		return new TinDssProviderWriteSettings(node, getProviderName());
	}

	public ITINProviderProjectionSettings getTinProviderProjectionSettings(Preferences node)
	{
		return new TinDssProviderProjectionSettings(node, getProviderName());
	}

	/**
	 * With a null grid, all three storage types are offered; otherwise at most one entry is
	 * returned for a regular TRNGrid whose projection fits, and null when nothing fits or an
	 * exception is thrown. Entry keys are strings starting with an ImageStorageType name, which
	 * writeTinGrid matches by prefix.
	 */
	public List<Map.Entry<Object, String>> canWriteWithDialog(ITINGrid tinGrid, boolean wantShortDescription)
	{
		List<Map.Entry<Object, String>>  saveTypes = null;
		try
		{
			if (tinGrid == null)
			{
				saveTypes = new ArrayList<>();
				saveTypes.add(new AbstractMap.SimpleEntry<>(ImageStorageType.HRAP + (wantShortDescription ? "" : " grid in DSS file"), "<html>This stores an HRAP (NEXRAD LFM) grid to a DSS file.</html>"));
				saveTypes.add(new AbstractMap.SimpleEntry<>(ImageStorageType.SHG + (wantShortDescription ? "" : " grid in DSS file"), "<html>This stores a standard hydrologic grid (SHG) to a DSS file.</html>"));
				saveTypes.add(new AbstractMap.SimpleEntry<>(ImageStorageType.WKT + (wantShortDescription ? "" : " grid in DSS file"), "<html>This stores a grid with a coordinate system specified using a WKT string to a DSS file.</html>"));
				return saveTypes;
			}

			// test to see if we have an LFM or SHG grid that we can write in raw form, instead of projecting
			ITINMetaData metadata = tinGrid.getTINMetaData();
			if (metadata instanceof ITRNMetaData)
			{
				// special case, test to see if we are already in an S/HRAP grid
				ImageStorageType gridType = null;
				// SHG is tested before LFM; a NaN result from either test means the converter is
				// not of that kind, and when both are NaN the grid is treated as WKT, so gridType
				// is never null after these tests.
				double ccValue = StandardHydrologicGrid.isSHGProjection(metadata.getStorageToLLConverter());
				if (!Double.isNaN(ccValue))
				{
					gridType = ImageStorageType.SHG;
					ITRNMetaData metadata2 = (ITRNMetaData) metadata;
					// The SHG value is scaled by the x increment to give the label's number; for
					// example a returned 1.0 with an x increment of 2000 yields the label "SHG
					// 2000.0 meter grid in DSS file".
					ccValue *= metadata2.getXIncrement();
				}
				else
				{
					ccValue = Lfm.isLfmProjection(metadata.getStorageToLLConverter());
					if (!Double.isNaN(ccValue))
					{
						// already is HRAP
						gridType = ImageStorageType.HRAP;
					}
				}

				// test for Wkt
				if (Double.isNaN(ccValue))
				{
					gridType = ImageStorageType.WKT;
				}

				// Only regular XY grids held as a TRNGrid qualify; any other grid falls through
				// and null is returned.
				if (gridType != null && tinGrid instanceof TRNGrid && metadata.getGridType() == ITINGrid.GridType.RegularXYGrid)
				{
					// HRAP is offered only when the LFM value is within 1e-6 of 40, the same test
					// writeTinGrid applies; an HRAP grid with any other value gets no entry and
					// null is returned.
					if (gridType == ImageStorageType.HRAP && Math.abs(ccValue - 40) < 0.000001)
					{
						saveTypes = new ArrayList<>();
						saveTypes.add(new AbstractMap.SimpleEntry<>(gridType + (wantShortDescription ? "" : " grid in DSS file"), "<html>This stores an HRAP (NEXRAD LFM) grid to a DSS file.</html>"));
						return saveTypes;
					}
					else if (gridType == ImageStorageType.SHG)
					{
						saveTypes = new ArrayList<>();
						saveTypes.add(new AbstractMap.SimpleEntry<>(gridType + (wantShortDescription ? "" : (" " + ccValue + " meter grid in DSS file")), "<html>This stores a standard hydrologic grid (SHG) to a DSS file.</html>"));
						return saveTypes;
					}
					else if (gridType == ImageStorageType.WKT)
					{
						saveTypes = new ArrayList<>();
						saveTypes.add(new AbstractMap.SimpleEntry<>(gridType + (wantShortDescription ? "" : " grid in DSS file"), "<html>This stores a grid with a coordinate system specified using a WKT string to a DSS file.</html>"));
						return saveTypes;
					}
				}
			}
		}
		catch (Exception ex)
		{
			return null;
		}
		return saveTypes;
	}

	/**
	 * Projection targets do not depend on the grid, so all three types are always offered, in WKT,
	 * HRAP, SHG order, and tinGrid is not read.
	 */
	public List<Map.Entry<Object, String>> canProjectWithDialog(ITINGrid tinGrid, boolean wantShortDescription)
	{
		List<Map.Entry<Object, String>>  saveTypes = new ArrayList<>();
		saveTypes.add(new AbstractMap.SimpleEntry<>(ImageStorageType.WKT + (wantShortDescription ? "" : " defined projection stored to DSS"), "<html>This projects the TIN(s) onto a grid defined by the given WKT and writes the result to DSS.</html>"));
		saveTypes.add(new AbstractMap.SimpleEntry<>(ImageStorageType.HRAP + (wantShortDescription ? "" : " projection stored to DSS"), "<html>This projects the TIN(s) onto an HRAP (NEXRAD LFM) grid and writes the result to DSS.</html>"));
		saveTypes.add(new AbstractMap.SimpleEntry<>(ImageStorageType.SHG + (wantShortDescription ? "" : " projection stored to DSS"), "<html>This projects the TIN(s) onto a standard hydrologic grid and writes the result to DSS.</html>"));
		return saveTypes;
	}

	/**
	 * Writes one grid to the DSS record named by storageObject, or by the grid's own storage
	 * object when that is null. providerObject picks the storage form by string prefix; metadata
	 * already in that form is reused, otherwise new SHG, HRAP or generic CRS metadata is derived
	 * from the grid's projection, ranges and increments. Returns true when a container was stored,
	 * false with a message in errors otherwise.
	 */
	public boolean writeTinGrid(Object providerObject, ITINGrid tinGrid, int lazyGridPointThreshold, ITINIdentifier storageObject, WriteConstraints writeConstraints, List<ErrorMessage> errors) {

		//////////// this section modifies the grid metadata to save it as desired, values fixed at end
		// store original metadata so can replace when done
		ITINMetaData origMetadata = tinGrid.getTINMetaData();
		// The original storage object and provider class are captured first because the write
		// below changes both, and the finally block puts them back.
		ITINIdentifier origStorageObject = origMetadata.getStorageObject();
		Class<? extends ITINProvider> origProviderClass = origMetadata.getTINProviderClass();

		// test to make sure grid is actually a grid
		if (!(origMetadata instanceof ITRNMetaData))
		{
			errors.add(new ErrorMessage(Level.SEVERE, "Require ITRNGrid metadata to define grid."));
			return false;
		}

		// determine storage type for write
		TinDataFileBase dataFile = null;
		ITRNMetaData newMetadata = null;
		// The target must be a DssDataObject; the grid's metadata is not swapped until inside the
		// try block further down.
		ITINIdentifier newStorageObject = (storageObject == null) ? origMetadata.getStorageObject() : storageObject;
		if (!(newStorageObject instanceof DssDataObject))
		{
			errors.add(new ErrorMessage(Level.SEVERE, "Storage object is not a DSS data object."));
			return false;
		}

		// With no provider object, a regular XY grid picks its form from its projection, testing
		// LFM first, then SHG, then falling back to WKT; any other grid type keeps providerObject
		// null and ends in the "Unrecognized provider object" error.
		if (providerObject == null && tinGrid.getTINMetaData().getGridType() == ITINGrid.GridType.RegularXYGrid)
		{
			if (!Double.isNaN(Lfm.isLfmProjection(tinGrid.getTINMetaData().getStorageToLLConverter())))
			{
				providerObject = ImageStorageType.HRAP;
			}
			else if (!Double.isNaN(StandardHydrologicGrid.isSHGProjection(tinGrid.getTINMetaData().getStorageToLLConverter())))
			{
				providerObject = ImageStorageType.SHG;
			}
			else
			{
				providerObject = ImageStorageType.WKT;
			}
		}

		// create the class that will actually do the saving, and do the work of projecting the data if needed.
		if (providerObject != null && (providerObject instanceof String || providerObject instanceof ImageStorageType))
		{
			// Timezone priority: the write constraints' override when they set one, else the
			// grid's current encoding timezone.
			TimeZone tzOverride = (writeConstraints != null && writeConstraints.isTzOverridden()) ? writeConstraints.getTzOverrideForWrite() : null;
			if (tzOverride == null)
			{
				tzOverride = tinGrid.getTINMetaData().getTimezoneOfDataEncoding();
			}
			// Matching is a case-sensitive prefix test on the enum name, so labels from
			// canWriteWithDialog such as "SHG 2000.0 meter grid in DSS file" route to the right
			// branch as well as the bare enum values.
			if (providerObject.toString().startsWith(ImageStorageType.HRAP.name()))
			{
				// get LFM info
				if (origMetadata instanceof TINDssMetaDataHRAP)  // already in form
				{
					// Metadata already in HRAP form is reused as the same object rather than
					// copied, with only its timezone changed.
					newMetadata = (TINDssMetaDataHRAP) origMetadata;
					newMetadata.setTimezoneOfDataEncoding(tzOverride);
				}
				else
				{
					double lfmFraction = Lfm.isLfmProjection(origMetadata.getStorageToLLConverter());
					// Other metadata is converted only when the LFM value is within 1e-6 of 40;
					// HrapInfo is then built from the XY range, Z units, image time span and DSS
					// data type, using INVAL when the type is unknown.
					if (!Double.isNaN(lfmFraction) && Math.abs(lfmFraction - 40.0) < 0.000001)
					{
						ITRNMetaData md = (ITRNMetaData) origMetadata;
						HrapInfo hri = Lfm.constructHrapInfoFromInfo(lfmFraction, md.getXYRange(), tinGrid.getTINMetaData().getZUnits(), new DateRange(origMetadata.getImageBegTime(), origMetadata.getImageEndTime()), origMetadata.getDssDataType() != null ? origMetadata.getDssDataType().value() : DssDataType.INVAL.value());
						newMetadata = new TINDssMetaDataHRAP((DssDataObject) newStorageObject, hri, tzOverride);
						newMetadata.copyMetaData(origMetadata);
					}
					else
					{
						errors.add(new ErrorMessage(Level.SEVERE, "Data is not on a valid LFM grid."));
						return false;
					}
				}
				dataFile = new TinDataFileHRAP();
			}
			else if (providerObject.toString().startsWith(ImageStorageType.SHG.name()))
			{
				// get SHG info
				if (origMetadata instanceof TINDssMetaDataSHG)
				{
					newMetadata = (TINDssMetaDataSHG) origMetadata;
					newMetadata.setTimezoneOfDataEncoding(tzOverride);
				}
				else
				{
					ITRNMetaData md = (ITRNMetaData) origMetadata;
					MinMaxBox xyRangeNew = new MinMaxBox();
					// The XY range is divided by the increments to express it in cells; for
					// example x from 0 to 4000 with an increment of 2000 becomes 0 to 2.
					xyRangeNew.min().setXY(md.getXYRange().min().getX() / md.getXIncrement(), md.getXYRange().min().getY() / md.getYIncrement());
					xyRangeNew.max().setXY(md.getXYRange().max().getX() / md.getXIncrement(), md.getXYRange().max().getY() / md.getYIncrement());
					// When the cell span is one less than the column count, the max edge moves out
					// by one cell; in the example above 3 columns minus a span of 2 gives 1, so
					// max x becomes 3 and the span equals the 3 columns. The row check below does
					// the same in Y.
					if (md.getNumberOfColumns() - (xyRangeNew.max().getX() - xyRangeNew.min().getX()) == 1)
					{
						xyRangeNew.max().setX(xyRangeNew.max().getX() + 1);
					}
					if (md.getNumberOfRows() - (xyRangeNew.max().getY() - xyRangeNew.min().getY()) == 1)
					{
						xyRangeNew.max().setY(xyRangeNew.max().getY() + 1);
					}
					ICoordinateConversion tempCC = origMetadata.getStorageToLLConverter();
					// An x increment below 1 replaces the grid's converter with a temporary SHG
					// projection built from 2000 times the increment; an increment of 0.5 gives an
					// argument of 1000.
					if (md.getXIncrement() < 1)
					{
						// generally over-saving an SHG grid so need to make temp projection to get info right
						tempCC = new StandardHydrologicGrid(2*1000*md.getXIncrement());
					}
					AlbersInfo ai = AlbersEqualArea.constructAlbersInfoFromProjection(tempCC, xyRangeNew, tinGrid.getTINMetaData().getZUnits(), new DateRange(origMetadata.getImageBegTime(),origMetadata.getImageEndTime()), md.getXIncrement(), md.getYIncrement(), origMetadata.getDssDataType() != null ? origMetadata.getDssDataType().value() : DssDataType.INVAL.value());
					// A null AlbersInfo means the projection could not be described as SHG, so the
					// write stops with an error.
					if (ai == null)
					{
						errors.add(new ErrorMessage(Level.SEVERE, "Data is not on a valid SHG grid."));
						return false;
					}
					// The cell counts are forced to the grid's column and row counts while the
					// lower-left cell and cell size are kept.
					if (ai.getNumberOfCellsX() != md.getNumberOfColumns() || ai.getNumberOfCellsY() != md.getNumberOfRows())
					{
						// cell counts differ from the metadata, so fix them up
						ai.setCellInfo(ai.getLowerLeftCellX(), ai.getLowerLeftCellY(), md.getNumberOfColumns(), md.getNumberOfRows(), ai.getCellSize());
					}
					newMetadata = new TINDssMetaDataSHG((DssDataObject) newStorageObject, ai, tzOverride);
					// Only begin and end times are carried over here, whereas the HRAP branch
					// copies all metadata with copyMetaData.
					newMetadata.setImageBegTime(origMetadata.getImageBegTime());
					newMetadata.setImageEndTime(origMetadata.getImageEndTime());
				}
				dataFile = new TinDataFileSHG();
			}
			else if (providerObject.toString().startsWith(ImageStorageType.WKT.name()))
			{
				// get Generic CRS
				if (origMetadata instanceof TINDssMetaDataGenericCRS)
				{
					newMetadata = (TINDssMetaDataGenericCRS) origMetadata;
					newMetadata.setTimezoneOfDataEncoding(tzOverride);
				}
				else
				{
					ITRNMetaData md = (ITRNMetaData) origMetadata;
					// The generic CRS info uses the grid's own converter, XY range and increments
					// directly, without the cell rounding done in the SHG branch.
					SpecifiedGridInfo gi = GeotoolsCoordinateConverter.constructSpecifiedGridInfoFromProjection(origMetadata.getStorageToLLConverter(), md.getXYRange(),
							tinGrid.getTINMetaData().getZUnits(), new DateRange(origMetadata.getImageBegTime(), origMetadata.getImageEndTime()),
							md.getXIncrement(), md.getYIncrement(), origMetadata.getDssDataType() != null ? origMetadata.getDssDataType().value() : DssDataType.INVAL.value());
					newMetadata = new TINDssMetaDataGenericCRS((DssDataObject) newStorageObject, gi, tzOverride);
					newMetadata.setImageBegTime(origMetadata.getImageBegTime());
					newMetadata.setImageEndTime(origMetadata.getImageEndTime());
				}
				dataFile = new TinDataFileGenericCRS();
			}


			// test to see if we can save desired stuff with this provider
			if (newMetadata == null)
			{
				// newMetadata stays null when the provider object's string starts with none of the
				// three names.
				errors.add(new ErrorMessage(Level.SEVERE, "Could not create appropriate metadata for TIN."));
				return false;
			}
			if (dataFile == null)
			{
				errors.add(new ErrorMessage(Level.SEVERE, "Cannot create a compatibile I/O object from the metadata class."));
				return false;
			}

			/////// from here on out, return false will begin to unwind the changes made above

			////////// create DSS interface, open file, map data location, and write data.


			HecDss dssFile = null;
			String filename = null;
			GriddedData griddedData = null;
			try
			{
				// link metadata to writer object
				newStorageObject.setTinProviderClass(this.getClass());
				// From here the grid carries newMetadata pointing at the target storage object and
				// this provider; the finally block restores the original metadata, storage object
				// and provider class on every exit from this try.
				newMetadata.setTINProviderClass(this.getClass());
				newMetadata.setStorageObject(newStorageObject);

				// set metadata to modified metadata
				tinGrid.setTINMetaData(newMetadata);

				// build the grid container of correct type for writing
				DssDataObject dssDataObject = (DssDataObject) newStorageObject;
				try
				{
					// Missing parent folders are created before the file is opened; any failure
					// here is ignored.
					new File(dssDataObject.getDssFileName()).getParentFile().mkdirs();
				}
				catch (Exception ex)
				{
					// dont care about failures
				}
				// The absolute path is the PERSISTENT_SAVER key, matching how
				// openPersistentWriteObject and closePersistentWriteObject normalize names.
				filename = new File(dssDataObject.getDssFileName()).getAbsolutePath();

				// create the grid information, and get ready to write the point data
				GridContainer container = dataFile.writeMesh(tinGrid,dssFile,dssDataObject);

				// write the grid bits
				ICommonWorkspaceSettings.DSSFileCreateVersion dssFileCreateVersion = ICommonWorkspaceSettings.DSSFileCreateVersion.V7;
				// DSS version 7 is used unless write constraints supply another version; the
				// version is only applied when the file is created or the GriddedData is pointed
				// at it.
				if (writeConstraints != null)
				{
					dssFileCreateVersion = writeConstraints.getDssDefaultFileCreateVersion();
				}
				// A GriddedData registered by openPersistentWriteObject is reused so repeated
				// writes to one file share one instance; otherwise a new instance serves this
				// write and is closed in the finally block.
				final boolean isPersistent = PERSISTENT_SAVER.containsKey(filename);
				if (isPersistent)
				{
					griddedData = PERSISTENT_SAVER.get(filename);
				}
				else
				{
					griddedData = new GriddedData();
				}
				if (griddedData != null)
				{
					// reopen file if need to
					if (griddedData.DSSFileName() == null || !griddedData.DSSFileName().equals(filename))
					{

						// The file is created and opened only when the GriddedData is not already
						// pointed at this path, which for a persistent instance happens on its
						// first write only.
						createFileIfNecessary(filename, dssFileCreateVersion);
						griddedData.setDSSFileName(filename,false, dssFileCreateVersion.getVersionId());
					}
					GridData gridData = container.getGridData();
					GridInfo gridInfo = gridData.getGridInfo();
					HecTime startTime = new HecTime();
					HecTime endTime = new HecTime();
					// The container's start and end times become the GriddedData time window used
					// by the store below.
					startTime.set(gridInfo.getStartTime());
					endTime.set(gridInfo.getEndTime());
					// The persistent GriddedData can be shared by concurrent writers to the same
					// file, so the pathname, time window and store are serialized on that instance.
					synchronized (griddedData)
					{
						griddedData.setPathname(container.fullName);
						griddedData.setTimeWindow(startTime, endTime);
						griddedData.storeGriddedData(gridInfo, gridData);
					}
				}

				// A non-null container is the success signal.
				return container != null;
			}
			catch (Exception ex)
			{
				errors.add(new ErrorMessage(Level.SEVERE, ex.getMessage(), ex));
				return false;
			}
			finally
			{
				// clean up opened bits
				if (griddedData != null)
				{
					// Only instances that are no longer registered are closed; a persistent one
					// stays open until closePersistentWriteObject removes and closes it.
					if (!PERSISTENT_SAVER.containsKey(filename))
					{
						griddedData.close();
					}
				}

				// reset to original metadata
				if (origStorageObject != null)
				{
					// The original storage object gets its provider class back, then the original
					// metadata is restored and reattached to the grid; a failure while reattaching
					// is swallowed so it cannot replace the method's result.
					origStorageObject.setTinProviderClass(origProviderClass);
				}
				origMetadata.setStorageObject(origStorageObject);
				origMetadata.setTINProviderClass(origProviderClass);
				try
				{
					tinGrid.setTINMetaData(origMetadata);
				}
				catch (Exception ex)
				{
					// ignore
				}
			}
		}
		else
		{
			// Reached when providerObject is neither a String nor an ImageStorageType, or is still
			// null because the grid is not a regular XY grid.
			errors.add(new ErrorMessage(Level.SEVERE, "Unrecognized provider object"));
			return false;
		}
	}

	/**
	 * Only when no file exists at the path, opens one with the chosen version id and closes it
	 * straight away; writeTinGrid calls this before pointing a GriddedData at the path.
	 */
	private static void createFileIfNecessary(String filename, ICommonWorkspaceSettings.DSSFileCreateVersion dssFileCreateVersion) throws Exception
	{
		// create the file if it doesnt exist
		if (!Files.exists(Paths.get(filename)))
		{
			HecDss dssFileCreated = null;
			try
			{
				dssFileCreated = HecDss.open(filename,dssFileCreateVersion.getVersionId());
			}
			finally
			{
				if (dssFileCreated != null)
				{
					dssFileCreated.close();
				}
			}
		}
	}

	public void openPersistentWriteObject(String filename)
	{
		// Registration and removal both lock the map itself, and each registers a fresh
		// GriddedData under the absolute path.
		synchronized (PERSISTENT_SAVER)
		{
			filename = new File(filename).getAbsolutePath();
			PERSISTENT_SAVER.put(filename, new GriddedData());
		}
	}

	public void closePersistentWriteObject(String filename)
	{
		synchronized (PERSISTENT_SAVER)
		{
			filename = new File(filename).getAbsolutePath();
			// Once the entry is removed, later writes to this file go back to per-call GriddedData
			// instances; the removed instance is closed here, and nothing happens when the file
			// was never registered.
			GriddedData gd = PERSISTENT_SAVER.remove(filename);
			if (gd != null)
			{
				gd.close();
			}
		}
	}

	/**
	 * Builds blank metadata for projecting the grid onto a new target: SHG or HRAP info sized from
	 * the grid's lat/lon hull extent and gridSize, or, for a null or WKT provider object, a
	 * specified grid over the hull extent in the WKT's coordinates with gridSize as both
	 * increments. Prefix matching here ignores case. The result has no storage object or timezone;
	 * null comes back when no converter is obtained from the WKT or the provider object matches
	 * nothing.
	 */
	public ITINMetaData getMetadataInstance(Object providerObject, String wkt, ITINGrid  tinGrid, Double gridSize)
	{
		// check if provider object is for SHG writing
		if (providerObject != null && providerObject.toString().toLowerCase().startsWith(ImageStorageType.SHG.toString().toLowerCase()) )
		{
			AlbersInfo ai = StandardHydrologicGrid.makeSkeletonShgInfo(tinGrid.getHullExtentLL(), gridSize, tinGrid.getGridZUnits(), new DateRange(tinGrid.getTINMetaData().getImageBegTime(), tinGrid.getTINMetaData().getImageEndTime()), tinGrid.getTINMetaData().getDssDataType() != null ? tinGrid.getTINMetaData().getDssDataType().value() : DssDataType.INVAL.value());
			return new TINDssMetaDataSHG(null, ai, null);
		}
		else if (providerObject != null && providerObject.toString().toLowerCase().startsWith(ImageStorageType.HRAP.toString().toLowerCase()) )
		{
			HrapInfo hi = Lfm.makeSkeletonHrapInfo(tinGrid.getHullExtentLL(), gridSize, tinGrid.getGridZUnits(), new DateRange(tinGrid.getTINMetaData().getImageBegTime(), tinGrid.getTINMetaData().getImageEndTime()), tinGrid.getTINMetaData().getDssDataType() != null ? tinGrid.getTINMetaData().getDssDataType().value() : DssDataType.INVAL.value());
			TINDssMetaDataHRAP retval = new TINDssMetaDataHRAP(null, hi, null);
			// The HRAP metadata also receives an LFM converter for the same gridSize.
			retval.setStorageToLLConverter(Lfm.getLfm(gridSize));
			return retval;
		}
		else if (providerObject == null || providerObject.toString().toLowerCase().startsWith(ImageStorageType.WKT.toString().toLowerCase()))
		{
			ICoordinateConversion cc = GeotoolsCoordinateConverter.getCoordinateConverter(wkt);
			if (cc != null)
			{
				SpecifiedGridInfo sgi = GeotoolsCoordinateConverter.constructSpecifiedGridInfoFromProjection(cc, tinGrid.getHullExtentXY(cc), tinGrid.getTINMetaData().getZUnits(), new DateRange(tinGrid.getTINMetaData().getImageBegTime(), tinGrid.getTINMetaData().getImageEndTime()), gridSize, gridSize, tinGrid.getTINMetaData().getDssDataType() != null ? tinGrid.getTINMetaData().getDssDataType().value() : DssDataType.INVAL.value());
				return new TINDssMetaDataGenericCRS(null, sgi, null);
			}
			else
			{
				return null;
			}
		}
		else
		{
			return null;
		}
	}

	/**
	 * The names are matched as string prefixes of provider objects, case-sensitively in
	 * writeTinGrid and case-insensitively in getMetadataInstance, and they begin every label
	 * offered by canWriteWithDialog and canProjectWithDialog.
	 */
	public enum ImageStorageType
	{
		SHG,
		HRAP,
		WKT,
	}

}
