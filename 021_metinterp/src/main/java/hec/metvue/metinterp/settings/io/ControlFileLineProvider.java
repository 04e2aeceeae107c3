/*
 * Renders one control-file line from a delimiter and a comment character.
 */
package hec.metvue.metinterp.settings.io;

public interface ControlFileLineProvider
{
    String getControlFileLine(String delimiter, String commentCharacter);
}
