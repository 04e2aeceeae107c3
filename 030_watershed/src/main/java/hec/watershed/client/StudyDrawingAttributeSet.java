package hec.watershed.client;

import hec.map.ModelDrawingAttributeSet;

/**
 * What of a study the map shows: the study itself and, each on or off, names, computation points, reservoirs, levees,
 * diversions, channel modifications, other projects, off channel storage, impact areas and stations. A change
 * repaints the glyph that draws the study.
 */
public class StudyDrawingAttributeSet extends ModelDrawingAttributeSet {
    public static final String NAME = "Study";
    public static final String[] ATTRIBUTES = {"Names", "Computation Points", "Reservoirs", "Levees", "Diversions",
        "Channel Modifications", "Other Projects", "Off Channel Storage", "Impact Areas", "Stations"};
    /**
     * Transient, so a deserialized set has no glyph until setGlyph is called; fire checks for
     * that.
     */
    private transient StudySystemGlyph _glyph;

    public StudyDrawingAttributeSet() {
        super(NAME);
        // Every attribute starts shown.
        for (String a : ATTRIBUTES) {
            addAttribute(a, true);
        }
        setDrawPropDialogClassname(StudyPropertiesEditor.class.getName());
    }

    /** Registers the study's drawing attributes for the mode of the name (once). */
    public static void register(String modeName) {
        // Only the first call for a mode registers a set; later calls keep the one already there.
        if (hec.map.ModeDrawingAttributeSet.getModeAttributeSet(modeName) == null) {
            hec.map.ModeDrawingAttributeSet.register(
                    new hec.map.ModeDrawingAttributeSet(modeName).addModelAttributeSet(new StudyDrawingAttributeSet()));
        }
    }

    /** The glyph that draws the study. */
    public void setGlyph(StudySystemGlyph glyph) {
        _glyph = glyph;
    }

    public StudySystemGlyph getGlyph() {
        return _glyph;
    }

    @Override
    protected void fire(String attr, boolean shown) {
        super.fire(attr, shown);
        // The map repaints only once the glyph is set and placed on a map panel.
        if (_glyph != null && _glyph.getMapPanel() != null) {
            _glyph.getMapPanel().paintMap();
        }
    }
}
