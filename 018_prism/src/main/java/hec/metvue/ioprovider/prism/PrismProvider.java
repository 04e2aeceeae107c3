/*
 * Reads PRISM rasters stored as BIL files into the application's TIN grid model, and writes such
 * grids back out as a .bil file with .hdr, .prj and .xml files beside it. Reading runs through
 * readTinMetadata. It takes the sibling file names from the .bil base name, builds a coordinate
 * converter from the .prj file and reads the header through the BilProvider superclass. It then
 * takes times, title, units and parameter from the .xml file or, failing that, from the filename.
 * populateTinTimespan and readTinGrid both rerun it before acting. Writing goes through the public
 * writeTinGrid, which puts PrismMetadata on the grid for the duration of the call, has the private
 * overload emit the four files, and restores the grid's own metadata in a finally block.
 */
package hec.metvue.ioprovider.prism;

import hec.metvue.base.tin.io.io.Swap;
import hec.metvue.plugins.helpers.bil.BilHeader;
import hec.metvue.plugins.helpers.bil.BilProvider;
import hec.metvue.plugins.helpers.prism.PrismXMLFileHandler;
import hec.metvue.plugins.helpers.prism.PrismXmlFilenameParser;
import hec.metvue.plugins.tinprovider.genericfile.GenericFileProvider;
import hec.metvue.util.conversion.ICoordinateConversion;
import hec.metvue.util.conversion.v2.GeotoolsCoordinateConverter;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.interfaces.tin.ITINIdentifier;
import hec.metvue.util.interfaces.tin.ITINMetaData;
import hec.metvue.util.interfaces.tin.ITINProvider;
import hec.metvue.util.interfaces.tin.ITINProviderProjectionSettings;
import hec.metvue.util.interfaces.tin.ITINProviderReadSettings;
import hec.metvue.util.interfaces.tin.ITINProviderWriteSettings;
import hec.metvue.util.interfaces.tin.ITRNMetaData;
import hec.metvue.util.ioconstraints.ReadConstraints;
import hec.metvue.util.ioconstraints.WriteConstraints;
import hec.metvue.util.ioprovider.TinFileObject;
import hec.metvue.util.ioprovider.TinReadOptions;
import hec.metvue.util.primitives.MinMaxBox;
import hec.metvue.util.util.DateRange;
import hec.metvue.util.util.ErrorMessage;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.logging.Level;
import java.util.prefs.Preferences;

/*
 * This processes a raster PRISM grid file and converts it into a TIN.
 */
public class PrismProvider extends BilProvider implements ITINProvider {

	/**
	 * Long store-type label offered by canWriteWithDialog and canProjectWithDialog; after
	 * normalization it is the only provider object the public writeTinGrid accepts.
	 */
	final static private String STORETYPEPRISM = "PRISM Gridded Data File";
	/**
	 * Short label returned when a short description is wanted; writeTinGrid maps it back to
	 * STORETYPEPRISM, so either label selects the same write path.
	 */
	final static private String STORETYPEPRISMSHORT = "BIL";
	
	public PrismProvider() {
		super();
	}
	
	
	@Override
	public String getProviderName() {
		return "PRISM";
	}

	@Override
	public String getProviderDescription() {
		return "PRISM (.BIL) file processor";
	}

	/**
	 * There is no cache to drop, because each read opens the .prj, .hdr and .xml files again
	 * through readTinMetadata.
	 */
	@Override
	public void releaseCachedResources() {
		// Do nothing.
	}

	@Override
	public List<Class<? extends ITINMetaData>> getSupportedMetadataClasses() {
		// Capacity 1 because PrismMetadata is the single class reported; a new list is built on
		// each call.
		List<Class<? extends ITINMetaData>> list = new ArrayList<Class<? extends ITINMetaData>>(1);
		list.add(PrismMetadata.class);
		return list;
	}

	
	/**
	 * This provider has no read settings, so callers always get null here.
	 */
	@Override
	public ITINProviderReadSettings getTinProviderReadSettings(Preferences node) {
		return null;
	}

