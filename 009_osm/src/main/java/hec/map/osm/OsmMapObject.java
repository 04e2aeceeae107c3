package hec.map.osm;

import hec.io.HecFile;
import hec.map.MapIdentifier;
import hec.map.MapObject;
import hec.map.WorldRect;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collection;
import java.util.Iterator;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.openstreetmap.gui.jmapviewer.interfaces.TileSource;

/**
 * This class works slightly different from most other MapObjects.
 * It holds no geographical data; its file only stores the name of the
 * tile source used for the Osm implementation.
 * <p>
 * Note: The load() method only reads the tile source name and unload()
 * does nothing.
 */
public class OsmMapObject extends MapObject {

    private final static Logger logger = Logger.getLogger(OsmMapObject.class.getName());

    PropertyChangeSupport mSupport = new PropertyChangeSupport(this);
    TileSource mTileSource = null;

    /**
     * Default map object.
     */
    public OsmMapObject() {
        this(new MapIdentifier());
    }

    /**
     * Creates the map object, marks it as shown and uses the default tile source.
     *
     * @param mapId
     */
    public OsmMapObject(MapIdentifier mapId) {
        super(mapId);
        // Marking the identifier shown happens before any load, so a new internet map is visible
        // even when no file exists yet.
        mapId.setMapShown(true);
        // Starts with the provider's default source; load() replaces it only when the stored name
        // matches a known source.
        mTileSource = TileSourceProviderSerivce.getDefault().getDefaultTileSource();
    }

    /**
     * Set the tile source, write out its name and notify listeners.
     *
     * @param tileSource
     */
    public void setTileSource(TileSource tileSource) {
        // A null source is ignored entirely: no write, no event, and the current source is kept.
        if (tileSource != null) {
            TileSource oldTs = mTileSource;
            mTileSource = tileSource;
            try {
                // The name is written before listeners hear of the change; a write failure is only
                // logged, so the in-memory source still changes.
                writeDataSourceName(getMapIdentifier(), tileSource.getName());
            } catch (IOException ex) {
                logger.log(Level.SEVERE, null, ex);
            }
            // PropertyChangeSupport fires nothing when old and new are equal, so setting the same
            // instance again notifies no one.
            mSupport.firePropertyChange("TileSource", oldTs, mTileSource);
        }
    }

    @Override
    public WorldRect getExtent() {
        // Tiles cover the whole world, so there is no fixed extent to report.
        return null;
    }

    @Override
    public String getName() {
        return "Internet Map";
    }

    /**
     * Returns -1 when there is no identifier or no path, and 0 when the file does not exist;
     * callers only read when the size is above 0.
     */
    private static long getFileSize(MapIdentifier mapId) {
        long retval = -1;
        if (mapId != null) {
            HecFile file = mapId.getFile();
            if (file != null) {
                retval = file.exists() ? file.length() : 0;
            } else {
                String path = mapId.getPath();
                if (path != null) {
                    File f = new File(path);
                    retval = f.exists() ? f.length() : 0;
                }
            }
        }
        return retval;
    }

    /**
     * Returns null rather than throwing when neither a HecFile nor a path is available.
     */
    private static InputStream getInputStream(MapIdentifier mapId)
            throws FileNotFoundException {
        InputStream reader = null;
        if (mapId != null) {
            HecFile file = mapId.getFile();
            if (file != null) {
                reader = file.getDataInputStream();
            } else {
                String path = mapId.getPath();
                if (path != null) {
                    reader = new FileInputStream(path);
                }
            }
        }
        return reader;
    }

    /**
     * Parent directories are created first so that opening the stream does not fail on a new
     * project folder.
     */
    private static OutputStream getOutputStream(MapIdentifier mapId)
            throws FileNotFoundException {
        OutputStream writer = null;
        if (mapId != null) {
            HecFile file = mapId.getFile();
            if (file != null) {
                String path = file.getPath();
                File fpath = new File(path);
                fpath = fpath.getParentFile();
                if (fpath != null) {
                    fpath.mkdirs();
                }
                writer = file.getDataOutputStream();
            } else {
                String path = mapId.getPath();
                if (path != null) {
                    File f = new File(path);
                    File parent = f.getParentFile();
                    if (parent != null) {
                        if (!parent.exists()) {
                            parent.mkdirs();
                        }
                    }
                    writer = new FileOutputStream(path);
                }
            }
        }
        return writer;
    }

