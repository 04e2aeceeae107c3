/*
 * Bundles the panel rectangle, map scale, unitless map scale and coordinate converter for one
 * draw. It is handed to customizers and renderers, which read these through the getters to
 * translate and scale annotation points consistently.
 */
package hec.metvue.annotation.materialized;

import hec.map.MapScale;
import hec.metvue.util.conversion.ICoordinateConversion;
import hec.metvue.util.interfaces.annotation.IAnnotationCoordinateInfo;

import java.awt.Rectangle;

public class AnnotationCoordinateInfo implements IAnnotationCoordinateInfo
{
    private final Rectangle _panelRect;
    private final MapScale _mapScale;
    private final double _unitlessMapScale;
    private final ICoordinateConversion _coordConverter;
    
    /**
     * The arguments are stored as given, without copying or null checks, and the getters return
     * these same references.
     */
    public AnnotationCoordinateInfo(Rectangle panelRect, MapScale mapScale, double unitlessMapScale, ICoordinateConversion coordConverter)
    {
        _panelRect = panelRect;
        _mapScale = mapScale;
        _unitlessMapScale = unitlessMapScale;
        _coordConverter = coordConverter;
    }
    
    @Override
    public Rectangle getPanelRect()
    {
        return _panelRect;
    }

    @Override
    public MapScale getMapScale()
    {
        return _mapScale;
    }

    @Override
    public double getUnitlessMapScale()
    {
        return _unitlessMapScale;
    }

    @Override
    public ICoordinateConversion getCoordConverter()
    {
        return _coordConverter;
    }
}
