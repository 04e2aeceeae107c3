/*
 * Keeps the toolbar button items for one client mode, shows them as buttons on that mode's toolbar
 * panel, and persists them through the preferences manager to a file named from the mode's text
 * plus a .tbb suffix. Loading parses item blocks from that file, rebuilds the list, and creates a
 * button for each item by finding its map glyph and attribute set. Adding or removing an item
 * updates the panel and rewrites the whole file. Panel buttons listen to the map panel, so they
 * are detached from it before they are removed.
 */
package hec.clientapp.model;

import hec.appInterface.IToolBarButtonItem;
import hec.appInterface.ToolBarButtonManager;
import hec.clientapp.client.ClientApp;
import hec.clientapp.client.ClientMode;
import hec.io.Identifier;
import hec.lang.PreferencesConstants;
import hec.map.MapGlyph;
import hec.map.MapPanel;
import hec.map.ModeDrawingAttributeSet;
import hec.map.ModelDrawingAttributeSet;
import hec.map.ToolBarButtonItem;

import java.awt.Component;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.rmi.RemoteException;
import java.util.Vector;

import javax.swing.JPanel;

import mil.peldaren.usace.hec.rmi.csinterface.RmiFileManager;
import mil.peldaren.usace.hec.rmi.model.PreferencesManager;

import rma.swing.RmaGlyphButtonInfo;
import rma.swing.RmaJAttributeToolbarButton;
import rma.swing.RmaJToolbarButton;
import rma.util.RMAIO;

/**
 * Manages the toolbar buttons of a client mode.
 */
public class ToolBarButtonManagerImpl implements ToolBarButtonManager, PreferencesConstants {
	private ClientMode _module;
	private Vector<IToolBarButtonItem> _toolBarItems;
	/**
	 * Stays true until the first item is added or a file is loaded; while it is true, the buttons
	 * already on the panel are not tracked in the list.
	 */
	private boolean _defaultButtons=true;
	private int _location=-1;

	/**
	 * Constructor for ToolBarButtonManagerImpl.
	 */
	public ToolBarButtonManagerImpl(ClientMode module) {
		_module = module;
		_toolBarItems = new Vector<IToolBarButtonItem>();
	}

	/**
	 * Add a toolbar button
	 */
	public void addToolBarButton(IToolBarButtonItem item) {
		if (item == null)
			return;
		// The first addition replaces whatever buttons the panel already showed instead of
		// appending to them.
		if(_defaultButtons){
			clearToolbarButtons();
			_defaultButtons = false;
		}
		_toolBarItems.add(item);

		addItem(item);

		JPanel panel = _module.getToolBarItems();
		panel.revalidate();
		panel.repaint();
		save();
	}

	public void resetDefaultToolbars() {
		_toolBarItems.clear();
		clearToolbarButtons();

		// The saved copy is deleted through the remote file manager only when it resides at
		// location 0 or 1; an RMI failure is printed and the reset carries on.
		String fileName = getFileName();
		int loc = PreferencesManager.getLocationForFile(fileName);
		switch (loc){
		case 0:
		case 1:
			String fullPath = PreferencesManager.getFileName(fileName);
			RmiFileManager fm = (RmiFileManager)ClientApp.app().getFileManager().getRemote();
			try {
				fm.deleteFile(fullPath);

			} catch (RemoteException re){
				System.out.println ("resetDefaultToolbars: RMI Error with RmiFileManager removing file. Error "+re);
			}
		default:
			break;
		}

		// Reads the fallback copy from location 2, then 3; if neither exists, the toolbar stays
		// empty and the default flag is left unchanged.
		BufferedReader reader = PreferencesManager.getBufferedReader(2, fileName);

		if (reader == null)
			reader = PreferencesManager.getBufferedReader(3, fileName);

		if (reader != null) {
			_defaultButtons = false;
			load(reader);
			try {
				reader.close();
			} catch(IOException ioe) {
			}
		}

		JPanel panel = _module.getToolBarItems();
		panel.revalidate();
		panel.repaint();

	}
	/**
	 * Remove a toolbar button
	 */
	public void removeToolBarButton(IToolBarButtonItem item) {
		if (item == null)
			return;
		JPanel panel = _module.getToolBarItems();
		Component[] comps = panel.getComponents();

		// Scans from the end and stops at the first button whose attribute set name matches the
		// item name ignoring case and whose glyph element equals the item's attribute name; when
		// nothing matches, nothing is removed or saved.
		for (int i=comps.length-1;i>=0;i--){
			if (comps[i] instanceof RmaJToolbarButton) {
				RmaJToolbarButton button = (RmaJToolbarButton)comps[i];
				// remove this button
				RmaGlyphButtonInfo info = button.getGlyphButtonInfo();
				if (info.getAttributeSetName().equalsIgnoreCase(item.getName())
					&& info.getGlyphElement().equals(item.getAttributeName())) {
					panel.remove(button);
					_toolBarItems.remove(item);
					button.removeActionListener(ClientApp.frame().getMapPanel());
					if(comps[i] instanceof RmaJAttributeToolbarButton){
						((RmaJAttributeToolbarButton)comps[i]).removeListeners();
					}
					panel.revalidate();
					panel.repaint();
					save();

					return;
				}
			}
		}
	}

	/**
	 * test if toolbar buttons container item
	 */
	public boolean contains(IToolBarButtonItem item) {
		if (item == null)
			return false;
		return _toolBarItems.contains(item);
	}