	@Override
	public ITINProviderWriteSettings getTinProviderWriteSettings(Preferences node) {
		// No write settings of its own; attachToExistingWriteSettingsProvider borrows the shared
		// "File" settings instead.
		return null;
	}

	@Override
	public ITINProviderWriteSettings attachToExistingWriteSettingsProvider(List<ITINProviderWriteSettings> validWriteSettingsProviders) {
		// Returns the first entry whose name matches "File" ignoring case, and returns null for an
		// empty list or when no entry matches.
		for (ITINProviderWriteSettings s : validWriteSettingsProviders) {
			if(s.getProviderWriteSettingsName().equalsIgnoreCase("File"))
					return s;
		}
		return null;
	}

	
	
	/**
	 * Returns a fully populated PrismMetadata, or null. Null comes back without a message when the
	 * descriptor is not a TinFileObject; it comes back with an error added when the file, the
	 * extension, the .prj or the time, type and unit fields cannot be resolved.
	 */
	@Override
	public ITINMetaData readTinMetadata(ITINIdentifier tinDescriptor, ReadConstraints readConstraints, List<ErrorMessage> errors) throws Exception {
		
		// Does the tin descriptor know how to load this data type?
		if(!(tinDescriptor instanceof TinFileObject))
            return null;
        
        // The .prj, .hdr and .xml files are all looked up in this file's directory under the same
        // base name.
        File file = ((TinFileObject)tinDescriptor).getFile();
        
        if(file == null || !file.exists()) {
            errors.add(new ErrorMessage(Level.SEVERE, "Not a file."));
            return null;
        }
        
		File fHdr;
		String basename = file.getName();
		// Only the last dot counts. For "ppt_2020.bil" the extension is "bil" and the base is
		// "ppt_2020"; for "a.b.bil" the base is "a.b". A name with no dot is rejected.
		int extIdx = basename.lastIndexOf('.');
		
		if(extIdx < 0) {
			errors.add(new ErrorMessage(Level.SEVERE, "Cannot parse filename correctly: " + basename));
			return null;
		}
		String extension = basename.substring(extIdx+1);
		basename = basename.substring(0, extIdx);
		
		// The comparison ignores case, so ".BIL" is accepted as well.
		if( !extension.equalsIgnoreCase("bil" )) {
			errors.add(new ErrorMessage(Level.SEVERE, "Cannot parse filename correctly. Not a BIL file: " + basename));
			return null;
		}
		
		
		// Stays null when the .prj file is absent or is 10000 bytes or larger, and the check below
		// turns that into an error, so a readable .prj is required.
		ICoordinateConversion cc	 = null;
		try {
			// Process the .prj file
			File fProj = new File(file.getParentFile(), basename + ".prj");
			if(fProj.exists() && fProj.length() < 10000){
				//read in a scanner to read the .prj file
				String wkt = new Scanner(fProj).useDelimiter("\\Z").next();
				cc = GeotoolsCoordinateConverter.getCoordinateConverter(wkt);
			}
			
		} catch (Exception exception){
			// Any exception while reading or parsing the projection ends the read with null.
			errors.add(new ErrorMessage(Level.SEVERE, "Could not process the PRJ file associated with the file: " + basename, exception));
			return null;
		}
		if(cc == null) {
			errors.add(new ErrorMessage(Level.SEVERE, "Could not process the PRJ file associated with the file: " + basename));
			return null;
		}
		
		// Now, process the .hdr file
		fHdr = new File(file.getParentFile(), basename + ".hdr");
		// If this returns null, the whole block below is skipped and the method returns null.
		BilHeader bh = super.readMetadata(fHdr, errors);
		PrismMetadata metadata = null;
		if(bh != null){
			
            // Exactly one of these two zones ends up non-null. The override is used when the
            // constraints supply a zone and ask for it to be used on read; otherwise the PRISM
            // default serves as the fallback for data without a zone.
            TimeZone timeZoneToUseIfUndefined = null;
            TimeZone timeZoneOverride = null;
            
            if(readConstraints != null && readConstraints.getTzData() != null && readConstraints.isUseAlternateTimeZoneForRead())
                timeZoneOverride = readConstraints.getTzData();
            else
                timeZoneToUseIfUndefined = PrismMetadata.PrismDefaultTimeZone;
            
			
			metadata = new PrismMetadata();
			metadata.setStorageToLLConverter(cc);
			metadata.setXYUnits(cc.getUnits());
			metadata.setXYRange(bh.getExtents());
			// The available range starts as the full header extent; the rectangle constraint at
			// the end of the method may narrow the metadata afterwards.
			metadata.setXYRangeAvailable(new MinMaxBox(bh.getExtents()));
			metadata.setXIncrement(bh.getXinc());
			metadata.setYIncrement(bh.getYinc());
			metadata.setMissingValue(bh.getNoDataValue());
			metadata.setNumberOfColumns(bh.getColumnCount());
			metadata.setNumberOfRows(bh.getRowCount());
			metadata.setBilHeader(bh);
            // Stays null unless the XML data type or the parameter from the filename allows it to
            // be inferred.
            metadata.setDssDataType(null); // Will get reset at the end
			
			// Ensure the PrismProvider is the TINProvider class
			tinDescriptor.setTinProviderClass(this.getClass());
			// The descriptor is stamped with this class before it is stored, so later calls route
			// back to this provider.
			metadata.setStorageObject(tinDescriptor);
			metadata.setTINProviderClass(this.getClass());
            
			
			
			// Now, attempt to process the .xml file
			File fxml = new File(file.getParentFile(), basename + ".xml");
			// The handler gets both zones and decides which one applies to the times it parses.
			PrismXMLFileHandler fh = new PrismXMLFileHandler( fxml, timeZoneToUseIfUndefined, timeZoneOverride );
			// false means the XML could not be loaded, which switches on the filename fallback
			// below.
			boolean success = fh.readXmlFile(errors);
            
            // The TimeZone to use will be set into the fh.getTimeZoneToUse() if an XML file is attached. Otherwise,
            // the defaults will be figured out from the filename.
            
            if( fh.getTimeZoneToUse() != null )
                metadata.setTimezoneOfDataEncoding(fh.getTimeZoneToUse());
			// Each field is overwritten only when the XML gave a value, so fields absent from the
			// XML keep their earlier state.
			if( fh.getImageBegTime() != null )
                metadata.setImageBegTime(fh.getImageBegTime());
			if( fh.getImageEndTime() != null )
                metadata.setImageEndTime(fh.getImageEndTime());
            if( fh.getTitle() != null)
                metadata.setTitle(fh.getTitle());
			if( fh.getZUnits() != null) {
                // Current and original units start out equal, both taken from the XML.
                metadata.setZUnits(fh.getZUnits());
                metadata.setZUnitsOriginal(fh.getZUnits());
            }
			if( fh.getParameter() != null)
				metadata.setDataType(fh.getParameter());
            
            
            // Inference runs after the units and parameter are set, because it reads them back
            // from the metadata.
            if( fh.getDataType() != null )
                metadata.setDssDataType(ITINMetaData.inferDssDataTypeFromMetaData(metadata));
            
            
			// If the XML file was not loaded, use the filename to figure out
			// the start/end date.
			if(!success )
            {
                // The same zone the XML handler would have applied, so times parsed from the
                // filename agree with times parsed from XML.
                TimeZone tz = (timeZoneOverride == null) ? timeZoneToUseIfUndefined : timeZoneOverride;
                PrismXmlFilenameParser fnp = new PrismXmlFilenameParser(  tz );
                
                // Take the dates, parameter and units from the filename.
                if(fnp.parseFilename(basename))
                {
                    // Only a successful parse overwrites the fields, and then it replaces every
                    // one of them, including with null values the filename did not supply.
                    metadata.setTimezoneOfDataEncoding( tz );
                    metadata.setImageBegTime(fnp.getBegTime());
                    metadata.setImageEndTime(fnp.getEndTime());
                    metadata.setDataType(fnp.getParameter());
                    
                    if(fnp.getParameter() != null)
                        metadata.setDssDataType(ITINMetaData.inferDssDataTypeFromMetaData(metadata));
                    
                    
                    metadata.setZUnitsOriginal(fnp.getZUnits());
                    metadata.setZUnits(fnp.getZUnits());
                }
                
                
                // Lists the missing fields separated by slashes. For example, a missing end date
                // and units give "end date/units/", trimmed to "end date/units". Any missing field
                // discards the metadata, so the read fails with a WARNING. This check runs only on
                // the path where no XML was loaded.
                StringBuilder sb = new StringBuilder();
                if (metadata.getImageBegTime() == null)
                    sb.append("start date/");
                if (metadata.getImageEndTime() == null)
                    sb.append("end date/");
                if (metadata.getDataType() == null)
                    sb.append("date type/");
                if (metadata.getZUnits() == null)
                    sb.append("units/");
                if (sb.length() != 0) {

                    // Each append ends in '/', so a non-empty builder always ends with one here.
                    if (sb.charAt(sb.length() - 1) == '/') {
                        sb.setLength(sb.length() - 1);
                    }

                    errors.add(new ErrorMessage(Level.WARNING, "Could not ascertain the " + sb.toString()
                            + " from either the associated XML file or the filename " + fxml.getName()));
                    metadata = null;
                }
            }
			

            // The rectangle constraint is applied last, once the metadata is complete; it is
            // skipped when there are no constraints or the metadata was discarded.
            if (metadata != null && readConstraints != null) {
                metadata.adjustMetadataForRectangleConstraint(readConstraints.getRectConstraint(metadata.getStorageToLLConverter()), readConstraints.isRectIsUnion());
            }
		}

		
		return metadata;			
	}

	
	
