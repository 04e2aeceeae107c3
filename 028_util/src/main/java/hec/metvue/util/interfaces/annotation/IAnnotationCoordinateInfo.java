package hec.metvue.util.interfaces.annotation;

import hec.map.MapScale;
import hec.metvue.util.conversion.ICoordinateConversion;

import java.awt.Rectangle;

/**
 * What an annotation needs to place itself on a map panel: the panel's pixel rectangle, the map
 * scale (world to pixels), the unitless scale (1:n) and the map's coordinate converter.
 */
public interface IAnnotationCoordinateInfo
{
  Rectangle getPanelRect();

  MapScale getMapScale();

  /**
   * This is the n of a 1:n scale, for example 24000 for 1:24000.
   */
  double getUnitlessMapScale();

  ICoordinateConversion getCoordConverter();
}
