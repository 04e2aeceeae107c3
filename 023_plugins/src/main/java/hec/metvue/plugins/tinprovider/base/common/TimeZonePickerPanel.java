/*
 * Shows a Swing panel for picking a time zone, filtered by whether zones observe daylight saving
 * time and grouped by the part of the zone ID before the first slash. The constructor loads the
 * saved selection type and zone from the read settings. getTimeZones then fills
 * _timeZonesByCountry, populateComboBoxes fills the group combo and then the zone combo via
 * populateTimeZoneByRegion, and updateTimeZoneInfo shows the offsets. Each radio handler records
 * the chosen zone in _currentTimeZone before rebuilding, so the same zone can be reselected in the
 * new lists. saveSettings writes the filter type and the zone that matches the combo text back to
 * the settings.
 */
package hec.metvue.plugins.tinprovider.base.common;

import hec.metvue.util.interfaces.tin.ITINProviderReadSettings;
import hec.metvue.util.util.ErrorMessage;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.LayoutStyle;

public class TimeZonePickerPanel extends JPanel {

	/**
	 * Null when the no-argument constructor is used; the constructor then returns right after
	 * building the widgets, leaving both combos empty.
	 */
	private final ITINProviderReadSettings _tinProviderReadSettings;
	/**
	 * Outer key is the ID prefix such as "America", or "" for IDs without a slash; outer and inner
	 * maps are TreeMaps, so the group combo lists groups in sorted order with "" first.
	 */
	private final Map<String, Map<Long, TimeZone>> _timeZonesByCountry = new TreeMap<>();
	/**
	 * The zone to reselect after the lists are rebuilt; null when the combo text matched no zone.
	 */
	private TimeZone _currentTimeZone = null;
	// Variables declaration - do not modify
	private javax.swing.ButtonGroup buttonGroup1;
	private javax.swing.JComboBox<String> jComboBoxRegion;
	private javax.swing.JComboBox<String> jComboBoxTimeZone;
	private javax.swing.JLabel jLabel1;
	private javax.swing.JLabel jLabel2;
	private javax.swing.JLabel jLabel3;
	private javax.swing.JRadioButton jRadioButtonAllTz;
	private javax.swing.JRadioButton jRadioButtonDSTOnly;
	private javax.swing.JRadioButton jRadioButtonNoDST;
	private javax.swing.JScrollPane jScrollPane1;
	private javax.swing.JTextArea jTextAreaTimeZoneInfo;
	// End of variables declaration

	public TimeZonePickerPanel() {
		this(null);
	}

	public TimeZonePickerPanel(ITINProviderReadSettings tinProviderReadSettings) {
		_tinProviderReadSettings = tinProviderReadSettings;

		initComponents();

		if (_tinProviderReadSettings == null) {
			return;
		}

		// A missing stored zone falls back to the JVM default so that a group and a zone are still
		// preselected.
		_currentTimeZone = (_tinProviderReadSettings.getReadConstraints().getTzData() == null
				? TimeZone.getDefault() : _tinProviderReadSettings.getReadConstraints().getTzData());
		// The buttons share one ButtonGroup, so at most one ends up selected; if the stored type
		// is none of the three, none is selected and getTimeZones keeps no zones at all.
		jRadioButtonAllTz.setSelected(_tinProviderReadSettings.getReadConstraints().getTimeZoneSelectionType()== ITINProviderReadSettings.TimeZoneSelectionType.all);
		jRadioButtonNoDST.setSelected(_tinProviderReadSettings.getReadConstraints().getTimeZoneSelectionType()== ITINProviderReadSettings.TimeZoneSelectionType.dstNone);
		jRadioButtonDSTOnly.setSelected(_tinProviderReadSettings.getReadConstraints().getTimeZoneSelectionType()== ITINProviderReadSettings.TimeZoneSelectionType.dstOnly);

		// Order matters: the map must be built before the combos read it, and the info text reads
		// the combo selection.
		getTimeZones();
		populateComboBoxes();
		updateTimeZoneInfo();
	}

