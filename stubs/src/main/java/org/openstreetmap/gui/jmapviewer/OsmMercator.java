/* Stand-in for JMapViewer 1.x's OsmMercator (2.x made it an instance class): the spherical (Web) Mercator arithmetic of
   tile maps, in pixels of 256-pixel tiles at a zoom level (the world is 256 * 2^zoom pixels wide). */
package org.openstreetmap.gui.jmapviewer;

public final class OsmMercator {
    public static final int TILE_SIZE = 256;
    /** The sphere's radius in metres. */
    private static final double RADIUS = 6378137.0;

    private OsmMercator() {
    }

    private static double worldSize(int zoom) {
        return TILE_SIZE * Math.pow(2, zoom);
    }

    /** Pixel x (from the antimeridian, growing east) of a longitude. */
    public static double LonToX(double lon, int zoom) {
        return (lon + 180) / 360 * worldSize(zoom);
    }

    /** Pixel y (from the north edge, growing south) of a latitude. */
    public static double LatToY(double lat, int zoom) {
        double sin = Math.sin(Math.toRadians(lat));
        // Unclamped here: latitude ±90 gives infinite y; JMapViewer caps y at the last pixel.
        return (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * worldSize(zoom);
    }

    public static double XToLon(int x, int zoom) {
        return x / worldSize(zoom) * 360 - 180;
    }

    public static double YToLat(int y, int zoom) {
        double n = Math.PI * (1 - 2 * y / worldSize(zoom));
        return Math.toDegrees(Math.atan(Math.sinh(n)));
    }

    /** Great-circle distance in metres. */
    public static double getDistance(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return 2 * RADIUS * Math.asin(Math.min(1, Math.sqrt(a)));
    }
}
