/*
 * Wraps a TimeZonePickerPanel around Choice, a bare read settings object that holds only a zone
 * and a selection type. OK has the panel save into Choice, then copies Choice's zone and type into
 * the dialog's own fields. Cancel leaves those fields at the values the dialog started with.
 * Callers show the dialog, then read getExitOption, getSelectedTimeZone and
 * getTimeZoneSelectionType.
 */
package hec.metvue.gui.util;

import hec.metvue.plugins.tinprovider.base.common.TimeZonePickerPanel;
import hec.metvue.plugins.tinprovider.base.common.TinProviderReadSettings;
import hec.metvue.util.interfaces.IMapPanel;
import hec.metvue.util.interfaces.prefs.ICommonWorkspaceSettings;
import hec.metvue.util.interfaces.tin.ITINIdentifier;
import hec.metvue.util.interfaces.tin.ITINProviderReadSettings;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Window;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.prefs.Preferences;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * Lets the user pick a time zone, from all zones or only those with or without daylight saving.
 * getExitOption is JOptionPane.OK_OPTION after OK and CANCEL_OPTION otherwise.
 */
public class TimeZonePickerDialog extends JDialog
{
	private final Choice _choice;
	private final TimeZonePickerPanel _panel;
	private TimeZone _selectedTimeZone;
	private ITINProviderReadSettings.TimeZoneSelectionType _selectionType;
	/**
	 * Starts as cancel, so closing the window from its frame also reads as cancel.
	 */
	private int _exitOption = JOptionPane.CANCEL_OPTION;

	public TimeZonePickerDialog(Window owner, boolean modal, TimeZone timeZone, ITINProviderReadSettings.TimeZoneSelectionType selectionType)
	{
		super(owner, "Select Time Zone", modal ? ModalityType.APPLICATION_MODAL : ModalityType.MODELESS);
		_selectedTimeZone = timeZone;
		_selectionType = selectionType;
		// Choice is seeded with the starting zone and type before it is handed to the panel.
		_choice = new Choice();
		_choice.getReadConstraints().setTzData(timeZone);
		_choice.getReadConstraints().setTimeZoneSelectionType(selectionType);
		_panel = new TimeZonePickerPanel(_choice);

		JButton ok = new JButton("OK");
		ok.addActionListener(e -> okPressed());
		JButton cancel = new JButton("Cancel");
		cancel.addActionListener(e -> dispose());
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.TRAILING));
		buttons.add(ok);
		buttons.add(cancel);
		getContentPane().add(_panel, BorderLayout.CENTER);
		getContentPane().add(buttons, BorderLayout.SOUTH);
		// Pressing Enter in the dialog acts as OK.
		getRootPane().setDefaultButton(ok);
		pack();
	}

	private void okPressed()
	{
		// Writes the panel's choices into _choice first; reading getTzData before this would still
		// give the starting zone.
		_panel.saveSettings(false);
		TimeZone picked = _choice.getReadConstraints().getTzData();
		// With no zone picked, the fields and exit option stay as they were, so the dialog closes
		// as though cancelled.
		if (picked != null)
		{
			_selectedTimeZone = picked;
			_selectionType = _choice.getReadConstraints().getTimeZoneSelectionType();
			_exitOption = JOptionPane.OK_OPTION;
		}
		dispose();
	}

	public int getExitOption()
	{
		return _exitOption;
	}

	/**
	 * okPressed only ever sets the exit option to OK, so a dialog shown again must be reset, or a
	 * later Cancel would still read as OK.
	 */
	public void resetExitOption()
	{
		_exitOption = JOptionPane.CANCEL_OPTION;
	}

	/** The zone picked with OK, else the zone the dialog started with. */
	public TimeZone getSelectedTimeZone()
	{
		return _selectedTimeZone;
	}

	public ITINProviderReadSettings.TimeZoneSelectionType getTimeZoneSelectionType()
	{
		return _selectionType;
	}

	/** Holds the zone and selection type the picker panel edits; nothing else is read or kept. */
	private static final class Choice extends TinProviderReadSettings<ITINIdentifier>
	{
		Choice()
		{
			super(null, "TimeZone");
		}

		/**
		 * The search location and mask read as null and their setters drop the value, so only zone
		 * and type can change.
		 */
		@Override
		public String getSearchLocation()
		{
			return null;
		}

		@Override
		public void setSearchLocation(String searchLocation)
		{
		}

		@Override
		public String getSelectionMask()
		{
			return null;
		}

		@Override
		public void setSelectionMask(String mask)
		{
		}

		/**
		 * There are no data objects: the list is empty and both setters below report false.
		 */
		@Override
		public List<ITINIdentifier> getResultantDataObjects()
		{
			return Collections.emptyList();
		}

		@Override
		public boolean setResultantDataObjects(List<ITINIdentifier> resultantDataObjects, boolean forceUpdate)
		{
			return false;
		}

		@Override
		public boolean getResultantDataObjectsTemporary(List<ITINIdentifier> objectsIn, ITINIdentifier[] objectsOut)
		{
			return false;
		}

		@Override
		public List<? extends Object> updateSelectedTinObjectListForDate(Date date)
		{
			return Collections.emptyList();
		}

		@Override
		public Action getReadAction(ICommonWorkspaceSettings settings, IMapPanel associatedMapPanel)
		{
			return null;
		}

		/**
		 * Returns this rather than a copy, so any "copy" shares the zone and type the dialog
		 * reads.
		 */
		@Override
		public ITINProviderReadSettings createCopy(Preferences node)
		{
			return this;
		}
	}
}
