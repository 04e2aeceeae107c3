/*
 * Reads and writes irregular TIN records in DSS files through HecDssTin and a TinContainer of
 * parallel point arrays. readTinMetadata opens a record only to build a TinDssMetaDataIrreg, while
 * readTinGrid reads the full arrays, converts stored XY to lat/lon, rebuilds point contiguity from
 * the connection lists and can triangulate. writeTinGrid temporarily points the grid's metadata at
 * the target DSS storage object, clones gridded or elliptical grids as ungridded, and hands off to
 * writeTin to fill the container. Its finally block restores the original metadata's storage
 * object, provider class and grid type. canWriteWithDialog produces the save-option keys that
 * writeTinGrid later accepts by prefix.
 */
package hec.metvue.ioprovider.dssirregtin;

import hec.heclib.dss.HecDssTin;
import hec.io.TinContainer;
import hec.metvue.base.tin.primitives.EllipticalGrid;
import hec.metvue.base.tin.primitives.TINGrid;
import hec.metvue.base.tin.primitives.TRNGrid;
import hec.metvue.plugins.tinprovider.base.dss.TinDssProviderBase;
import hec.metvue.util.conversion.ICoordinateConversion;
import hec.metvue.util.interfaces.ILatLonPoint;
import hec.metvue.util.interfaces.prefs.ICommonWorkspaceSettings;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.interfaces.tin.ITINIdentifier;
import hec.metvue.util.interfaces.tin.ITINMetaData;
import hec.metvue.util.interfaces.tin.ITINPoint;
import hec.metvue.util.interfaces.tin.ITINProvider;
import hec.metvue.util.interfaces.tin.ITINProviderWriteSettings;
import hec.metvue.util.ioconstraints.ReadConstraints;
import hec.metvue.util.ioconstraints.WriteConstraints;
import hec.metvue.util.ioprovider.DssDataObject;
import hec.metvue.util.ioprovider.TinReadOptions;
import hec.metvue.util.primitives.TINPoint;
import hec.metvue.util.primitives.XYPoint;
import hec.metvue.util.util.ErrorMessage;

import java.io.File;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.logging.Level;

public class IrregTinDssProvider extends TinDssProviderBase {

	/**
	 * Long form of the save-option key; the "(not recommended)" variant built in
	 * canWriteWithDialog still starts with this prefix, so writeTinGrid accepts it too.
	 */
	private static final String SAVEIMAGETYPETINPREFIX = "TIN in a DSS file";
	private static final String SAVEIMAGETYPETINPREFIXSHORT = "DSS_TIN";
	
	public IrregTinDssProvider() {
		super();
	}

	@Override
	public String getProviderName() {
		return "DSSTin";
	}

	@Override
	public String getProviderDescription() {
		return "Provides support for storage and retrieval of TINs in DSS files.";
	}

	@Override
	public List<Class<? extends ITINMetaData>> getSupportedMetadataClasses() {
		List<Class<? extends ITINMetaData>> list = new ArrayList<>(1);
		list.add(TinDssMetaDataIrreg.class);
		return list;
	}

