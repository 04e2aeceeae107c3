/*
 * Shows log records in the base record-browsing panel and lets the user narrow them by two values,
 * Session and Map Window, which each MetVueLogRecord carries in its source map. Each incoming
 * record is formatted to XML, wrapped with a copy of that source map, and appended to a list whose
 * size and get expose only the records that match the current criteria. Choosing a combo value
 * stores it as a criterion, recomputes that view and refreshes the display. Both combos' options
 * are then rebuilt from the records still visible. Combo listeners are detached whenever the code
 * itself edits combo items, so those edits never re-enter the filter.
 */
package hec.metvue.nb.ui;

import hec.metvue.util.logging.MetVueImprovedXmlFormatter;
import hec.metvue.util.logging.MetVueLogRecord;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JCheckBox;

import org.jdom.JDOMException;

import rma.swing.RmaJComboBox;
import rma.swing.RmaJLabel;
import rma.swing.RmaJPanel;
import rma.swing.logging.LogRecordDisplayPanel;
import rma.swing.logging.XmlLogRecord;

/**
 * Extends LogRecordDisplayPanel to add combo boxes for filtering log records.
 */
public class MetVueLogRecordDisplayPanel extends LogRecordDisplayPanel {
	
	
	/** The name. */
	private final String _name;
	
	/**
	 * Returned by getLogRecordList, so callers that go through that method count and fetch only
	 * matching records.
	 */
	private final FilterableXmlLogRecordList _filteredLogRecordList = new FilterableXmlLogRecordList();
	private final MetVueImprovedXmlFormatter _formatter = new MetVueImprovedXmlFormatter();
	/**
	 * Keys looked up in each record's source map; the same strings are the criterion keys stored
	 * in the list, which ties a combo, a record value and a criterion together.
	 */
	private final String _sessionKey = "Session";
	private final String _mapPanelKey = "Map Window";

	/**
	 * Combo entry meaning no restriction; a criterion with this value passes every filterable
	 * record.
	 */
	private final static String SELECTALL = "*";
	
	private final RmaJComboBox<String> _sessionCombo = new RmaJComboBox<String>();
	private final RmaJComboBox<String> _mapPanelCombo = new RmaJComboBox<String>();
	
	/**
	 * Stores the chosen session as a criterion, which rebuilds the visible index list before
	 * updateState redraws; only after that are the options reconciled, so they reflect the new
	 * view.
	 */
	private final ActionListener _sessionComboListener = (e) -> {
		_filteredLogRecordList.addCriteria(_sessionKey, (String)_sessionCombo.getSelectedItem());

		updateState();
		reconcileFilteringOptions();
	};
	
	/**
	 * Same sequence as the session listener, for the Map Window key.
	 */
	private final ActionListener _mapPanelComboListener = (e) -> {
		_filteredLogRecordList.addCriteria(_mapPanelKey,(String) _mapPanelCombo.getSelectedItem());

		updateState();
		reconcileFilteringOptions();

	};
	/**
	 * Instantiates a new MetVue log record display panel.
	 */
	public MetVueLogRecordDisplayPanel(String name) {
		super();
		addFilteringPanel();
		_name = name;
		this.setXmlFormatter(_formatter);
	}
	
	private void addFilteringPanel() {
		Component[] components = this.getComponents();
		// Only direct children are checked; a check box nested inside a sub-panel stays visible.
		for(Component c : components) {
			if(c instanceof JCheckBox)
				c.setVisible(false); //hide the base panel's check boxes
		}
		
		RmaJPanel filteringPanel = new RmaJPanel(new GridBagLayout());
		
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		// Places the whole filter row at column 8, row 0 of this panel's grid.
		gridBagConstraints.gridx = 8;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 0);
		add(filteringPanel,gridBagConstraints);
		
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
		gridBagConstraints.weightx = 0;
        filteringPanel.add(new RmaJLabel("Session:"), gridBagConstraints);
        
