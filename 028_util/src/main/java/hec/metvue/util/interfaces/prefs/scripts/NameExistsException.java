/*
 * Checked, message-less exception the script managers throw when a name is taken.
 */
package hec.metvue.util.interfaces.prefs.scripts;

public class NameExistsException extends Exception {

}
