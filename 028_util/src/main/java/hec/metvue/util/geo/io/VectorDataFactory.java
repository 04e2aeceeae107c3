package hec.metvue.util.geo.io;

import hec.metvue.util.interfaces.shp.IVectorDataReader;
import hec.metvue.util.interfaces.shp.IVectorDataWriter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.geotools.data.shapefile.files.ShpFileType;
import org.geotools.data.shapefile.files.ShpFiles;

/**
 * Builds shapefile readers and writers. A reader comes either from a plain .shp path or from
 * shapefile groups extracted out of a zip container into a target directory.
 */
public class VectorDataFactory {


	/**
	 * How existing files in the output directory are treated when extracting a shapefile group.
	 */
	public static enum FILEOVERWRITEOPTION {
	 	never,
		always,
		ifpartialgroupexists
	}

	private static final String SHAPEFILE_EXT = ".shp";
	/*
	 * Variable: MaxShapefileSizeForCachedShapefile
	 * The maximum size of a shapefile that is cached, 10 MB. Larger ones are not cached by default.
	 */
    private static int MaxShapefileSizeForCachedShapefile = 1024*1024*10;
    /**
     * @return
     */
    public static int getMaxShapefileSizeForCachedShapefile() {
   		return MaxShapefileSizeForCachedShapefile;
   	}

   	/**
   	 * @param maxShapefileSizeForCachedShapefile
   	 */
   	public static void setMaxShapefileSizeForCachedShapefile(
   			int maxShapefileSizeForCachedShapefile) {
   		VectorDataFactory.MaxShapefileSizeForCachedShapefile = maxShapefileSizeForCachedShapefile;
   	}

