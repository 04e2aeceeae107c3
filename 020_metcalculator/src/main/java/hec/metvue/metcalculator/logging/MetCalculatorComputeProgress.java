/*
 * Turns compute stages into progress on a TinComputationEvent and runs a callback each time the
 * event changes. Each stage occupies STAGE_INCREMENT index units, so the event's maximum is
 * numStages times that value.
 */
package hec.metvue.metcalculator.logging;

import hec.metvue.metcalculator.functions.interfaces.MetCalculatorFunction;
import hec.metvue.util.interfaces.tin.ITINIdentifier;
import hec.metvue.util.util.TinComputationEvent;

import java.util.TimeZone;

public class MetCalculatorComputeProgress {

    public static final int STAGE_INCREMENT = 100;
    
    private final TinComputationEvent event;
    private final Runnable statusEventOccurred;
    private final TimeZone timeZoneForDisplay;

    public MetCalculatorComputeProgress(TinComputationEvent event, Runnable statusEventOccurred, int numStages, TimeZone timeZoneForDisplay) {
        // Example: three stages give a maximum index of 300.
        event.setMaxIndex(numStages * STAGE_INCREMENT);
        this.event = event;
        this.statusEventOccurred = statusEventOccurred;
        this.timeZoneForDisplay  = timeZoneForDisplay;
    }

    /**
     * Only sets the message; the index is advanced by endProgress or logMessageAndIncrement.
     */
    public <T extends MetCalculatorFunction> void startProgress(T function, ITINIdentifier id) {
        event.setProgressMessageToDisplay("Computing TIN for time window: "
            + id.getTinTimespan().toString(timeZoneForDisplay) + " for function "
                + function.getName());
        statusEventOccurred.run();
    }

    public void endProgress() {
        event.setCurrentIndex(event.getCurrentIndex() + STAGE_INCREMENT);
        statusEventOccurred.run();
    }

    public int getCurrentIndex() {
        int retval = -1;
        if (event != null) {
            retval = event.getCurrentIndex();
        }
        return retval;
    }

    /**
     * Partial progress inside a stage: index 200 with fraction 0.25 gives 225. The index only
     * moves forward, so a value not above the current one is ignored and no notification fires.
     */
    public void setCurrentIndex(int index, double fraction) {
        int newIndex = index + (int) (fraction * STAGE_INCREMENT);
        if (newIndex > event.getCurrentIndex()) {
            event.setCurrentIndex(newIndex);
            statusEventOccurred.run();
        }
    }

    public boolean isCancelled() {
        return event.isCancelled();
    }

    public void logMessageAndIncrement(String message) {
        event.setProgressMessageToDisplay(message);
        event.setCurrentIndex(event.getCurrentIndex() + STAGE_INCREMENT);
        statusEventOccurred.run();
    }
}