	@Override
	public boolean populateTinTimespan(ITINIdentifier tinDescriptor, boolean forceRefresh, ReadConstraints readConstraints, List<ErrorMessage> errors) throws Exception {
		
		// A cached timespan is reused only when both dates are present and neither equals
		// Long.MIN_VALUE, which is treated as unset.
		if(!forceRefresh) {
			DateRange tinTimespan = tinDescriptor.getTinTimespan();
			if(tinTimespan.getStartDate()!= null && tinTimespan.getStartDate().getTime() != Long.MIN_VALUE && tinTimespan.getEndDate()!= null && tinTimespan.getEndDate().getTime() != Long.MIN_VALUE)
				return true;
		}
		
		// Otherwise the metadata is read in full, which also stamps this provider class on the
		// descriptor.
		ITINMetaData metadata = readTinMetadata(tinDescriptor, readConstraints, errors);
		if(metadata != null){
			// Copies the image begin and end times into the descriptor's timespan object.
			tinDescriptor.getTinTimespan().setDates(metadata.getImageBegTime(), metadata.getImageEndTime());
			tinDescriptor.setTinProviderClass(metadata.getTINProviderClass());
			return true;			
		}
		return false;			
	}

	
	
	@Override
	public ITINGrid readTinGrid(ITINIdentifier tinDescriptor, TinReadOptions options, List<ErrorMessage> errors, AtomicBoolean cancel, ITINGrid tinGridToReUse) throws Exception
    {
		// The metadata is read again from the files on each grid read; the cast holds because
		// readTinMetadata returns only PrismMetadata or null.
		PrismMetadata metadata = (PrismMetadata)readTinMetadata(tinDescriptor, options.getReadConstraints(), errors);
		if(metadata == null)
			return null;
					
		ITINGrid tinGrid;

		// The pixel data itself is read by BilProvider, driven by the header, the upper-left grid
		// index and the contig, triangulation and lazy-threshold options.
		tinGrid = super.readTinGrid(metadata, metadata.getBilHeader(), metadata.getUpperLeftGridIndex(), options.isMakeContigs(), options.isTriangulate(), tinGridToReUse, options.getLazyGridPointThreshold(), errors, cancel);
			
		return tinGrid;
	}

