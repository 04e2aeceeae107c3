package hec.metvue.nb.topcomponents;

import static org.junit.jupiter.api.Assertions.assertSame;

import hec.metvue.nb.TestSupport;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import org.junit.jupiter.api.Test;

class LegendTopComponentTest
{
	/**
	 * File → Exit stores the open legend serialized; the one restored at the next start must be the
	 * legend the project tree links to.
	 */
	@Test
	void restoredLegendIsTheDefaultOne() throws Exception
	{
		TestSupport.init();
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (ObjectOutputStream out = new ObjectOutputStream(bytes))
		{
			// Restoring must give back the very same instance, not a copy. assertSame below checks
			// identity.
			out.writeObject(LegendTopComponent.getDefault());
		}
		try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())))
		{
			assertSame(LegendTopComponent.getDefault(), in.readObject());
		}
	}
}
