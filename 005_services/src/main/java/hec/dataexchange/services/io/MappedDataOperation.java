package hec.dataexchange.services.io;

/**
 * The result of exchanging one mapping, kept in the statistics of a run.
 */
public interface MappedDataOperation {
}