	@Override
	public Map.Entry<Object, String> canWriteWithoutDialog(ITINGrid tinGrid) {
		// Uses the long description and returns the first and only entry, or null when the grid
		// type is not supported.
		List<Map.Entry<Object,String>> objs = canWriteWithDialog(tinGrid, false);
		if(objs != null && !objs.isEmpty())
			return objs.get(0);
		return null;
	}
	
	@Override
	public List<Map.Entry<Object,String>> canWriteWithDialog(ITINGrid tinGrid, boolean wantShortDescription) {
		
		List<Map.Entry<Object,String>> saveTypes = new ArrayList<Map.Entry<Object,String>>();
		
		String storeType = STORETYPEPRISM;
		
		if (wantShortDescription) {
			storeType = STORETYPEPRISMSHORT;
		}
		
		
		// A null grid passes this check and still gets the entry; a grid that is not a regular XY
		// grid gets null rather than an empty list.
		if(tinGrid != null && !tinGrid.getTINMetaData().getGridType().equals(ITINGrid.GridType.RegularXYGrid))
			return null;
		
		// The key is the store-type string, which is later handed back to writeTinGrid as
		// providerObject.
		Map.Entry<Object,String> e1 = new AbstractMap.SimpleEntry<Object,String>(storeType, "<html>This stores a <b>PRISM grid file</b>." + 
				"<br>It also creates the following complimentary files:" +
				"<br>1. A file with a <b>prj</b> extension to store the coordinate projection for the new grid" + 
				"<br>2. A file with an <b>xml</b> extension to store additional metadata with timespans, titles, etc." + 		
				"<html>");
		saveTypes.add(e1);
		return saveTypes;			
	}
	
