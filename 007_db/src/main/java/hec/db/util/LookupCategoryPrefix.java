package hec.db.util;

/**
 * Selects which lookup category a lookup DAO reads or writes.
 */
public enum LookupCategoryPrefix {
}
