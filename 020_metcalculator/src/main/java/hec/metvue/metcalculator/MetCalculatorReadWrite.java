package hec.metvue.metcalculator;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonWriter;

import hec.metvue.client.DateParser;
import hec.metvue.metcalculator.functions.implementation.OperationBlock;
import hec.metvue.metcalculator.functions.interfaces.LoadableFunction;
import hec.metvue.metcalculator.functions.interfaces.MetCalculatorFunction;
import hec.metvue.metcalculator.logging.MetCalculatorLoggerManager;
import hec.metvue.metcalculator.util.ZonedDateRange;
import hec.metvue.util.util.DateRange;
import hec.metvue.util.util.FileHelper;
import hec.metvue.util.util.RelativeDate;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map.Entry;
import java.util.Objects;
import java.util.Set;
import java.util.TimeZone;
import java.util.logging.Level;

/**
 * Manager for implicit and explicit control files.
 */
public class MetCalculatorReadWrite
{

	/**
	 * Static, so reads and writes on all instances are serialised, keeping currentFile tied to one
	 * operation at a time.
	 */
	private static final Object lock = new Object();

	/**
	 * Set only during read or write, so the relativize and absolutize helpers resolve paths
	 * against the file in progress.
	 */
	private static String currentFile = null;	

	/**
	 * True only during write: paths are made relative to the file being written, while paths read
	 * in stay absolute in memory, since nothing resolves them against the read file later.
	 */
	private static boolean writing = false;
	
	/**
     * Starting point for both implicit and explicit command sets.
     * First attempt to read in as an explicit control file.
     * If that fails, attempt to read as an implicit control file.
     * @param reader	Reader for the given resource.
	 * @param source	ID or file path of the read resource.
     * @return Success or Failure flag.
     */
	public boolean read(Reader reader, String source)
    {
		synchronized (lock)
		{
			try 
			{
				currentFile = source;
				JsonElement jsonArray = null;
				try
				{

					jsonArray = JsonParser.parseReader(reader);
				}
				catch (JsonSyntaxException e)
				{
					MetCalculatorLoggerManager.getLogger(getClass()).log(Level.SEVERE, e, () -> "Cannot parse JSON input from file: " + source + " Invalid file.");            
				}

				// A syntax error leaves jsonArray null and ends up here too; the top level must be
				// a JSON array.
				if (jsonArray == null || !jsonArray.isJsonArray())
				{
					MetCalculatorLoggerManager.getLogger(getClass()).log(Level.SEVERE, () -> "Cannot parse JSON input from file: " + source + " Must be a list of JSON blocks.");            
					return false;
				}

				int sizeBefore = this.operations.size();
				boolean parsedProperly = readAsExplicitBlocks(jsonArray);

				if (!parsedProperly)
				{
					// Explicit blocks already added are cleared on failure, so the implicit
					// pass appends after the prior result only.
					this.operations.subList(sizeBefore, this.operations.size()).clear();
					parsedProperly = readAsImplicitBlocks(jsonArray);
				}

				if (!parsedProperly)
				{
					MetCalculatorLoggerManager.getLogger(getClass()).log(Level.SEVERE, () -> "Error loading file. Review file: " + source + " and fix errors.");            
				}
				return parsedProperly;
			}
			finally 
			{
				// Cleared even on failure so later path helpers do not resolve against a stale
				// file.
				currentFile = null;				
			}
		}
    }

	/**
     * Read a LoadableFunction from a JSON string.
     * @param jsonObject JSON representation of the object to read.
     * @return Loaded LoadableFunction.
     */
	public static LoadableFunction readFunction(String jsonObject)
	{
		JsonElement element = JsonParser.parseString(jsonObject);
		// Only the first entry of the object is read; any further keys are ignored.
		return readFunction(((JsonObject) element).entrySet().iterator().next());
	}

	/**
     * Replicate a function as JSON and reload from JSON.
     * Used to copy an existing function.
     * @param function Existing function.
     * @return Loaded LoadableFunction.
     */
	@SuppressWarnings ("unchecked")
	public static <T extends LoadableFunction> T cloneFunction(T function)
	{
		// Copying goes through JSON, so only state that write emits and load restores survives the
		// copy.
		String jsonFunction = MetCalculatorReadWrite.writeFunction(function);
		LoadableFunction copy = MetCalculatorReadWrite.readFunction(jsonFunction);
		if (copy != null)
		{
			return (T)copy;
		}
		return null;
	}

