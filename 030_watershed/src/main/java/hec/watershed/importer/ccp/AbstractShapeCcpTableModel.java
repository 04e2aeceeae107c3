/*
 * Table model for importing computation points from point shapes. It adds stream, on-stream,
 * at-junction and station columns after the base name and import columns, and each row is backed
 * by a CcpShapeImport. fillModel gives every row its nearest reach and station, then a SwingWorker
 * looks for nearby junctions off the event thread and applies the hits on it. importShapes turns
 * each checked row into a ComputationPoint in the container and counts the successes.
 * setCcpManager and setStreamAlignmentGlyph must be called first, because import, existence checks
 * and fillModel read those fields without null checks.
 */
package hec.watershed.importer.ccp;

import hec.watershed.importer.ccp.CcpShapeImport;
import hec.map.WorldPt;
import hec.map.aishape.ShapeImport;
import hec.map.aishape.ShapeImportTableModel;
import hec.map.streamAlignment.StreamAlignmentGlyph;
import hec.map.streamAlignment.StreamAlignmentIfc;
import hec.model.StreamElement;
import hec.model.StreamJunction;
import hec.watershed.model.ComputationPoint;
import hec.watershed.model.ComputationPointContainer;

import java.awt.EventQueue;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.SwingWorker;

import rma.swing.RmaJTable;
import rma.util.RMAIO;

public abstract class AbstractShapeCcpTableModel extends ShapeImportTableModel
{
	/**
	 * Column indices that follow columns 0 (name) and 1 (import flag), which get/setValueAt also
	 * handle; getColumnCount adds the four _header entries to the base count.
	 */
	public static final int STREAM_COLUMN=2;
	public static final int ONSTREAM_COLUMN=3;
	public static final int ATJUNCTION_COLUMN=4;
	public static final int STREAM_STATION_COLUMN=5;

	/**
	 * Titles for columns 2 to 5, in the same order as the constants.
	 */
	private static String[] _header={"Stream", "On Stream", "At Junction", "Stream Station"};

	private ComputationPointContainer _ccpMgr;
	private StreamAlignmentGlyph _alignGlyph;
	/**
	 * Number of points added by the last importShapes call; it is reset when that call starts.
	 */
	private int _importCnt;

	public AbstractShapeCcpTableModel(final RmaJTable table)
	{
		super(table);
		// Rows cannot be added or removed, and the sum, fill, insert and row-editing popup entries
		// are removed, so the rows stay the ones built from the shapes.
		_table.setPopupMenuEnabled(true);
		_table.setAddRemoveEnabled(false);
		_table.removePopupMenuSumOptions();
		_table.removePopuMenuFillOptions();
		_table.removePopupMenuInsertAppendOnly();
		_table.removePopupMenuRowEditingOptions();
		// The checkbox editors are installed later, on the event dispatch thread, after
		// construction has finished.
		EventQueue.invokeLater(new Runnable()
		{
			@Override
			public void run()
			{
				table.setCheckBoxCellEditor(ONSTREAM_COLUMN);
				table.setCheckBoxCellEditor(ATJUNCTION_COLUMN);
			}
		});
	}

	@Override
	public abstract boolean importShapes();

	public ShapeImport buildShapeImport(final String name)
	{
		return new CcpShapeImport(name);
	}

