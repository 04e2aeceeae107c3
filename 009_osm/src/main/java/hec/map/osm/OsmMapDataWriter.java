package hec.map.osm;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;

/**
 * Writes an OsmMapData as UTF-8 text, one "key=value" line per entry; the caller closes the stream.
 */
public class OsmMapDataWriter {

    static final String DATA_SOURCE_KEY = "DataSourceName";

    private final OutputStream mStream;

    public OsmMapDataWriter(OutputStream stream) {
        mStream = stream;
    }

    public void write(OsmMapData data) throws IOException {
        BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(mStream, StandardCharsets.UTF_8));
        // A null name writes no line, so the reader gives back null data.
        if (data.getDataSourceName() != null) {
            writer.write(DATA_SOURCE_KEY + "=" + data.getDataSourceName());
            writer.newLine();
        }
        // The writer is flushed but not closed, so the caller's stream stays open. Without the
        // flush, the buffered text could be lost.
        writer.flush();
    }
}
