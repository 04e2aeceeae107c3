package hec.metvue.gui.foreground.slider;

import hec.metvue.util.util.DateRange;

import java.awt.Graphics;

/**
 * The panel holding a time window slider, told when the user drags it.
 */
public interface DynamicTimeWindowSliderContainer
{
	/**
	 * True while the mouse button is held on the slider, false on release.
	 */
	void userInteractingWithSlider(boolean interacting);

	void draggingStopped();

	void repaintTime(DateRange dateRange, Graphics g);

	boolean isPlaying();
}
