/*
 * A Swing editor that turns a choice of coordinate system kind and its fields into a GeoTools
 * CoordinateReferenceSystem, and back. The system combo drives systemChanged, which shows the
 * spheroid and units rows where they apply and flips a CardLayout to the kind's extra fields.
 * getCoordinateInfo decodes EPSG codes, parses typed WKT, or builds WKT from the fields through
 * buildWkt and projected. setCoordinateInfo goes the other way: recognize picks the kind from the
 * WKT, then regular expressions pull out the spheroid, units and PARAMETER values to fill the
 * fields, falling back to the WKT card when the spheroid is not one of the panel's.
 */
package hec.map.crs.geotools.ui;

import java.awt.CardLayout;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import org.geotools.referencing.CRS;
import org.opengis.referencing.FactoryException;
import org.opengis.referencing.crs.CoordinateReferenceSystem;

/**
 * Edits a coordinate reference system by its kind (one of CoordinateTransformConstants.SYSTEMS) and the
 * parameters of that kind: spheroid, units, UTM zone, State Plane zone (its EPSG code), projection
 * parameters, or well known text. X-Y is no coordinate reference system at all.
 */
public class CoordinateTransformPanel extends JPanel implements CoordinateTransformConstants {

    /** Spheroid datums in SPHERIODS order. */
    private static final String[] DATUMS = {
        "DATUM[\"North_American_Datum_1927\",SPHEROID[\"Clarke 1866\",6378206.4,294.9786982138982]]",
        "DATUM[\"WGS_1972\",SPHEROID[\"WGS 72\",6378135,298.26],TOWGS84[0,0,4.5,0,0,0.554,0.2263]]",
        "DATUM[\"North_American_Datum_1983\",SPHEROID[\"GRS 1980\",6378137,298.257222101]]",
        "DATUM[\"WGS_1984\",SPHEROID[\"WGS 84\",6378137,298.257223563]]",
        "DATUM[\"HRAP_Sphere\",SPHEROID[\"Sphere\",6371200,0]]"
    };
    /** Semi-major axes in SPHERIODS order, by which a spheroid is recognized. */
    private static final double[] SEMI_MAJOR = {6378206.4, 6378135, 6378137, 6378137, 6371200};
    /**
     * Inverse flattening in SPHERIODS order; 0 marks the sphere. Used with SEMI_MAJOR to tell the
     * two spheroids that share a semi-major axis apart.
     */
    private static final double[] INVERSE_FLATTENING = {294.9786982138982, 298.26, 298.257222101, 298.257223563, 0};
    /** Unit sizes (metres or radians) in UNITS order. */
    private static final double[] UNIT_SIZES = {1, 0.3048006096012192, 1, Math.PI / 180 / 3600, Math.PI / 180, 0.3048};
    /**
     * Offered for every kind except geographic.
     */
    private static final String[] LINEAR_UNITS = {METERS, US_FEET, INTERNATIONAL_FEET};
    private static final String[] ANGULAR_UNITS = {DEGREES_OF_ARC, RADIANS, SECONDS_OF_ARC};
    private static final String[] HEMISPHERES = {"North", "South"};
    /**
     * Card name shared by the Albers, Lambert and transverse Mercator kinds, which edit the same
     * projection fields.
     */
    private static final String PROJECTION = "projection";

