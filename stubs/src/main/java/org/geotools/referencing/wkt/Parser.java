/* Stand-in for GeoTools' wkt Parser: reads OGC and ESRI well-known text (GEOGCS, PROJCS) into an
   element tree and builds the CRS it describes. What the CRS means for coordinates is written as a
   proj4 definition in metres, whose transforms are handed on to proj4j. */
package org.geotools.referencing.wkt;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.geotools.measure.Units;
import org.geotools.parameter.Parameter;
import org.geotools.parameter.ParameterGroup;
import org.geotools.referencing.CRS;
import org.geotools.referencing.crs.DefaultGeographicCRS;
import org.geotools.referencing.crs.DefaultProjectedCRS;
import org.geotools.referencing.operation.transform.ProjTransform;
import org.locationtech.proj4j.CRSFactory;
import org.opengis.referencing.crs.CoordinateReferenceSystem;

public class Parser {

    /**
     * One element KEYWORD[item, ...]. Items are nested elements, quoted texts (kept with their
     * quotes) and bare numbers or words.
     */
    public static final class Element {
        public final String keyword;
        public final List<Object> items = new ArrayList<>();

        public Element(String keyword) {
            this.keyword = keyword;
        }

        public Element child(String key) {
            List<Element> list = children(key);
            return list.isEmpty() ? null : list.get(0);
        }

        public List<Element> children(String key) {
            List<Element> list = new ArrayList<>();
            for (Object o : items) {
                if (o instanceof Element && ((Element) o).keyword.equalsIgnoreCase(key)) {
                    list.add((Element) o);
                }
            }
            return list;
        }

        /** The first quoted text, without its quotes. */
        public String name() {
            for (Object o : items) {
                if (o instanceof String && ((String) o).startsWith("\"")) {
                    String s = (String) o;
                    return s.substring(1, s.length() - 1).replace("\"\"", "\"");
                }
            }
            return "";
        }

        /** The bare (unquoted) items: numbers and words such as EAST. */
        public List<String> values() {
            List<String> list = new ArrayList<>();
            for (Object o : items) {
                if (o instanceof String && !((String) o).startsWith("\"")) {
                    list.add((String) o);
                }
            }
            return list;
        }

        public double number(int index) throws ParseException {
            List<String> values = values();
            if (index >= values.size()) {
                throw new ParseException(keyword + " lacks value " + (index + 1), 0);
            }
            try {
                return Double.parseDouble(values.get(index));
            } catch (NumberFormatException e) {
                throw new ParseException(keyword + ": not a number: " + values.get(index), 0);
            }
        }

        /** On one line for a negative indentation, else one nested element a line. */
        public String format(int indentation) {
            StringBuilder sb = new StringBuilder();
            format(sb, indentation, 0);
            return sb.toString();
        }

        private void format(StringBuilder sb, int indentation, int level) {
            sb.append(keyword).append('[');
            boolean first = true;
            for (Object o : items) {
                if (!first) {
                    sb.append(indentation >= 0 && o instanceof Element ? "," : ", ");
                }
                if (o instanceof Element) {
                    if (indentation >= 0) {
                        sb.append('\n').append(" ".repeat(indentation * (level + 1)));
                    }
                    ((Element) o).format(sb, indentation, level + 1);
                } else {
                    sb.append(o);
                }
                first = false;
            }
            sb.append(']');
        }
    }

    private String text;
    private int pos;

    public Element parseElement(String wkt) throws ParseException {
        text = wkt.trim();
        pos = 0;
        Element e = element(word());
        skipBlanks();
        if (pos < text.length()) {
            throw new ParseException("Unexpected text after the WKT: " + text.substring(pos), pos);
        }
        return e;
    }

    public CoordinateReferenceSystem parseCoordinateReferenceSystem(String wkt) throws ParseException {
        Element e = parseElement(wkt);
        switch (e.keyword.toUpperCase()) {
            case "GEOGCS":
                return geographic(e);
            case "PROJCS":
                return projected(e);
            default:
                // Only GEOGCS and PROJCS are read. GEOCCS, COMPD_CS, VERT_CS, LOCAL_CS and
                // FITTED_CS, which GeoTools parses, end up here as a ParseException.
                throw new ParseException("Unsupported coordinate reference system: " + e.keyword, 0);
        }
    }