	/**
	 * Creates one ComputationPoint for each row whose import flag is set, then rebuilds the rows
	 * with fillModel. It returns true whatever the count, and the count is read through
	 * getImportCount.
	 */
	public boolean importShapes(final double gapTolerance)
	{
		clearHighlights(true);
		List<String> shapeImportNames=getShapeImportNames();
		_importCnt=0;
		// The loop index is passed to getValueAt as the row, so the name list must be in row
		// order.
		for (int ii=0; ii < shapeImportNames.size(); ii++)
		{
			String ccpName=shapeImportNames.get(ii);
			CcpShapeImport oss=(CcpShapeImport)getShapeImport(ccpName);
			if (oss.getImportShapes())
			{
				String userName=oss.getUserName();
				if (userName==null)
				{
					userName=ccpName;
				}
				StreamElement elem=oss.getStream();
				WorldPt wpt=oss.getPoint();
				ComputationPoint cp=_ccpMgr.newDataObject(userName, "");
				// The stream used is the one shown in the table, and the on-stream flag is also
				// read from the table.
				elem=(StreamElement)getValueAt(ii, STREAM_COLUMN);
				boolean onStream=Boolean.parseBoolean(getValueAt(ii, ONSTREAM_COLUMN).toString());
				if (elem != null)
				{
					double station=oss.getStation();
					cp.setStreamStation(station);
					// If a junction was found, the at-junction flag is set and on-stream is
					// checked, the point goes to the junction location and records its index.
					// Otherwise the station becomes a stream coordinate, and the reference point
					// moves to that spot on the reach only when on-stream is checked. Points that
					// are not on-stream keep their shape location.
					if (oss.getJunction() != null && oss.isAtJunction() && onStream)
					{
						StreamJunction junc=oss.getJunction();
						wpt=junc.getLocation();
						cp.setJunctionIndex(junc.getIndex());
					}
					else
					{
						double coord=elem.getCoordByStation(station);
						cp.setStreamCoord(coord);
						if (onStream)
						{
							WorldPt pointOnStream=elem.getLocationByCoord(coord);
							wpt=pointOnStream;
						}
					}
					cp.setSnapToStream(onStream);
					cp.setStreamIndex(elem.getIndex());
				}
				cp.setReferencePt(wpt);
				// A null from addNewObject2 counts as a failure; it is printed and not counted.
				if (_ccpMgr.addNewObject2(cp) != null)
				{
					_importCnt++;
				}
				else
				{
					System.out.println("importShapes:failed to import " + oss);
				}
			}
		}
		fillModel();
		return true;
	}

	public void setCcpManager(ComputationPointContainer ccpMgr)
	{
		_ccpMgr=ccpMgr;
	}

	@Override
	public void setStreamAlignmentGlyph(StreamAlignmentGlyph alignGlyph)
	{
		_alignGlyph=alignGlyph;
		// The stream combo box lists the alignment's elements and is filled on the event dispatch
		// thread. _alignGlyph is also used by fillModel and by the stream-column setter.
		final StreamAlignmentIfc alignment=(StreamAlignmentIfc)_alignGlyph.getMap();
		EventQueue.invokeLater(new Runnable()
		{
			@Override
			public void run()
			{
				Vector streams=alignment.getElementVector();
				_table.setComboBoxEditor(STREAM_COLUMN, streams);
			}
		});
	}

	/**
	 * Adds the exists error when the container already holds a point with this name, and clears it
	 * otherwise, so calling it again after a change brings the flag up to date.
	 */
	public void checkExistance(ShapeImport shapeImport)
	{
		String ccpName=shapeImport.getName();
		ComputationPoint cp=_ccpMgr.getObject(ccpName);
		if (cp != null)
		{
			shapeImport.addExistsError();
		}
		else
		{
			shapeImport.removeExistsError();
		}
	}

	public boolean isCellEditable(int rowIndex, int columnIndex)
	{
		// Rows outside the name list are never editable.
		if (rowIndex >= 0 && rowIndex < _shapeImportNames.size())
		{
			// At-junction can be ticked only when a junction was found for the row and on-stream
			// is checked.
			if (columnIndex == ATJUNCTION_COLUMN)
			{
				String shapeName=_shapeImportNames.get(rowIndex);
				CcpShapeImport shapeImport=(CcpShapeImport)_shapeImportHash.get(shapeName);
				Boolean onStream=(Boolean)getValueAt(rowIndex, ONSTREAM_COLUMN);
				return (shapeImport.getJunction() != null && onStream);
			}
			// Station is editable only once a stream is chosen; every other column of a valid row
			// is editable.
			if (columnIndex == STREAM_STATION_COLUMN)
			{
				String shapeName=_shapeImportNames.get(rowIndex);
				CcpShapeImport shapeImport=(CcpShapeImport)_shapeImportHash.get(shapeName);
				Object stream=getValueAt(rowIndex, STREAM_COLUMN);
				if (stream == null)
				{
					return false;
				}
			}
			return true;
		}
		return false;
	}