        // Seeded with "*" before the listener is attached, so the automatic selection of the first
        // item does not set a criterion.
        _sessionCombo.addItem(SELECTALL);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        // Combos get weight 1.0 and labels get 0, so any extra width goes to the combos.
        gridBagConstraints.weightx = 1.0;
        filteringPanel.add(_sessionCombo, gridBagConstraints);
        _sessionCombo.addActionListener(_sessionComboListener);
        

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        gridBagConstraints.weightx = 0;
        filteringPanel.add(new RmaJLabel("Map Window:"), gridBagConstraints);
        
        
        _mapPanelCombo.addItem(SELECTALL);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        gridBagConstraints.weightx = 1.0;
        filteringPanel.add(_mapPanelCombo, gridBagConstraints);
        _mapPanelCombo.addActionListener(_mapPanelComboListener);
	}
	
	@Override
	public void addLogRecord(LogRecord rec)
	  {
	    try
	    {
	      // If conversion fails, the rest of this block is skipped: the record is neither stored
	      // nor offered in the combos, and is only logged at FINE.
	      XmlLogRecord lr = getXmlLogRecord(rec);
	      getLogRecordList().add(lr);

	      if (isDisplayLastRecordOnAdd())
	      {
	        // size() is the filtered count, so this jumps to the last visible record; that is not
	        // the new record when it fails the filter, and with nothing visible the index is -1.
	        setCurrentRecordIndex(getLogRecordList().size() - 1);
	      }
	      else
	      {
	        updateState();
	      }
	      // Options are added whether or not the record passes the filter, so a new value can
	      // appear even while its record is hidden.
	      addToComboBoxes(rec);
	    }
	    catch (IOException | JDOMException e)
	    {
	      Logger logger = Logger.getLogger(LogRecordDisplayPanel.class.getName());
	      logger.log(Level.FINE, "Error parsing log record", e);
	    }

	  }

  private void addToComboBoxes(LogRecord rec)
  {
    if (rec instanceof MetVueLogRecord) {
      // Non-MetVue records add no options; a null value adds nothing, and a value already listed
      // is not duplicated.
      String session = ((MetVueLogRecord) rec).getSource().get(_sessionKey);
      if (session != null && !isInCombo(_sessionCombo, session)) {
        // Detaching the listener around addItem keeps the insertion from being handled as a user
        // selection.
        _sessionCombo.removeActionListener(_sessionComboListener);
        _sessionCombo.addItem(session);
        _sessionCombo.addActionListener(_sessionComboListener);
      }
      String mapPanel  = ((MetVueLogRecord) rec).getSource().get(_mapPanelKey);
      if (mapPanel != null && !isInCombo(_mapPanelCombo, mapPanel)) {
        _mapPanelCombo.removeActionListener(_mapPanelComboListener);
        _mapPanelCombo.addItem(mapPanel);
        _mapPanelCombo.addActionListener(_mapPanelComboListener);
      }
    }
    
  }

  /**
   * Checks whether the combo box already contains the given item.
   * @param cb the combo box to search
   * @param item the item to look for
   * @return true if the item is in the combo box
   */
  private static boolean isInCombo(RmaJComboBox<String> cb, String item)
  {
  	// The cast requires a DefaultComboBoxModel; getIndexOf compares with equals, and -1 means
  	// absent.
  	return ((DefaultComboBoxModel<?>) cb.getModel()).getIndexOf(item) != -1;
  }

  private XmlLogRecord getXmlLogRecord(LogRecord rec) throws IOException, JDOMException
  {
    String string = _formatter.format(rec);
    FilterableXmlLogRecord lr = new FilterableXmlLogRecord(string);
    if(rec instanceof MetVueLogRecord) {
    	// Every entry of the source map is copied, not only the two keys the combos use, so any of
    	// these keys could serve as a criterion.
    	for(Map.Entry<String, String> e :((MetVueLogRecord) rec).getSource().entrySet()) {
    		lr.addFilteringEntry(e.getKey(), e.getValue());
    	}
    }
    return lr;

  }
	
  /* (non-Javadoc)
   * @see rma.swing.logging.LogRecordDisplayPanel#setMessagesForNoErrorCase()
   */
  @Override
  public void setMessagesForNoErrorCase()
  {
   
  }
  
  

	@Override
	public List<XmlLogRecord> getLogRecordList() {
		// Every caller of this method, including addLogRecord and reconcileFilteringOptions here,
		// gets the filtered view rather than the full list.
		return _filteredLogRecordList;
	}

	/**
	 * Clearing the list drops its filter criteria, so the combos are rebuilt to show "*" again.
	 */
	@Override
	public void clear() {
		super.clear();
		reconcileFilteringOptions();
	}
	
	   /**
	    * An XmlLogRecord plus a string map of source values; adding a key twice keeps the last
	    * value, and an absent key yields null.
	    */
	   private static class FilterableXmlLogRecord extends XmlLogRecord{

		Map<String, String> _filteringMap  = new HashMap<String, String>();
		   public FilterableXmlLogRecord(String xmlString) throws IOException, JDOMException {
			super(xmlString);
		}
		   
		 public void addFilteringEntry(String key, String value) {
			 _filteringMap.put(key,value);
		 }
		 
		 public String getValueForCriteria(String key) {
			 return _filteringMap.get(key);
		 }
		 
		   
	   }
   /**
    * The inherited storage holds every record in arrival order, and _filteredIndexList holds the
    * ascending positions of the records that pass all criteria. size, get, remove and isEmpty
    * translate through that index list, which is rebuilt after each add, removal and criterion
    * change. Example: stored sessions A, B, A with the criterion Session=A give [0, 2], so size()
    * is 2 and get(1) returns stored record 2.
    */
   private static class FilterableXmlLogRecordList extends ArrayList<XmlLogRecord>
   {

	private final Map<String, String> _filteringCriteria = new HashMap<String, String>();
	private final List<Integer> _filteredIndexList = new ArrayList<Integer>();

	@Override
	public boolean add(XmlLogRecord e) {
		// Every add rescans the whole list, so each add costs time proportional to the stored
		// count.
		boolean retval = super.add(e);
		updateFilteredIndexList();
		return retval;
	}
	  
	
	@Override
	public XmlLogRecord remove(int index) {
		// index counts visible records; the third test rejects an entry pointing past the stored
		// list, and null is returned instead of throwing.
		if(index < 0 || index >= _filteredIndexList.size() || super.size() <= _filteredIndexList.get(index)) {
			return null;
		}
		// The cast unboxes the Integer so that ArrayList.remove(int) runs rather than
		// remove(Object); stored positions after the removed record shift down, hence the rebuild.
		XmlLogRecord retval = super.remove((int)_filteredIndexList.get(index));
		updateFilteredIndexList();
		return retval;
	}
	
	private void addCriteria(String key, String value) {
		// A key is replaced rather than duplicated; putting "*" keeps the key but lets every
		// filterable record pass it.
		_filteringCriteria.put(key, value);
		updateFilteredIndexList();

	}
	
	private void updateFilteredIndexList() {
		_filteredIndexList.clear();
		for(int i = 0; i < super.size(); i++) {
			if(matchesCriteria(super.get(i))) {
				_filteredIndexList.add(i);
			}
		}
	}
	
	
	@Override
	public boolean isEmpty() {
		// Also true when records are stored but none of them match.
		return _filteredIndexList.isEmpty() || super.isEmpty();
	}


	@Override
	public int size() {
		return _filteredIndexList.size();
	}


	@Override
	public XmlLogRecord get(int index) {
		// An out-of-range index falls back to the first visible record. If no record matches at
		// all, null is returned.
		if(index < 0 || index >= _filteredIndexList.size() || _filteredIndexList.get(index) >= super.size()) {
			updateFilteredIndexList(); //index out of range: rebuild and fall back to the first record
			if(_filteredIndexList.isEmpty()) {
				return null;
			}
			return get(0);
		}
		return super.get((int)_filteredIndexList.get(index));
	}


	


	/**
	 * Every criterion must pass. Example: Session=A with Map Window=* accepts a filterable record
	 * whose Session is A, whatever its map window, and rejects one whose Session is B or missing.
	 * A non-filterable record matches only when there are no criteria. Map iteration order cannot
	 * change the result.
	 */
	private boolean matchesCriteria(XmlLogRecord record) {
		boolean retval = false;
		if(_filteringCriteria.isEmpty())
			retval = true;
		else {
			if(record instanceof FilterableXmlLogRecord) {
				for(Map.Entry<String, String> criteria : _filteringCriteria.entrySet()) {
					if(SELECTALL.equals(criteria.getValue())) {
						retval = true;
					}
					else {
						String value = ((FilterableXmlLogRecord)record).getValueForCriteria(criteria.getKey());
						retval = (value != null && value.equals(criteria.getValue()));
					}
					
					if(!retval)
						break;
				}
			}
			else {
				retval = _filteringCriteria.isEmpty();
			}
		}
		return retval;
	}


	@Override
	public void clear() {
		// This resets the criteria and the index list; the panel's clear then resets the combos.
		_filteringCriteria.clear();
		super.clear();
		_filteredIndexList.clear();
	}	   
	   
   }
   
   /**
    * Rebuilds both option lists from the records currently visible, so after filtering the combos
    * offer only values found in records that pass the current filter. "*" always comes first, and
    * LinkedHashSet drops repeats while keeping first-seen order; for example, visible sessions A,
    * B, A give the options *, A, B.
    */
   private void reconcileFilteringOptions() {
	   	Set<String> sessionSet = new LinkedHashSet<String>();
	   	Set<String> mapPanelSet = new LinkedHashSet<String>();
	   	sessionSet.add(SELECTALL);
	   	mapPanelSet.add(SELECTALL);

		String selectedSession = (String)_sessionCombo.getSelectedItem();
		String selectedMapPanel = (String)_mapPanelCombo.getSelectedItem();

		// Detached because removeAllItems and re-adding change the selection, which would
		// otherwise fire the filter again mid-rebuild.
		_sessionCombo.removeActionListener(_sessionComboListener);
		_mapPanelCombo.removeActionListener(_mapPanelComboListener);

		_sessionCombo.removeAllItems();
		_mapPanelCombo.removeAllItems();
 
	   	for(int i = 0; i < getLogRecordList().size(); i++) {
	   		if(getLogRecordList().get(i) instanceof FilterableXmlLogRecord) {
	   			FilterableXmlLogRecord rec = (FilterableXmlLogRecord) getLogRecordList().get(i);
	   			String value = rec.getValueForCriteria(_sessionKey);
	   			if(value != null) {
	   				sessionSet.add(value);
	   			}
	   			rec = (FilterableXmlLogRecord) getLogRecordList().get(i);
	   			value = rec.getValueForCriteria(_mapPanelKey);
	   			if(value != null) {
	   				mapPanelSet.add(value);
	   			}
	   		}
	   	}
 
		sessionSet.forEach(_sessionCombo::addItem);
		// The earlier selections are restored after refilling, since removeAllItems cleared them.
		_sessionCombo.setSelectedItem(selectedSession);
		mapPanelSet.forEach(_mapPanelCombo::addItem);
		_mapPanelCombo.setSelectedItem(selectedMapPanel);

	    _sessionCombo.addActionListener(_sessionComboListener);
	    _mapPanelCombo.addActionListener(_mapPanelComboListener);
	}

}
