/*
 * Fill container with no extra data, whose message is only the option's display name.
 */
package hec.metvue.util.temporaltransformation.filling;

import java.util.TimeZone;

public class SimpleFillOptionContainer extends FillOptionContainer
{
    public SimpleFillOptionContainer(FillOption fillOption)
    {
        super(fillOption);
    }

    @Override
    public String getFillMessage(TimeZone timeZone)
    {
        return getFillOption().getDisplayName();
    }
}
