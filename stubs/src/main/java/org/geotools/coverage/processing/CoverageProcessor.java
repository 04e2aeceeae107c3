/* Stand-in for GeoTools' CoverageProcessor: runs the "Resample" operation, which reprojects a grid
   coverage to another CRS. Each target pixel takes the source pixel under its centre (nearest
   neighbour); pixels off the source stay empty. */
package org.geotools.coverage.processing;

import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.awt.image.Raster;
import java.awt.image.RenderedImage;
import java.awt.image.WritableRaster;
import java.util.Hashtable;

import org.geotools.coverage.grid.GridCoverage2D;
import org.geotools.geometry.Envelope2D;
import org.geotools.parameter.DefaultParameterDescriptor;
import org.geotools.parameter.ParameterGroup;
import org.geotools.referencing.CRS;
import org.geotools.util.factory.Hints;
import org.opengis.coverage.Coverage;
import org.opengis.coverage.processing.Operation;
import org.opengis.parameter.ParameterValueGroup;
import org.opengis.referencing.FactoryException;
import org.opengis.referencing.crs.CoordinateReferenceSystem;
import org.opengis.referencing.operation.MathTransform;
import org.opengis.referencing.operation.TransformException;

public class CoverageProcessor {
    private static final CoverageProcessor INSTANCE = new CoverageProcessor();

    public static CoverageProcessor getInstance() {
        return INSTANCE;
    }

    public Operation getOperation(String name) {
        // Only "Resample" is known in this stub, and any other name throws
        // IllegalArgumentException, unlike GeoTools, which offers many operations and throws
        // OperationNotFoundException for a name it does not know.
        if (!name.equalsIgnoreCase("Resample")) {
            throw new IllegalArgumentException("No coverage operation " + name);
        }
        return new Operation() {
            @Override
            public String getName() {
                return "Resample";
            }

            @Override
            public ParameterValueGroup getParameters() {
                // The group holds only the source and the target CRS, unlike GeoTools' Resample,
                // which also takes a grid geometry, an interpolation type and background values.
                ParameterGroup group = new ParameterGroup();
                group.add(new DefaultParameterDescriptor<>("Source", GridCoverage2D.class, null).createValue());
                group.add(new DefaultParameterDescriptor<>("CoordinateReferenceSystem", CoordinateReferenceSystem.class, null).createValue());
                return group;
            }
        };
    }

    public Coverage doOperation(ParameterValueGroup parameters, Hints hints) {
        GridCoverage2D source = (GridCoverage2D) parameters.parameter("Source").getValue();
        CoordinateReferenceSystem target = (CoordinateReferenceSystem) parameters.parameter("CoordinateReferenceSystem").getValue();
        try {
            return resample(source, target, hints != null && Boolean.TRUE.equals(hints.get(Hints.LENIENT_DATUM_SHIFT)));
        } catch (FactoryException | TransformException e) {
            throw new IllegalStateException("Can't resample " + source.getName() + ": " + e.getMessage(), e);
        }
    }

    private static GridCoverage2D resample(GridCoverage2D source, CoordinateReferenceSystem target, boolean lenient)
            throws FactoryException, TransformException {
        Envelope2D env = source.getEnvelope2D();
        if (target == null || env.getCoordinateReferenceSystem() == null) {
            return source;
        }
        MathTransform forward = CRS.findMathTransform(env.getCoordinateReferenceSystem(), target, lenient);
        // The target envelope holds the images of a lattice over the source envelope.
        int n = 20;
        double[] lattice = new double[2 * (n + 1) * (n + 1)];
        for (int i = 0, k = 0; i <= n; i++) {
            for (int j = 0; j <= n; j++) {
                lattice[k++] = env.getMinX() + env.getWidth() * j / n;
                lattice[k++] = env.getMinY() + env.getHeight() * i / n;
            }
        }
        forward.transform(lattice, 0, lattice, 0, lattice.length / 2);
        double minX = Double.POSITIVE_INFINITY, minY = Double.POSITIVE_INFINITY;
        double maxX = Double.NEGATIVE_INFINITY, maxY = Double.NEGATIVE_INFINITY;
        for (int k = 0; k < lattice.length; k += 2) {
            if (!Double.isNaN(lattice[k]) && !Double.isNaN(lattice[k + 1])) {
                minX = Math.min(minX, lattice[k]);
                maxX = Math.max(maxX, lattice[k]);
                minY = Math.min(minY, lattice[k + 1]);
                maxY = Math.max(maxY, lattice[k + 1]);
            }
        }
        if (minX > maxX || minY > maxY) {
            throw new TransformException("The coverage has no image in the target CRS");
        }
        RenderedImage image = source.getRenderedImage();
        int w = image.getWidth(), h = image.getHeight();
        Raster in = image.getData();
        WritableRaster out = in.createCompatibleWritableRaster(w, h);
        MathTransform inverse = forward.inverse();
        double[] row = new double[2 * w];
        Object pixel = null;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                row[2 * x] = minX + (x + 0.5) * (maxX - minX) / w;
                row[2 * x + 1] = maxY - (y + 0.5) * (maxY - minY) / h;
            }
            inverse.transform(row, 0, row, 0, w);
            for (int x = 0; x < w; x++) {
                int sx = (int) Math.floor((row[2 * x] - env.getMinX()) / env.getWidth() * w);
                int sy = (int) Math.floor((env.getMaxY() - row[2 * x + 1]) / env.getHeight() * h);
                if (sx >= 0 && sy >= 0 && sx < w && sy < h) {
                    pixel = in.getDataElements(image.getMinX() + sx, image.getMinY() + sy, pixel);
                    out.setDataElements(x, y, pixel);
                }
            }
        }
        ColorModel cm = image.getColorModel();
        BufferedImage result = new BufferedImage(cm, out, cm.isAlphaPremultiplied(), new Hashtable<>());
        return new GridCoverage2D(source.getName(), result, new Envelope2D(target, minX, minY, maxX - minX, maxY - minY));
    }
}
