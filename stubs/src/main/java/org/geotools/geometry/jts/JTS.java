/* Stand-in for GeoTools' JTS: geometry helpers; transform gives a copy of a geometry with every coordinate transformed. */
package org.geotools.geometry.jts;

import org.locationtech.jts.geom.CoordinateSequence;
import org.locationtech.jts.geom.CoordinateSequenceFilter;
import org.locationtech.jts.geom.Geometry;
import org.opengis.referencing.operation.MathTransform;
import org.opengis.referencing.operation.TransformException;

public final class JTS {
    private JTS() {
    }

    public static Geometry transform(Geometry geometry, MathTransform transform) throws TransformException {
        Geometry copy = geometry.copy();
        TransformException[] failure = new TransformException[1];
        double[] xy = new double[2];
        copy.apply(new CoordinateSequenceFilter() {
            @Override
            public void filter(CoordinateSequence seq, int i) {
                xy[0] = seq.getX(i);
                xy[1] = seq.getY(i);
                try {
                    transform.transform(xy, 0, xy, 0, 1);
                } catch (TransformException e) {
                    failure[0] = e;
                }
                seq.setOrdinate(i, 0, xy[0]);
                seq.setOrdinate(i, 1, xy[1]);
            }

            @Override
            public boolean isDone() {
                return failure[0] != null;
            }

            @Override
            public boolean isGeometryChanged() {
                return true;
            }
        });
        if (failure[0] != null) {
            throw failure[0];
        }
        return copy;
    }
}