	/**
     * Output a function as a JSON string.
     * @param function Existing function.
     * @return JSON formatted string of the object.
     */
	public static String writeFunction(LoadableFunction function)
	{
		StringWriter stringWriter = new StringWriter();
		JsonWriter writer = new JsonWriter(stringWriter);
		try
		{
			writeFunction(function, writer);
			return stringWriter.toString();
		}
		catch (IOException e)
		{
			MetCalculatorLoggerManager.getLogger(MetCalculatorReadWrite.class).log(Level.SEVERE, e, () -> "Cannot write function to JSON.");  
			return null;
		}
	}

	/**
     * Copy data from an input file containing explicit commands.
     * 
     * @param jsonArray Input JSON formatted resource.
     * @return Boolean value to indicate if the parse was successful or not.
     */
	private boolean readAsExplicitBlocks(JsonElement jsonArray)
	{
		// Each element must be an object with exactly one key that loads as an OperationBlock; a
		// non-object element throws ClassCastException.
		for (JsonElement element : jsonArray.getAsJsonArray())
		{
			Set<Entry<String, JsonElement>> entrySet = ((JsonObject) element).entrySet();
			if (entrySet.size() != 1)
			{
				return false;
			}
			MetCalculatorFunction function = readFunction(entrySet.iterator().next());
			if (!(function instanceof OperationBlock))
			{
				return false;	
			}
			this.operations.add((OperationBlock)function);
			
		}
		return true;
		
	}

	private static final String FUNCTION = "function";

	/**
     * Copy data from an input file containing implicit commands.
     * 
     * @param jsonArray Input JSON formatted resource.
     * @return Boolean value to indicate if the parse was successful.
     */
	private boolean readAsImplicitBlocks(JsonElement jsonArray)
	{
		 for (JsonElement element : jsonArray.getAsJsonArray())
		 {
			 List<MetCalculatorFunction> functions = new ArrayList<>();
			 for (Entry<String, JsonElement> entry : ((JsonObject) element).entrySet())    
			 {
				 MetCalculatorFunction function = readFunction(entry);
				 if (function == null)
				 {
					 MetCalculatorLoggerManager.getLogger(getClass()).log(Level.SEVERE, () -> "Failed to read function for: " + entry);                  
					 return false;
				 }
				 functions.add(function);
			 }
			 // Every key in the element becomes one function of a new unnamed block, kept in the
			 // object's key order.
			 this.operations.add(new OperationBlock("", functions));
		 }
		 
		return true;
	}

	/**
     * Output the function list to the given external resource.
     * 
     * @param writer Resource by which the list will be output.
     * @param destination Destination of the resource (used for logging only).
     * @return Boolean value to indicate if the write was successful.
     */
    public boolean write(Writer writer, String destination)
    {
		synchronized (lock)
		{
			try 
			{
				currentFile = destination;
				writing = true;
				// Closing the JsonWriter also closes the caller's writer.
				try (JsonWriter jsonWriter = new JsonWriter(writer);)
				{
					jsonWriter.beginArray();

					for (OperationBlock block : getOperationBlocks())
					{
						writeFunction(block, jsonWriter);
					}

					jsonWriter.endArray();

				}
				catch (IOException e)
				{
					MetCalculatorLoggerManager.getLogger(getClass()).log(Level.SEVERE, () -> "Cannot write JSON output to file: " + destination + " Check that file can be writeable.");            
					return false;
				}
				return true;
			}
			finally 
			{
				currentFile = null;				
				writing = false;
			}
		}
    }
	
    /**
     * Write a given LoadableFunction to the given output resource.
     * 
     * @param function Function to write.
     * @param writer Output resource to write the function to.
     */
    public static void writeFunction(LoadableFunction function, JsonWriter writer) throws IOException
    {
         // Produces {"SimpleClassName": {...}}, the single-key form that readFunction looks up by
         // name.
         writer.beginObject().name(function.getClass().getSimpleName());
         writer.beginObject();
         function.write(writer);              
         writer.endObject();
         writer.endObject();
    }

