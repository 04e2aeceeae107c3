/* Stand-in for GeoTools' AlbersEqualArea: the Albers conic equal-area projection. */
package org.geotools.referencing.operation.projection;

import org.geotools.parameter.ParameterGroup;

public class AlbersEqualArea extends MapProjection {
    public AlbersEqualArea(String geographic, String projected, ParameterGroup parameters) {
        super(geographic, projected, parameters);
    }
}
