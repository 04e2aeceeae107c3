package hec.metvue.nb.ui;

import hec.geometry.WorldRect;
import hec.gfx2d.G2dData;
import hec.gfx2d.G2dGlyphFactory;
import hec.gfx2d.G2dObject;
import hec.heclib.util.HecTime;
import hec.metvue.util.util.DateRange;

import java.util.Calendar;
import java.util.TimeZone;

/*
 * This G2dObject provides a visual representation of ERC/ERF window on a master dynamic "hyetograph" viewport. The
 * G2dObject and associated glyph are simply responsible for drawing something, while the viewport does all the
 * heavy lifting of scaling and axes drawing.
 */
public class MasterDynamicTimeWindowG2dObject extends G2dData implements G2dObject {

    static {
        // Runs once when the class loads, so the glyph factory builds a
        // MasterDynamicTimeWindowG2dGlyph for this object.
        G2dGlyphFactory.addMapping(MasterDynamicTimeWindowG2dObject.class.getName(),
                MasterDynamicTimeWindowG2dGlyph.class.getName());
    }

    private final TimeZone displayTimeZone;
    private final Calendar calendar;

    //These are the start and end times and are read by the g2dglyph.
    private final HecTime startHecTime, endHecTime;
    /**
     * Starts disabled, and the glyph draws nothing until setEnabled(true).
     */
    private boolean isEnabled = false;

    private double _startTime;
    private double _endTime;

    /**
     * Creates a new instance of MasterDynamicTimeWindowG2dObject
     */
    public MasterDynamicTimeWindowG2dObject(TimeZone displayTimeZone) {
        this.displayTimeZone = displayTimeZone;
        // Both HecTime values are built from this calendar, so times follow the display time zone.
        calendar = Calendar.getInstance(displayTimeZone);
        startHecTime = new HecTime(calendar);
        endHecTime = new HecTime(calendar);
    }

    public String getXAxisName() {
        return "";
    }

    @Override
    public String getYAxisName() {
        return "Minutes";
    }

    public int getXAxisType() {
        return 1;
    }

    public int getYAxisType() {
        return 0;
    }

    public boolean isEnabled() {
        return isEnabled;
    }

    public void setEnabled(boolean isEnabled) {
        this.isEnabled = isEnabled;
    }

    public void load() {
    }

    public void unload() {
    }

    public WorldRect getBounds() {
        return null;
    }

    public int getYParameterId() {
        return -1;
    }

    public int getUnitSystem() {
        return 0;
    }

    public void setStartTime(double startTime) {
        _startTime = startTime;
    }

    public void setEndTime(double endTime) {
        _endTime = endTime;
    }

    //These are the convenience functions; the values are set in timeChanged
    public double getStartTime() {
        // Reads the HecTime set in timeChanged, not _startTime.
        return startHecTime.value();
    }

    public double getEndTime() {
        return endHecTime.value();
    }

    public void timeChanged(DateRange dateRange) {
        // A null range leaves the previous times. The one calendar is reused, so start is copied
        // into its HecTime before end overwrites it.
        if(dateRange != null){
            calendar.setTime(dateRange.getStartDate());
            startHecTime.set(calendar);

            calendar.setTime(dateRange.getEndDate());
            endHecTime.set(calendar);
        }
    }

}
