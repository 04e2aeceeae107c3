package hec.watershed.model;

/**
 * A project tied to computation points: it makes or finds them where it meets the streams and follows them when they
 * move or go.
 */
public interface ComputationPointHolder {
    /** Whether the project is tied to a computation point. */
    boolean hasComputationPoint();

    /** Unties the project from its computation points. */
    void removeFromComputationPoint();

    /** Ties the project to computation points where it meets the streams, making them when needed. */
    void updateComputationPoint();

    /** A computation point the project is tied to moved. */
    void computationPointMoved(ComputationPoint cpt);

    /** A computation point the project is tied to was deleted; nothing follows unless the project says so. */
    default void computationPointDeleted(ComputationPoint cpt) {
    }
}