    private final JComboBox<String> systemCombo = new JComboBox<>(SYSTEMS);
    private final JComboBox<String> spheroidCombo = new JComboBox<>(SPHERIODS);
    /**
     * Starts empty; systemChanged fills it with angular or linear units for the chosen kind.
     */
    private final JComboBox<String> unitsCombo = new JComboBox<>();
    private final JTextField zoneField = new JTextField(6);
    private final JComboBox<String> hemisphereCombo = new JComboBox<>(HEMISPHERES);
    private final JTextField epsgField = new JTextField(8);
    private final JTextField parallel1Field = new JTextField(10);
    private final JTextField parallel2Field = new JTextField(10);
    private final JTextField centralMeridianField = new JTextField(10);
    private final JTextField originLatitudeField = new JTextField(10);
    private final JTextField scaleFactorField = new JTextField(10);
    private final JTextField falseEastingField = new JTextField(10);
    private final JTextField falseNorthingField = new JTextField(10);
    /**
     * Both the editor of the custom kind and the place setCoordinateInfo writes the WKT of any
     * system it shows.
     */
    private final JTextArea wktArea = new JTextArea(10, 30);
    private final JLabel spheroidLabel = new JLabel("Spheroid:");
    private final JLabel unitsLabel = new JLabel("Units:");
    private final JLabel parallel1Label = new JLabel("1st Standard Parallel:");
    private final JLabel parallel2Label = new JLabel("2nd Standard Parallel:");
    private final JLabel scaleFactorLabel = new JLabel("Scale Factor:");
    /**
     * Holds one card per field set, named by kind; the card named "" is empty and is shown for
     * kinds with no extra fields.
     */
    private final JPanel cards = new JPanel(new CardLayout());

    /**
     * @param type 0 for map coordinates, 1 for grid set coordinates
     * @param showUnitMultiplier whether the editor offers a unit multiplier
     */
    public CoordinateTransformPanel(int type, boolean showUnitMultiplier) {
        super(new GridBagLayout());
        addRow(this, 0, new JLabel("Coordinate System:"), systemCombo);
        addRow(this, 1, spheroidLabel, spheroidCombo);
        addRow(this, 2, unitsLabel, unitsCombo);

        JPanel utm = new JPanel(new GridBagLayout());
        addRow(utm, 0, new JLabel("Zone (1-60):"), zoneField);
        addRow(utm, 1, new JLabel("Hemisphere:"), hemisphereCombo);
        JPanel state = new JPanel(new GridBagLayout());
        addRow(state, 0, new JLabel("Zone (EPSG code):"), epsgField);
        JPanel projection = new JPanel(new GridBagLayout());
        addRow(projection, 0, parallel1Label, parallel1Field);
        addRow(projection, 1, parallel2Label, parallel2Field);
        addRow(projection, 2, new JLabel("Central Meridian:"), centralMeridianField);
        addRow(projection, 3, new JLabel("Latitude of Origin:"), originLatitudeField);
        addRow(projection, 4, scaleFactorLabel, scaleFactorField);
        addRow(projection, 5, new JLabel("False Easting:"), falseEastingField);
        addRow(projection, 6, new JLabel("False Northing:"), falseNorthingField);
        cards.add(new JPanel(), "");
        cards.add(utm, UTM_TYPE);
        cards.add(state, STATE_TYPE);
        cards.add(projection, PROJECTION);
        cards.add(new JScrollPane(wktArea), CUSTOM_WKT_TYPE);

        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 0;
        // Row 3 is below the system, spheroid and units rows; the cards span both columns and take
        // the remaining space.
        gbc.gridy = 3;
        gbc.gridwidth = 2;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        add(cards, gbc);

        wktArea.setLineWrap(true);
        systemCombo.addActionListener(e -> systemChanged());
        // Called once here so the visible rows and units match the first item of the combo before
        // any user choice.
        systemChanged();
    }

    private static void addRow(JPanel panel, int row, JLabel label, Component field) {
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = row;
        gbc.insets = new Insets(2, 5, 2, 5);
        gbc.anchor = GridBagConstraints.WEST;
        panel.add(label, gbc);
        gbc.gridx = 1;
        gbc.weightx = 1.0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel.add(field, gbc);
    }

    private String system() {
        return (String) systemCombo.getSelectedItem();
    }