	@Override
	public Class getColumnClass(int columnIndex)
	{
		switch (columnIndex)
		{
			case STREAM_COLUMN:
				return Object.class;
			case ONSTREAM_COLUMN:
				return Boolean.class;
			case ATJUNCTION_COLUMN:
				return Boolean.class;
			case STREAM_STATION_COLUMN:
				return Double.class;
		}
		return super.getColumnClass(columnIndex);
	}

	@Override
	public String getColumnName(int columnIndex)
	{
		switch (columnIndex)
		{
			case STREAM_COLUMN:
				return _header[0];
			case ONSTREAM_COLUMN:
				return _header[1];
			case ATJUNCTION_COLUMN:
				return _header[2];
			case STREAM_STATION_COLUMN:
				return _header[3];
		}
		return super.getColumnName(columnIndex);
	}

	@Override
	public int getColumnCount()
	{
		// Four columns are appended after however many columns the base model reports.
		return super.getColumnCount() + _header.length;
	}

	@Override
	public void setValueAt(Object aValue, int rowIndex, int columnIndex)
	{
		// Null values are ignored for every column.
		if (aValue == null)
		{
			return;
		}
		String shapeName=_shapeImportNames.get(rowIndex);
		ShapeImport shapeImport=_shapeImportHash.get(shapeName);
		switch (columnIndex)
		{
			case 0:
			{
				CcpShapeImport streamImport=(CcpShapeImport)shapeImport;
				// An empty name clears the user name, so column 0 falls back to the shape name.
				if (aValue == null || aValue.toString().length() <= 0)
				{
					streamImport.setUserName(null);
				}
				else
				{
					streamImport.setUserName(aValue.toString());
				}
				break;
			}
			case 1:
			{
				CcpShapeImport streamImport=(CcpShapeImport)shapeImport;
				Boolean bool;
				if ((aValue instanceof Boolean))
				{
					bool=(Boolean)aValue;
				}
				else
				{
					bool=Boolean.parseBoolean(aValue.toString());
				}
				shapeImport.setImportShapes(bool);
				break;
			}
			case STREAM_COLUMN:
			{
				CcpShapeImport streamImport=(CcpShapeImport)shapeImport;
				StreamElement elem;
				// A reach name from the combo box is looked up through the glyph; a value of any
				// other type leaves the row unchanged.
				if ((aValue instanceof String))
				{
					elem=_alignGlyph.findReach((String)aValue);
				}
				else if ((aValue instanceof StreamElement))
				{
					elem=(StreamElement)aValue;
				}
				else
				{
					return;
				}
				streamImport.setStream(elem);
				// Choosing a stream recomputes the station from the shape's point on that reach
				// and refreshes the station cell, so any typed station is replaced.
				double station=elem.getStationByLocation(streamImport.getPoint());
				streamImport.setStation(station);
				fireTableCellUpdated(rowIndex, STREAM_STATION_COLUMN);
				break;
			}
			case ONSTREAM_COLUMN:
			{
				CcpShapeImport streamImport=(CcpShapeImport)shapeImport;
				Boolean bool;
				if ((aValue instanceof Boolean))
				{
					bool=(Boolean)aValue;
				}
				else
				{
					bool=Boolean.parseBoolean(aValue.toString());
				}
				streamImport.setOnStream(bool);
				// Whether at-junction can be edited depends on this flag, so that cell is
				// refreshed.
				fireTableCellUpdated(rowIndex, ATJUNCTION_COLUMN);
				break;
			}
			case ATJUNCTION_COLUMN:
			{
				CcpShapeImport streamImport=(CcpShapeImport)shapeImport;
				Boolean bool;
				if ((aValue instanceof Boolean))
				{
					bool=(Boolean)aValue;
				}
				else
				{
					bool=Boolean.parseBoolean(aValue.toString());
				}
				streamImport.setIsAtJunction(bool);
				break;
			}
			case STREAM_STATION_COLUMN:
			{
				CcpShapeImport streamImport=(CcpShapeImport)shapeImport;
				Double d;
				if ((aValue instanceof Double))
				{
					d=((Double)aValue);
				}
				else
				{
					// Input that is not a Double, such as typed text, is parsed with RMAIO.
					d=RMAIO.parseDouble(aValue);
				}
				streamImport.setStation(d);
			}
			default:
				super.setValueAt(aValue, rowIndex, columnIndex);
				break;
		}
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex)
	{
		String shapeName=_shapeImportNames.get(rowIndex);
		ShapeImport shapeImport=_shapeImportHash.get(shapeName);
		switch (columnIndex)
		{
			case 0:
			{
				CcpShapeImport streamImport=(CcpShapeImport)shapeImport;
				String name=streamImport.getUserName();
				// Column 0 shows the user name, or the shape name when the user name is null or
				// empty.
				if (name == null || name.length() == 0)
				{
					return shapeName;
				}
				return name;
			}
			case 1:
				return shapeImport.getImportShapes();
			case STREAM_COLUMN:
			{
				CcpShapeImport streamImport=(CcpShapeImport)shapeImport;
				return streamImport.getStream();
			}
			case ONSTREAM_COLUMN:
			{
				CcpShapeImport streamImport=(CcpShapeImport)shapeImport;
				return streamImport.isOnStream();
			}
			case ATJUNCTION_COLUMN:
			{
				CcpShapeImport streamImport=(CcpShapeImport)shapeImport;
				return streamImport.isAtJunction();
			}
			case STREAM_STATION_COLUMN:
			{
				CcpShapeImport streamImport=(CcpShapeImport)shapeImport;
				return streamImport.getStation();
			}
		}
		return super.getValueAt(rowIndex, columnIndex);
	}