    /**
     * Wrap and write a given LoadableFunction.
     * 
     * @param function Function to write.
     * @param writer Output resource to write the function to.
     */
    public static void writeWrappedFunction(LoadableFunction function, JsonWriter writer) throws IOException
    {
        // Must be called inside an open object, since it writes a member name followed by a
        // one-element array.
        writer.name(MetCalculatorReadWrite.FUNCTION).beginArray();
        MetCalculatorReadWrite.writeFunction(function, writer);
        writer.endArray();
    }

    /**
     * Return a loaded instance of a LoadableFunction that was uncovered by UtilityManager.
     * 
     * @param entry JsonElement entry in the JsonObject to load the function from.
     * @return Loaded LoadableFunction.
     */
    public static LoadableFunction readFunction(Entry<String, JsonElement> entry)
   {
		MetCalculatorFunction retval = UtilityManager.getUtility(entry.getKey());
		 if (retval instanceof LoadableFunction)
		 {
			 return loadFunction(entry, (LoadableFunction)retval);
		 }
		 return null;
   }

   /**
     * Loads wrapped functions from a wrapped JsonObject.
     * 
     * @param object JsonObject-wrapped function.
     * @return List of loaded LoadableFunctions.
     */
    public static List<LoadableFunction> readWrappedFunctions (JsonObject object)
    {
        List<LoadableFunction> retval = new ArrayList<>();
        for (Entry<String, JsonElement> entry : object.entrySet())
        {
            if (entry.getValue().isJsonArray())
            {
                // Only the first element of each array value is read; non-array values are
                // skipped.
                LoadableFunction  metCalculatorFunction = readFunction(entry.getValue().getAsJsonArray().get(0).getAsJsonObject().entrySet().iterator().next());
                if (metCalculatorFunction != null)
                {
                    retval.add(metCalculatorFunction);
                }
            }
        }
        return retval;
    }

    private static LoadableFunction loadFunction(Entry<String, JsonElement> entry, LoadableFunction retval)
    {
        // Functions that fail to load become null, so callers only see null rather than a
        // half-loaded function.
        boolean loadSuccess = retval.load((JsonObject) entry.getValue());
        if (!loadSuccess )
        {
            retval = null;
        }
        return retval;
    }

    public static MetCalculatorFunction readIfArgumentIsAFunction (Entry<String, JsonElement> entry)
    {
        MetCalculatorFunction retval = UtilityManager.getOperatorInstance(entry.getKey());
        if (retval instanceof LoadableFunction)
        {
            return loadFunction(entry, (LoadableFunction)retval);
        }
        return null;
    }

    private final List<OperationBlock> operations = new ArrayList<>();

   /**
     * Return a list of command blocks that can be executed.
     * 
     * @return List of LoadableFunction objects that represent command blocks.
     */
    public List<OperationBlock> getOperationBlocks()
    {
        return operations;
    }

    public static ZonedDateRange parseDates(JsonObject object)
    {
        String startDateString = null;
        String endDateString = null;
        String timeZoneString = null;
        for (Entry<String, JsonElement> entry : object.entrySet())
        {
            // JSON nulls are skipped, so a null date counts as missing.
            if (entry.getValue()!= null && !entry.getValue().isJsonNull())
            {

                if (CommonArguments.STARTDATE.toString().equalsIgnoreCase( entry.getKey()))
                {
                    startDateString = entry.getValue().getAsString();
                }
                else if (CommonArguments.ENDDATE.toString().equalsIgnoreCase( entry.getKey()))
                {
                    endDateString = entry.getValue().getAsString();
                }
                else if (CommonArguments.TIMEZONE.toString().equalsIgnoreCase( entry.getKey()))
                {
                    timeZoneString = entry.getValue().getAsString();
                }
            }
        }
        // A missing time zone defaults to GMT; an unknown ID also resolves to GMT through
        // TimeZone.getTimeZone.
        TimeZone tz = TimeZone.getTimeZone(Objects.requireNonNullElse(timeZoneString, "GMT"));
        // Both dates are required; if either is missing the whole range is null.
        boolean isValid = startDateString != null && endDateString != null;
        if (isValid)
        {
            Date startDate;
            Date endDate;
            // A new formatter per call avoids sharing SimpleDateFormat between threads.
            SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyyMMddHHmmss");
            dateFormatter.setTimeZone(tz);
            try
            {
                startDate = dateFormatter.parse(startDateString);
                endDate = dateFormatter.parse(endDateString);
            }
            catch (ParseException e)
            {
                // If either date fails the compact format, both are reparsed with the general
                // parser, trimming spaces and quotes.
                startDate = DateParser.parseDateString(startDateString.trim().replace("\"", ""), tz, null);
                endDate = DateParser.parseDateString(endDateString.trim().replace("\"", ""), tz, null);
            }
            // A date the general parser cannot read is tried last as a relative date and may still
            // be null.
            if (startDate == null)
            {
                startDate = MetCalculatorReadWrite.parseRelativeDate(startDateString, tz);
            }
            if (endDate == null)
            {
                endDate = MetCalculatorReadWrite.parseRelativeDate(endDateString, tz);
            }

            return new ZonedDateRange(new DateRange(startDate, endDate), tz);
        }

        return null;
    }