    /** Shows the fields of the chosen kind of system, keeping the units when they still apply. */
    private void systemChanged() {
        String system = system();
        // Kinds that are built from a user-chosen spheroid.
        boolean spheroid = system.equals(GEOGRAPHIC_TYPE) || system.equals(UTM_TYPE) || system.equals(ALBERS_TYPE)
                || system.equals(LAMBERT_TYPE) || system.equals(TM_TYPE);
        boolean units = spheroid || system.equals(SHG_TYPE) || system.equals(HRAP_TYPE);
        spheroidLabel.setVisible(spheroid);
        spheroidCombo.setVisible(spheroid);
        unitsLabel.setVisible(units);
        unitsCombo.setVisible(units);
        // The old unit is re-selected after the list is rebuilt; a non-editable combo ignores an
        // item not in the new list, so a linear unit does not survive a switch to geographic and
        // the first unit stays selected.
        Object unit = unitsCombo.getSelectedItem();
        String[] choices = system.equals(GEOGRAPHIC_TYPE) ? ANGULAR_UNITS : LINEAR_UNITS;
        unitsCombo.removeAllItems();
        for (String choice : choices) {
            unitsCombo.addItem(choice);
        }
        if (unit != null) {
            unitsCombo.setSelectedItem(unit);
        }
        boolean conic = system.equals(ALBERS_TYPE) || system.equals(LAMBERT_TYPE);
        for (Component component : new Component[] {parallel1Label, parallel1Field,
                parallel2Label, parallel2Field}) {
            component.setVisible(conic);
        }
        // Conic kinds take two standard parallels and no scale factor; transverse Mercator takes
        // the reverse on the same card.
        scaleFactorLabel.setVisible(!conic);
        scaleFactorField.setVisible(!conic);
        // Albers, Lambert and transverse Mercator share the projection card; UTM, State Plane and
        // custom WKT have cards named by their kind; all other kinds show the empty card.
        String card = conic || system.equals(TM_TYPE) ? PROJECTION
                : system.equals(UTM_TYPE) || system.equals(STATE_TYPE) || system.equals(CUSTOM_WKT_TYPE) ? system : "";
        ((CardLayout) cards.getLayout()).show(cards, card);
        revalidate();
        repaint();
    }

    /**
     * The system the fields describe.
     *
     * @return the system, or null for X-Y
     * @throws CoordinateTransformException when a field holds no valid value or the system can't be made
     */
    public CoordinateReferenceSystem getCoordinateInfo() throws CoordinateTransformException {
        String system = system();
        try {
            switch (system) {
                case XY_TYPE:
                    return null;
                case GOOGLE_BING_TYPE:
                    // Google/Bing has no editable fields, so it is always the EPSG 3857 system.
                    return CRS.decode("EPSG:3857");
                case STATE_TYPE:
                    // Failures to decode the code surface as FactoryException and are wrapped
                    // below.
                    return CRS.decode("EPSG:" + epsgField.getText().trim());
                case CUSTOM_WKT_TYPE:
                    return CRS.parseWKT(wktArea.getText().trim());
                default:
                    // Every other kind is built as WKT from the fields, which can throw
                    // CoordinateTransformException for an invalid field before parsing.
                    return CRS.parseWKT(buildWkt(system));
            }
        } catch (FactoryException ex) {
            throw new CoordinateTransformException("The " + system + " coordinate system can't be made: "
                    + ex.getMessage(), ex);
        }
    }

