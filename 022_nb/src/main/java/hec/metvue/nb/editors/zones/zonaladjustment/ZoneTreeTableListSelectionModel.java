/*
 * Selection model that inherits all behaviour from DefaultListSelectionModel unchanged.
 */
package hec.metvue.nb.editors.zones.zonaladjustment;

import javax.swing.DefaultListSelectionModel;

public class ZoneTreeTableListSelectionModel extends DefaultListSelectionModel {
}
