/* Stand-in for JAI's Range: a closed range of comparable values of one class. */
package javax.media.jai.util;

public class Range {
    private final Class<?> elementClass;
    private final Comparable<?> minValue, maxValue;

    public Range(Class<?> elementClass, Comparable<?> minValue, Comparable<?> maxValue) {
        // Unlike JAI, this accepts subclass bounds and skips JAI's Comparable check when both are
        // null.
        if ((minValue != null && !elementClass.isInstance(minValue)) || (maxValue != null && !elementClass.isInstance(maxValue))) {
            throw new IllegalArgumentException("Range bounds must be " + elementClass.getSimpleName());
        }
        this.elementClass = elementClass;
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    @Override
    public String toString() {
        return "[" + minValue + ", " + maxValue + "]";
    }
}