    private String buildWkt(String system) throws CoordinateTransformException {
        // The same index selects the name in SPHERIODS and the datum in DATUMS.
        int spheroid = spheroidCombo.getSelectedIndex();
        String unit = (String) unitsCombo.getSelectedItem();
        if (system.equals(SHG_TYPE)) {
            // SHG has fixed parameters and always the datum at index 2, whatever spheroid is
            // chosen; only the unit comes from the panel.
            return projected("USA_Contiguous_Albers_Equal_Area_Conic_USGS_version", 2, "Albers", unit,
                    "standard_parallel_1", 29.5, "standard_parallel_2", 45.5, "central_meridian", -96.0,
                    "latitude_of_origin", 23.0, "false_easting", 0.0, "false_northing", 0.0);
        }
        if (system.equals(HRAP_TYPE)) {
            // HRAP always uses the sphere at index 4.
            return projected("HRAP", 4, "Polar_Stereographic", unit, "latitude_of_origin", 60.0,
                    "central_meridian", -105.0, "scale_factor", 1.0, "false_easting", 0.0, "false_northing", 0.0);
        }
        if (system.equals(GEOGRAPHIC_TYPE)) {
            return "GEOGCS[\"" + SPHERIODS[spheroid] + "\"," + DATUMS[spheroid] + ",PRIMEM[\"Greenwich\",0],"
                    + unit(unit) + "]";
        }
        if (system.equals(UTM_TYPE)) {
            // The cast truncates a fractional entry: "12.7" becomes zone 12.
            int zone = (int) number(zoneField, "Zone");
            if (zone < 1 || zone > 60) {
                throw new CoordinateTransformException("The UTM zone must be from 1 to 60");
            }
            boolean south = hemisphereCombo.getSelectedIndex() == 1;
            // Zone 14 gives a central meridian of 14 × 6 − 183 = −99. False origins are in metres
            // divided by the unit size, so a unit of size 0.3048 gives a false easting of 500000 /
            // 0.3048 ≈ 1640419.95, and the south hemisphere adds a false northing of 10000000
            // metres.
            return projected("UTM Zone " + zone + (south ? "S" : "N"), spheroid, "Transverse_Mercator", unit,
                    "latitude_of_origin", 0.0, "central_meridian", zone * 6 - 183.0, "scale_factor", 0.9996,
                    "false_easting", 500000 / unitSize(unit), "false_northing", (south ? 10000000 : 0) / unitSize(unit));
        }
        if (system.equals(TM_TYPE)) {
            return projected(TM_TYPE, spheroid, "Transverse_Mercator", unit,
                    "latitude_of_origin", number(originLatitudeField, "Latitude of Origin"),
                    "central_meridian", number(centralMeridianField, "Central Meridian"),
                    "scale_factor", number(scaleFactorField, "Scale Factor"),
                    "false_easting", number(falseEastingField, "False Easting"),
                    "false_northing", number(falseNorthingField, "False Northing"));
        }
        // Any kind not handled above ends here and is built as Lambert conformal conic with two
        // parallels unless it is Albers.
        return projected(system, spheroid, system.equals(ALBERS_TYPE) ? "Albers" : "Lambert_Conformal_Conic_2SP", unit,
                "standard_parallel_1", number(parallel1Field, "1st Standard Parallel"),
                "standard_parallel_2", number(parallel2Field, "2nd Standard Parallel"),
                "central_meridian", number(centralMeridianField, "Central Meridian"),
                "latitude_of_origin", number(originLatitudeField, "Latitude of Origin"),
                "false_easting", number(falseEastingField, "False Easting"),
                "false_northing", number(falseNorthingField, "False Northing"));
    }

    /** PROJCS WKT; parameters come as name, value pairs, false origins in the system's unit. */
    private static String projected(String name, int spheroid, String projection, String unit, Object... parameters) {
        // The geographic part is always in degrees; only the outer UNIT, appended last, uses the
        // chosen unit.
        StringBuilder wkt = new StringBuilder("PROJCS[\"").append(name).append("\",GEOGCS[\"")
                .append(SPHERIODS[spheroid]).append("\",").append(DATUMS[spheroid])
                .append(",PRIMEM[\"Greenwich\",0],").append(unit(DEGREES_OF_ARC)).append("],PROJECTION[\"")
                .append(projection).append("\"]");
        // Parameters must come in name, value pairs; an odd count would index past the end.
        // Numbers are appended with Java's toString, so −96.0 appears as -96.0.
        for (int i = 0; i < parameters.length; i += 2) {
            wkt.append(",PARAMETER[\"").append(parameters[i]).append("\",").append(parameters[i + 1]).append(']');
        }
        return wkt.append(',').append(unit(unit)).append(']').toString();
    }

    private static String unit(String unit) {
        return "UNIT[\"" + unit + "\"," + unitSize(unit) + "]";
    }

    /**
     * Matches the unit name against UNITS; a name not found counts as size 1.
     */
    private static double unitSize(String unit) {
        for (int i = 0; i < UNITS.length; i++) {
            if (UNITS[i].equals(unit)) {
                return UNIT_SIZES[i];
            }
        }
        return 1;
    }

    private static double number(JTextField field, String name) throws CoordinateTransformException {
        try {
            // Surrounding spaces are ignored; an empty field fails like any other non-number.
            return Double.parseDouble(field.getText().trim());
        } catch (NumberFormatException ex) {
            throw new CoordinateTransformException("Invalid value for " + name + ": \"" + field.getText() + "\"", ex);
        }
    }

