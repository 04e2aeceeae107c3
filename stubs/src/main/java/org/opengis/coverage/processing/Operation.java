/* Stand-in for GeoTools' Operation (GeoAPI, org.opengis): a named coverage operation with its parameters. */
package org.opengis.coverage.processing;

import org.opengis.parameter.ParameterValueGroup;

public interface Operation {
    String getName();

    ParameterValueGroup getParameters();
}
