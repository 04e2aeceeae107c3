package hec.db.util;

/**
 * The sizes of the parts of a location id that the database accepts.
 */
public final class LocationIdSizes {
}
