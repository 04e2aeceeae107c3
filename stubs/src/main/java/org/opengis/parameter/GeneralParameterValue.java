/* Stand-in for GeoAPI's GeneralParameterValue: a parameter value or a group of them. */
package org.opengis.parameter;

public interface GeneralParameterValue {
}
