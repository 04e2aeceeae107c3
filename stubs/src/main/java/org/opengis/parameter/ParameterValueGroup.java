/* Stand-in for GeoAPI's ParameterValueGroup: the parameters of a projection or an operation. */
package org.opengis.parameter;

import java.util.List;

public interface ParameterValueGroup extends GeneralParameterValue {
    List<GeneralParameterValue> values();

    ParameterValue<?> parameter(String name);
}
