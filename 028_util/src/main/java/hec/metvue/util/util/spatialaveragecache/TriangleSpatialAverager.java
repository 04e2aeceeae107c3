/*
 * Adapts a TriangleIntersectionVolumeComputer to SpatialAverager: the included points go to the
 * superclass, and each depth and area request is delegated to the computer for the grid passed in.
 */
package hec.metvue.util.util.spatialaveragecache;

import hec.metvue.util.interfaces.tin.ITINGrid;

import java.util.Collection;

public class TriangleSpatialAverager extends SpatialAverager {
    private final TriangleIntersectionVolumeComputer computer;

    public TriangleSpatialAverager(TriangleIntersectionVolumeComputer computer, Collection<Integer> includedPoints) {
        super(includedPoints);
        this.computer = computer;
    }

    @Override
    public SpatialDataIntersector.DepthAreaRecord computeDepthAreaRecord(ITINGrid grid) {
        return computer.computeDepthAreaRecord(grid);
    }
}
