/* Stand-in for GeoTools' MapProjection: a projection from geographic degrees to metres, with its parameter values; the formulas are proj4j's. */
package org.geotools.referencing.operation.projection;

import org.geotools.parameter.ParameterGroup;
import org.geotools.referencing.operation.transform.ProjTransform;
import org.opengis.parameter.ParameterValueGroup;

public class MapProjection extends ProjTransform {
    /** Read by callers that turn range checks off; proj4j makes none to turn off. */
    public static boolean SKIP_SANITY_CHECKS = false;

    private final ParameterGroup parameters;

    public MapProjection(String geographic, String projected, ParameterGroup parameters) {
        super(geographic, projected);
        this.parameters = parameters;
    }

    public ParameterValueGroup getParameterValues() {
        return parameters;
    }
}
