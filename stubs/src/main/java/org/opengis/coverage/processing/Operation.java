/* Stand-in for GeoAPI's Operation: a named coverage operation with its parameters. */
package org.opengis.coverage.processing;

import org.opengis.parameter.ParameterValueGroup;

public interface Operation {
    String getName();

    ParameterValueGroup getParameters();
}