	/**
	 * Returns null with a SEVERE message for a non-DSS descriptor or an exception, and null with
	 * no message when the read status is nonzero; errors is cleared first, so only this call's
	 * messages remain.
	 */
	@Override
	public ITINMetaData readTinMetadata(ITINIdentifier tinDescriptor, ReadConstraints readConstraints,
			List<ErrorMessage> errors) throws Exception {
		errors.clear();
		TinDssMetaDataIrreg metadata = null;
		HecDssTin tinMgr = null;
		try {
			if (!(tinDescriptor instanceof DssDataObject)) {
				errors.add(new ErrorMessage(Level.SEVERE, "unrecognized object. Cannot process."));
				return null;
			}
			DssDataObject dssDataObject = (DssDataObject) tinDescriptor;
			TimeZone tz = dssDataObject.getTimezoneForPath();
			// With no zone on the descriptor, an enabled read override wins, else the DSS default;
			// the zone goes on a new DssDataObject rather than on the caller's descriptor.
			if (tz == null) {
				if (readConstraints != null && readConstraints.getTzData() != null
						&& readConstraints.isUseAlternateTimeZoneForRead()) {
					tz = readConstraints.getTzData();
				}
				else {
					tz = DssDataObject.DefaultDSSImageTimezone;
				}
				dssDataObject = new DssDataObject(dssDataObject.getDssFileName(), dssDataObject.getDssPath(), tz);
			}
			tinMgr = new HecDssTin();
			tinMgr.setDSSFileName(dssDataObject.getDssFileName(), true);
			tinMgr.setPathname(dssDataObject.getDssPath());

			TinContainer dssTin = new TinContainer();
			int status = tinMgr.read(dssTin, false);
			if (status == 0) {
				dssDataObject.setTinProviderClass(this.getClass());
				tinDescriptor.setTinProviderClass(this.getClass());
				metadata = new TinDssMetaDataIrreg(dssDataObject, dssTin);
				metadata.setTINProviderClass(this.getClass());
				dssDataObject.setTinProviderClass(this.getClass());
				tinDescriptor.setTinProviderClass(this.getClass());
			}
		} catch (Exception ex) {
			errors.add(new ErrorMessage(Level.SEVERE, ex.toString(), ex));
			metadata = null;
		} finally {
			if (tinMgr != null) {
				tinMgr.close();
			}
		}
		return metadata;
	}	
	
	
	/**
	 * Unlike readTinMetadata, errors is not cleared, so messages are appended to whatever the
	 * caller passed in.
	 */
	@Override
	public ITINGrid readTinGrid(ITINIdentifier tinDescriptor, TinReadOptions options, List<ErrorMessage> errors,
			AtomicBoolean cancel, ITINGrid TinGridToReUse) throws Exception {
		HecDssTin tinMgr = null;
		ITINGrid tinGrid = null;
		try {
			if (!(tinDescriptor instanceof DssDataObject)) {
				errors.add(new ErrorMessage(Level.SEVERE, "unrecognized object. Cannot process."));
				return null;
			}
			DssDataObject dssDataObject = (DssDataObject) tinDescriptor;
			tinMgr = new HecDssTin();
			tinMgr.setDSSFileName(dssDataObject.getDssFileName(), true);
			tinMgr.setPathname(dssDataObject.getDssPath());
			TinContainer dssTin = new TinContainer();
			int status = tinMgr.read(dssTin, true);
			// A failed read is reported with the same message as an unsupported descriptor.
			if (status != 0) {
				errors.add(new ErrorMessage(Level.SEVERE, "unrecognized object. Cannot process."));
				return null;
			}

			// determine time zone
			TimeZone tzFromRecord = null;
			if (dssTin.timeZoneName != null) {
				// The record's zone name is first looked up, upper-cased, in AlternateTimeZones;
				// an unmapped name goes straight to TimeZone.getTimeZone, which yields GMT for an
				// unknown ID.
				String tzKey = DssDataObject.AlternateTimeZones.get(dssTin.timeZoneName.toUpperCase());
				if (tzKey == null) {
					tzKey = dssTin.timeZoneName;
				}
				if (tzKey != null && !tzKey.isEmpty()) {
					tzFromRecord = TimeZone.getTimeZone(tzKey);
				}
			}
			// a read override takes precedence, else the record's time zone, else the DssDataObject's own,
			// else the default
			TimeZone tz = null;
			if (options.getReadConstraints() != null && options.getReadConstraints().getTzData() != null
					&& options.getReadConstraints().isUseAlternateTimeZoneForRead()) {
				tz = options.getReadConstraints().getTzData();
			}
			// When both exist and differ, for example an override of America/Chicago against a
			// record of UTC, a warning is added but the override is still used.
			if (tz != null) {
				if (tzFromRecord != null) {
					if (tz.equals(tzFromRecord)) {

					}
					else {
						errors.add(new ErrorMessage(Level.WARNING,
								"Timezone read override specifies a timezone of " + tz.getID()
										+ " but DSS record has one of " + tzFromRecord.getID() + " specified."));
					}
				}
				dssDataObject = new DssDataObject(dssDataObject.getDssFileName(), dssDataObject.getDssPath(), tz);
			}
			else if (tzFromRecord != null) {
				dssDataObject = new DssDataObject(dssDataObject.getDssFileName(), dssDataObject.getDssPath(),
						tzFromRecord);
			}
			else if (dssDataObject.getTimezoneForPath() == null) {
				dssDataObject = new DssDataObject(dssDataObject.getDssFileName(), dssDataObject.getDssPath(),
						DssDataObject.DefaultDSSImageTimezone);
			}
			TinDssMetaDataIrreg metadata = null;
			dssDataObject.setTinProviderClass(this.getClass());
			tinDescriptor.setTinProviderClass(this.getClass());
			metadata = new TinDssMetaDataIrreg(dssDataObject, dssTin);
			metadata.setTINProviderClass(this.getClass());

			// The connection array sets the point count; any mismatched parallel array throws,
			// which the catch below turns into a SEVERE message and a null grid.
			int arrayLen = dssTin.connection.length;
			if ((dssTin.label.length != arrayLen) || (dssTin.pointType.length != arrayLen)
					|| (dssTin.value.length != arrayLen) || (dssTin.xCoordinate.length != arrayLen)
					|| (dssTin.yCoordinate.length != arrayLen)) {
				throw new Exception(
						"DSS record arrays for connnections/labels/point types/values/x coordinates/y coordinates must all be the same length.");
			}

			List<ITINPoint> tinPoints = new ArrayList<>(arrayLen);
			ICoordinateConversion cc = metadata.getStorageToLLConverter();
			for (int i = 0; i < arrayLen; ++i) {
				ITINPoint p = new TINPoint();
				// The cast relies on TINPoint also being an ILatLonPoint; the converter writes
				// lat/lon into it from the stored storage-system XY.
				cc.XYToLL(dssTin.xCoordinate[i], dssTin.yCoordinate[i], (ILatLonPoint) p);
				p.setPointType((short) dssTin.pointType[i]);
				// An empty label becomes a null tag, the reverse of writeTin, which stores a null
				// tag as an empty string.
				p.setTag(dssTin.label[i].isEmpty() ? null : dssTin.label[i]);
				p.setZ(dssTin.value[i]);
				tinPoints.add(p);
			}
			// Contiguity and point status are set only when contigs or triangulation are
			// requested; otherwise points keep no neighbours.
			if (options.isMakeContigs() || options.isTriangulate()) {
				int validPointCount = 0;
				for (int i = 0; i < arrayLen; ++i) {
					int[] connections = dssTin.connection[i];
					// Points with fewer than two connections cannot be triangle vertices; writeTin
					// stores such points as the single entry -1, so they come back here as
					// DeletedByUser.
					if ((connections == null) || (connections.length < 2)) {
						tinPoints.get(i).setPointStatus(ITINPoint.POINTSTATUS.DeletedByUser);
						continue;
					}
					validPointCount++;
					ITINPoint pCur = tinPoints.get(i);
					for (int j = 0; j < connections.length; ++j) {
						// An edge is added only from its lower-index end, so for point 2 with
						// connections {0, 5} only 2–5 is added here, and 0–2 is added only if
						// point 0 lists 2.
						if (i < connections[j]) {
							TINPoint.contigAdd(tinPoints, i, connections[j]);
						}
					}
					tinPoints.get(i).setPointStatus(ITINPoint.POINTSTATUS.Active);
				}
				// Too few valid points only adds a warning; the grid is still built and returned.
				if (validPointCount < 3) {
					if (validPointCount > 0) {
						errors.add(new ErrorMessage(Level.WARNING,
								"TIN contains " + validPointCount + " points and no triangles"));
					}
					else {
						errors.add(new ErrorMessage(Level.WARNING, "TIN does not contain any valid points."));
					}
				}
			}
			tinGrid = new TINGrid();
			tinGrid.setTinPoints(tinPoints, false, false);
			if (options.isTriangulate()) {
				// Triangulation uses the same converter as the point conversion and stops early if
				// cancel is set.
				tinGrid.triangulate(false, cc, cancel);
			}
			tinGrid.setTINMetaData(metadata);
			tinGrid.setGridZUnits(metadata.getZUnits());
			// Metadata is refreshed from the grid only after points, metadata and Z units have all
			// been attached.
			metadata.updateMetaDataFromGrid(tinGrid);
		} catch (Exception ex) {
			errors.add(new ErrorMessage(Level.SEVERE, ex.toString(), ex));
			tinGrid = null;
		} finally {
			if (tinMgr != null) {
				tinMgr.close();
			}
		}
		return tinGrid;
	}

