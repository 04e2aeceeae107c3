/*
 * Console handler, writing to System.err like any ConsoleHandler, with the given formatter.
 */
package hec.metvue.metcalculator.logging;

import java.util.logging.ConsoleHandler;

public class MetCalculatorLogHandler extends ConsoleHandler {

    public MetCalculatorLogHandler(MetCalculatorLogFormatter formatter) {
        setFormatter(formatter);
    }

}