    /**
     * Shows a system: its kind and parameters where the panel knows the kind, else its well known text.
     *
     * @param crs the system; null shows X-Y
     */
    public void setCoordinateInfo(CoordinateReferenceSystem crs) {
        if (crs == null) {
            systemCombo.setSelectedItem(XY_TYPE);
            return;
        }
        String wkt = crs.toWKT();
        // Set before anything else, so the custom card always holds the shown system's WKT when it
        // is used as the fallback.
        wktArea.setText(wkt);
        String system = recognize(wkt);
        // Selecting the kind fires systemChanged, which rebuilds the units list before the units
        // are matched below.
        systemCombo.setSelectedItem(system);
        // Takes the first SPHEROID in the WKT, with its semi-major axis and inverse flattening.
        Matcher spheroid = Pattern.compile("SPHEROID\\[\"[^\"]*\",\\s*([-\\d.Ee+]+),\\s*([-\\d.Ee+]+)",
                Pattern.CASE_INSENSITIVE).matcher(wkt);
        boolean knownSpheroid = false;
        if (spheroid.find()) {
            double a = Double.parseDouble(spheroid.group(1));
            double rf = Double.parseDouble(spheroid.group(2));
            for (int i = 0; i < SPHERIODS.length; i++) {
                // Semi-major axes match within 0.01 m and inverse flattening within 1e-6, so WGS
                // 84 and GRS 1980, both with 6378137, are told apart by flattening.
                if (Math.abs(a - SEMI_MAJOR[i]) < 0.01 && Math.abs(rf - INVERSE_FLATTENING[i]) < 1e-6) {
                    spheroidCombo.setSelectedIndex(i);
                    knownSpheroid = true;
                }
            }
        }
        // A spheroid the panel cannot select switches to the custom kind, except for Google/Bing,
        // whose system is fixed.
        if (!knownSpheroid && !system.equals(GOOGLE_BING_TYPE)) {
            system = CUSTOM_WKT_TYPE;
            systemCombo.setSelectedItem(system);
        }
        Matcher units = Pattern.compile("UNIT\\[\"[^\"]*\",\\s*([-\\d.Ee+]+)", Pattern.CASE_INSENSITIVE).matcher(wkt);
        double unitSize = Double.NaN;
        // Keeps the last UNIT, which in a projected WKT is the outer system's unit rather than the
        // degrees of its GEOGCS.
        while (units.find()) {
            unitSize = Double.parseDouble(units.group(1));
        }
        for (int i = 0; i < unitsCombo.getItemCount(); i++) {
            // Relative tolerance of 1e-9 for sizes above 1; when no UNIT was found the size stays
            // NaN, nothing matches and the current unit stays.
            if (Math.abs(unitSize(unitsCombo.getItemAt(i)) - unitSize) < 1e-9 * Math.max(1, unitSize)) {
                unitsCombo.setSelectedIndex(i);
            }
        }
        // A parameter absent from the WKT clears its field, so values from an earlier system do
        // not linger.
        Double centralMeridian = parameter(wkt, "central_meridian|longitude_of_center|longitude_of_origin");
        set(parallel1Field, parameter(wkt, "standard_parallel_1|standard_parallel"));
        set(parallel2Field, parameter(wkt, "standard_parallel_2"));
        set(centralMeridianField, centralMeridian);
        set(originLatitudeField, parameter(wkt, "latitude_of_origin|latitude_of_center"));
        set(scaleFactorField, parameter(wkt, "scale_factor"));
        set(falseEastingField, parameter(wkt, "false_easting"));
        set(falseNorthingField, parameter(wkt, "false_northing"));
        if (system.equals(UTM_TYPE)) {
            // Inverts the zone formula: a central meridian of −99 gives (−99 + 183) / 6 = 14;
            // recognize only returns UTM when the central meridian is present.
            zoneField.setText(Integer.toString((int) Math.round((centralMeridian + 183) / 6)));
            Double falseNorthing = parameter(wkt, "false_northing");
            // A positive false northing is read as the south hemisphere.
            hemisphereCombo.setSelectedIndex(falseNorthing != null && falseNorthing > 0 ? 1 : 0);
        }
    }