	private void getTimeZones() {
		// With no button selected both flags are false, so the loop below skips every zone.
		boolean includeNonDST = jRadioButtonAllTz.isSelected() || jRadioButtonNoDST.isSelected();
		boolean includeDST = jRadioButtonAllTz.isSelected() || jRadioButtonDSTOnly.isSelected();

		_timeZonesByCountry.clear();
		//collect all available time zones
		for (String tzId : TimeZone.getAvailableIDs()) {
			TimeZone tz = TimeZone.getTimeZone(tzId);
			// Drops DST-observing zones unless DST is included, and non-DST zones unless those are
			// included.
			if ((!includeDST && tz.observesDaylightTime()) || (!includeNonDST && !tz.observesDaylightTime())) {
				continue;
			}

			// "America/Argentina/Buenos_Aires" groups under "America"; an ID with no slash, such
			// as "UTC", groups under "".
			String[] parts = tzId.split("/");
			String key;
			if (parts.length == 1) {
				key = "";
			} else {
				key = parts[0];	//continent or ??
			}

			// The raw offset is scaled by 86,400,000 so zones differing in raw offset get distinct
			// keys as long as the DST savings stay below a day. Example: raw -18,000,000 ms with
			// 3,600,000 savings gives -1,555,199,996,400,000. Zones in one group with equal raw
			// offset and savings collapse to one entry.
			Long uniqueTz = tz.getRawOffset() * 1000L * 3600L * 24L + tz.getDSTSavings();
			Map<Long, TimeZone> tzByOffset = _timeZonesByCountry.get(key);
			if (tzByOffset == null) {
				tzByOffset = new TreeMap<>();
				_timeZonesByCountry.put(key, tzByOffset);
			}

			// Among colliding zones the one with the shortest ID is kept; on equal length the
			// earlier one stays.
			TimeZone uniqueTimeZone = tzByOffset.get(uniqueTz);
			if (uniqueTimeZone == null) {
				tzByOffset.put(uniqueTz, tz);
			} else if (uniqueTimeZone.getID().length() > tz.getID().length()) {
				tzByOffset.put(uniqueTz, tz);
			}
		}
	}

	/**
	 * Maps the combo text back to a zone by rebuilding each candidate's label; if two zones in the
	 * group share a label, the first in key order wins. Returns null when no group or name is
	 * selected or nothing matches.
	 */
	private TimeZone getSelectedTimeZone() {
		String region = (String) jComboBoxRegion.getSelectedItem();
		Map<Long, TimeZone> tzMap = region == null ? null : _timeZonesByCountry.get(region);

		if (tzMap == null) {
			return null;
		}

		String name = (String) jComboBoxTimeZone.getSelectedItem();
		if (name == null || name.isEmpty()) {
			return null;
		}
		// Labels carry the " (observes DST)" suffix only in the All mode, matching
		// populateTimeZoneByRegion.
		boolean denoteDST = jRadioButtonAllTz.isSelected();

		//get names for all time zones
		for (TimeZone tz : tzMap.values()) {
			String tzName = tz.getDisplayName();

			if (denoteDST && tz.observesDaylightTime()) {
				tzName += " (observes DST)";
			}

			if (tzName.equals(name)) {
				return tz;
			}
		}

		// Just after a radio button changes, the name may still follow the previous list's
		// suffix rule.
		for (TimeZone tz : tzMap.values()) {
			// In the All mode this looks for a DST zone's bare name; otherwise it looks for the
			// suffixed name. That covers a switch such as from All to DST Only, where the combo
			// still holds "X (observes DST)".
			if (tz.observesDaylightTime() && name.equals(tz.getDisplayName() + (denoteDST ? "" : " (observes DST)"))) {
				return tz;
			}
		}

		return null;
	}

	private void populateComboBoxes() {
		//region combo box
		String[] vals = _timeZonesByCountry.keySet().toArray(new String[0]);
		// The new model preselects its first group, which stays selected if the group computed
		// below is not in the list.
		jComboBoxRegion.setModel(new javax.swing.DefaultComboBoxModel<>(vals));

		//select the continent of the current time zone
		String region = getGroupNameForTimezone(_currentTimeZone);
		if (region != null) {
			jComboBoxRegion.setSelectedItem(region);
			// Refills the zone list for whichever group is now selected.
			populateTimeZoneByRegion();
		}
	}

	/**
	 * This method is called from within the constructor to initialize the form.
	 * WARNING: Do NOT modify this code. The content of this method is always
	 * regenerated by the Form Editor.
	 */
	@SuppressWarnings("unchecked")
	// <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
	private void initComponents() {

		buttonGroup1 = new javax.swing.ButtonGroup();
		jComboBoxRegion = new javax.swing.JComboBox<>();
		jLabel1 = new javax.swing.JLabel();
		jComboBoxTimeZone = new javax.swing.JComboBox<>();
		jLabel2 = new javax.swing.JLabel();
		jScrollPane1 = new javax.swing.JScrollPane();
		jTextAreaTimeZoneInfo = new javax.swing.JTextArea();
		jRadioButtonAllTz = new javax.swing.JRadioButton();
		jRadioButtonNoDST = new javax.swing.JRadioButton();
		jRadioButtonDSTOnly = new javax.swing.JRadioButton();
		jLabel3 = new javax.swing.JLabel();

		jComboBoxRegion.addActionListener(new java.awt.event.ActionListener() {
			@Override
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jComboBoxRegionActionPerformed(evt);
			}
		});

