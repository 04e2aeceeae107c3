/* Stand-in for GeoTools' ParameterValueGroup (GeoAPI, org.opengis): the parameters of a projection or an operation. */
package org.opengis.parameter;

import java.util.List;

public interface ParameterValueGroup extends GeneralParameterValue {
    List<GeneralParameterValue> values();

    ParameterValue<?> parameter(String name);
}