	@Override
	public Map.Entry<Object, String> canProjectWithoutDialog(ITINGrid tinGrid) {
		// Same pattern as canWriteWithoutDialog, built on the projection list.
		List<Map.Entry<Object,String>> objs = canProjectWithDialog(tinGrid, false);
		if(objs != null && !objs.isEmpty())
			return objs.get(0);
		return null;
	}
	
	@Override
	public List<Map.Entry<Object,String>> canProjectWithDialog(ITINGrid tinGrid, boolean wantShortDescription) {
		
		List<Map.Entry<Object,String>> saveTypes = new ArrayList<Map.Entry<Object,String>>();
		
		String storeType = STORETYPEPRISM;

        if (wantShortDescription) {
			storeType = STORETYPEPRISMSHORT; 
		}
		
		// Unlike canWriteWithDialog, there is no grid-type check here, so the entry is offered for
		// any grid.
		saveTypes.add(new AbstractMap.SimpleEntry(storeType,
				"<html>This stores a <b>PRISM grid file</b>.<br>It also creates the following complimentary files:<br>1. A file with a <b>prj</b> extension to store the coordinate projection for the new grid" +
				"<br>2. A file with an <b>xml</b> extension  (non standard addition) to store additional metadata with timespans, titles, etc." +
				"</html>"));
		return saveTypes;
	}
	
	

	
	@Override
	public ITINProviderProjectionSettings getTinProviderProjectionSettings(Preferences node) {
		// A new settings object is built per call from the given preferences node, under the name
		// "PRISM".
		return new PrismGridProviderProjectionSettings(node, this.getProviderName());
	}

	
	@Override
	public ITINProviderProjectionSettings attachToExistingProjectionSettingsProvider(List<ITINProviderProjectionSettings> validProjectionSettingsProviders) {
		// Same lookup as for write settings: the first provider named "File" ignoring case, or
		// null.
		for(ITINProviderProjectionSettings itps : validProjectionSettingsProviders){
			if(itps.getProviderProjectionSettingsName().equalsIgnoreCase("File"))
				return itps;
		}
		return null;
	}

	
	
