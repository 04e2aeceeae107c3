/*
 * Supplies grids from one data product read through a TinDataReader, and saves and restores the
 * reader, the location and the field selections as JSON. The constructor or load builds a
 * ReaderInfoHolder that pairs the reader with the product information, and at that point copies
 * the original units, data type and parameter from it. getAvailableTins turns the product's date
 * ranges into identifiers. getTin reads each grid and converts it to the preferred units when
 * these are set. write makes the location relative only while it is serialized, and load makes it
 * absolute again before rebuilding the holder.
 */
package hec.metvue.metcalculator.functions.implementation.suppliers.dataproduct;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.stream.JsonWriter;

import hec.heclib.dss.DssDataType;
import hec.metvue.base.tin.io.TINFactory;
import hec.metvue.metcalculator.UtilityManager;
import hec.metvue.metcalculator.functions.interfaces.LoadableFunction;
import hec.metvue.metcalculator.logging.MetCalculatorLogSourceIdentifier;
import hec.metvue.metcalculator.logging.MetCalculatorLoggerManager;
import hec.metvue.util.conversion.ICoordinateConversion;
import hec.metvue.util.grid.GridDefinition;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.interfaces.tin.ITINIdentifier;
import hec.metvue.util.ioprovider.DateRangeIdentifier;
import hec.metvue.util.ioprovider.selection.DataLocation;
import hec.metvue.util.ioprovider.selection.DataProductInformation;
import hec.metvue.util.ioprovider.selection.DataSelectionToolsProvider;
import hec.metvue.util.ioprovider.selection.TinDataReader;
import hec.metvue.util.logging.LogSourceIdentifier;
import hec.metvue.util.logging.MetVueLogger;
import hec.metvue.util.util.DateRange;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.NavigableSet;
import java.util.logging.Level;

/**
 * The Class SingleProductSupplier supplies data for a single product at a time.
 */
public class SingleProductSupplier implements DataProductSupplier
{
	/**
	 * Stays null after the no-arg constructor until load succeeds; getName, getVariableName and
	 * releaseReferences check for that, while most other methods dereference it directly and so
	 * need a loaded holder.
	 */
	private ReaderInfoHolder readerInfoHolder;
	private String dataProductName;
	/**
	 * Constant names double as JSON keys, e.g. READER.toString() is "READER"; load treats any key
	 * not matching one of them as a field selection.
	 */
	private enum Options {READER, NAME, LOCATION, UNITS};

	/**
	 * Copied from the product information in the constructor or load, so these stay null for an
	 * instance made by create() until load succeeds.
	 */
	private String originalUnits = null;
	private DssDataType originalDataType = null;
	private String originalParameter = null;
	/**
	 * When null, getTin returns grids in the units they were read in.
	 */
	private String preferredUnits;

	/**
	 * Instantiates a new single product supplier.
	 *
	 * @param reader the reader
	 * @param dataProductInformation the data product information
	 * @param dataProductName the data product name
	 */
	public <T extends DataLocation, U extends DateRangeIdentifier> SingleProductSupplier(TinDataReader<T, U> reader, DataProductInformation<U> dataProductInformation,
			String dataProductName)
	{
		this.readerInfoHolder = new ReaderInfoHolder(reader, dataProductInformation);
		this.dataProductName = dataProductName;
		this.originalUnits = this.readerInfoHolder.dataProductInformation.getZUnits();
		this.originalDataType = this.readerInfoHolder.dataProductInformation.getDataType();
		this.originalParameter = this.readerInfoHolder.dataProductInformation.getParameter();
	}

	/**
	 * Instantiates a new single product supplier. Does not include data reader or location.
	 */
	public SingleProductSupplier()
	{
	}

	@Override
	public String getName()
	{
		// Once a reader is present, its name takes the place of the product name.
		if (readerInfoHolder != null && readerInfoHolder.reader != null)
		{
			return "Read data with " + readerInfoHolder.reader.getName();
		}
		else
		{
			return dataProductName;
		}
	}

	/* (non-Javadoc)
	 * @see hec.metvue.metcalculator.functions.implementation.suppliers.dataproduct.DataProductSupplier#setPreferredUnits(java.lang.String)
	 */
	@Override
	public void setPreferredUnits(String preferredUnits)
	{
		this.preferredUnits = preferredUnits;
	}

	/**
	 * Gets the preferred units.
	 *
	 * @return the preferred units
	 */
	@Override
	public String getPreferredUnits()
	{
		return this.preferredUnits;
	}

	/**
	 * Gets the original units.
	 *
	 * @return the original units
	 */
	@Override
	public String getOriginalUnits()
	{
		return originalUnits;
	}

	/**
	 * Gets the original data type.
	 *
	 * @return the original data type
	 */
	@Override
	public DssDataType getOriginalDataType()
	{
		return originalDataType;
	}

	/**
	 * Gets the original parameter.
	 *
	 * @return the original parameter
	 */
	@Override
	public String getOriginalParameter()
	{
		return originalParameter;
	}

	@Override
	public String getVariableName()
	{
		if (readerInfoHolder != null)
		{
			return this.readerInfoHolder.dataProductInformation.getVariableName();
		}
		else
		{
			return null;
		}
	}

