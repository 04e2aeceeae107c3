/*
 * Checks that the master buffer still holds both layers when a full background paint is cut short
 * by a layer marked invalid and a quick paint. The left layer spins on its second draw until
 * isKilled returns true, and the latch tells the test when that moment has come. The semaphore
 * counts finished paints through the painter's property change events.
 */
package hec.metvue.gui.bkgdraw2;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import hec.metvue.gui.bkgdraw.BackgroundPaintable;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.jupiter.api.Test;

class BackgroundLayeredPaintTest
{
	@Test
	void layersOfAFullPaintCutShortByALayerRepaintAreStillShown() throws Exception
	{
		AtomicInteger paints = new AtomicInteger();
		// Released when the left layer enters its second draw, so the test acts only while the
		// full paint is in progress.
		CountDownLatch held = new CountDownLatch(1);
		// the left half red; its second paint waits until it is told to stop, and draws nothing
		BackgroundPaintable left = new BackgroundPaintable()
		{
			@Override
			protected void draw(Graphics2D g)
			{
				// Every call except the second fills the left half red; the second draws nothing.
				if (paints.incrementAndGet() == 2)
				{
					held.countDown();
					while (!isKilled())
					{
						Thread.onSpinWait();
					}
					return;
				}
				g.setColor(Color.RED);
				g.fillRect(0, 0, 5, 10);
			}
		};
		BackgroundPaintable right = new BackgroundPaintable()
		{
			@Override
			protected void draw(Graphics2D g)
			{
				g.setColor(Color.BLUE);
				g.fillRect(5, 0, 5, 10);
			}
		};
		BackgroundLayeredPaint painter = new BackgroundLayeredPaint(Color.WHITE);
		painter.setPaintComponentSequence(List.of(left, right));
		Semaphore finished = new Semaphore(0);
		// Each property change the painter fires adds a permit, and the test takes one for each
		// paint it waits on.
		painter.addPropertyChangeListener(e -> finished.release());
		BackgroundDraw target = new BackgroundDraw()
		{
			@Override
			public int getWidth()
			{
				return 10;
			}

			@Override
			public int getHeight()
			{
				return 10;
			}

			@Override
			public void repaint()
			{
			}
		};
		Graphics2D g = new BufferedImage(10, 10, BufferedImage.TYPE_INT_ARGB).createGraphics();
		painter.paint(g, target);
		// The first paint must finish so the buffer holds both halves before the interrupted paint
		// starts.
		assertTrue(finished.tryAcquire(10, TimeUnit.SECONDS));

		// a full paint, and while its first layer is drawn the second is marked changed and the map drawn quickly
		painter.paint(g, target);
		assertTrue(held.await(10, TimeUnit.SECONDS));
		// Marking the right layer changed while the left one is still held in draw is the case
		// under test.
		painter.setLayerInvalid(right.getClass());
		assertTrue(painter.quickPaint(g, target));
		assertTrue(finished.tryAcquire(10, TimeUnit.SECONDS));
		// Pixel (2,5) lies in the red half, x 0 to 4, and (7,5) lies in the blue half, x 5 to 9.
		assertEquals(Color.RED.getRGB(), painter.getMasterPaintBuffer().getRGB(2, 5));
		assertEquals(Color.BLUE.getRGB(), painter.getMasterPaintBuffer().getRGB(7, 5));
	}
}
