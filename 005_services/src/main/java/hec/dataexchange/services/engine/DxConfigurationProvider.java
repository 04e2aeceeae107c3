package hec.dataexchange.services.engine;

/**
 * Provides a broker with its data exchange configuration.
 */
public interface DxConfigurationProvider {
}