	/**
	 * Save the ToolBarButtonItems.
	 */
	public void save() {
        // Writes to location 0, using the same name that getFileName builds.
        BufferedWriter writer = PreferencesManager.getBufferedWriter(0, RMAIO.userNameToFileName(_module.toString()) + ".tbb" );
		if (writer != null) {
			try {
				save(writer);
			} catch(IOException ioe) {
				System.out.println("ToolBarButtonManager.save: error writing file " + ioe);
			}
		}
	}
	
	/**
	 * Save the ToolBarButtonItems to the writer.
	 */
	public void save(BufferedWriter writer) throws IOException {
		if (writer == null) {
			return;
		}
		ToolBarButtonItem item;
        for (int i=0;i<_toolBarItems.size();i++) {
       		// Every stored item must be a ToolBarButtonItem, or this cast throws
       		// ClassCastException.
       		item = (ToolBarButtonItem)_toolBarItems.get(i);
           	item.write(writer);
        }
        // Closes the writer it was given, so callers must not use it afterwards.
        writer.close();
	}




	/**
	 * Load the ToolBarButtonItems.
	 */
	public void load() {
		// A missing file leaves the current list, the buttons and the default flag untouched.
		BufferedReader reader = PreferencesManager.getBufferedReader(getFileName());
		if (reader != null) {
			_defaultButtons = false;
			load(reader);
			try {
				reader.close();
			}catch (IOException e) {
				
			}
		}
	}

	/**
	 * Load the ToolBarButtonItems.
	 */
	public void load(BufferedReader reader) {
		// The list and panel are cleared before the null check, so passing a null reader empties
		// the toolbar.
		_toolBarItems.clear();
		clearToolbarButtons();
		if (reader == null)
			return;
		try {
			String line;
			while( (line = reader.readLine()) != null) {
				line = line.trim();
				// A begin marker hands the reader to the new item, which reads the lines of its
				// own block; other lines are skipped, and an IOException ends parsing but keeps
				// the items read so far.
				if (line.startsWith("ToolBarButtonItemBegin")) {
					ToolBarButtonItem item = new ToolBarButtonItem();
					item.read(reader);
					_toolBarItems.add(item);
				}
			}
		} catch(IOException e) {
		}


		// Buttons are created only after parsing, so items read before an I/O error still appear.
		for (int i=0;i<_toolBarItems.size();i++){
			ToolBarButtonItem item = (ToolBarButtonItem)_toolBarItems.get(i);
			addItem(item);
		}
	}

	private void clearToolbarButtons(){
		JPanel panel = _module.getToolBarItems();
		Component[] comps = panel.getComponents();

		// With no frame, nothing is removed.
		if(ClientApp.frame() == null)
			return;
		MapPanel mapPanel = ClientApp.frame().getMapPanel();
		// Iterates backward so that removing by index leaves the lower indices valid; components
		// that are not toolbar buttons stay on the panel.
		for (int i=comps.length-1;i>=0;i--){
			if (comps[i] instanceof RmaJToolbarButton){
				((RmaJToolbarButton)comps[i]).removeActionListener(mapPanel);
				if(comps[i] instanceof RmaJAttributeToolbarButton){
					((RmaJAttributeToolbarButton)comps[i]).removeListeners();
				}
				panel.remove(i);
			}
		}
	}

	private void addItem(IToolBarButtonItem item) {
		ModelDrawingAttributeSet aset=null;

		MapPanel mapPanel = _module.getFrame().getMapPanel();
		// An item without a glyph id gets no button, but it remains in the list and in the saved
		// file.
		if (item.getGlyphId() == null)
			return;

		Identifier glyphId = item.getGlyphId();
		MapGlyph glyph = mapPanel.findGlyphOfClass(glyphId.getClassName());

		// For a child glyph the button uses the child's class name; if the parent glyph was not
		// found, the glyph stays null.
		if (item.getChildGlyphId() != null) {
			// we need to find the child glyph
			glyphId = item.getChildGlyphId();
			if (glyph != null) {
				glyph = glyph.findGlyphOfClass(glyphId.getClassName());
			}
		}

		//see if the mode has an attribute set for this item
		ModeDrawingAttributeSet mdas = ModeDrawingAttributeSet.getModeAttributeSet(_module.toString());
		if (mdas != null) {
			aset = mdas.getModelAttributeSet(item.getName());
		}

		if (aset == null && glyph != null && item.getAttributeName() != null)
			aset = glyph.getAttributeSet();

		// The tooltip passed here is replaced by the item's own tooltip before the button is
		// added.
		RmaGlyphButtonInfo glyphInfo = new RmaGlyphButtonInfo(item.getUnselectedIconName(),
			item.getSelectedIconName(),glyphId.getClassName(),
			item.getAttributeName(), "Tool Tip Text");
		glyphInfo.setNeedsBorder(true);

		if (aset != null) {
			glyphInfo.setAttributeSetName(aset.getName());
			// The button starts out selected when its attribute is currently shown.
			glyphInfo.setSelected(aset.isAttributeShown(item.getAttributeName()));
		}
		else if (item.getAttributeName() != null) {
			glyphInfo.setAttributeSetName(item.getName());
		}
	
		glyphInfo.setToolTip(item.getToolTipText());
		_module.addToolBarButton(glyphInfo);
	}

	private String getFileName() {
        return RMAIO.userNameToFileName(_module.toString()) + ".tbb";
	}
}
