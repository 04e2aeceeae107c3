package hec.map.osm;

import hec.map.crs.CoordinateReferenceSystem;
import hec.map.crs.Transform;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

/**
 * A simple, thread safe, Transform cache
 */
public class TransformCache {

    /**
     * Two-level cache keyed first by source CRS, then by target CRS; both levels are concurrent
     * maps so readers need no locking.
     */
    ConcurrentMap<CoordinateReferenceSystem, ConcurrentMap<CoordinateReferenceSystem, Transform>> transformMap =
            new ConcurrentHashMap<CoordinateReferenceSystem, ConcurrentMap<CoordinateReferenceSystem, Transform>>();

    public TransformCache() {
    }
    /**
     * Get the transform from the srcCrs to the targetCrs.
     * @param srcCrs
     * @param targetCrs
     * @return Transform if it's in the cache, null if it is not
     */
    public Transform get(CoordinateReferenceSystem srcCrs, CoordinateReferenceSystem targetCrs) {
        Transform retval = null;

        // An unknown source CRS yields no inner map, and the method returns null rather than
        // creating one.
        ConcurrentMap<CoordinateReferenceSystem, Transform> destToTransformMap = transformMap.get(srcCrs);
        if (destToTransformMap != null) {
            retval = destToTransformMap.get(targetCrs);
        }
        return retval;
    }
    /**
     * Add a CRS and it's transform
     * @param srcCrs
     * @param targetCrs
     * @param transform  Will only be added if absent from the cache
     */
    public void putIfAbsent(CoordinateReferenceSystem srcCrs, CoordinateReferenceSystem targetCrs, Transform transform) {
        ConcurrentMap<CoordinateReferenceSystem, Transform> destToTransformMap = transformMap.get(srcCrs);
        if (destToTransformMap == null) {
            destToTransformMap = new ConcurrentHashMap<CoordinateReferenceSystem, Transform>();
            // Another thread may insert an inner map between the get and this call; the
            // putIfAbsent result is ignored, so on a lost race the transform goes into an orphaned
            // map and is not cached.
            transformMap.putIfAbsent(srcCrs, destToTransformMap);
        }
        // An existing transform for this pair is kept; the new one is dropped.
        destToTransformMap.putIfAbsent(targetCrs, transform);
    }
}