    private void skipBlanks() {
        while (pos < text.length() && Character.isWhitespace(text.charAt(pos))) {
            pos++;
        }
    }

    private String word() throws ParseException {
        skipBlanks();
        int start = pos;
        while (pos < text.length() && (Character.isLetterOrDigit(text.charAt(pos)) || "_.+-".indexOf(text.charAt(pos)) >= 0)) {
            pos++;
        }
        if (start == pos) {
            throw new ParseException("Expected a keyword or value at " + pos + " in " + text, pos);
        }
        return text.substring(start, pos);
    }

    private Element element(String keyword) throws ParseException {
        skipBlanks();
        if (pos >= text.length() || (text.charAt(pos) != '[' && text.charAt(pos) != '(')) {
            throw new ParseException("Expected '[' after " + keyword, pos);
        }
        char close = text.charAt(pos++) == '[' ? ']' : ')';
        Element e = new Element(keyword);
        while (true) {
            skipBlanks();
            if (pos >= text.length()) {
                throw new ParseException("Unclosed " + keyword, pos);
            }
            char c = text.charAt(pos);
            if (c == '"') {
                int end = pos + 1;
                while (true) {
                    end = text.indexOf('"', end);
                    if (end < 0) {
                        throw new ParseException("Unclosed quote in " + keyword, pos);
                    }
                    if (end + 1 < text.length() && text.charAt(end + 1) == '"') {
                        end += 2;
                    } else {
                        break;
                    }
                }
                e.items.add(text.substring(pos, end + 1));
                pos = end + 1;
            } else {
                String w = word();
                skipBlanks();
                if (pos < text.length() && (text.charAt(pos) == '[' || text.charAt(pos) == '(')) {
                    e.items.add(element(w));
                } else {
                    e.items.add(w);
                }
            }
            skipBlanks();
            if (pos < text.length() && text.charAt(pos) == ',') {
                pos++;
            } else if (pos < text.length() && text.charAt(pos) == close) {
                pos++;
                return e;
            } else {
                throw new ParseException("Expected ',' or '" + close + "' in " + keyword + " at " + pos, pos);
            }
        }
    }

    private static Element required(Element e, String key) throws ParseException {
        Element c = e.child(key);
        if (c == null) {
            throw new ParseException(e.keyword + " lacks " + key, 0);
        }
        return c;
    }

    private static CRS.AxisOrder axisOrder(Element e) {
        List<Element> axes = e.children("AXIS");
        if (!axes.isEmpty() && !axes.get(0).values().isEmpty()) {
            String direction = axes.get(0).values().get(0).toUpperCase();
            if (direction.equals("NORTH") || direction.equals("SOUTH")) {
                return CRS.AxisOrder.NORTH_EAST;
            }
        }
        // No AXIS at all, or a first axis of EAST, WEST or any other direction, gives EAST_NORTH,
        // so no CRS built here has INAPPLICABLE order. GeoTools reports INAPPLICABLE when the axes
        // are not east and north ones.
        return CRS.AxisOrder.EAST_NORTH;
    }

    private static DefaultGeographicCRS geographic(Element e) throws ParseException {
        Element datum = required(e, "DATUM");
        Element spheroid = required(datum, "SPHEROID");
        double a = spheroid.number(0);
        double rf = spheroid.number(1);
        double b = rf == 0 || Double.isInfinite(rf) ? a : a * (1 - 1 / rf);
        StringBuilder def = new StringBuilder("+a=").append(a).append(" +b=").append(b);
        Element towgs84 = datum.child("TOWGS84");
        if (towgs84 != null) {
            def.append(" +towgs84=").append(String.join(",", towgs84.values()));
        } else if (datum.name().toUpperCase().replaceAll("[^A-Z0-9]", "").matches("(D)?WGS(19)?84|WORLDGEODETICSYSTEM1984")) {
            // WGS 84 itself, so that datums with a shift to it are shifted.
            def.append(" +towgs84=0,0,0");
        }
        // PRIMEM and UNIT may be left out here, and then mean Greenwich and degrees, whereas
        // GeoTools' parser rejects a GEOGCS that lacks either.
        Element primem = e.child("PRIMEM");
        if (primem != null && primem.number(0) != 0) {
            def.append(" +pm=").append(primem.number(0));
        }
        Element unit = e.child("UNIT");
        return new DefaultGeographicCRS(e, def.toString(), axisOrder(e),
                Units.angular(unit == null ? Math.PI / 180 : unit.number(0)));
    }