	/**
	 * Returns true only after all four files are written; the grid's original metadata, storage
	 * object and provider class are restored whether the write succeeds, fails or throws.
	 */
	@Override
	public boolean writeTinGrid(Object providerObject, ITINGrid tinGrid, int lazyGridPointThreshold, ITINIdentifier storageObject, WriteConstraints writeConstraints, List<ErrorMessage> errors) {
		
		// Rejected before any state is touched, so nothing needs restoring on this path.
		if( tinGrid.getTINMetaData().getGridType() != ITINGrid.GridType.RegularXYGrid ){
			errors.add( new ErrorMessage(Level.SEVERE, "TIN is not a rectangular grid in the given coordinate projection used to store the data." ) );
			return false;		
		}
		
		// Normalization maps null and the short label "BIL" to the long label; any other value is
		// rejected.
		if(providerObject == null)
			providerObject = STORETYPEPRISM;
		
        if (providerObject.toString().equals(STORETYPEPRISMSHORT)) {	
            providerObject = STORETYPEPRISM;
        }

		
		if(!providerObject.toString().equals(STORETYPEPRISM)){
				errors.add( new ErrorMessage(Level.SEVERE, "Unrecognized provider object" ) );
				return false;
		}
		
		
		// Save the original TIN metadata info.
		ITINMetaData origMetadata = tinGrid.getTINMetaData();
		// Saved so that the finally block can undo the stamping below, which may change these very
		// objects.
		ITINIdentifier origStorageObject = origMetadata.getStorageObject();
		Class<? extends ITINProvider> origProviderClass = origMetadata.getTINProviderClass();

		PrismMetadata newMetadata = null;
		
		// Only ITRNMetaData is accepted.
		if(!( origMetadata instanceof ITRNMetaData ))
		{
			errors.add( new ErrorMessage(Level.SEVERE, "Requires ITRNGrid metadata to define grid." ) );
			return false;
		}
		
		// Set up the new metadata / tin descriptor with the raw TIN values
		ITINIdentifier newStorageObject = ((storageObject == null) ? origMetadata.getStorageObject() : storageObject);
		// A PrismMetadata that already has a header is reused as it stands, so the calls below
		// change the original object itself; that is why the finally block puts its storage object
		// and provider class back.
		if(origMetadata instanceof PrismMetadata && ((PrismMetadata)origMetadata).getBilHeader() != null)
			newMetadata = (PrismMetadata)origMetadata; // Can re-use this metadata
		else {
			newMetadata = new PrismMetadata();
			newMetadata.copyMetaData(origMetadata);
		}
		
		File f = null;	
		try {
			newMetadata.setTINProviderClass(this.getClass());
			newStorageObject.setTinProviderClass(this.getClass());
			newMetadata.setStorageObject(newStorageObject);
			// The grid carries the new metadata during the write because the private writeTinGrid
			// reads it from the grid.
			tinGrid.setTINMetaData(newMetadata);
			
			if(newMetadata.getStorageObject() instanceof TinFileObject)
				f = ((TinFileObject)newMetadata.getStorageObject()).getFile();
			
			if(f == null){
				errors.add( new ErrorMessage(Level.SEVERE, "No file defined for PrismProvider." ) );
				return false;			
			}
			try { 
                // A failure to create directories is ignored here; the file writes that follow
                // then fail and report it.
                f.getCanonicalFile().getParentFile().mkdirs(); 
            }
			catch(Exception e) {}
			
			
			newMetadata.updateMetaDataFromGrid(tinGrid);
			
			// For example, "out/rain" becomes "out/rain.bil", while "RAIN.BIL" is kept as it is.
			if(!f.getAbsolutePath().toLowerCase().endsWith(".bil"))
				f = new File(f.getAbsolutePath() + ".bil");
			
			// Time zone for writing out the metadata.
			TimeZone tz;
			// With no constraints there is no zone override, so tz is null when the XML metadata
			// is written.
			if(writeConstraints != null)
				tz = writeConstraints.getTzOverrideForWrite();
			else
				tz = null;
			
			boolean retval = writeTinGrid(tinGrid, f, tz, errors);
			if(retval) {
				// The grid is marked unmodified only after a full successful write.
				tinGrid.setModified(false);
			}
			return retval;
		} catch(Exception exception){
			if(f != null)
				errors.add( new ErrorMessage(Level.SEVERE, "Error writing PRISM Grid file " + f.getAbsolutePath(), exception ) );
			return false;
		} finally {
			// Reset the metadata in the TIN
			origMetadata.setStorageObject( origStorageObject );
			origMetadata.setTINProviderClass( origProviderClass );
			// The provider class is also put back on the restored descriptor, since it may be the
			// same object stamped before the write.
			if(origMetadata.getStorageObject() != null)
				origMetadata.getStorageObject().setTinProviderClass(origProviderClass);
			
			try {
				// Exceptions here are swallowed so that the restore never replaces the method's
				// return value or its exception handling.
				tinGrid.setTINMetaData(origMetadata);
			}
			catch(Exception e){}
		}

		
	}


