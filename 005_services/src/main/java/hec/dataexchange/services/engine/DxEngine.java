package hec.dataexchange.services.engine;

/**
 * The engine that runs data exchanges for a broker.
 */
public interface DxEngine {
}