    public static Date parseRelativeDate(String dateString, TimeZone tz)
    {
        RelativeDate date = null;
        try
        {
            date = new RelativeDate(dateString, tz);
        }
        catch (Exception e)
        {
            MetCalculatorLoggerManager.getLogger(MetCalculatorReadWrite.class).log(Level.FINE, e, () -> "Cannot parse relative date: " + dateString);
        }
        // Returns null when the string is not a valid relative date; the failure is logged only at
        // FINE.
        return date;
    }

    public static void writeDates(ZonedDateRange zonedDateRange, JsonWriter writer) throws IOException
    {
        SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyyMMddHHmmss");
        dateFormatter.setTimeZone(zonedDateRange.getTimeZone());
        // Relative dates are written as their offset string so they stay relative when the file is
        // read back.
        if (zonedDateRange.getDateRange().getStartDate() instanceof RelativeDate)
        {
            writer.name(CommonArguments.STARTDATE.name()).value(((RelativeDate)zonedDateRange.getDateRange().getStartDate()).getOffsetAndIntervalString() );
        }
        else
        {
            writer.name(CommonArguments.STARTDATE.name()).value(dateFormatter.format(zonedDateRange.getDateRange().getStartDate()));
        }
        if (zonedDateRange.getDateRange().getEndDate() instanceof RelativeDate)
        {
            writer.name(CommonArguments.ENDDATE.name()).value(((RelativeDate)zonedDateRange.getDateRange().getEndDate()).getOffsetAndIntervalString() );
        }
        else
        {
            writer.name(CommonArguments.ENDDATE.name()).value(dateFormatter.format(zonedDateRange.getDateRange().getEndDate()));
        }
        writer.name(CommonArguments.TIMEZONE.name()).value( zonedDateRange.getTimeZone().getID());
    }

	public static String relativizeFilePath(String path) 
	{
		File file = new File(path);
		String filename = file.getName();
		File directory = file.getParentFile();
		// Requires the first path character to match the current file's, e.g. the same Windows
		// drive letter, before relativizing.
		if (writing && directory != null && directory.toPath().isAbsolute() && currentFile != null && Files.isRegularFile(Paths.get(currentFile)) && directory.getPath().charAt(0) == currentFile.charAt(0))
		{
			Path relativePath = FileHelper.relativizePath(Paths.get(directory.getPath()), Paths.get(currentFile).toAbsolutePath());
			return new File(relativePath.toString(), filename).getPath(); 
		}
		return path;
	}

	public static String absolutizeFilePath(String path) 
	{
		File file = new File(path);
		String filename = file.getName();
		File directory = file.getParentFile();
		// Only relative parent directories are resolved, and only while a read or write has set
		// currentFile.
		if (directory != null && !directory.toPath().isAbsolute() && currentFile != null && Files.exists(Paths.get(currentFile)))
		{
			Path absolutePath = FileHelper.absolutizePath(Paths.get(directory.getPath()), Paths.get(currentFile).toAbsolutePath());
			return new File(absolutePath.toString(), filename).getPath(); 
		}
		return path;
	}
}
