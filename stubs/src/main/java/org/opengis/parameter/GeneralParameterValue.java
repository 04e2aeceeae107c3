/* Stand-in for GeoTools' GeneralParameterValue (GeoAPI, org.opengis): a parameter value or a group of them. */
package org.opengis.parameter;

public interface GeneralParameterValue {
}
