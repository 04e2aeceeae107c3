/* Stand-in for the map library's StreamAlignmentDrwPro: the default drawing properties of stream alignments; each
   alignment gets its own copy. */
package hec.map.streamAlignment;

public final class StreamAlignmentDrwPro {
    private static final StreamAlignmentProps DEFAULTS = new StreamAlignmentProps();

    private StreamAlignmentDrwPro() {
    }

    public static StreamAlignmentProps getInstance() {
        return DEFAULTS.copy();
    }

    /** The defaults new alignments start from. */
    public static StreamAlignmentProps getDefaults() {
        return DEFAULTS;
    }
}
