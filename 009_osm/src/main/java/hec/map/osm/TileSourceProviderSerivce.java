/*
 * Defines a pluggable provider of map tile sources and hands out one shared instance of it. On its
 * first call getDefault asks the global Lookup for a registered subclass. If none is found, it
 * builds the private fallback, which offers a fixed set of tile sources with the OpenStreetMap
 * Mapnik one as default. The chosen instance is kept in a static field, so later calls return that
 * same object without asking Lookup again.
 */
package hec.map.osm;

import hec.map.osm.tilesources.GoogleSatelliteTileSource;
import hec.map.osm.tilesources.GoogleStreetMapTileSource;
import hec.map.osm.tilesources.GoogleTerrainTileSource;

import java.io.File;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import org.openstreetmap.gui.jmapviewer.interfaces.TileSource;
import org.openstreetmap.gui.jmapviewer.tilesources.BingAerialTileSource;
import org.openstreetmap.gui.jmapviewer.tilesources.MapQuestOpenAerialTileSource;
import org.openstreetmap.gui.jmapviewer.tilesources.MapQuestOsmTileSource;
import org.openstreetmap.gui.jmapviewer.tilesources.OsmTileSource;

import rma.util.lookup.Lookup;

/**
 * Service for plugging in custom tile sources.
 * 
 */
public abstract class TileSourceProviderSerivce {

    /**
     * Returns the default TileSource.
     * @return  The TileSource found to be the default or null if none found
     */ 
    public abstract TileSource getDefaultTileSource();
    /**
     * Get all the registered TileSources. 
     * @return A collection of all the TileSources found by the lookup service.
     *          
     */
    public abstract Collection<TileSource> getTilesSources();

    /**
     * Holds the instance chosen by getDefault; null until the first call.
     */
    private static TileSourceProviderSerivce TILE_SOURCE_PROVIDER_SERVICE = null;
    /**
     * Get the default TileSourceProviderService
     * @return service used to find TileSources
     */
    public static TileSourceProviderSerivce getDefault() {
        if(TILE_SOURCE_PROVIDER_SERVICE == null){
            // A registered implementation wins over the fallback; anything registered after the
            // first call is never seen because the result is cached.
            TileSourceProviderSerivce lookup = Lookup.getDefault().lookup(TileSourceProviderSerivce.class);
            if(lookup == null){
                TILE_SOURCE_PROVIDER_SERVICE = new SimpleTileSourceProviderServce();
            } else {
                TILE_SOURCE_PROVIDER_SERVICE = lookup;
            }
        }
        return TILE_SOURCE_PROVIDER_SERVICE;
    }
 
    /**
     * Protected so only subclasses, such as implementations found through Lookup, can be created.
     */
    protected TileSourceProviderSerivce(){}
     
    private static class SimpleTileSourceProviderServce extends TileSourceProviderSerivce {
        TileSource mDefaultSource = null;
        File mTileSourcePropertiesFile = null;
        /**
         * A HashSet, so iteration order does not follow the adds below, and duplicates are judged
         * by each TileSource's equals and hashCode.
         */
        Set<TileSource> mTileSources = new HashSet<TileSource>();

        public SimpleTileSourceProviderServce() {
            // The default is also added to the set, so it is always among the sources
            // getTilesSources returns.
            mDefaultSource = new OsmTileSource.Mapnik();
            mTileSources.add(mDefaultSource);
            mTileSources.add(new GoogleStreetMapTileSource());
            mTileSources.add(new GoogleSatelliteTileSource());            
            mTileSources.add(new GoogleTerrainTileSource());
            mTileSources.add(new OsmTileSource.CycleMap());
            mTileSources.add(new BingAerialTileSource());
            mTileSources.add(new MapQuestOsmTileSource());
            mTileSources.add(new MapQuestOpenAerialTileSource());       }

        @Override
        public Collection<TileSource> getTilesSources() {
            // Read-only view of the live set; attempts to modify it throw
            // UnsupportedOperationException.
            return Collections.unmodifiableSet(mTileSources);
        }

        @Override
        public TileSource getDefaultTileSource() {
            return mDefaultSource;
        }
    }
}
