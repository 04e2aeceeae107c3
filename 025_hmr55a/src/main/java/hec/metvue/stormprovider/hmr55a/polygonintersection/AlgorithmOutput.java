package hec.metvue.stormprovider.hmr55a.polygonintersection;

import hec.metvue.util.interfaces.IXYPoint;

import java.util.List;

/**
 * Result of a Weiler-Atherton clipping: the closed regions common to the subject and the clip
 * polygon, each as a closed ring of points (the first point is repeated at the end).
 */
public class AlgorithmOutput {

    /**
     * The list is kept as given. The getter returns that same list, so callers share it.
     */
    private final List<List<IXYPoint>> _finalIntersections;

    /**
     * Each inner list is a closed ring of points. An empty outer list means no common region.
     */
    public AlgorithmOutput(List<List<IXYPoint>> finalIntersections) {
        _finalIntersections = finalIntersections;
    }

    public List<List<IXYPoint>> getFinalIntersections() {
        return _finalIntersections;
    }
}
