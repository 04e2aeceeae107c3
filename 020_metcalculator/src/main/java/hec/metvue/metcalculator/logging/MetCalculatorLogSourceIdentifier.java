/*
 * LogSourceIdentifier subtype that adds no fields or methods.
 */
package hec.metvue.metcalculator.logging;

import hec.metvue.util.logging.LogSourceIdentifier;

public class MetCalculatorLogSourceIdentifier extends LogSourceIdentifier {

}
