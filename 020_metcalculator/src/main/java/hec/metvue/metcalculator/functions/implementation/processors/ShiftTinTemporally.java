/*
 * Moves a TIN in time by shiftTimeStep, advancing both its begin and end times with
 * TimeStep.advanceCalendar on a GMT calendar. getAvailableTins advertises each upstream id as a
 * ShiftedId carrying the shifted span and the original id, and getRequiredId maps a ShiftedId back
 * so upstream data is requested by its unshifted identity. shiftTimeStep must be set, by load or
 * the setter, before write, operate or getAvailableTins run. One Calendar per instance is reused
 * by every shift.
 */
package hec.metvue.metcalculator.functions.implementation.processors;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.stream.JsonWriter;

import hec.metvue.metcalculator.functions.interfaces.LoadableFunction;
import hec.metvue.metcalculator.functions.interfaces.SingleTinFunction;
import hec.metvue.metcalculator.logging.MetCalculatorLoggerManager;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.interfaces.tin.ITINIdentifier;
import hec.metvue.util.ioprovider.DateRangeIdentifier;
import hec.metvue.util.util.DateRange;
import hec.metvue.util.util.TimeStep;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TimeZone;
import java.util.logging.Level;

/**
 * Shifts the TIN by a specified amount in time.
 *
 */
public class ShiftTinTemporally implements LoadableFunction, SingleTinFunction {

	private enum Parameters {
		/**
		 * Key read by load and written by write.
		 */
		SHIFT
	}

	/**
	 * Stays null until load or setShiftTimeStep provides a step.
	 */
	private TimeStep shiftTimeStep = null;

	/** The time zone for the shift. */
	private static final TimeZone TIME_ZONE = TimeZone.getTimeZone("GMT");

	/** The calendar to use. */
	private final Calendar cal = Calendar.getInstance(TIME_ZONE);

	@Override
	public LoadableFunction create() {
		return new ShiftTinTemporally();
	}

	/**
	 *
	 * @param shiftTimeStep
	 *            The timestep by which to shift the TIN on operate.
	 */
	public void setShiftTimeStep(final TimeStep shiftTimeStep) {
		this.shiftTimeStep = new TimeStep(shiftTimeStep);
	}

	/**
	 *
	 * @return The timestep by which to shift the TIN on operate.
	 */
	public TimeStep getShiftTimeStep() {
		return new TimeStep(shiftTimeStep);
	}

	@Override
	public void write(JsonWriter writer) throws IOException {
		// Written as the TimeStep's string form under the SHIFT key.
		writer.name(Parameters.SHIFT.toString()).value(shiftTimeStep.toString());
	}

	@Override
	public boolean load(JsonObject object) {
		boolean retval = true;
		for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
			if (Parameters.SHIFT.toString().equalsIgnoreCase(entry.getKey())) {
				final String in = entry.getValue().getAsString();

				try {
					// Surrounding whitespace and any double quotes are removed before the value is
					// parsed.
					shiftTimeStep = new TimeStep(in.trim().replace("\"", ""));
				} catch (IllegalStateException e) {
					MetCalculatorLoggerManager.getLogger(ShiftTinTemporally.class).log(Level.SEVERE, "Unable to parse shift amount.", e);
				}

				// A parse failure only logs inside the catch; this check turns a still-null step
				// into a false result.
				if (shiftTimeStep == null) {
					logUnrecognizedArgumentValue(Parameters.SHIFT.name(), in);
					retval = false;
				}
			} else {
				retval = false;
				logUnrecognizedArgumentType(entry.getKey());
			}
			if (!retval) {
				break;
			}
		}

		if (shiftTimeStep == null) {
			MetCalculatorLoggerManager.getLogger(ShiftTinTemporally.class).log(Level.SEVERE, "Shift must be specified.");
			retval = false;
		}
		return retval;
	}

	@Override
	public ITINGrid operate(ITINGrid tin) {
		log("Shifting TIN temporally by " + shiftTimeStep, tin);
		// Begin and end are each advanced independently by the same step.
		tin.getTINMetaData().setImageBegTime(getShiftedDate(tin.getTINMetaData().getImageBegTime()));
		tin.getTINMetaData().setImageEndTime(getShiftedDate(tin.getTINMetaData().getImageEndTime()));
		return tin;
	}

	@Override
	public ITINIdentifier getRequiredId(ITINIdentifier id) {
		// Undoes the wrapping done in getAvailableTins. Ids that are not a ShiftedId are passed
		// upstream unchanged.
		if (id instanceof ShiftedId) {
			return ((ShiftedId) id).upstreamId;
		}
		return id;
	}

	@Override
	public List<ITINIdentifier> getAvailableTins(List<ITINIdentifier> availableTins) {
		final List<ITINIdentifier> retval = new ArrayList<>();
		availableTins.forEach(id -> {
			// Builds a new DateRange from the upstream dates, so moving the ShiftedId's start and
			// end leaves the upstream id's span alone. With a one-hour step, 00:00 to 01:00
			// upstream would be advertised as 01:00 to 02:00.
			final ShiftedId currentId = new ShiftedId(new DateRange(id.getTinTimespan().getStartDate(), id.getTinTimespan().getEndDate()), id);
			currentId.getTinTimespan().setStartDate(getShiftedDate(id.getTinTimespan().getStartDate()));
			currentId.getTinTimespan().setEndDate(getShiftedDate(id.getTinTimespan().getEndDate()));
			retval.add(currentId);
		});
		return retval;
	}

	/**
	 * Loads date into the shared calendar, advances it by the step and returns the resulting Date.
	 */
	private Date getShiftedDate(Date date) {
		cal.setTime(date);
		shiftTimeStep.advanceCalendar(cal);
		return cal.getTime();
	}

	// A dummy identifier for this operation.
	private static class ShiftedId extends DateRangeIdentifier {

		/**
		 * The unshifted id returned by getRequiredId.
		 */
		private final transient ITINIdentifier upstreamId;

		ShiftedId(DateRange range, ITINIdentifier upstreamId) {
			super(range);
			this.upstreamId = upstreamId;
		}

		@Override
		public boolean equals(Object obj) {
			if (obj instanceof ShiftedId) {
				// Two shifted ids are equal only when the inherited equality holds and their
				// upstream ids also match.
				return super.equals(obj) && Objects.equals(upstreamId, ((ShiftedId) obj).upstreamId);
			}
			return false;
		}

		@Override
		public int hashCode() {
			return Objects.hash(super.hashCode(), upstreamId);
		}
	}

	@Override
	public String getName() {
		return "Shift Tin Temporally";
	}
}