	/**
	 * Writes the .hdr, .prj, .xml and .bil files in that order. The first exception stops the
	 * sequence and returns false, leaving any files already written. It returns false with no
	 * message when the metadata is not PrismMetadata or the grid is not a regular XY grid.
	 */
	private boolean writeTinGrid(ITINGrid tinGrid, File prismFile, TimeZone tz, List<ErrorMessage> errors){
		
		if( !( tinGrid.getTINMetaData() instanceof PrismMetadata ) || tinGrid.getTINMetaData().getGridType() != ITINGrid.GridType.RegularXYGrid )
		{
			return false;
		}
		PrismMetadata metadata = (PrismMetadata)tinGrid.getTINMetaData();
	
		
		// Process the filename 
		File fParent = prismFile.getParentFile();
		String basename = prismFile.getName();
		// Requiring dotIdx > 0 keeps a name that starts with its only dot whole; for "rain.bil"
		// the base becomes "rain".
		int dotIdx = basename.lastIndexOf('.');
		if(dotIdx > 0)
			basename = basename.substring(0, dotIdx);
			
		// Setup the prj file write.
		File prjfile = new File(fParent, basename + ".prj");
		// Setup the xml file write
		File xmlfile = new File(fParent, basename + ".xml");
		
		File hdrfile = new File(fParent, basename + ".hdr");
		
		// Write out the new stuff
		try {
			// Write out the .hdr file
			metadata.getBilHeader().writeHeader(hdrfile);
			
			// Write out the .prj file
			metadata.writePrj(prjfile, metadata.getStorageToLLConverter(), errors);
			
			// Write out the .xml file
			metadata.writeXml(xmlfile, tz, errors);
        
            // Write out the .bil file.
            writeGrid(prismFile, tinGrid, metadata.getBilHeader(), errors);

            
		} catch(Exception exception){
			errors.add( new ErrorMessage(Level.SEVERE, exception.getMessage(), exception ) );
			return false;
		}
		
		return true;
	}
	
	
	
	
	
	
    /**
     * Writes one raw value per grid cell, with no header, sized by the header's number type: 1, 2,
     * 4 or 8 bytes.
     */
    private void writeGrid(File outFile, ITINGrid tinGrid, BilHeader bilHeader, List<ErrorMessage> errors) throws Exception {

        BufferedOutputStream bos = null;

        try {
            // 1st Open file
            RandomAccessFile fileStream = new RandomAccessFile(outFile.getAbsolutePath(), "rw");
            fileStream.setLength(0);

            // create a FileOutputStream from a FileDescriptor
            FileOutputStream fos = new FileOutputStream(fileStream.getFD());

            // create a BufferedOutputStream
            bos = new BufferedOutputStream(fos);

            ByteOrder nativeOrder = ByteOrder.nativeOrder();
            ByteOrder writeOrder = bilHeader.getByteOrder();
            // Values are put into the ByteBuffer in its default big-endian order; when swap is
            // true each value is first byte-reversed with Swap. swap is true when the platform's
            // native order equals the header's order.
            boolean swap = nativeOrder == writeOrder;
            // A 16-byte scratch buffer reused for every value; only its first 2, 4 or 8 bytes are
            // written each time.
            ByteBuffer buffer = ByteBuffer.allocate(16);
            byte[] array = buffer.array();
            // note the bil file is upper left to lower right
            // 3rd loop through file - write value
            for (int i = bilHeader.getRowCount() - 1; i >= 0; i--) {
				for (int j = 0; j < bilHeader.getColumnCount(); j++) {
                    // Row-major index into the grid's point list.
                    int idx = i * bilHeader.getColumnCount() + j;
                    double dval = tinGrid.getTinPointZForPoint(idx);
                    //missing value must be used number for NaN also used for deleted grid points
                    if (Double.isNaN(dval) || tinGrid.getTinPoints().get(idx).isDeleted()) {
                        // NaN values and deleted points are written as the header's no-data value,
                        // so a reader treats them as missing.
                        dval = bilHeader.getNoDataValue();
                    }
                    // Casts from double to the header's type narrow the value; for example, 3.7 is
                    // written as 3 for SHORT. The BYTE case writes a single byte without swapping.
                    switch (bilHeader.getNumberTypeAsEnum()) {
                        case BYTE:
                            byte bval = (byte) dval;
                            bos.write(bval);
                            break;
                        case SHORT:
                            short sval = (short) dval;
                            if (swap) {
                                sval = Swap.swapShort(sval);
                            }
                            buffer.putShort(0, sval);
                            bos.write(array, 0, 2);
                            break;
                        case INTEGER:
                            int ival = (int) dval;
                            if (swap) {
                                ival = Swap.swapInt(ival);
                            }
                            buffer.putInt(0, ival);
                            bos.write(array, 0, 4);
                            break;
                        case LONG:
                            long lval = (long) dval;
                            if (swap) {
                                lval = Swap.swapLong(lval);
                            }
                            buffer.putLong(0, lval);
                            bos.write(array, 0, 8);
                            break;
                        case FLOAT:
                            float fval = (float) dval;
                            if (swap) {
                                fval = Swap.swapFloat(fval);
                            }
                            buffer.putFloat(0, fval);
                            bos.write(array, 0, 4);
                            break;
                        case DOUBLE:
                            if (swap) {
                                dval = Swap.swapDouble(dval);
                            }
                            buffer.putDouble(0, dval);
                            bos.write(array, 0, 8);
                            break;
                    }
                }
            }
        } finally {
            // Closing the buffered stream flushes it and closes the underlying stream. The
            // RandomAccessFile is opened "rw" and truncated to zero length before writing, so no
            // old trailing bytes remain.
            if (bos != null) {
                bos.close();
            }
        }

    }

	
	@Override
	public ITINMetaData getMetadataInstance(Object providerObject, String wkt, ITINGrid tinGrid, Double gridSize) {
		// Ignores its arguments and always returns a new, empty PrismMetadata.
		return new PrismMetadata();
	}

	

	@Override
	public void getCommandLineReadOptions() {
		return;
	}

	@Override
	public List<ITINIdentifier> getReadObjectsFromCommandLineOptions(List<String> args, String filename, Date startDate, Date endDate) {
		// No read objects can be built from command-line arguments for this provider.
		return Collections.EMPTY_LIST;
	}

	@Override
	public ITINIdentifier getWriteObjectFromCommandLineOptions(List<String> args, String filename, Date startDate, Date endDate) {
		// The write target is built by GenericFileProvider from the filename, arguments and date
		// range.
		return GenericFileProvider.getTinFileObject(filename, args, startDate, endDate);
	}

	@Override
	public boolean isRecognizedArgument(String arg) {
		// No command-line arguments are claimed by this provider.
		return false;
	}

	@Override
	public String createFileReport(ITINIdentifier id) {
		// No file report is produced for this format.
		return null;
	}

	@Override
	public void openPersistentWriteObject(String e) {
		// Opening and closing a persistent write object are both no-ops here.
		return;
	}

	@Override
	public void closePersistentWriteObject(String filename) {
		return;
	}
	
}