    /** WKT projection names (lower case, runs of other characters as '_'), proj4 name, proj4=WKT parameters. */
    private static final String[][] PROJECTIONS = {
        {"albers|albers_conic_equal_area", "aea", "lat_1=standard_parallel_1 lat_2=standard_parallel_2 lat_0=latitude_of_origin lon_0=central_meridian"},
        {"transverse_mercator|gauss_kruger", "tmerc", "lat_0=latitude_of_origin lon_0=central_meridian k=scale_factor"},
        {"mercator|mercator_1sp|mercator_2sp", "merc", "lat_ts=standard_parallel_1 lon_0=central_meridian k=scale_factor"},
        {"lambert_conformal_conic|lambert_conformal_conic_1sp|lambert_conformal_conic_2sp", "lcc", "lat_1=standard_parallel_1 lat_2=standard_parallel_2 lat_0=latitude_of_origin lon_0=central_meridian k_0=scale_factor"},
        {"polar_stereographic|polar_stereographic_variant_a|polar_stereographic_variant_b|stereographic_north_pole|stereographic_south_pole", "stere", "lon_0=central_meridian k=scale_factor"},
        {"stereographic", "stere", "lat_0=latitude_of_origin lon_0=central_meridian k=scale_factor"},
        {"oblique_stereographic|double_stereographic", "sterea", "lat_0=latitude_of_origin lon_0=central_meridian k=scale_factor"},
        {"lambert_azimuthal_equal_area", "laea", "lat_0=latitude_of_origin lon_0=central_meridian"},
        {"azimuthal_equidistant", "aeqd", "lat_0=latitude_of_origin lon_0=central_meridian"},
        {"equidistant_conic", "eqdc", "lat_1=standard_parallel_1 lat_2=standard_parallel_2 lat_0=latitude_of_origin lon_0=central_meridian"},
        {"equirectangular|equidistant_cylindrical|equidistant_cylindrical_spherical|plate_carree", "eqc", "lat_ts=standard_parallel_1 lat_0=latitude_of_origin lon_0=central_meridian"},
        {"cylindrical_equal_area", "cea", "lat_ts=standard_parallel_1 lon_0=central_meridian"},
        {"sinusoidal", "sinu", "lon_0=central_meridian"},
        {"mollweide", "moll", "lon_0=central_meridian"},
        {"orthographic", "ortho", "lat_0=latitude_of_origin lon_0=central_meridian"},
        {"polyconic", "poly", "lat_0=latitude_of_origin lon_0=central_meridian"},
        {"cassini_soldner|cassini", "cass", "lat_0=latitude_of_origin lon_0=central_meridian"},
        {"hotine_oblique_mercator|oblique_mercator", "omerc", "lat_0=latitude_of_origin lonc=central_meridian alpha=azimuth gamma=rectified_grid_angle k=scale_factor"},
    };

    /** Parameter names as GeoTools gives them; ESRI and OGC aliases are folded in. */
    private static String parameterName(String name) {
        String n = name.toLowerCase().replaceAll("[^a-z0-9]+", "_");
        switch (n) {
            case "latitude_of_center":
                return "latitude_of_origin";
            case "longitude_of_center":
            case "longitude_of_origin":
                return "central_meridian";
            case "standard_parallel":
                return "standard_parallel_1";
            default:
                return n;
        }
    }

