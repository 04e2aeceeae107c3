package hec.metvue.nb.editors.zones.zonaladjustment;

import hec.metvue.metcalculator.editor.TimeBasedTinEditor;
import hec.metvue.metcalculator.editor.TinEditCreator;
import hec.metvue.metcalculator.functions.interfaces.LoadableFunction;
import hec.metvue.nb.ui.MapInternalFrame;
import hec.metvue.util.interfaces.IMapPanel;
import hec.metvue.util.interfaces.prefs.IZone;
import hec.metvue.util.util.DateRange;

import java.util.List;

/**
 * This class is used by the zonal edit tables to apply edit functions to each individual zone based on the edit made in
 * the cell.
 */
public class ZonalEditUtility {
    private final MapInternalFrame mapFrame;
    private final ZonalEditApplicationListener zonalEditApplicationListener;
    /**
     * Constructs a ZonalEditUtility object.
     *
     * @param zonalEditApplicationListener Listener that is told to pause dialog updates while edits are applied.
     * @param mapFrame The parent map frame object, needed to access the tin editor.
     */
    public ZonalEditUtility(ZonalEditApplicationListener zonalEditApplicationListener, MapInternalFrame mapFrame) {
        this.zonalEditApplicationListener = zonalEditApplicationListener;
        this.mapFrame = mapFrame;
    }
    /**
     * Calls createEditForZone(LoadableFunction,DateRange,IZone,TimeBasedTinEditor) from TinEditCreator.
     *
     * @param function LoadableFunction to potentially apply to TimeBasedTinEditor
     * @param dateRange Daterange that we are currently editing.
     * @param zone IZone that our tinEditor is using as its region.
     */
    public void applyFunction(LoadableFunction function, DateRange dateRange, IZone zone) {
        // Dialog updates are paused so the listener does not refresh while the TIN editor is being
        // changed by this edit.
        zonalEditApplicationListener.setUpdateTheDialog(false);
        // No try/finally guards this call, so if it throws, dialog updates stay switched off until
        // another apply call turns them back on.
        TinEditCreator.createEditForZone(function, dateRange, zone,
            mapFrame.getMapPanel().getTimeBasedTinEditor());
        zonalEditApplicationListener.setUpdateTheDialog(true);
    }
    /**
     * This is a function that takes a list of functions that need to be applied, a list of dateranges, and a list of
     * zones, and hands them to the TIN editor in a single call.
     *
     * @param functions Series of functions to apply to the TIN editor.
     * @param dateRanges List of dates to apply these edits to.
     * @param zones List of zones that we are applying an edit to.
     */
    public void applyFunctions(List<LoadableFunction> functions, List<DateRange> dateRanges, List<IZone> zones) {
        // The whole batch goes through one call with updates paused once, instead of pausing and
        // resuming for every cell of a fill.
        zonalEditApplicationListener.setUpdateTheDialog(false);
        // The three lists are parallel: entry i of functions, dateRanges and zones together
        // describe one edit.
        TinEditCreator.createEditsForZone(functions, dateRanges, zones,
                mapFrame.getMapPanel().getTimeBasedTinEditor());
        zonalEditApplicationListener.setUpdateTheDialog(true);
    }

    /**
     * Getter method for the ZonalEditApplicationListener.
     *
     * @return The zonal edit listener.
    */
    public ZonalEditApplicationListener getZonalEditApplicationListener() {
        return zonalEditApplicationListener;
    }

    /**
     * Method used to access our TIN editor object, needed to generate edit functions.
     *
     * @return TimeBasedTinEditor for our MapPanel.
     */
    public TimeBasedTinEditor<? extends IMapPanel> getTimeBasedTinEditor() {
        // The editor is looked up from the map panel on every call rather than cached, so it
        // always follows whatever editor the panel currently holds.
        return mapFrame.getMapPanel().getTimeBasedTinEditor();
    }
}