    /**
     * Gets the TileSource instance by the name.
     *
     * @param dataSourceName
     * @return
     */
    public static TileSource findTileSourceByName(String dataSourceName) {
        TileSource source = null;
        // A null or empty name yields null so that load() keeps its current source.
        if (dataSourceName != null && !dataSourceName.isEmpty()) { // Bad arg check
            TileSourceProviderSerivce service = TileSourceProviderSerivce.getDefault();
            Collection<TileSource> tilesSources = service.getTilesSources();
            if (tilesSources != null && !tilesSources.isEmpty()) {
                for (TileSource tileSource : tilesSources) {
                    if (tileSource != null) {
                        // Matching ignores case, and the first match in the provider's order wins
                        // when two names differ only by case.
                        if (tileSource.getName().equalsIgnoreCase(dataSourceName)) {
                            source = tileSource;
                            break;
                        }
                    }
                }
            }
        }
        return source;
    }

    /**
     * Gathers the Tile Source Name from the file.
     * <p>
     * An empty or missing file yields null.
     *
     * @param mapId
     * @return
     * @throws IOException
     */
    public static String readDataSourceName(MapIdentifier mapId) throws IOException {
        String name = null;
        if (mapId != null) {
            // Skipping empty or missing files keeps the reader from parsing zero bytes; the result
            // is then null.
            if (getFileSize(mapId) > 0) { // Only read something of size
                InputStream reader = null;
                try {
                    reader = getInputStream(mapId);
                    if (reader != null) {
                        OsmMapDataReader osmreader = new OsmMapDataReader(reader);
                        OsmMapData data = osmreader.read();
                        if (data != null) { // if it's real, read it
                            name = data.getDataSourceName();
                        }
                    }
                } finally {
                    if (reader != null) {
                        reader.close();
                    }
                }
            }
        }
        return name;
    }

    /**
     * Writes the Tile Source Name to the file.
     *
     * @param mapId
     * @param tileSourceName
     * @throws IOException
     */
    public static void writeDataSourceName(MapIdentifier mapId, String tileSourceName) throws IOException {
        if (mapId != null) {
            OutputStream writer = null;
            // Each write replaces the whole file with a single record holding just the name.
            try {
                writer = getOutputStream(mapId);
                if (writer != null) {
                    OsmMapDataWriter osmWriter = new OsmMapDataWriter(writer);
                    OsmMapData data = new OsmMapData();
                    data.setDataSourceName(tileSourceName);
                    osmWriter.write(data);
                }
            } finally {
                if (writer != null) {
                    writer.close();
                }
            }
        }
    }

    @Override
    public void load() throws IOException {
        MapIdentifier mapId = getMapIdentifier();
        String dataSourceName = readDataSourceName(mapId);
        TileSource found = findTileSourceByName(dataSourceName);
        // An unknown or missing name leaves the existing source in place instead of clearing it.
        if (found != null) {
            mTileSource = found;
        }
    }

    @Override
    public void unload() {
    }

    /**
     * Add a property change event handler to handle the Tile Source changing.
     *
     * @param listener
     */
    public void addPropertyChangeListener(PropertyChangeListener listener) {
        mSupport.addPropertyChangeListener(listener);
    }

    /**
     * Remove a property change event handler.
     *
     * @param listener
     */
    public void removePropertyChangeListener(PropertyChangeListener listener) {
        mSupport.removePropertyChangeListener(listener);
    }

    /**
     * The tile source associated with this instance.
     *
     * @return
     */
    public TileSource getTileSource() {
        return mTileSource;
    }
}