	/**
	 * Each branch adds exactly one entry whose key is the save-option name and whose value is an
	 * HTML description. Grids over 20000 points get a large-file warning, for example 25000
	 * points, except the elliptical branch whose metadata is still EllipticalGrid.
	 */
	@Override
	public List<Map.Entry<Object, String>> canWriteWithDialog(ITINGrid tinGrid, boolean wantShortDescription) {
		List<Map.Entry<Object, String>> saveTypes = new ArrayList<>();
		String saveImageTypeTinPrefix;
		if (wantShortDescription) {
			saveImageTypeTinPrefix = SAVEIMAGETYPETINPREFIXSHORT;
		}
		else {
			saveImageTypeTinPrefix = SAVEIMAGETYPETINPREFIX;
		}
		String warning = "";
		if (tinGrid != null) {
			warning = (tinGrid.getTinPoints().size() > 20000 ? "<br><b>Warning. This will be a large file</b>" : "");
		}
		if (tinGrid != null && tinGrid instanceof TRNGrid) {
			// A TRNGrid whose metadata still says RegularXYGrid gets the "(not recommended)"
			// suffix on its long key only.
			if (tinGrid.getTINMetaData().getGridType() == ITINGrid.GridType.RegularXYGrid) {
				saveTypes.add(new AbstractMap.SimpleEntry<Object, String>(
						saveImageTypeTinPrefix + (wantShortDescription ? "" : " (not recommended)"),
						"<html>This stores a gridded dataset as a normal TIN in a DSS file.<b>This format is NOT recommended for this TIN type.</b>"
								+ warning + "</html>"));
			}
			else {
				saveTypes.add(new AbstractMap.SimpleEntry<Object, String>(saveImageTypeTinPrefix,
						"<html>This stores a previously gridded dataset as a TIN in a DSS file.<br>The TIN has been repositioned and can no longer be stored in the original format."
								+ warning + "</html>"));
			}
		}
		else if (tinGrid != null && tinGrid instanceof EllipticalGrid) {
			if (tinGrid.getTINMetaData().getGridType() == ITINGrid.GridType.EllipticalGrid) {
				saveTypes.add(new AbstractMap.SimpleEntry<Object, String>(saveImageTypeTinPrefix,
						"<html>This stores an elliptical TIN as a normal TIN in a DSS file.</html>"));
			}
			else {
				saveTypes.add(new AbstractMap.SimpleEntry<Object, String>(saveImageTypeTinPrefix,
						"<html>This stores an elliptical TIN as a normal TIN in a DSS file.<br>The TIN has been repositioned or edited in such a way that it can no longer be stored in the original format."
								+ warning + "</html>"));
			}
		}
		else {
			saveTypes.add(new AbstractMap.SimpleEntry<Object, String>(saveImageTypeTinPrefix,
					"<html>This stores a TIN in a DSS file." + warning + "</html>"));
		}
		return saveTypes;
	}