	@Override
	public List<ITINIdentifier> getAvailableTins()
	{
		List<ITINIdentifier> retval = new ArrayList<>();
		// Identifiers are added in the set's iteration order, one per date range, through the
		// product information.
		NavigableSet<DateRange> dateRanges = this.readerInfoHolder.dataProductInformation.getAvailableDateRanges();
		if (dateRanges == null || dateRanges.isEmpty())
		{
			String message = "Data product: " + this.dataProductName + " did not return any data. Please review settings.";
			// log needs an identifier, so one spanning the current instant is made; the method
			// then returns an empty list.
			log(message, new DateRangeIdentifier(new DateRange(new Date(), new Date())));
		}
		else
		{
			for (DateRange dateRange : dateRanges)
			{
				retval.add(this.readerInfoHolder.dataProductInformation.getIdentifier(dateRange));
			}
		}
		return retval;
	}

	@Override
    public void releaseReferences()
    {
		if (this.readerInfoHolder != null && this.readerInfoHolder.reader != null)
		{
			this.readerInfoHolder.reader.releaseReferences();
		}
		// The reader's references are released before the inherited default runs.
		DataProductSupplier.super.releaseReferences();
    }

	@Override
	public ITINGrid getTin(ITINIdentifier id)
	{
		log("Reading data for " + this.dataProductName, id);
		// readTin may return null; the check below skips conversion in that case and the null is
		// returned.
		ITINGrid retval = this.readerInfoHolder.reader.readTin(id);

		if (this.preferredUnits != null && retval != null)
		{
			try
			{
				// The return value is not used, so the grid returned is retval after whatever this
				// call did to it; if it throws, a warning is logged and the grid is returned as
				// read.
				TINFactory.modifyUnits(this.preferredUnits, retval, new MetCalculatorLogSourceIdentifier());
			}
			catch(Exception e)
			{
				MetCalculatorLoggerManager.getLogger(SingleProductSupplier.class)
					.log(Level.WARNING, "Unable to convert to correct output units.");
			}
		}

		return retval;
	}

	@Override
	public String getTinSupplierName()
	{
		return dataProductName;
	}

	@Override
	public void setTinSupplierName(String name)
	{
		this.dataProductName = name;
	}

	@Override
	public LoadableFunction create()
	{
		// Returns a bare instance whose state is meant to come from load.
		return new SingleProductSupplier();
	}

	@Override
	public void write(JsonWriter writer) throws IOException
	{
		// Keys go out as READER, NAME, UNITS, then LOCATION and each field/value pair; load skips
		// JSON nulls, so a null unit string reads back as no preferred units.
		writer.name(Options.READER.toString()).value(this.readerInfoHolder.reader.getClassName());
		writer.name(Options.NAME.toString()).value(this.dataProductName);
		writer.name(Options.UNITS.toString()).value(this.preferredUnits);
		// The saved location is relative to the project, while the in-memory value is turned back
		// into an absolute path right after writing.
		this.readerInfoHolder.location = relativizeFilePath(this.readerInfoHolder.location);
		this.readerInfoHolder.write(writer);
		this.readerInfoHolder.location = absolutizeFilePath(this.readerInfoHolder.location);
	}

	@Override
	public boolean load(JsonObject object)
	{
		String locationName = null;
		// Reset first so that a missing UNITS key leaves no units from an earlier load.
		this.preferredUnits = null;
		// Keeps the JSON key order for the extra fields handed to the variable selector.
		Map<String, String> fields = new LinkedHashMap<>();
		DataSelectionToolsProvider<?, ?> provider = null;
		for (Map.Entry<String, JsonElement> entry : object.entrySet())
		{
			if (!entry.getValue().isJsonNull())
			{
				if (Options.READER.toString().equals(entry.getKey()))
				{
					provider = UtilityManager.getDataSelectionToolsProvider(entry.getValue().getAsString());
				}
				else if (Options.NAME.toString().equals(entry.getKey()))
				{
					this.dataProductName = entry.getValue().getAsString();
				}
				else if (Options.LOCATION.toString().equals(entry.getKey()))
				{
					locationName = entry.getValue().getAsString();
				}
				else if (Options.UNITS.toString().equals(entry.getKey()))
				{
					this.preferredUnits = entry.getValue().getAsString();
				}
				else
				{
					// Any other key becomes a selection, so an entry "k":"v" adds k to v in the
					// map.
					fields.put(entry.getKey(), entry.getValue().getAsString());
				}
			}
		}
		// Both a reader and a location are required; otherwise the holder and the original values
		// are left as they were and false is returned.
		if (provider != null && locationName != null)
		{
			locationName = absolutizeFilePath(locationName);
			// An IllegalArgumentException from the holder's field-count check propagates out of
			// load.
			this.readerInfoHolder = getDataProductInformation(DataProductSupplierFactory.getTinDataReader(provider), locationName, fields);
			this.originalUnits = this.readerInfoHolder.dataProductInformation.getZUnits();
			this.originalDataType = this.readerInfoHolder.dataProductInformation.getDataType();
			this.originalParameter = this.readerInfoHolder.dataProductInformation.getParameter();
			// True is returned once a holder is built, without checking what the product holds.
			return true;	// TODO: don't assume this was successful
		}
		else
		{
			MetVueLogger.log(SingleProductSupplier.class.getName(), new LogSourceIdentifier(), Level.WARNING, 
					"No data selection provider, location or variable fields specified in DataProductSupplier element.");
			return false;
		}
	}