	@Override
	public void fillModel()
	{
		// Rebuilds the rows in the base class, then sets defaults for each row: the nearest reach,
		// the point's station on that reach, and on-stream checked.
		super.fillModel();
		int rows=getRowCount();
		for (int r=0; r < rows; r++)
		{
			String shapeName=_shapeImportNames.get(r);
			CcpShapeImport shapeImport=(CcpShapeImport)_shapeImportHash.get(shapeName);
			StreamElement stream=_alignGlyph.findNearestReach(shapeImport.getPoint());
			if (stream != null)
			{
				setValueAt(stream, r, STREAM_COLUMN);
				double station=stream.getStationByLocation(shapeImport.getPoint());
				setValueAt(station, r, STREAM_STATION_COLUMN);
				setValueAt(true, r, ONSTREAM_COLUMN);
			}
			else
			{
				setValueAt(null, r, STREAM_COLUMN);
			}
		}
		// Junction search runs only when the glyph has a map. Rows can be shown before its results
		// arrive, and the worker repaints the table when it is done.
		StreamAlignmentIfc alignment=(StreamAlignmentIfc)_alignGlyph.getMap();
		if (alignment != null)
		{
			final StreamAlignmentIfc fAlignment=alignment;
			SwingWorker worker=new SwingWorker()
			{
				@Override
				public Void doInBackground()
				{
					// Runs off the event thread. The stream cell change is posted and junction hits
					// are published, so both are applied on the event thread.
					int rowCnt=getRowCount();
					for (int r=0; r < rowCnt; r++)
					{
						String shapeName=_shapeImportNames.get(r);
						ShapeImport shapeImport=_shapeImportHash.get(shapeName);
						if ((shapeImport instanceof CcpShapeImport))
						{
							CcpShapeImport ccpShape=(CcpShapeImport)shapeImport;
							WorldPt point=ccpShape.getPoint();
							StreamJunction junction=findNearestJunction(point, r, fAlignment);
							if (junction != null)
							{
								Object stationVal=getValueAt(r, STREAM_STATION_COLUMN);
								// A point with a station below 1.0, near a junction that has
								// exactly one outflowing stream, is moved onto that outflow. For
								// example, at station 0.4 the stream cell is set to the outflow,
								// and that also recomputes the station on the new reach.
								if (RMAIO.parseDouble(stationVal) < 1.0)
								{
									Object streamVal=getValueAt(r, STREAM_COLUMN);
									if ((streamVal instanceof StreamElement))
									{
										StreamElement elem=(StreamElement)streamVal;
										Vector v=new Vector();
										junction.getOutflowingStreams(v);
										if (v.size() == 1)
										{
											final StreamElement fElem=(StreamElement)v.get(0);
											final int fRow=r;
											EventQueue.invokeLater(new Runnable()
											{
												@Override
												public void run()
												{
													setValueAt(fElem, fRow, STREAM_COLUMN);
												}
											});
										}
									}
								}
								// Each hit is published as a one-item list. process accepts both
								// wrapped and bare entries and calls setAtJunction for each one on
								// the event thread.
								List l=new ArrayList(1);
								l.add(new JunctionEntry(junction, r));
								publish(new Object[] { l });
							}
						}
					}
					return null;
				}

				@Override
				public void process(List list)
				{
					if (list != null && list.size() != 0)
					{
						for (int i=0; i < list.size(); i++)
						{
							Object object=list.get(i);
							if ((object instanceof List))
							{
								List ll=(List)object;
								for (int l=0; l < ll.size(); l++)
								{
									object=ll.get(l);
									if ((object instanceof JunctionEntry))
									{
										JunctionEntry entry=(JunctionEntry)object;
										setAtJunction(entry);
									}
								}
							}
							else if ((object instanceof JunctionEntry))
							{
								JunctionEntry entry=(JunctionEntry)object;
								setAtJunction(entry);
							}
						}
					}
				}

				@Override
				protected void done()
				{
					super.done();
					// Repaints once the search has finished, so the at-junction cells show the
					// results.
					_table.repaint();
				}
			};
			worker.execute();
		}
	}

