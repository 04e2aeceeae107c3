/* Stand-in for GeoTools' ParameterDescriptor (GeoAPI, org.opengis): the name of a parameter, and the factory of its values. */
package org.opengis.parameter;

import org.opengis.referencing.ReferenceIdentifier;

public interface ParameterDescriptor<T> {
    ReferenceIdentifier getName();

    ParameterValue<T> createValue();
}
