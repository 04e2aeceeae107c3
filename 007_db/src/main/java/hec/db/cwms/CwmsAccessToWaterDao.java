/*
 * Declares a stateless lookup that takes a base time series id, a list of location templates and
 * an A2WParameter, and returns a map keyed by location template to time series identifiers.
 */
package hec.db.cwms;

import hec.db.DbIoException;
import hec.db.StatelessDao;

import java.util.List;
import java.util.Map;

import mil.peldaren.usace.hec.metadata.location.LocationTemplate;
import mil.peldaren.usace.hec.metadata.timeseries.TimeSeriesIdentifier;

public interface CwmsAccessToWaterDao extends StatelessDao {
    /**
     * The A2WParameter chooses STAGE or FLOW, whose view names are "STAGE" and "OUTFLOW", and
     * database failures surface as DbIoException.
     */
    Map<LocationTemplate, TimeSeriesIdentifier> retrieveAccessToWaterTimeSeriesIds(DataAccessKey dataAccessKey,
                                                                                   String timeSeriesBaseId,
                                                                                   List<LocationTemplate> locationTemplates,
                                                                                   A2WParameter a2wParameter) throws DbIoException;
}
