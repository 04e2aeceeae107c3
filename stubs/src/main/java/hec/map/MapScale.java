/* Stand-in for the map library's MapScale: the transform between world coordinates and the pixels of a map view.
   The region extents fill the view at zoom 1, the origin is the world point at the view's centre, and one scale
   (pixels per world unit) serves both axes. */
package hec.map;

public class MapScale {
    private WorldRect _regionExtents = new WorldRect();
    private WorldPt _origin;
    private LocalRect _viewRect = new LocalRect(0, 0, 0, 0);
    private double _zoom = 1;
    private WorldRect _worldRect = new WorldRect();
    private double _xScale = 1;
    private double _yScale = 1;

    public WorldRect getRegionExtents() {
        return _regionExtents;
    }

    public void setRegionExtents(WorldRect regionExtents) {
        _regionExtents = regionExtents;
    }

    public WorldPt getOrigin() {
        return _origin != null ? _origin
                : new WorldPt((_regionExtents.w + _regionExtents.e) / 2, (_regionExtents.n + _regionExtents.s) / 2);
    }

    public void setOrigin(WorldPt origin) {
        _origin = origin;
    }

    public LocalRect getViewRect() {
        return _viewRect;
    }

    public void setViewRect(LocalRect viewRect) {
        _viewRect = viewRect;
    }

    public double getZoom() {
        return _zoom;
    }

    public void setZoom(double zoom) {
        _zoom = zoom;
    }

    /** The world rectangle the view shows, as of the last computeScaling. */
    public WorldRect getWorldRect() {
        return _worldRect;
    }

    public double getXScale() {
        return _xScale;
    }

    public double getYScale() {
        return _yScale;
    }

    /** Works out the scale and the world rectangle shown from the region, view, zoom and origin. */
    public void computeScaling() {
        double fit = Math.min(ratio(_viewRect.width(), _regionExtents.width()), ratio(_viewRect.height(), _regionExtents.height()));
        _xScale = _zoom * fit;
        _yScale = _xScale;
        WorldPt origin = getOrigin();
        double halfWidth = _viewRect.width() / 2.0 / _xScale;
        double halfHeight = _viewRect.height() / 2.0 / _yScale;
        _worldRect = new WorldRect(origin.e - halfWidth, origin.n + halfHeight, origin.e + halfWidth, origin.n - halfHeight);
    }

    private static double ratio(double pixels, double world) {
        return world > 0 && pixels > 0 ? pixels / world : 1;
    }

    public int e2x(double e) {
        return _viewRect.l + (int) Math.round((e - _worldRect.w) * _xScale);
    }

    public int n2y(double n) {
        return _viewRect.t + (int) Math.round((_worldRect.n - n) * _yScale);
    }

    public double x2e(int x) {
        return _worldRect.w + (x - _viewRect.l) / _xScale;
    }

    public double y2n(int y) {
        return _worldRect.n - (y - _viewRect.t) / _yScale;
    }

    public LocalRect wr2lr(WorldRect wr) {
        return new LocalRect(e2x(wr.w), n2y(wr.n), e2x(wr.e), n2y(wr.s));
    }

    public LocalPt wp2lp(WorldPt wp) {
        return new LocalPt(e2x(wp.e), n2y(wp.n));
    }

    public void wp2lp(WorldPt wp, LocalPt lp) {
        lp.x = e2x(wp.e);
        lp.y = n2y(wp.n);
    }

    public WorldPt lp2wp(LocalPt lp) {
        return new WorldPt(x2e(lp.x), y2n(lp.y));
    }

    public void lp2wp(LocalPt lp, WorldPt wp) {
        wp.e = x2e(lp.x);
        wp.n = y2n(lp.y);
    }
}