	/**
	 * Sets the location string, rebuilding the reader information with the current selections.
	 *
	 * @param filename the new location string
	 */
	public void setLocationString(String filename)
	{
		// Keeps the current reader and selections and needs an existing holder; only the location
		// string changes.
		this.readerInfoHolder = getDataProductInformation(this.readerInfoHolder.reader, filename, getSelections());
	}

	/**
	 * Gets the data product information.
	 *
	 * @param reader the reader
	 * @param locationName the location name
	 * @param variable the variable
	 * @return the data product information
	 */
	private static <T extends DataLocation, U extends DateRangeIdentifier> ReaderInfoHolder getDataProductInformation(TinDataReader<T, U> reader, String locationName,
			Map<String, String> variable)
	{
		// The reader's location selector parses the string, then its variable selector finds the
		// product for that location and field map.
		T location = reader.getDataSelectionTools().getDataLocationSelector().getDataLocationFromString(locationName);
		DataProductInformation<U> dpi = reader.getDataSelectionTools().getDataVariableSelector()
			.getDataProduct(location, variable);
		return new ReaderInfoHolder(reader, dpi);
	}

	/**
	 * Gets the location.
	 *
	 * @return the location
	 */
	public String getLocation()
	{
		return this.readerInfoHolder.location;
	}

	/**
	 * Gets the selections.
	 *
	 * @return the selections
	 */
	public Map<String, String> getSelections()
	{
		// Pairs fields with selections by index; the holder constructor ensures both lists have
		// the same size. A repeated field name keeps its last value.
		Map<String, String> retval = new HashMap<>();
		for (int i = 0; i < this.readerInfoHolder.fields.size(); i++)
		{
			retval.put(this.readerInfoHolder.fields.get(i), this.readerInfoHolder.selections.get(i));
		}
		return retval;
	}

	@Override
	public DataLocation getDataLocation()
	{
		// The location is parsed again from the stored string on every call.
		return this.readerInfoHolder.getDataLocation();
	}

	@Override
	public DataSelectionToolsProvider getDataSelectionToolsProvider()
	{
		return this.readerInfoHolder.getDataSelectionTools();
	}

	/**
	 * Holds the reader, its product information, the location string and parallel lists of
	 * selectable field names and chosen values.
	 */
	private static class ReaderInfoHolder
	{
		private final DataProductInformation<? extends DateRangeIdentifier> dataProductInformation;
		private final TinDataReader<? extends DataLocation, ? extends DateRangeIdentifier> reader;
		/**
		 * Not final so that SingleProductSupplier.write can swap it between relative and absolute
		 * form.
		 */
		private String location;
		private final List<String> fields;
		private final List<String> selections;

		public <T extends DataLocation, U extends DateRangeIdentifier> ReaderInfoHolder(TinDataReader<T, U> reader, DataProductInformation<U> dpi)
		{
			this.dataProductInformation = dpi;
			this.reader = reader;
			// The location comes from the product information, not from the string the caller
			// gave, so the stored value is the reader's own form.
			T dataLocation = reader.getDataSelectionTools().getDataVariableSelector().getLocation(dpi);
			this.location = dataLocation.getLocationAsString();
			this.fields = reader.getDataSelectionTools().getDataVariableSelector().getSelectableFields(dataLocation);
			this.selections = reader.getDataSelectionTools().getDataVariableSelector().getFields(dpi);
			// Field i pairs with selection i in getSelections and write, which needs equal
			// lengths.
			if (this.fields.size() != this.selections.size())
			{
				throw new IllegalArgumentException("Incompatible number of fields for reader.");
			}
		}

		private DataLocation getDataLocation()
		{
			return this.reader.getDataSelectionTools().getDataLocationSelector().getDataLocationFromString(this.location);
		}

		private DataSelectionToolsProvider<?,?> getDataSelectionTools()
		{
			// The reader is itself the selection tools provider.
			return this.reader;
		}

		private void write(JsonWriter writer) throws IOException
		{
			// Field names are written as plain keys, so a field named like an Options constant
			// would be read back by load as that option.
			writer.name(Options.LOCATION.toString()).value(this.location);
			for (int i = 0; i < this.fields.size(); i++)
			{
				writer.name(this.fields.get(i)).value(this.selections.get(i));
			}
		}
	}

	@Override
	public GridDefinition getGridDefinition()
	{
		// Grid definition and coordinate conversion are taken straight from the current product
		// information.
		return this.readerInfoHolder.dataProductInformation.getGridDefinition();
	}

	@Override
	public ICoordinateConversion getCoordinateConversion()
	{
		return this.readerInfoHolder.dataProductInformation.getCoordinateConversion();
	}

}
