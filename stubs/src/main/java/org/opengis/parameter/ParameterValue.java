/* Stand-in for GeoTools' ParameterValue (GeoAPI, org.opengis): one named parameter value. */
package org.opengis.parameter;

public interface ParameterValue<T> extends GeneralParameterValue {
    ParameterDescriptor<T> getDescriptor();

    T getValue();

    void setValue(Object value);

    double doubleValue();
}
