package hec.metvue.util.spatial.triangulated;

import java.util.ArrayList;
import java.util.List;

/**
 * A TIN extended by hull points whose z values are derived from the original points.
 */
public class ExtrapolatedTriangulatedPoints extends TriangulatedPoints {
  private final List<TinPoint> originalPoints;
  private final List<ExtrapolatedTinPoint> extendedPoints;

  /**
   * Extrapolates the TIN by calculating extended points per segment to the TIN
   * @param tinPoints the original TIN points
   * @param extrapolationDistance the distances to extrapolate the TIN per point
   */
  public ExtrapolatedTriangulatedPoints(List<TinPoint> tinPoints, List<Double> extrapolationDistance) {
    // The list passed in is extended in place, so the caller's list gains the extrapolated points.
    super(tinPoints);
    // The copy is taken before extension, so fillZValues only feeds input data to the original
    // points.
    this.originalPoints = new ArrayList<>(tinPoints);
    this.extendedPoints = getExtendedPoints(extrapolationDistance);
    tinPoints.addAll(extendedPoints);

    // regenerate the triangles
    this.triangulate();
    // recompute the values for the extended TIN points
    extendedPoints.forEach(point -> point.computeZ(this));
  }

  private List<ExtrapolatedTinPoint> getExtendedPoints(List<Double> extrapolationDistance) {
    return ExtrapolateTriangulatedPoints.extendTINGrid(this, extrapolationDistance);
  }

  @Override
  public void fillZValues(double[] inputData) {
    super.fillZValues(originalPoints, inputData);

    // Extended z values depend on the original ones, so they are recomputed after every fill.
    extendedPoints.forEach(point -> point.computeZ(this));
  }
}
