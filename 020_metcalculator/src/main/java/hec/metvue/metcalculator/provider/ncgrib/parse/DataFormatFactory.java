/*
 * Keeps a process-wide list of data format definitions. The list is filled once when the class
 * loads, from a JSON file in the user preferences directory, and that file is first seeded from a
 * bundled classpath resource when it is absent. Lookups test a Variable against the definitions in
 * list order, and the first equivalent one wins. When none matches, a new definition is parsed
 * from the variable. updateDataFormats replaces the list and writes it back to the preferences
 * file as pretty-printed JSON, so the next load reads the edited list.
 */
package hec.metvue.metcalculator.provider.ncgrib.parse;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;

import hec.metvue.base.util.PreferencesDirectoryHelper;

import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import ucar.nc2.Variable;

public final class DataFormatFactory {
    
    /**
     * The order of entries matters, because getDefinitionForVariable returns the first equivalent
     * entry.
     */
    private static final List<DataFormatDefinition> KNOWNDATAFORMATS = new ArrayList<>(); 
    /**
     * This is set before the static block below runs, because static initializers execute in
     * textual order.
     */
    private static final String RESOURCE_FROM_PREFERENCES = getDataFormatDefinitionFile();
    private static final String RESOURCE = "hec/metvue/metcalculator/provider/ncgrib/SupportedDataDefinitions.json";

    static {
       loadFromResource();
    }
    private static void loadFromResource(){
        try {
            List<DataFormatDefinition> defs = readResourcesFromFile();
            // A null result from Gson leaves the list empty instead of failing.
            if (defs != null) {
                KNOWNDATAFORMATS.addAll(defs);
            }
        } catch (IOException ex) {
            // After this failure the list stays empty, so every lookup falls through to parsing a
            // fresh definition from the variable.
            Logger.getLogger(DataFormatFactory.class.getName()).log(Level.SEVERE,"Unable to initialize supported NetCDF and GRIB formats from file",ex);
        }
    }
    
    /**
     * Returns the shared registered instance when one matches, not a copy. Otherwise it returns a
     * new definition that is not added to the list.
     */
    public static DataFormatDefinition getOrCreateFormatDefinition(Variable var){
        DataFormatDefinition dfd = getDefinitionForVariable(var);
        if(dfd == null){
            dfd = DataFormatDefinition.parseFromVariable(var);
        }
        return dfd;
    }

    /**
     * Reads the preferences file when it exists. If it is missing, the bundled resource is copied
     * there and the copy is read. If it holds malformed JSON, the bundled resource is read
     * directly and the file is left unchanged.
     */
    public static List<DataFormatDefinition> readResourcesFromFile() throws IOException {
    	InputStream stream;
    
		try {
			stream = new FileInputStream(RESOURCE_FROM_PREFERENCES);
		} catch (FileNotFoundException e) {
			Logger.getLogger(DataFormatFactory.class.getName()).log(Level.INFO, "No preferences file for multi-data format reader. Using default file from preferences.");
			// Copy the bundled default definitions into the preferences directory, then read that copy
			stream = DataFormatFactory.class.getClassLoader()
    				.getResourceAsStream
    				(RESOURCE);
			// If the resource is not on the classpath, the stream is null and nothing is written,
			// so the next line throws FileNotFoundException to the caller.
			storeToPreferences(stream);
			stream = new FileInputStream(RESOURCE_FROM_PREFERENCES);
		}
    	
    	List<DataFormatDefinition> defs;
    	
    	try {
    		defs = readDefinitionsFromFile(stream);
    	} catch (JsonIOException | JsonSyntaxException e) {
			Logger.getLogger(DataFormatFactory.class.getName()).log(Level.SEVERE, "Invalid preferences file for multi-data format reader. Using default file from preferences.", e);
			// Fall back to the bundled default definitions
			stream = DataFormatFactory.class.getClassLoader()
    				.getResourceAsStream
    				(RESOURCE);
			// A parse error in the bundled resource propagates to the caller.
			defs = readDefinitionsFromFile(stream);
    	} finally {
    	    if (stream != null){
                stream.close();
            }
    	}

        return defs;
    }
    
	private static List<DataFormatDefinition> readDefinitionsFromFile(
			InputStream stream) throws JsonIOException, JsonSyntaxException,
			IOException {
		Gson gson = new Gson();
        Type listType = new TypeToken<List<DataFormatDefinition>>(){}.getType();
        JsonReader reader = new JsonReader(new InputStreamReader(stream));
        // Lenient mode also accepts relaxed JSON, such as comments and unquoted names.
        reader.setLenient(true);
        List<DataFormatDefinition> defs = gson.fromJson(reader, listType);

        if (stream != null){
            stream.close();
        }
        return defs;
	}
    
    /**
     * Each entry is a copy made by the copy constructor, so editing the result leaves the list
     * unchanged until it is passed to updateDataFormats.
     */
    public static List<DataFormatDefinition> getAllDefinitions(){
        List<DataFormatDefinition> retval = new ArrayList<>();
        KNOWNDATAFORMATS.forEach((def) -> {
            retval.add(new DataFormatDefinition(def));
        });
        return retval;
    }

    private DataFormatFactory() {}
    
    static DataFormatDefinition getDefinitionForVariable(Variable var){
        for(DataFormatDefinition def: KNOWNDATAFORMATS){
            if (def.isEquivalentVariable(var))
                return def;
        }
        return null;
    }
    
    /**
     * With a null def, returns the first variable that matches any registered definition.
     * Otherwise it returns the first variable equivalent to def. Returns null when nothing
     * matches.
     */
    static Variable getRecognizedVariable(List<Variable> varList, DataFormatDefinition def){
        for(Variable var: varList){
            if (def == null){
                if (getDefinitionForVariable(var) != null){
                    return var;
                }
            }else{
                if (def.isEquivalentVariable(var))
                    return var;
            }
        }
        return null;
    }
    
    public static String WriteDefaultResourceString() {
    	Gson gson = new GsonBuilder().setPrettyPrinting().create();
        // Serializes the current list, which may differ from the bundled resource after
        // updateDataFormats.
        String retval = gson.toJson(KNOWNDATAFORMATS);
        return retval;
    }

    public static void updateDataFormats(List<DataFormatDefinition> dataDefinitions) throws IOException {
        // The list is replaced before the write, so if the write throws, memory already holds the
        // new definitions while the file keeps the old ones.
        KNOWNDATAFORMATS.clear();
        KNOWNDATAFORMATS.addAll(dataDefinitions);

        String dataFormats = WriteDefaultResourceString();
        
        InputStream stream = new ByteArrayInputStream(dataFormats.getBytes());
        
        storeToPreferences(stream);
    }

	private static void storeToPreferences(InputStream stream)
			throws IOException {
		
		if(stream == null) {
            return;
        }
        
        Path path = Paths.get(RESOURCE_FROM_PREFERENCES);

        // Creating missing parent directories lets the first copy succeed on a fresh profile.
        Files.createDirectories(path.getParent());

        Files.copy(stream,
        		path,
        		StandardCopyOption.REPLACE_EXISTING);
	}
    
    private static String getDataFormatDefinitionFile() {
        // The name is appended directly to the directory string, with no separator inserted.
        return PreferencesDirectoryHelper.getUserDirectory() + "SupportedDataDefinitions" + ".json";
    }
}
