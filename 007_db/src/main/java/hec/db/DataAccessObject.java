package hec.db;

/**
 * Common type of the data access object interfaces.
 */
public interface DataAccessObject {
}
