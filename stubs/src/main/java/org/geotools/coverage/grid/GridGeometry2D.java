/* Stand-in for GeoTools' GridGeometry2D: a grid range laid over an envelope. */
package org.geotools.coverage.grid;

import org.geotools.geometry.Envelope2D;

public class GridGeometry2D {
    private final GridEnvelope2D gridRange;
    private final Envelope2D envelope;

    public GridGeometry2D(GridEnvelope2D gridRange, Envelope2D envelope) {
        this.gridRange = gridRange;
        this.envelope = envelope;
    }

    public GridEnvelope2D getGridRange2D() {
        return gridRange;
    }

    public Envelope2D getEnvelope2D() {
        return envelope;
    }
}
