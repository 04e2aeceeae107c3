package hec.db;

/**
 * How far a delete reaches into the data that depends on what is deleted.
 */
public enum DeleteAction {
}