	/**
	 * Picks the first write-settings provider named "DSS", compared case-insensitively; returns
	 * null when none matches.
	 */
	@Override
	public ITINProviderWriteSettings attachToExistingWriteSettingsProvider(
			List<ITINProviderWriteSettings> validWriteSettingsProviders) {
		for (ITINProviderWriteSettings itps : validWriteSettingsProviders) {
			if (itps.getProviderWriteSettingsName().equalsIgnoreCase("DSS")) {
				return itps;
			}
		}
		return null;
	}

	@Override
	public boolean writeTinGrid(Object providerObject, ITINGrid tinGrid, int lazyGridPointThreshold,
			ITINIdentifier storageObject, WriteConstraints writeConstraints, List<ErrorMessage> errors) {

		ITINMetaData origMetadata = tinGrid.getTINMetaData();
		ITINIdentifier origStorageObject = origMetadata.getStorageObject();
		Class<? extends ITINProvider> origProviderClass = origMetadata.getTINProviderClass();
		ITINGrid.GridType origGridType = origMetadata.getGridType();
		ITINMetaData newMetadata = null;

		// A null storageObject falls back to the grid's current storage object, which must also be
		// a DssDataObject.
		ITINIdentifier newStorageObject = (storageObject == null ? origMetadata.getStorageObject() : storageObject);
		if (!(newStorageObject instanceof DssDataObject)) {
			errors.add(new ErrorMessage(Level.SEVERE, "Storage object is not a DSS data object."));
			return false;
		}

		// The time zone comes from an enabled write override, else from the grid's encoding zone.
		TimeZone tzOverride = (writeConstraints==null)?null: (writeConstraints.isTzOverridden()? writeConstraints.getTzOverrideForWrite(): null);
		if (tzOverride == null) {
			tzOverride = tinGrid.getTINMetaData().getTimezoneOfDataEncoding();	
		}
		
		// A null provider object is accepted; otherwise its text must start with either key prefix
		// produced by canWriteWithDialog.
		if (providerObject == null || providerObject.toString().startsWith(SAVEIMAGETYPETINPREFIX)
				|| providerObject.toString().startsWith(SAVEIMAGETYPETINPREFIXSHORT)) {
			// recognized provider object
		}
		else {
			errors.add(new ErrorMessage(Level.SEVERE, "Unrecognized provider object"));
			return false;
		}
		// An existing TinDssMetaDataIrreg is modified in place, so newMetadata and origMetadata
		// are then the same object; the finally block relies on the saved fields to undo that.
		if (origMetadata instanceof TinDssMetaDataIrreg) {
			newMetadata = origMetadata;
		}
		else {
			newMetadata = new TinDssMetaDataIrreg(origMetadata);
		}
		try {

			newMetadata.setStorageObject(newStorageObject);
			newMetadata.setTimezoneOfDataEncoding(tzOverride);
			newMetadata.setTINProviderClass(this.getClass());
			newMetadata.setStorageObject(newStorageObject);

			newStorageObject.setTinProviderClass(this.getClass());

			// gridded and elliptical TINs are marked ungridded and cloned so they are stored as a plain TIN
			if (tinGrid instanceof TRNGrid) {
				// reset grid type
				tinGrid.getTINMetaData().setGridType(ITINGrid.GridType.UnGridded);
				tinGrid = tinGrid.clone(null, lazyGridPointThreshold, true, true, true,
						newMetadata.getStorageToLLConverter());
			} else if (tinGrid instanceof EllipticalGrid) {
				// reset grid type
				tinGrid.getTINMetaData().setGridType(ITINGrid.GridType.UnGridded);
				tinGrid = tinGrid.clone(null, lazyGridPointThreshold, true, true, true,
						newMetadata.getStorageToLLConverter());
			}
			// For grids that are not cloned this swaps the caller's grid onto newMetadata until
			// finally restores origMetadata.
			tinGrid.setTINMetaData(newMetadata);
			newMetadata.updateMetaDataFromGrid(tinGrid);

			DssDataObject dssDataObject = (DssDataObject) newStorageObject;
			// make dirs if needed and possible (only needed if new file being created)
			// will not recognize failure.
			try {
				(new File(dssDataObject.getDssFileName())).getParentFile().mkdirs();
			} catch (Exception ex) {
				// do nothing.
			}
			return writeTin(tinGrid, errors);
		} catch (Exception ex) {
			errors.add(new ErrorMessage(Level.SEVERE, ex.getMessage(), ex));
			return false;
		} finally {
			// Restoration runs on success, failure and exception alike, undoing the storage
			// object, provider class and grid type set above.
			if (origStorageObject != null) {
				origStorageObject.setTinProviderClass(origProviderClass);
			}
			origMetadata.setStorageObject(origStorageObject);
			origMetadata.setTINProviderClass(origProviderClass);
			origMetadata.setGridType(origGridType);
			try {
				tinGrid.setTINMetaData(origMetadata);
			} catch (Exception ex) {
				// do nothing
			}
		}
	}