    /**
     *
     * @param mapIdentifier .shp file identifier
     * @return A VectorDataReaderBase object, or null if one cannot be obtained
     * @throws Exception
     */
    public static VectorDataReaderBase getGeoDataProcessor(String mapIdentifier) throws Exception{

    	// With no container only the direct open is tried. Returns null both when nothing opened
    	// and when more than one reader matched.
    	List<VectorDataReaderBase> files = getGeoDataProcessors(null, mapIdentifier,  null, FILEOVERWRITEOPTION.ifpartialgroupexists, false);
    	if (files.size()==1)
    		return files.get(0);
    	else
    		return null;
    }
    /**
    *
    * @param mapIdentifier .shp file identifier
    * @return An IVectorDataWriter object
    * @throws IOException
    */
   public static IVectorDataWriter getGeoDataWriter(String mapIdentifier) throws IOException{

   	return new GeoToolsShapefileWriter(mapIdentifier);

   }
   /**
    *
    * @param mapContainer
    * @param mapObjectIdentifier
    * @param targetDirectryForExtractedObjects
    * @param fileOverwriteOption
    * @param deleteExtractedObjectsOnExit
    * @return
    * @throws Exception
    */
	public static List<VectorDataReaderBase> getGeoDataProcessors(Object mapContainer, Object mapObjectIdentifier,  String targetDirectryForExtractedObjects, FILEOVERWRITEOPTION fileOverwriteOption, boolean deleteExtractedObjectsOnExit) throws Exception{

	   	ArrayList<VectorDataReaderBase> files = new ArrayList<VectorDataReaderBase>();


	   	// With a container and option always or ifpartialgroupexists, the direct open is skipped,
	   	// so the zip is extracted again instead of opening whatever file the identifier names.
	   	if (
	   			(mapContainer==null) ||   // map not container so try to open it as a single mapObjectIdentifier
	   			!(fileOverwriteOption==FILEOVERWRITEOPTION.always || fileOverwriteOption == FILEOVERWRITEOPTION.ifpartialgroupexists)  // existing files may be used as they are
	   		)
	   	{
	   		if (mapObjectIdentifier != null)
		   	{
		   		try {
		   			// Any failure to open is swallowed. With a container the zip is tried next;
		   			// without one an empty list results.
		   			VectorDataReaderBase g = getGeoDataProcessorInternal(mapObjectIdentifier.toString()); // try mapObjectIdentifier as a shapefile
					if (g!=null){
                        g.setMapContainer(mapContainer);
                        files.add(g);
                        return files;
                    }
				} catch (Exception e) {
					// mapObjectIdentifier could not be opened as a shapefile
				}
		   	}
	   	}

	   	if (mapContainer != null){
			try {
				// A container needs a non-null target directory; new File(null) throws, and that
				// is rethrown wrapped. The directory is registered for delete-on-exit before its
				// files, and such deletes run in reverse order of registration, so the files go
				// first.
				File fDir = new File(targetDirectryForExtractedObjects);
				fDir.mkdirs();
				if (deleteExtractedObjectsOnExit)
					fDir.deleteOnExit();
			} catch (Exception ex) {
				throw new Exception("Cannot create the required target directory to process the map container objects to. Original error is : " + ex.getMessage(), ex);
			}
	   	}
		if (mapContainer != null){

			try {
				files.addAll(processZipFile(mapContainer.toString(),fileOverwriteOption, deleteExtractedObjectsOnExit,  targetDirectryForExtractedObjects));
			} catch (Exception ex) {
				throw new Exception("Cannot process the map cotainer specified as a zip file (Trying to extract " + (mapObjectIdentifier ==null?"":mapObjectIdentifier.toString()) +  "). Original error is : " + ex.getMessage(), ex);
			}

		}

	   	// Now we have a list of potential files, lets filter if mapObjectIdentifier used to pick a specific entry
	 	if (mapObjectIdentifier != null){
	 		// The identifier must be a String here or the cast throws. It matches
	 		// case-insensitively against either the map identifier or the map name.
	 		String filenameToMatch =   (String) mapObjectIdentifier;
	 		// Walks backwards so removing an entry does not shift the entries still to be checked.
	 		for (int i = files.size()-1; i >=0  ;i--){
		   		boolean found = filenameToMatch.equalsIgnoreCase(files.get(i).getMapIdentifier().toString());
		   		if (!found)
		   			found = filenameToMatch.equalsIgnoreCase(files.get(i).getMapName().toLowerCase());
		   		if (!found)
		   			files.remove(i);
	   		}
	 	}

	   	return files;

	}
	/**
	 *
	 * @param filename File name of the shapefile. Do not give the physical file, but the actual file name
	 * @return
	 * @throws Exception
	 */
	private static VectorDataReaderBase getGeoDataProcessorInternal(String filename) throws Exception{

		// Returns null unless the .shp, .dbf, .prj and .shx parts all exist. The ShpFiles handle
		// is used only for this check and is always disposed. If disposing throws, null is
		// returned.
		VectorDataReaderBase fileProc = null;
        File f = new File(filename);
        // Require the .shp, .dbf, .prj and .shx parts of the shapefile
        ShpFiles shpFile = null;
        try {
        	shpFile = new MyShpFiles(f.getAbsoluteFile().getAbsolutePath());
        	if (!( (shpFile.exists(ShpFileType.SHP)) && (shpFile.exists(ShpFileType.DBF)) && (shpFile.exists(ShpFileType.PRJ)) && (shpFile.exists(ShpFileType.SHX)) )) {
	        	return null;
	        }
        } finally {
        	try {
				if (shpFile != null){
					shpFile.dispose();
				}
        	} catch (Exception e){
        		return null;
        	}
        }

	    if (f.exists()){
	    	// Only the .shp length counts. With the default 10 MB limit (10,485,760 bytes), a file
	    	// one byte shorter is cached and one of exactly that size is not.
	    	if (f.length()<MaxShapefileSizeForCachedShapefile)
	    		fileProc = new GeoToolsShapefileReader(filename, true);
	    	else
	    		fileProc = new GeoToolsShapefileReader(filename, false);
	    }

		return fileProc;

	}

