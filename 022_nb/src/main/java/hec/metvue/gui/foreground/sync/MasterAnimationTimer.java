package hec.metvue.gui.foreground.sync;

import hec.metvue.gui.foreground.AnimationTimer;

/**
 * The timer of a session's time window toolbar, which moves the time window of every map window
 * it controls at once.
 */
public class MasterAnimationTimer extends AnimationTimer
{
}