    /** The kind of system the WKT is, CUSTOM_WKT_TYPE when the panel has no kind for it. */
    private static String recognize(String wkt) {
        // The lower-cased text is only for matching kind and projection names; parameter values
        // are read from the original WKT.
        String text = wkt.toLowerCase(Locale.ROOT);
        if (text.startsWith("geogcs")) {
            return GEOGRAPHIC_TYPE;
        }
        Matcher projectionMatcher = Pattern.compile("projection\\[\"([^\"]*)\"").matcher(text);
        if (!text.startsWith("projcs") || !projectionMatcher.find()) {
            return CUSTOM_WKT_TYPE;
        }
        String projection = projectionMatcher.group(1);
        Double centralMeridian = parameter(wkt, "central_meridian|longitude_of_center|longitude_of_origin");
        // Pseudo Mercator is recognized by its projection name or by the authority code 3857
        // appearing in quotes.
        if (projection.contains("pseudo") || projection.contains("auxiliary_sphere") || text.contains("\"3857\"")) {
            return GOOGLE_BING_TYPE;
        }
        if (projection.startsWith("albers")) {
            // SHG is an Albers system with exactly the fixed parameters buildWkt gives it; any
            // difference makes it plain Albers.
            boolean shg = same(parameter(wkt, "standard_parallel_1"), 29.5)
                    && same(parameter(wkt, "standard_parallel_2"), 45.5) && same(centralMeridian, -96)
                    && same(parameter(wkt, "latitude_of_origin|latitude_of_center"), 23)
                    && same(parameter(wkt, "false_easting"), 0) && same(parameter(wkt, "false_northing"), 0);
            return shg ? SHG_TYPE : ALBERS_TYPE;
        }
        if (projection.startsWith("lambert_conformal_conic")) {
            // A Lambert system with only one standard parallel cannot be edited by the
            // two-parallel fields, so it falls back to custom.
            return parameter(wkt, "standard_parallel_2") != null ? LAMBERT_TYPE : CUSTOM_WKT_TYPE;
        }
        if (projection.equals("transverse_mercator")) {
            // UTM needs scale factor 0.9996, latitude of origin 0, a central meridian of 6 × k −
            // 183 for a whole k (−99 gives 14), and "utm" in the text; otherwise it is plain
            // transverse Mercator.
            boolean utm = same(parameter(wkt, "scale_factor"), 0.9996) && centralMeridian != null
                    && Math.abs((centralMeridian + 183) / 6 - Math.rint((centralMeridian + 183) / 6)) < 1e-9
                    && same(parameter(wkt, "latitude_of_origin"), 0) && text.contains("utm");
            return utm ? UTM_TYPE : TM_TYPE;
        }
        // Stereographic counts as HRAP only when the HRAP sphere's radius appears in the text.
        if (projection.contains("stereographic") && text.contains("6371200")) {
            return HRAP_TYPE;
        }
        return CUSTOM_WKT_TYPE;
    }

    private static boolean same(Double value, double expected) {
        // An absent parameter never matches, even when the expected value is 0.
        return value != null && Math.abs(value - expected) < 1e-9;
    }

    /** The value of the first PARAMETER whose name is one of the |-separated names, or null. */
    private static Double parameter(String wkt, String names) {
        // The names are inserted as a regular expression alternation; the first PARAMETER in the
        // text matching any of them wins, and its number must be followed directly by ']'.
        Matcher m = Pattern.compile("PARAMETER\\[\"(" + names + ")\",\\s*([-\\d.Ee+]+)\\]", Pattern.CASE_INSENSITIVE)
                .matcher(wkt);
        return m.find() ? Double.valueOf(m.group(2)) : null;
    }

    private static void set(JTextField field, Double value) {
        // Uses Double.toString, so a value such as 45.5 is shown as "45.5" and a whole value like
        // -96 as "-96.0".
        field.setText(value == null ? "" : Double.toString(value));
    }
}
