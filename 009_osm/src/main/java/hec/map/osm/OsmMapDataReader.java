package hec.map.osm;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * Reads the OsmMapData that OsmMapDataWriter wrote; the caller closes the stream.
 */
public class OsmMapDataReader {

    private final InputStream mStream;

    public OsmMapDataReader(InputStream stream) {
        mStream = stream;
    }

    /**
     * @return the data, or null when the stream holds no Internet map entry
     */
    public OsmMapData read() throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(mStream, StandardCharsets.UTF_8));
        // Stays null when no line has the key, including for an empty stream.
        OsmMapData data = null;
        String prefix = OsmMapDataWriter.DATA_SOURCE_KEY + "=";
        for (String line = reader.readLine(); line != null; line = reader.readLine()) {
            if (line.startsWith(prefix)) {
                // A later matching line replaces an earlier one, so the last one wins. The value
                // is trimmed.
                data = new OsmMapData();
                data.setDataSourceName(line.substring(prefix.length()).trim());
            }
        }
        return data;
    }
}
