/* Stand-in for the plotting library's ViewportLayout: the curves of one viewport, each on a named axis ("Y1",
   "Y2"), with their line properties, and the axis labels. */
package hec.gfx2d;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ViewportLayout {
    /** One curve of the viewport. */
    public static class Curve {
        public final String axis;
        public final G2dObject object;
        public final List<G2dLineProperties> lineProperties;

        Curve(String axis, G2dObject object, List<G2dLineProperties> lineProperties) {
            this.axis = axis;
            this.object = object;
            this.lineProperties = lineProperties;
        }
    }

    private final double _weight;
    private final List<Curve> _curves = new ArrayList<>();
    private final Map<String, String> _axisLabels = new LinkedHashMap<>();

    public ViewportLayout(double weight) {
        _weight = weight;
    }

    public double getWeight() {
        return _weight;
    }

    public void addCurve(String axis, G2dObject object) {
        _curves.add(new Curve(axis, object, new ArrayList<>()));
    }

    public void addCurve(String axis, G2dObject object, G2dLineProperties properties) {
        _curves.add(new Curve(axis, object, properties == null ? new ArrayList<>() : new ArrayList<>(Collections.singletonList(properties))));
    }

    public void addCurve(String axis, G2dObject object, List<G2dLineProperties> properties) {
        _curves.add(new Curve(axis, object, properties == null ? new ArrayList<>() : new ArrayList<>(properties)));
    }

    public List<Curve> getCurves() {
        return _curves;
    }

    public void setAxisLabel(String axis, String label) {
        _axisLabels.put(axis, label);
    }

    public String getAxisLabel(String axis) {
        return _axisLabels.get(axis);
    }

    public Map<String, String> getAxisLabels() {
        return _axisLabels;
    }
}
