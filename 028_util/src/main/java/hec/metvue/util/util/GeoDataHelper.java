package hec.metvue.util.util;

import hec.data.DataSetIllegalArgumentException;
import hec.data.Duration;
import hec.heclib.dss.HecTimeSeriesBase;
import hec.metvue.util.interfaces.shp.IVectorDataReader;

import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Operations generic to different spatial data.
 * 
 */
public class GeoDataHelper {
    
    /**
     * Static final helper string that maps to "".
     */
    private static final String EMPTYSTRING = "";
    
    /**
     * Function that builds a dss pathname array for a map object.
     *
     * If no name/value pairs exist to provide data, the mapObjectId provides
     * enough unique information to turn into the b part of the dss pathnames
     * @param explicitOnly if true, only the A, B and F parts explicitly given in the name/value pairs are used
     * @param bPartColumnNameToUse label indicating what column name to use to identify the map object
     * @param searchBPartColumnNameListForMatch boolean defining if the default location column names should be
     * searched for a b part
     * @param cPart value to be used in the cPart of the dss pathname when explicitOnly is false
     * @param durationMs duration (in milliseconds) to be used for e part of the dss pathname
     * @param nameValuePairs list of name-value pairs that maps to the objects in
     * the map
     * @param mapObjectId integer identifier of the spatial object
     * @param mapIdentifier identifier for the map that also can be associated with mapObjectId
     * @return six-part pathname
     */
    public static String[] getDssPath(boolean explicitOnly, 
            String bPartColumnNameToUse,
            boolean searchBPartColumnNameListForMatch,
            String cPart, long durationMs,
            Map<String, Object> nameValuePairs, int mapObjectId, Object mapIdentifier){
        String[] pathParts = new String[6];
            
        //Turn the (name, value) pairs into a dss pathname
        if(nameValuePairs != null){
            // Values are turned into strings with toString, so a non-string value in the map is
            // accepted.
            pathParts[0] = nameValuePairs.get(IVectorDataReader.DSSPATHPART.DSSA.name()) == null ? null : nameValuePairs.get(IVectorDataReader.DSSPATHPART.DSSA.name()).toString();
            pathParts[1] = nameValuePairs.get(IVectorDataReader.DSSPATHPART.DSSB.name()) == null ? null : nameValuePairs.get(IVectorDataReader.DSSPATHPART.DSSB.name()).toString();
            
            //guard against preferred b part value being null or empty
            if(bPartColumnNameToUse != null){
                // A non-empty value under the preferred column replaces an explicit DSSB value; an
                // empty one leaves DSSB in place.
                Object possibleBPart = nameValuePairs.get(bPartColumnNameToUse);
                if(possibleBPart != null && !possibleBPart.toString().isEmpty()){
                    pathParts[1] = possibleBPart.toString();
                }
            }
            
            pathParts[5] = nameValuePairs.get(IVectorDataReader.DSSPATHPART.DSSF.name()) == null ? null : nameValuePairs.get(IVectorDataReader.DSSPATHPART.DSSF.name()).toString();
        }

        //fill in the remaining parts
        if(!explicitOnly) {
            
            //C part
            pathParts[2] = cPart;

            //Create the b part from metadata if available
            //and map object ID otherwise
            if(pathParts[1] == null || pathParts[1].length() == 0){

                //try to get b part from metadata
                if(nameValuePairs != null){
                    // getMapObjectLocationName looks the column up in upper case, unlike the
                    // exact-name lookup above.
                    Object mapObjectLocationName = getMapObjectLocationName(nameValuePairs,
                            bPartColumnNameToUse,
                            searchBPartColumnNameListForMatch);
                    if(mapObjectLocationName != null)
                        pathParts[1] = mapObjectLocationName.toString();
                }
                
                //couldn't find a sensible b part in metadata so use the map object ID
                if(pathParts[1] == null || pathParts[1].length() == 0){
                    pathParts[1] = Integer.toString(mapObjectId);

                    //without an a part, use the last element of the map identifier
                    if(pathParts[0] == null){
                        // mapIdentifier must not be null on this path; "maps/basin.shp" gives an A
                        // part of "basin.shp".
                        String mapName = mapIdentifier.toString();
                        int idx = Math.max(mapName.lastIndexOf('/'), mapName.lastIndexOf('\\'));
                        idx = Math.max(idx, mapName.lastIndexOf(':'));
                        // If there is no separator, the A part stays unset and becomes empty.
                        if(idx >= 0)
                            pathParts[0] = mapName.substring(idx + 1);
                    }
                }
            }

            //add an appropriate E block
            if(durationMs > 0){
                try{
                    // Milliseconds are changed to whole minutes, so 3,600,000 ms gives 60 minutes;
                    // less than one minute gives 0.
                    Duration d = new Duration((int)(durationMs/1000/60));
                    pathParts[4] = d.toString();
                }
                catch(hec.data.DataSetIllegalArgumentException ex){                    
                    Logger.getLogger(GeoDataHelper.class.getName()).log(Level.INFO, ex.getMessage(), ex);
                    // A duration that Duration rejects is turned into an irregular block size
                    // covering the same span of minutes.
                    int[] times = {0, (int)(durationMs/1000/60)};
                    pathParts[4] = HecTimeSeriesBase.getAppropriateIrregularBlock(times);
                }
            }     
        }

        //get rid of null names in the path part and trim any remaining used parts
        for(int i = 0; i < pathParts.length; i++){
            // Every part comes back non-null and trimmed, so the caller always gets six strings.
            if(pathParts[i] == null)
                pathParts[i] = EMPTYSTRING;
            else
                pathParts[i] = pathParts[i].trim();
        }   
        
        return pathParts;
    }    
    

    /**
     * Get the name of a location within a map object based on its
     * metadata.
     * Search the metadata for the upper-case form of the preferred column name.
     * Search the metadata for the default column names if requested.
     * If no match is found, return null.
     *
     * @param mapObjectMetaData metadata associated with the spatial object in a map
     * @param columnNameToUse preferred column name for the location name, may be null
     * @param searchDefaultColumnNameList if the preferred column name is not found and this parameter is
     * true, successively cycle through the array of default names until a match is found.
     * @return the name of the location associated with the map object
     */
    public static Object getMapObjectLocationName(Map<String, Object> mapObjectMetaData, 
            String columnNameToUse, 
            boolean searchDefaultColumnNameList){

        //prefer the requested column name, otherwise search the default list
        if(columnNameToUse != null && mapObjectMetaData.containsKey(columnNameToUse.toUpperCase())){
            return mapObjectMetaData.get(columnNameToUse.toUpperCase());
        }
        else if(searchDefaultColumnNameList){
            // The default names are tried in array order, and the first present key wins even if
            // its value is null.
            for(String location : IVectorDataReader.DEFAULTLOCATIONCOLUMNNAMES){
                if(mapObjectMetaData.containsKey(location.toUpperCase())){
                    return mapObjectMetaData.get(location.toUpperCase());
                }
            }
        }

        return null;
    }
}
