package hec.metvue.metinterp.compute.interpolators;

/**
 * This class represents the four imprementations of the concrete implementations of
 * {@link Interpolator}. This enumeration along with the {@link Builder}
 * provide the way to get an instance of an Interpolator.
 *
 * <pre><code>
 * Interpolator interpolator = Interpolator.builder().setMethod(InterpolationMethod.INVERSE_DISTANCE).build();
 * </code></pre>
 *
 */
public enum InterpolationMethod {

    INVERSE_DISTANCE("InverseDistance"),
    INVERSE_DISTANCE_SQUARED("InverseDistanceSquared"),
    NEAREST_NEIGHBOR("NearestNeighbor"),
    BILINEAR("Bilinear");

    private final String label;

    InterpolationMethod(String s) {
        this.label = s;
    }

    @Override
    public String toString() {
        return label;
    }

    /**
     * The match ignores case, so "bilinear" and "BILINEAR" both give BILINEAR; text that matches
     * no label returns null rather than throwing.
     */
    public static InterpolationMethod getMethodFromArgument(String text) {
        if (INVERSE_DISTANCE.toString().toLowerCase().equalsIgnoreCase(text)) {
            return INVERSE_DISTANCE;
        }
        else if (INVERSE_DISTANCE_SQUARED.toString().toLowerCase().equalsIgnoreCase(text)) {
            return INVERSE_DISTANCE_SQUARED;
        }
        else if (NEAREST_NEIGHBOR.toString().toLowerCase().equalsIgnoreCase(text)) {
            return NEAREST_NEIGHBOR;
        }
        else if (BILINEAR.toString().toLowerCase().equalsIgnoreCase(text)) {
            return BILINEAR;
        }
        return null;
    }
}
