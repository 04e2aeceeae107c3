package hec.metvue.util.util;

import hec.map.LocalRect;
import hec.map.MapScale;
import hec.map.WorldPt;
import hec.map.WorldRect;

import java.awt.Dimension;

/**
 * A map scale whose zoom and origin may go anywhere (no limit to the region extents), and whose
 * world/pixel conversion is brought up to date whenever the view, zoom, origin or region changes.
 */
public class UnconstrainedMapScale extends MapScale
{
  public UnconstrainedMapScale()
  {
    super();
  }

  @Override
  public void setViewRect(LocalRect viewRect)
  {
    super.setViewRect(viewRect);
    // Recomputed after every change so world/pixel conversions use current values.
    computeScaling();
  }

  /** A view of the given size in pixels, with its top left corner at 0, 0. */
  public void setViewRect(Dimension size)
  {
    setViewRect(new LocalRect(0, 0, size.width, size.height));
  }

  @Override
  public void setZoom(double zoom)
  {
    super.setZoom(zoom);
    computeScaling();
  }

  @Override
  public void setOrigin(WorldPt origin)
  {
    super.setOrigin(origin);
    computeScaling();
  }

  @Override
  public void setRegionExtents(WorldRect regionExtents)
  {
    super.setRegionExtents(regionExtents);
    computeScaling();
  }

  /** Divides the zoom by factor (below 1 zooms in, as the view then spans that share of its width), keeping the same centre. */
  public void zoomByFactor(double factor)
  {
    // Example: a factor of 0.5 doubles the zoom.
    setZoom(getZoom() / factor);
  }

  /** Zooms so that the pixel rectangle fills the view, centred on its middle. */
  public void zoomIn(LocalRect rect)
  {
    int w = Math.abs(rect.r - rect.l);
    int h = Math.abs(rect.b - rect.t);
    // The centre is taken before the zoom changes, as x2e and y2n depend on the current scaling.
    WorldPt centre = new WorldPt(x2e((rect.l + rect.r) / 2), y2n((rect.t + rect.b) / 2));
    // A rectangle with no width or height only re-centres the view.
    if (w > 0 && h > 0)
    {
      // Example: a view 800 by 600 and a rectangle 200 by 100 give min(4, 6), so the zoom is
      // multiplied by 4. The super call skips a recompute because setOrigin below does one.
      super.setZoom(getZoom() * Math.min((double) getViewRect().width() / w, (double) getViewRect().height() / h));
    }
    setOrigin(centre);
  }
}
