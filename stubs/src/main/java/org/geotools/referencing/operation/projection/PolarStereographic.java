/* Stand-in for GeoTools' PolarStereographic: the stereographic projection centred on a pole. */
package org.geotools.referencing.operation.projection;

import org.geotools.parameter.ParameterGroup;

public class PolarStereographic extends MapProjection {
    public PolarStereographic(String geographic, String projected, ParameterGroup parameters) {
        super(geographic, projected, parameters);
    }
}
