/*
 * Groups a list of calculator functions and places the TinConsumer last, so iterating the group
 * visits the given functions in order and then the consumer.
 */
package hec.metvue.metcalculator.util;

import hec.metvue.metcalculator.functions.interfaces.MetCalculatorFunction;
import hec.metvue.metcalculator.functions.interfaces.TinConsumer;

import java.util.ArrayList;
import java.util.List;

public class TinConsumerFunctionGroup  extends ArrayList<MetCalculatorFunction>
{
    public TinConsumerFunctionGroup(TinConsumer consumer, List<MetCalculatorFunction> functions)
    {
        this.addAll(functions);
        this.add(consumer);
    }
}
