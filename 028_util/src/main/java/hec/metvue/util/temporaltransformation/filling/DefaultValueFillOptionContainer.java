/*
 * Describes a default-value fill by appending the stored fill value and its units to the option's
 * display name.
 */
package hec.metvue.util.temporaltransformation.filling;

import java.util.TimeZone;

public class DefaultValueFillOptionContainer extends FillOptionContainer
{
    private final double fillValue;
    private final String units;

    public DefaultValueFillOptionContainer(double fillValue, String units)
    {
        super(FillOption.DEFAULT);
        this.fillValue = fillValue;
        this.units = units;
    }

    @Override
    public String getFillMessage(TimeZone timeZone)
    {
        // A double is concatenated, so a fill value of 0 prints as "0.0", giving for example
        // "Filled with default value -> 0.0 mm".
        return getFillOption().getDisplayName() + " -> " + fillValue + " " + units;
    }
}