	/**
	 * Process a zip file that contains shapefile formatted data.  Extract out to the output directory
	 * @param zipFileName
	 * @return unzipped objects
	 * @throws Exception
	 */
	private synchronized static List<VectorDataReaderBase> processZipFile(String zipFileName, FILEOVERWRITEOPTION fileOverwriteOption, boolean deleteOnExit, String outputDirectory) throws Exception {

	   	// Being static synchronized, only one zip is processed at a time across all callers.
	   	List<VectorDataReaderBase> geoFileList = new  ArrayList<VectorDataReaderBase>();

	    ZipFile zipFile = null;

	    try {
	    	zipFile = new ZipFile(zipFileName);


	    	ArrayList<ZipEntry> zipEntries = new ArrayList<ZipEntry>();
	        Enumeration<? extends ZipEntry> zipEnum = zipFile.entries();
	        while (zipEnum.hasMoreElements()) {

	        	ZipEntry ze = zipEnum.nextElement();
	        	// Directory entries are left out, so only file entries are grouped.
	        	if (ze.isDirectory())
	        		continue;
	  		    zipEntries.add(ze);

	        }

	        for (int i=0; i<zipEntries.size();i++){

		        if ( (zipEntries.get(i).getName().toLowerCase().endsWith(SHAPEFILE_EXT.toLowerCase())) ){


		            // Example: entry "data/Rivers.SHP" gives "data/rivers". The folder part must
		            // match too, so same-named parts in another folder do not join the group.
		            String nameComparePart = zipEntries.get(i).getName().toLowerCase().substring(0, zipEntries.get(i).getName().length()-SHAPEFILE_EXT.length());


	            	ArrayList<ZipEntry> relatedList = new ArrayList<ZipEntry>();
	            	for (int k=0; k<zipEntries.size();k++){
	            		String nameWithoutExt = zipEntries.get(k).getName().toLowerCase();
	            		// Only the last extension is stripped, so "data/rivers.shp.xml" becomes
	            		// "data/rivers.shp" and is not grouped. The .shp entry itself is always in
	            		// its own group.
	            		int idx = nameWithoutExt.lastIndexOf('.');
	            		if (idx >=0){
	            			nameWithoutExt = nameWithoutExt.substring(0,idx);
	            		}
	            		if (nameWithoutExt.equals(nameComparePart)){
	            			relatedList.add(zipEntries.get(k));
	            		}
	            	}

	            	// create the individual files in output directory
	            	ArrayList<File> fileList = createFilesFromZipContainer(zipFile, relatedList, fileOverwriteOption, deleteOnExit, outputDirectory);

	            	// Null means option never with only part of the group already present; that
	            	// group is skipped.
	            	if (fileList != null){
	            		for (int k = 0; k<fileList.size();k++){
		        	        if ( (fileList.get(k).getAbsolutePath().toLowerCase().endsWith(SHAPEFILE_EXT.toLowerCase())) ){
				        		VectorDataReaderBase g = getGeoDataProcessorInternal(fileList.get(k).getCanonicalPath());
				        		if (g!=null){
                                    // Readers built from extracted copies still report the zip as
                                    // their container.
                                    g.setMapContainer(zipFileName);
                                    g.setMediaType(IVectorDataReader.MEDIATYPE.shapefileInZip);
                                    geoFileList.add(g);
                                }
		        	        }
	            		}
	            	}
		        }


	        }


	    } finally {
	        if (zipFile != null){
	        	// Closed in finally so the zip is released even when extraction or opening throws.
	        	zipFile.close();
	        }
	    }

	    return geoFileList;
	}
	/**
	 *
	 * @param zipFile
	 * @param zipEntries
	 * @param fileOverwriteOption
	 * @param deleteOnExit
	 * @param outputDirectory
	 * @return
	 * @throws Exception
	 */
	private static ArrayList<File> createFilesFromZipContainer(ZipFile zipFile, ArrayList<ZipEntry> zipEntries, FILEOVERWRITEOPTION fileOverwriteOption, boolean deleteOnExit, String outputDirectory) throws Exception{
    	ArrayList<File> fileList = new ArrayList<File>();

		// Resolves the option for this group. With none of its files present, both options
		// extract. With all present, both reuse the existing files. With some present, never gives
		// up on the group (null) and ifpartialgroupexists overwrites them all.
		if (fileOverwriteOption == FILEOVERWRITEOPTION.never || fileOverwriteOption == FILEOVERWRITEOPTION.ifpartialgroupexists){   // check what files currently do or don't exist
			int existCount = 0;
        	for (int i = 0; i<zipEntries.size();i++){
    			// The entry's folders are kept, so "a/x.shp" and "b/x.shp" land on
    			// outputDirectory/a/x.shp and outputDirectory/b/x.shp.
    			File f2 = new File(outputDirectory, zipEntries.get(i).getName());
		    	if (f2.exists()) existCount++;
	 		}

        	if (existCount>0){
        		if (fileOverwriteOption == FILEOVERWRITEOPTION.never && existCount!=zipEntries.size())
        			return null;
        		if (fileOverwriteOption == FILEOVERWRITEOPTION.ifpartialgroupexists && existCount!=zipEntries.size())
    				fileOverwriteOption =  FILEOVERWRITEOPTION.always;
    			else
    				fileOverwriteOption =  FILEOVERWRITEOPTION.never;
        	}
        	else{
        		fileOverwriteOption =  FILEOVERWRITEOPTION.always;
        	}

		}

		 for (int i = 0; i<zipEntries.size();i++){
    		File f2 = new File(outputDirectory, zipEntries.get(i).getName());
    		// An entry such as "../x.shp" would land outside the output directory, so it is refused.
    		if (!f2.getCanonicalPath().startsWith(new File(outputDirectory).getCanonicalPath() + File.separator))
    			throw new IOException("Zip entry " + zipEntries.get(i).getName() + " lies outside " + outputDirectory);

    		if (fileOverwriteOption == FILEOVERWRITEOPTION.always){


    			if ((f2.exists())) {
    				// Removes the old copy first; the result of the delete is not checked.
    				f2.delete();
    			}
    			f2.getParentFile().mkdirs();
    			if (deleteOnExit) {
    				// The folder is registered before its file, so the file is deleted first.
    				f2.getParentFile().deleteOnExit();
    				f2.deleteOnExit();
    			}

    			FileOutputStream oStream = new FileOutputStream(f2);
    			InputStream iStream = zipFile.getInputStream(zipEntries.get(i));
		        byte [] b = new byte [16384];
		        int cnt;
		        while((cnt = iStream.read(b)) > 0){
		        	oStream.write(b,0,cnt);
		        }
		        oStream.close();
		        iStream.close();
    		}

	    	// Added even when not extracted, so with option never the existing copies are
	    	// returned.
	    	fileList.add(f2);
        }


		return fileList;



	}

	/**
	 * Readers of any other type are left alone, and any failure is ignored.
	 */
	public static void removeMapFromCache(IVectorDataReader map) {

        try {
            if (map instanceof AiShapeMapReader) {
                AiShapeMapReader.removeMapFromCache((AiShapeMapReader) map);
            } else if (map instanceof GeoToolsShapefileReader) {
                GeoToolsShapefileReader.removeMapFromCache((GeoToolsShapefileReader) map);
            }
        } catch (Exception e) {
            // nothing to do
        }

    }

    /**
     * Clears the map caches of the shapefile readers.
     */
    public static void clearMapCache() {

        // Each cache is cleared in its own try, so a failure in one does not stop the other from
        // being cleared.
        try {
            AiShapeMapReader.clearMapCache();
        } catch (Exception e) {
            // no problem
        }

        try {
            GeoToolsShapefileReader.clearMapCache();
        } catch (Exception e) {
            // no problem
        }

    }
}
