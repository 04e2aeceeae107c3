/*
 * Extends the generic configuration factory with creation from a configuration type and building
 * from a whole JDOM Document.
 */
package hec.dataexchange.services.factories;

import hec.dataexchange.services.data.DataExchangeConfiguration;

import org.jdom.Document;

public interface DataExchangeConfigurationFactory extends GenericDataExchangeFactory<DataExchangeConfiguration>{
    DataExchangeConfiguration newInstance (DataExchangeConfiguration.Configuration type);
    DataExchangeConfiguration buildInstance (Document doc);
}
