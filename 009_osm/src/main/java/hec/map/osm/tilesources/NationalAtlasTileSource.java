/*
 * Builds one map-server layer per instance by appending the given layer and an empty styles value
 * to the base pattern. Its bbox uses the arguments in the order 0, 3, 2, 1.
 */
package hec.map.osm.tilesources;

import java.text.MessageFormat;

public class NationalAtlasTileSource extends WmsTileSource {

    public static final String URL = "http://webservices.nationalatlas.gov/wms?request=GetMap&transparent=TRUE&format=image%2Fpng&bgcolor=0xFFFFFF&version=1.1.1&bbox={0},{3},{2},{1}&width={4}&height={5}&srs=EPSG:102113";

    public NationalAtlasTileSource(String name, String layer) {
        super(new MessageFormat(URL + "&layers=" + layer + "&styles="), name);
    }

}
