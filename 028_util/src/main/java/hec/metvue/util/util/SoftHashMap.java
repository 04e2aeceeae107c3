package hec.metvue.util.util;

import java.io.Serializable;
import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.lang.ref.SoftReference;
import java.util.AbstractMap;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * SoftHashMap is simple Map which implements the following storage:
 * <UL>
 * <LI>K -> SoftReference</LI>
 * <LI>SoftReference -> K (for reverse lookup)</LI>
 * </UL>
 * The _reverseLookup is used for quick detection of overwrite and hash sync
 * detection.
 *
 *
 * @param <K>
 * @param <V>
 */
public class SoftHashMap<K, V> extends AbstractMap<K, V>
        implements Serializable {

    /**
     * The internal HashMap that will hold the SoftReference.
     */
    protected final transient Map<K, SoftReference<V>> _hash;

    /**
     * Map of SoftReferences to actual keys to allow for reverse lookup of old
     * key.
     */
    protected final transient Map<SoftReference<V>, K> _reverseLookup;

    /**
     * Reference queue for cleared SoftReference objects.
     */
    protected final transient ReferenceQueue<V> _queue = new ReferenceQueue<>();

    /**
     * Whether the maps are concurrent, kept so that a deserialized map is built alike.
     */
    private final boolean _concurrent;

    /**
     * The concurrent option swaps in ConcurrentHashMap for both maps; compound updates spanning
     * the two maps are still not atomic.
     */
    public SoftHashMap(boolean makeConcurrent) {
        _concurrent = makeConcurrent;
        if (makeConcurrent) {
            _hash = new ConcurrentHashMap<K, SoftReference<V>>();
            _reverseLookup = new ConcurrentHashMap<SoftReference<V>, K>();
        }
        else {
            _hash = new HashMap<K, SoftReference<V>>();
            _reverseLookup = new HashMap<SoftReference<V>, K>();
        }
    }

    /**
     * The softly held entries are not serialized, so a deserialized map starts empty, as if all
     * its values had been collected.
     */
    private Object readResolve() {
        return new SoftHashMap<K, V>(_concurrent);
    }

    /**
     * Does not drain the reference queue; a cleared entry found here is removed from both maps
     * directly.
     */
    @Override
    public boolean containsKey(Object key) {
        SoftReference<V> ref = _hash.get(key);
        if (ref == null) {
            return false;
        }
        V v = ref.get();
        if (v != null) {
            return true;
        }
        else {
            // Removes only if the key still maps to this same reference, so a value put
            // concurrently for the key is kept.
            _hash.remove(key, ref);
            _reverseLookup.remove(ref);
            return false;
        }
    }

    @Override
    public V get(Object key) {
        // Drains cleared references first so stale keys do not linger in either map.
        expungeStaleEntries();
        V result = null;
        // We get the SoftReference represented by that key
        SoftReference<V> soft_ref = _hash.get(key);

        if (soft_ref != null) {
            // From the SoftReference we get the value, which can be
            // null if it was not in the map, or it was removed in
            // the expungeStaleEntries() method defined below
            result = soft_ref.get();
            if (result == null) {
                // If the value has been garbage collected, remove the
                // entry from the HashMap.
                _hash.remove(key);
                _reverseLookup.remove(soft_ref);
            }
        }
        return result;
    }

    /**
     * Go through the ReferenceQueue and remove garbage collected SoftReferences
     * from the backing store.
     */
    protected synchronized void expungeStaleEntries() {

        Reference<? extends V> sv;
        while ((sv = _queue.poll()) != null) {
            K hashKey = null;
            try {
                hashKey = _reverseLookup.remove(sv);

                // A queued reference with no reverse entry means the two maps disagree, so the
                // forward map is searched by reference identity.
                if (hashKey == null && sv != null) {
                    attemptToRemoveItemThatIsOutOfSyncBetweenReverseAndForwardLookup(sv);
                }
                if (hashKey != null) {
                    _hash.remove(hashKey);
                }
            }
            catch (Exception e1) {
                Logger.getLogger(getClass().getName()).log(Level.SEVERE,
                        "SoftHashMapError loc1 sv:" + (sv == null ? "null" : sv.toString()) + "   hashKey:"
                        + (hashKey == null ? "null" : hashKey.toString()), e1);
            }
        }
    }

    /**
     * Linear scan of the forward map comparing references by identity; cost grows with map size.
     */
    private void attemptToRemoveItemThatIsOutOfSyncBetweenReverseAndForwardLookup(Reference<? extends V> sv) {

        K hashKey = null;
        try {
            Iterator<Map.Entry<K, SoftReference<V>>> k_iter = _hash.entrySet().iterator();

            while (k_iter.hasNext()) {
                Map.Entry<K, SoftReference<V>> entry = k_iter.next();
                if (entry.getValue() == sv) {
                    hashKey = entry.getKey();
                    break;
                }
            }

            if (hashKey != null) {
                Logger.getLogger(getClass().getName()).log(Level.INFO, "SoftHashMapError loc2 _reverseLookup and _hash out of sync.");
                _hash.remove(hashKey);
            }

        }
        catch (Exception e2) {
            Logger.getLogger(getClass().getName()).log(Level.SEVERE,
                    "SoftHashMapError loc2"
                    + " hashKey:" + (hashKey == null ? "null" : hashKey.toString()), e2);
        }
    }

    @Override
    public V put(K key, V value) {
        // Go through the ReferenceQueue and remove garbage
        // collected SoftReferences from the hash table.
        expungeStaleEntries();
        // We register the SoftReference with the queue and the reverse
        // lookup to make it possible to remove the key when the reference
        // is no longer strongly reachable
        SoftReference<V> soft_ref = new SoftReference<V>(value, _queue);
        // The reverse entry is added before the forward put so that a reference cleared right away
        // can still be mapped back to its key.
        _reverseLookup.put(soft_ref, key);
        // We put the reference in the hash table
        SoftReference<V> result = _hash.put(key, soft_ref);
        // The previous value may already be collected, so put can return null even when the key
        // was present.
        if (result == null) {
            return null;
        }
        // We remove the old soft reference from the reverse lookup
        _reverseLookup.remove(result);
        // We return the previous value
        return result.get();
    }

    @Override
    public V remove(Object key) {
        // Go through the ReferenceQueue and remove garbage
        // collected SoftReferences from the hash table.
        expungeStaleEntries();

        SoftReference<V> result = _hash.remove(key);
        if (result == null) {
            return null;
        }
        _reverseLookup.remove(result);
        return result.get();
    }

    @Override
    public void clear() {
        _hash.clear();
        _reverseLookup.clear();
        // Draining after clearing empties the queue of references whose entries are already gone.
        expungeStaleEntries();
    }

    @Override
    public int size() {
        expungeStaleEntries();
        // The size is a snapshot; values may be collected right after, so it can overstate the
        // live entries.
        return _hash.size();
    }

    @Override
    public Set<Map.Entry<K, V>> entrySet() {
        expungeStaleEntries();
        // We make a copy of the HashMap converted to
        // the right format
        Set<Map.Entry<K, V>> result = new LinkedHashSet<Map.Entry<K, V>>();

        // We iterate over the HashMap
        Iterator<Map.Entry<K, SoftReference<V>>> iter_k2_v =
                _hash.entrySet().iterator();
        while (iter_k2_v.hasNext()) {
            final Map.Entry<K, SoftReference<V>> entry = iter_k2_v.next();
            // For each element, we get the value
            final V value = entry.getValue().get();
            // And add it if is not null
            if (value != null) {
                result.add(new Map.Entry<K, V>() {
                    @Override
                    public K getKey() {
                        return entry.getKey();
                    }

                    @Override
                    public V getValue() {
                        return value;
                    }

                    @Override
                    public V setValue(V v) {
                        // We modify the SoftReference in the
                        // underlying Map
                        entry.setValue(new SoftReference<V>(v, _queue));
                        // And return the old value
                        return value;
                    }
                });
            }
        }

        return result;
    }

}
