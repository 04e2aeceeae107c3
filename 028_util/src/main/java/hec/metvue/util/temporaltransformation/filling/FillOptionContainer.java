/*
 * Base for objects that pair a fill option with whatever extra data a subclass needs to describe
 * that fill.
 */
package hec.metvue.util.temporaltransformation.filling;

import java.util.TimeZone;

public abstract class FillOptionContainer
{
    public final FillOption fillOption;

    public FillOptionContainer(FillOption fillOption)
    {
        this.fillOption = fillOption;
    }

    public FillOption getFillOption()
    {
        return fillOption;
    }

    /**
     * Subclasses may ignore the zone; only the nearest-value container formats dates with it.
     */
    public abstract String getFillMessage(TimeZone timeZone);
}
