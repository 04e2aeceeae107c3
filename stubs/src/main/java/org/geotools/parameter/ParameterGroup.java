/* Stand-in for GeoTools' ParameterGroup: the parameter values of a projection or operation, found by name. */
package org.geotools.parameter;

import java.util.ArrayList;
import java.util.List;

import org.opengis.parameter.GeneralParameterValue;
import org.opengis.parameter.ParameterValue;
import org.opengis.parameter.ParameterValueGroup;

public class ParameterGroup implements ParameterValueGroup {
    private final List<GeneralParameterValue> values = new ArrayList<>();

    public void add(ParameterValue<?> value) {
        values.add(value);
    }

    @Override
    public List<GeneralParameterValue> values() {
        return values;
    }

    @Override
    public ParameterValue<?> parameter(String name) {
        // A missing parameter always throws here, while GeoTools creates one that the group's
        // descriptor defines.
        for (GeneralParameterValue v : values) {
            if (v instanceof ParameterValue && ((ParameterValue<?>) v).getDescriptor().getName().getCode().equalsIgnoreCase(name)) {
                return (ParameterValue<?>) v;
            }
        }
        throw new IllegalArgumentException("No parameter named " + name);
    }

    @Override
    public String toString() {
        return values.toString();
    }
}