	/**
	 * Helper method for writeTinGrid() does all that is left to do after setting up the metadata for the
	 * write.
	 * 
	 * @param tinGrid
	 *            the tin grid to write
	 * @param errors
	 *            receives messages about TINs with too few valid points
	 * @return true iff successful.
	 */
	private boolean writeTin(ITINGrid tinGrid, List<ErrorMessage> errors) {
		TinContainer tinStore = new TinContainer();
		ITINMetaData metadata = tinGrid.getTINMetaData();
		List<ITINPoint> pnts = tinGrid.getTinPoints();
		// The spatial reference is stored as the converter's WKT, with its units, and an empty SRS
		// name.
		tinStore.slendernessRatio = metadata.getTriangleSlendernessRemovalRatio();
		tinStore.SRSType = 0;
		tinStore.SpatialReferenceSystem = metadata.getStorageToLLConverter().getWKT();
		tinStore.SRSName = "";
		tinStore.SRSUnits = metadata.getStorageToLLConverter().getUnits();
		tinStore.numberPoints = pnts.size();
		// Uses the encoding zone that writeTinGrid has just set on the metadata.
		tinStore.timeZoneName = metadata.getTimezoneOfDataEncoding().getID();
		tinStore.units = metadata.getZUnits();
		// An explicit DSS data type wins; otherwise equal begin and end times give INST-VAL, and
		// differing times give PER-CUM.
		if (metadata.getDssDataType() != null) {
			tinStore.type = metadata.getDssDataType().toString();
		}
		else if (metadata.getImageBegTime().equals(metadata.getImageEndTime())) {
			tinStore.type = "INST-VAL";
		}
		else {
			tinStore.type = "PER-CUM";
		}

		tinStore.xCoordinate = new double[tinStore.numberPoints];
		tinStore.yCoordinate = new double[tinStore.numberPoints];
		tinStore.value = new double[tinStore.numberPoints];
		tinStore.pointType = new int[tinStore.numberPoints];
		tinStore.connection = new int[tinStore.numberPoints][];
		tinStore.label = new String[tinStore.numberPoints];

		XYPoint point = new XYPoint();
		
		ICoordinateConversion cc = metadata.getStorageToLLConverter();
		int validPointCount = 0;

		for (int i = 0; i < pnts.size(); ++i) {
			ITINPoint pnt = pnts.get(i);
			// Converts each point back to storage-system XY, reusing the one XYPoint for every
			// point.
			pnt.getXY(cc, point);
			tinStore.xCoordinate[i] = point.getX();
			tinStore.yCoordinate[i] = point.getY();
			tinStore.value[i] = pnt.getZ();
			tinStore.pointType[i] = pnt.getPointType();
			tinStore.label[i] = (pnt.getTag() == null) ? "" : pnt.getTag().toString();
			// The first point seeds the min/max values and the running sum; for example Z values
			// 2, 4 and 9 sum to 15, which the division below turns into a mean of 5.
			if (i == 0) {
				tinStore.minXCoordinate = point.getX();
				tinStore.maxXCoordinate = point.getX();
				tinStore.minYCoordinate = point.getY();
				tinStore.maxYCoordinate = point.getY();
				tinStore.minValue = pnt.getZ();
				tinStore.maxValue = pnt.getZ();
				tinStore.meanValue = pnt.getZ();
			}
			else {
				if (tinStore.minXCoordinate > point.getX()) {
					tinStore.minXCoordinate = point.getX();
				}
				if (tinStore.maxXCoordinate < point.getX()) {
					tinStore.maxXCoordinate = point.getX();
				}
				if (tinStore.minYCoordinate > point.getY()) {
					tinStore.minYCoordinate = point.getY();
				}
				if (tinStore.maxYCoordinate < point.getY()) {
					tinStore.maxYCoordinate = point.getY();
				}
				if (tinStore.minValue > pnt.getZ()) {
					tinStore.minValue = pnt.getZ();
				}
				if (tinStore.maxValue < pnt.getZ()) {
					tinStore.maxValue = pnt.getZ();
				}
				tinStore.meanValue += pnt.getZ();
			}
			List<Integer> contigs = pnt.getContigs(false);
			// Fewer than two neighbours is stored as the single sentinel -1; readTinGrid reads
			// that back as a deleted point.
			if (contigs == null || contigs.size() < 2) {
				tinStore.connection[i] = new int[1];
				tinStore.connection[i][0] = -1;
			}
			else {
				validPointCount++;
				tinStore.connection[i] = new int[contigs.size()];
				for (int j = 0; j < contigs.size(); ++j) {
					tinStore.connection[i][j] = contigs.get(j);
				}
			}
		}
		// These are INFO messages only; the write still goes ahead.
		if (validPointCount < 3) {
			if (validPointCount > 0) {
				errors.add(new ErrorMessage(Level.INFO, ((DssDataObject) metadata.getStorageObject()).getDssPath()
						+ " contains " + validPointCount + " points and no triangles."));
			}
			else {
				errors.add(new ErrorMessage(Level.INFO,
						((DssDataObject) metadata.getStorageObject()).getDssPath() + " contains no valid points."));
			}			
		}
		// Skips the division for an empty grid.
		if (tinStore.numberPoints != 0) {
			tinStore.meanValue = tinStore.meanValue / tinStore.numberPoints;
		}
		HecDssTin tinMgr = new HecDssTin();
		int status = -1;
		try {
			// Opens the file for writing, creating it as a version 7 DSS file when it does not
			// exist yet.
			tinMgr.setDSSFileName(((DssDataObject) metadata.getStorageObject()).getDssFileName(), false,
					ICommonWorkspaceSettings.DSSFileCreateVersion.V7.getVersionId());
			tinMgr.setPathname(((DssDataObject) metadata.getStorageObject()).getDssPath());
			// An exception leaves status at -1, so the method returns false without adding any
			// message to errors.
			status = tinMgr.write(tinStore);

		} catch (Exception ex) {
			// do nothing.
		} finally {
			try {
				tinMgr.close();
			} catch (Exception ex) {

			}
		}
		return status == 0;
	}

}