    private static DefaultProjectedCRS projected(Element e) throws ParseException {
        DefaultGeographicCRS base = geographic(required(e, "GEOGCS"));
        Element unitElement = e.child("UNIT");
        double unit = unitElement == null ? 1 : unitElement.number(0);
        String projection = required(e, "PROJECTION").name();
        String key = projection.toLowerCase().replaceAll("[^a-z0-9]+", "_").replaceAll("^_|_$", "");

        Map<String, Double> p = new LinkedHashMap<>();
        for (Element param : e.children("PARAMETER")) {
            String n = parameterName(param.name());
            double v = param.number(0);
            // False origins are kept in metres, like every other length of the transform.
            p.put(n, n.startsWith("false_") ? v * unit : v);
        }
        for (String n : new String[] {"central_meridian", "latitude_of_origin", "false_easting", "false_northing"}) {
            p.putIfAbsent(n, 0.0);
        }
        String kind = "";
        StringBuilder def = new StringBuilder();
        if (key.equals("popular_visualisation_pseudo_mercator") || key.equals("mercator_auxiliary_sphere")) {
            // The spherical formulas applied to geographic coordinates of the base datum.
            double r = p.getOrDefault("semi_major", base.getSemiMajor());
            def.append("+proj=merc +a=").append(r).append(" +b=").append(r).append(" +lat_ts=0 +lon_0=")
                    .append(p.get("central_meridian")).append(" +k=1 +nadgrids=@null");
        } else {
            for (String[] row : PROJECTIONS) {
                if (!("|" + row[0] + "|").contains("|" + key + "|")) {
                    continue;
                }
                kind = row[1];
                def.append("+proj=").append(row[1]);
                if (row[0].startsWith("polar") || (key.equals("stereographic") && Math.abs(p.get("latitude_of_origin")) == 90)) {
                    kind = "polar";
                    Double parallel = p.get("standard_parallel_1");
                    boolean south = key.contains("south") || (parallel != null ? parallel < 0 : p.get("latitude_of_origin") < 0);
                    def.append(" +lat_0=").append(south ? -90 : 90);
                    if (parallel != null) {
                        def.append(" +lat_ts=").append(parallel);
                    }
                }
                for (String pair : row[2].split(" ")) {
                    String[] kv = pair.split("=");
                    Double v = p.get(kv[1]);
                    if (v == null && kv[0].equals("lat_1")) {
                        v = p.get("latitude_of_origin");
                    } else if (v == null && kv[0].equals("lat_2")) {
                        v = p.getOrDefault("standard_parallel_1", p.get("latitude_of_origin"));
                    } else if (v == null && kv[0].startsWith("k")) {
                        v = 1.0;
                    } else if (v == null && kv[0].equals("gamma")) {
                        continue;
                    }
                    def.append(" +").append(kv[0]).append('=').append(v == null ? 0.0 : v);
                }
                def.append(' ').append(base.getDatumDefinition());
                break;
            }
            if (def.length() == 0) {
                // A projection missing from PROJECTIONS works only through an EPSG AUTHORITY that
                // proj4j can resolve, and otherwise gives a ParseException. This happens even
                // where GeoTools has the projection, Krovak for one.
                def.append(authorityDefinition(e, projection));
            }
        }
        if (!kind.equals("") || def.indexOf("+x_0") < 0) {
            def.append(" +x_0=").append(p.get("false_easting")).append(" +y_0=").append(p.get("false_northing"));
        }
        def.append(" +units=m +no_defs");
        String definition = def.toString().replaceAll(" +", " ");
        try {
            ProjTransform.proj4(definition);
        } catch (RuntimeException ex) {
            try {
                definition = (authorityDefinition(e, projection) + " +units=m +no_defs").replaceAll(" +", " ");
                ProjTransform.proj4(definition);
            } catch (ParseException | RuntimeException ex2) {
                throw new ParseException("proj4j does not take " + projection + ": " + ex.getMessage(), 0);
            }
        }
        ParameterGroup group = new ParameterGroup();
        group.add(Parameter.create("semi_major", base.getSemiMajor()));
        group.add(Parameter.create("semi_minor", base.getSemiMinor()));
        for (Map.Entry<String, Double> entry : p.entrySet()) {
            if (!entry.getKey().startsWith("semi_")) {
                group.add(Parameter.create(entry.getKey(), entry.getValue()));
            }
        }
        return new DefaultProjectedCRS(e, base, definition, group, kind, axisOrder(e), Units.linear(unit));
    }

    /** A projection not written above, taken from the EPSG definition that its AUTHORITY names. */
    private static String authorityDefinition(Element e, String projection) throws ParseException {
        Element authority = e.child("AUTHORITY");
        if (authority == null || !authority.name().equalsIgnoreCase("EPSG")) {
            throw new ParseException("Unsupported projection: " + projection, 0);
        }
        String code = authority.items.get(authority.items.size() - 1).toString().replace("\"", "");
        try {
            String def = new CRSFactory().createFromName("EPSG:" + code).getParameterString();
            // Lengths stay in metres here; the CRS unit scales them.
            return def.replaceAll("\\+(units|to_meter|no_defs)(=\\S*)?", "");
        } catch (RuntimeException ex) {
            throw new ParseException("Unsupported projection: " + projection, 0);
        }
    }
}
