/* Stand-in for the DSS library's doubleArrayContainer: an array of doubles passed by reference. */
package hec.heclib.util;

import java.io.Serializable;

public class doubleArrayContainer implements Serializable {
    private static final long serialVersionUID = 1L;

    public double[] array = new double[0];

    public doubleArrayContainer() {
    }
}
