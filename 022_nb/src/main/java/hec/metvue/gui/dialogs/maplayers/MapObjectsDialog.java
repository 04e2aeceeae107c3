/*
 * Shows one list row per map reader, kept index-aligned with the caller's list. Add reads the
 * chosen files into readers and Remove drops the selected rows; both change the caller's list at
 * once rather than on OK. OK only settles the unzip folder in the MapInfo returned by
 * getMapInfo().
 */
package hec.metvue.gui.dialogs.maplayers;

import hec.metvue.gui.dialogs.OkCancelDialog;
import hec.metvue.util.geo.io.VectorDataFactory;
import hec.metvue.util.interfaces.attribute.IAttributeDefinition;
import hec.metvue.util.interfaces.prefs.ICommonWorkspaceSettings;
import hec.metvue.util.interfaces.shp.IVectorDataReader;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Window;
import java.io.File;
import java.util.List;
import java.util.Map;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.filechooser.FileNameExtensionFilter;

/**
 * Picks the map files (shapefiles, or zip files holding them) a map window draws. The list given
 * is edited in place; the folder last browsed and the folder zip files are unpacked to are kept in
 * the map info.
 */
public class MapObjectsDialog extends OkCancelDialog
{
	private final List<IVectorDataReader> _maps;
	/**
	 * Holds one display name for each entry of _maps, at the same index.
	 */
	private final DefaultListModel<String> _names = new DefaultListModel<>();
	private final JList<String> _list = new JList<>(_names);
	private final JTextField _unzip = new JTextField(30);
	private final MapInfo _mapInfo = new MapInfo();
	private final ICommonWorkspaceSettings _settings;

	/** Where map files were searched for and where zip files are unpacked to. */
	public static class MapInfo
	{
		private String _fileSearchLocation;
		private String _unzipLocation;

		public String getFileSearchLocation()
		{
			return _fileSearchLocation;
		}

		public String getUnzipLocation()
		{
			return _unzipLocation;
		}
	}

	public MapObjectsDialog(Window owner, boolean modal, String tempFilesLocation, String mapFilesLocation, List<IVectorDataReader> maps,
			Map<String, IAttributeDefinition> attributeSchema, ICommonWorkspaceSettings settings)
	{
		super(owner, "Maps", modal);
		_maps = maps;
		_settings = settings;
		// The search folder starts at the given map folder and follows each file picked; the unzip
		// location stays null until OK.
		_mapInfo._fileSearchLocation = mapFilesLocation;
		_unzip.setText(tempFilesLocation);
		maps.forEach(m -> _names.addElement(name(m)));
		JButton add = new JButton("Add...");
		add.addActionListener(e -> addMaps());
		JButton remove = new JButton("Remove");
		remove.addActionListener(e ->
		{
			int[] rows = _list.getSelectedIndices();
			// Removes from the highest selected index down, so the lower indices still point at
			// the same rows in both lists.
			for (int i = rows.length - 1; i >= 0; i--)
			{
				_maps.remove(rows[i]);
				_names.remove(rows[i]);
			}
		});
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.LEADING));
		buttons.add(add);
		buttons.add(remove);
		JPanel listPanel = new JPanel(new BorderLayout());
		JScrollPane scroll = new JScrollPane(_list);
		scroll.setPreferredSize(new Dimension(450, 200));
		listPanel.add(scroll, BorderLayout.CENTER);
		listPanel.add(buttons, BorderLayout.SOUTH);
		addRow(null, listPanel);
		addRow("Unpack zip files to:", _unzip);
		pack();
	}

	private static String name(IVectorDataReader map)
	{
		// Gives the container's display name and the map name when the reader has a container,
		// otherwise the identifier as text ("null" when there is none).
		return map.getMapContainer() != null ? map.getMapContainerDisplayName() + " : " + map.getMapName() : String.valueOf(map.getMapIdentifier());
	}

	private void addMaps()
	{
		JFileChooser chooser = new JFileChooser(_mapInfo._fileSearchLocation);
		chooser.setMultiSelectionEnabled(true);
		chooser.addChoosableFileFilter(new FileNameExtensionFilter("Zip files (*.zip)", "zip"));
		chooser.setFileFilter(new MapFileFilter());
		if (chooser.showOpenDialog(this) != JFileChooser.APPROVE_OPTION)
		{
			return;
		}
		for (File file : chooser.getSelectedFiles())
		{
			// Each file moves the search folder to its own folder, so the last file picked decides
			// where the next browse starts.
			_mapInfo._fileSearchLocation = file.getParent();
			try
			{
				List<? extends IVectorDataReader> readers;
				if (file.getName().toLowerCase().endsWith(".zip"))
				{
					// Zip files are unpacked to the folder typed, never overwriting files there,
					// and may yield several readers.
					readers = VectorDataFactory.getGeoDataProcessors(file.getAbsolutePath(), null, _unzip.getText().trim(),
							VectorDataFactory.FILEOVERWRITEOPTION.never, false);
				}
				else
				{
					IVectorDataReader reader = VectorDataFactory.getGeoDataProcessor(file.getAbsolutePath());
					readers = reader == null ? List.of() : List.of(reader);
				}
				if (readers.isEmpty())
				{
					// A file with no maps is reported the same way as a read error; the remaining
					// files are still read.
					throw new IllegalArgumentException("no maps found");
				}
				for (IVectorDataReader reader : readers)
				{
					// Readers already in the list, by equals, are not added again.
					if (!_maps.contains(reader))
					{
						_maps.add(reader);
						_names.addElement(name(reader));
					}
				}
			}
			catch (Exception e)
			{
				// Each failing file gets its own message, with the file and the error text.
				JOptionPane.showMessageDialog(this, "Unable to read " + file + ": " + e.getMessage(), getTitle(), JOptionPane.ERROR_MESSAGE);
			}
		}
	}

	public MapInfo getMapInfo()
	{
		return _mapInfo;
	}

	@Override
	protected boolean apply()
	{
		_mapInfo._unzipLocation = _unzip.getText().trim();
		// A blank field falls back to the workspace temp folder; with no settings it stays blank.
		if (_settings != null && _mapInfo._unzipLocation.isEmpty())
		{
			_mapInfo._unzipLocation = _settings.getTempfilesLocation();
		}
		return true;
	}
}
