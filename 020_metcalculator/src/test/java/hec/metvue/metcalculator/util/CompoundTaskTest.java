/*
 * Checks that a status listener's cancel request reaches a running compound task. A supplier with
 * one TIN counts its reads and is wrapped into a single compute task, and the read count must
 * still be zero after the run.
 */
package hec.metvue.metcalculator.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import hec.metvue.metcalculator.functions.interfaces.TinSupplier;
import hec.metvue.metcalculator.handlers.HandlerFactory;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.interfaces.tin.ITINIdentifier;
import hec.metvue.util.ioprovider.DateRangeIdentifier;
import hec.metvue.util.util.DateRange;

import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.jupiter.api.Test;

class CompoundTaskTest
{
	/** A listener that cancels the first combined progress event stops the task before it computes any TIN. */
	@Test
	void aListenersCancelStopsTheRunningTask()
	{
		// Counts the calls to getTin; it is the test's only trace of whether any computing
		// happened.
		AtomicInteger computed = new AtomicInteger();
		TinSupplier source = new TinSupplier()
		{
			@Override
			public List<ITINIdentifier> getAvailableTins()
			{
				// A single one-hour date range, so there is exactly one TIN the task could read.
				return List.of(new DateRangeIdentifier(new DateRange(new Date(0), new Date(3600000))));
			}

			@Override
			public ITINGrid getTin(ITINIdentifier identifier)
			{
				computed.incrementAndGet();
				// The test checks only the call count, not the grid returned.
				return null;
			}
		};
		CompoundTask compound = new CompoundTask(List.of(new ComputeTask(HandlerFactory.convertToHandler(List.of(source)), "Read")));
		compound.addStatusEventListener(event -> event.requestCancel(true));

		compound.run();

		assertEquals(0, computed.get());
	}
}