	/**
	 * Stores the junction on the row's shape and ticks at-junction; process calls it on the event
	 * thread.
	 */
	protected void setAtJunction(JunctionEntry entry)
	{
		String shapeName=_shapeImportNames.get(entry.row);
		CcpShapeImport shapeImport=(CcpShapeImport)_shapeImportHash.get(shapeName);
		shapeImport.setJunction(entry.junc);
		setValueAt(Boolean.TRUE, entry.row, ATJUNCTION_COLUMN);
	}

	/**
	 * Searches the reach currently in the row's stream column, within a distance of 10.0 around
	 * the point. The caller treats a null result as no junction.
	 */
	private StreamJunction findNearestJunction(WorldPt point, int row, StreamAlignmentIfc alignment)
	{
		WorldPt junctionLoc=new WorldPt();
		StreamElement reach=(StreamElement)getValueAt(row, STREAM_COLUMN);
		StreamJunction junction=alignment.findStreamJunction(reach, point, 10.0);
		return junction;
	}

	/**
	 * @return the _importCnt
	 */
	public int getImportCount()
	{
		return this._importCnt;
	}

	@Override
	public String getToolTip(int col, int row)
	{
		// The at-junction tooltip shows the junction index only when the flag is set; otherwise
		// the base tooltip is used.
		if (col == ATJUNCTION_COLUMN)
		{
			if (row < 0 || row >= _shapeImportNames.size())
			{
				return null;
			}
			String name=_shapeImportNames.get(row);
			CcpShapeImport shapeImport=(CcpShapeImport)_shapeImportHash.get(name);
			if (shapeImport.isAtJunction())
			{
				return "Junction:" + shapeImport.getJunction().getIndex();
			}
		}
		else if (col == STREAM_STATION_COLUMN)
		{
			if (row < 0 || row >= _shapeImportNames.size())
			{
				return null;
			}
			else
			{
				String name=_shapeImportNames.get(row);
				CcpShapeImport shapeImport=(CcpShapeImport)_shapeImportHash.get(name);
				// The station tooltip is HTML and shows the station and the shape's point on two
				// lines.
				return "<html>Station:" + shapeImport.getStation() + "<br>Location:" + shapeImport.getPoint();
			}
		}
		return super.getToolTip(col, row);
	}

	/**
	 * Pairs a found junction with its row and carries it from the background search to process.
	 */
	public class JunctionEntry
	{
		StreamJunction junc;
		int row;

		public JunctionEntry(StreamJunction junction, int r)
		{
			junc=junction;
			row=r;
		}
	}

}