		jLabel1.setText("Group:");

		jComboBoxTimeZone.addActionListener(new java.awt.event.ActionListener() {
			@Override
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jComboBoxTimeZoneActionPerformed(evt);
			}
		});

		jLabel2.setText("Time Zone:");

		jTextAreaTimeZoneInfo.setEditable(false);
		jTextAreaTimeZoneInfo.setBackground(new java.awt.Color(240, 240, 240));
		jTextAreaTimeZoneInfo.setColumns(20);
		jTextAreaTimeZoneInfo.setRows(5);
		jScrollPane1.setViewportView(jTextAreaTimeZoneInfo);

		buttonGroup1.add(jRadioButtonAllTz);
		jRadioButtonAllTz.setText("All");
		jRadioButtonAllTz.addActionListener(new java.awt.event.ActionListener() {
			@Override
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jRadioButtonAllTzActionPerformed(evt);
			}
		});

		buttonGroup1.add(jRadioButtonNoDST);
		jRadioButtonNoDST.setText("No DST");
		jRadioButtonNoDST.addActionListener(new java.awt.event.ActionListener() {
			@Override
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jRadioButtonNoDSTActionPerformed(evt);
			}
		});

		buttonGroup1.add(jRadioButtonDSTOnly);
		jRadioButtonDSTOnly.setText("DST Only");
		jRadioButtonDSTOnly.addActionListener(new java.awt.event.ActionListener() {
			@Override
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jRadioButtonDSTOnlyActionPerformed(evt);
			}
		});

		jLabel3.setText("Include Time Zones:");

		javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
		this.setLayout(layout);
		layout.setHorizontalGroup(
				layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
				.addComponent(jScrollPane1)
				.addGroup(layout.createSequentialGroup()
						.addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
								.addComponent(jLabel2)
								.addComponent(jLabel1))
						.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
						.addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
								.addComponent(jComboBoxRegion, 0, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
								.addComponent(jComboBoxTimeZone, 0, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
				.addGroup(layout.createSequentialGroup()
						.addComponent(jLabel3)
						.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
						.addComponent(jRadioButtonAllTz)
						.addGap(18, 18, 18)
						.addComponent(jRadioButtonNoDST)
						.addGap(18, 18, 18)
						.addComponent(jRadioButtonDSTOnly)
						.addGap(0, 0, Short.MAX_VALUE))
		);
		layout.setVerticalGroup(
				layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
				.addGroup(layout.createSequentialGroup()
						.addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
								.addComponent(jLabel3)
								.addComponent(jRadioButtonAllTz)
								.addComponent(jRadioButtonNoDST)
								.addComponent(jRadioButtonDSTOnly))
						.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
						.addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
								.addComponent(jComboBoxRegion, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
								.addComponent(jLabel1))
						.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
						.addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
								.addComponent(jLabel2)
								.addComponent(jComboBoxTimeZone, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
						.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(jScrollPane1))
		);
	}// </editor-fold>//GEN-END:initComponents

	private void jRadioButtonAllTzActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jRadioButtonAllTzActionPerformed
		// By now the button has already changed, so the lookup applies the new suffix rule to the
		// old label; getSelectedTimeZone's second loop handles that mismatch. The zone is read
		// before the models are replaced, because the replacement discards the old label.
		_currentTimeZone = getSelectedTimeZone();
		getTimeZones();
		populateComboBoxes();
		updateTimeZoneInfo();
	}//GEN-LAST:event_jRadioButtonAllTzActionPerformed

	private void jRadioButtonNoDSTActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jRadioButtonNoDSTActionPerformed
		_currentTimeZone = getSelectedTimeZone();
		getTimeZones();
		populateComboBoxes();
		updateTimeZoneInfo();
	}//GEN-LAST:event_jRadioButtonNoDSTActionPerformed

	private void jRadioButtonDSTOnlyActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jRadioButtonDSTOnlyActionPerformed
		_currentTimeZone = getSelectedTimeZone();
		getTimeZones();
		populateComboBoxes();
		updateTimeZoneInfo();
	}//GEN-LAST:event_jRadioButtonDSTOnlyActionPerformed

	private void jComboBoxRegionActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jComboBoxRegionActionPerformed
		// _currentTimeZone is left as is, so the zone list of the new group reselects it if it is
		// present there, otherwise its first entry.
		populateTimeZoneByRegion();
		updateTimeZoneInfo();
	}//GEN-LAST:event_jComboBoxRegionActionPerformed

	private void jComboBoxTimeZoneActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jComboBoxTimeZoneActionPerformed
		// Stores null when the text matches no zone, which clears the info area.
		_currentTimeZone = getSelectedTimeZone();
		updateTimeZoneInfo();
	}//GEN-LAST:event_jComboBoxTimeZoneActionPerformed

	/**
	 * Must split IDs the same way as getTimeZones, or the preselected group would not match any
	 * key; a null zone is treated as the JVM default.
	 */
	private String getGroupNameForTimezone(TimeZone timeZone) {
		if (timeZone == null) {
			timeZone = TimeZone.getDefault();
		}

		String[] parts = timeZone.getID().split("/");
		String key;
		if (parts.length == 1) {
			key = "";
		} else {
			key = parts[0];	//continent or ??
		}

		return key;
	}

	private void populateTimeZoneByRegion() {
		// The region combo has no selection when the filter leaves no zones and the region model
		// is empty; the zone list is then left empty.
		Object selectedRegion = jComboBoxRegion.getSelectedItem();
		Map<Long, TimeZone> tzList = selectedRegion == null ? null : _timeZonesByCountry.get(selectedRegion.toString());
		// Must mirror the suffix rule in getSelectedTimeZone, otherwise selected labels would not
		// map back to zones.
		boolean denoteDST = jRadioButtonAllTz.isSelected();

		if (tzList != null) {
			Vector<String> vals = new Vector<>(tzList.size());
			for (Map.Entry<Long, TimeZone> entry : tzList.entrySet()) {
				String name = entry.getValue().getDisplayName();
				if (denoteDST && entry.getValue().observesDaylightTime()) {
					name += " (observes DST)";
				}
				vals.add(name);
			}
			// Sorts the labels alphabetically by natural String order, so the combo order differs
			// from the offset order of the map.
			vals.sort(null);
			jComboBoxTimeZone.setModel(new javax.swing.DefaultComboBoxModel<>(vals));
		} else {
			jComboBoxTimeZone.setModel(new javax.swing.DefaultComboBoxModel<>(new String[]{}));
		}

		//select the selected time zone
		if (_currentTimeZone != null) {
			String currentName = _currentTimeZone.getDisplayName();
			if (denoteDST && _currentTimeZone.observesDaylightTime()) {
				currentName += " (observes DST)";
			}
			jComboBoxTimeZone.setSelectedItem(currentName);
		}

		//if none were selected select the first item in the list
		try {
			// A new non-empty model already selects its first entry, so this only matters for an
			// empty list; there setSelectedIndex(0) throws IllegalArgumentException, and the catch
			// leaves the combo without a selection.
			if (jComboBoxTimeZone.getSelectedIndex() < 0) {
				jComboBoxTimeZone.setSelectedIndex(0);
			}
		} catch (Exception ex) {

		}
	}

	/**
	 * The type is chosen in button order; if no button is selected the stored type is left
	 * unchanged.
	 */
	public List<ErrorMessage> saveSettings(boolean validate) {
		List<ErrorMessage> errors = new ArrayList<>();
		//store the selection type and the TimeZone
		if (jRadioButtonAllTz.isSelected()) {
			_tinProviderReadSettings.getReadConstraints().setTimeZoneSelectionType(ITINProviderReadSettings.TimeZoneSelectionType.all);
		} else if (jRadioButtonNoDST.isSelected()) {
			_tinProviderReadSettings.getReadConstraints().setTimeZoneSelectionType(ITINProviderReadSettings.TimeZoneSelectionType.dstNone);
		} else if (jRadioButtonDSTOnly.isSelected()) {
			_tinProviderReadSettings.getReadConstraints().setTimeZoneSelectionType(ITINProviderReadSettings.TimeZoneSelectionType.dstOnly);
		}

		// Stores whatever the combo text maps to, which is null when no zone matches.
		_tinProviderReadSettings.getReadConstraints().setTzData(getSelectedTimeZone());

		return errors;
	}

	private void updateTimeZoneInfo() {
		TimeZone tz = getSelectedTimeZone();
		if (tz == null) {
			jTextAreaTimeZoneInfo.setText("");
		} else {
			StringBuilder sb = new StringBuilder();

			sb.setLength(0);
			sb.append("Observes Daylight Savings Time: ").append(tz.observesDaylightTime() ? "Yes" : "No").append(System.lineSeparator());
			// Offsets are in milliseconds, and the float division keeps fractional hours:
			// 19,800,000 ms gives 5.5.
			sb.append("Standard Offset From GMT: ").append((float) (tz.getRawOffset()) / (3600 * 1000)).append(System.lineSeparator());
			if (tz.observesDaylightTime()) {
				// Adds the DST savings to the raw offset: -18,000,000 + 3,600,000 ms gives -4.0.
				sb.append("Daylight Offset From GMT: ").append((float) (tz.getRawOffset() + tz.getDSTSavings()) / (3600 * 1000)).append(System.lineSeparator());
			}

			jTextAreaTimeZoneInfo.setText(sb.toString());
		}
	}
}
