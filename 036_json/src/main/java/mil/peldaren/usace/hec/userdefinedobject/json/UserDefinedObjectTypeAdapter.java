/*
 * Converts user-defined objects to and from nested JSON with Gson, recording the implementation
 * class name, the language name with major and minor versions, and a nested userObjectData object
 * holding the data class name and a flat map of string parameters. Writing reads the object's
 * getters and emits these fields in a fixed order. Reading streams each top-level member into a
 * private reassembler that only stores the pieces. The reassembler validates and builds the object
 * once the whole JSON object is consumed, so members may arrive in any order. Named classes are
 * resolved through this adapter's class loader and handed to factories that build the data and the
 * object.
 */
package mil.peldaren.usace.hec.userdefinedobject.json;

import com.google.common.flogger.FluentLogger;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import mil.peldaren.usace.hec.userdefinedobject.language.LanguageInfo;
import mil.peldaren.usace.hec.userdefinedobject.language.SimpleLanguageInfoMatcher;
import mil.peldaren.usace.hec.userdefinedobject.objdata.UserObjectData;
import mil.peldaren.usace.hec.userdefinedobject.objdata.UserObjectDataFactory;
import mil.peldaren.usace.hec.userdefinedobject.userobj.UserDefinedObject;
import mil.peldaren.usace.hec.userdefinedobject.userobj.UserObjectFactory;

/**
 * The UserDefinedObjectTypeAdapter class is responsible for handling the
 * serialization and deserialization of UserDefinedObjects using Gson.
 */
public class UserDefinedObjectTypeAdapter extends TypeAdapter<UserDefinedObject<?, ?>> {
    private static final FluentLogger LOGGER = FluentLogger.forEnclosingClass();
    private static final String TYPE = "type";
    private static final String LANGUAGE = "language";
    private static final String LANGUAGE_VERSION = "languageVersion";
    private static final String LANGUAGE_MINOR_VERSION = "languageMinorVersion";
    private static final String USER_OBJECT_DATA = "userObjectData";
    private static final String USER_OBJECT_DATA_TYPE = "userObjectDataType";
    private static final String PARAMETERS = "parameters";


    /**
     * Writes a UserDefinedObject to the provided JSON writer.
     *
     * @param jsonWriter        the JSON writer
     * @param userDefinedObject the UserDefinedObject to write
     */
    @Override
    public void write(JsonWriter jsonWriter, UserDefinedObject<?, ?> userDefinedObject) throws IOException {
        // A null object becomes JSON null, which read turns back into null, so nulls round-trip.
        if (userDefinedObject == null) {
            jsonWriter.nullValue();
            return;
        }

        Class<?> implClass = userDefinedObject.getType();
        UserObjectData<?> data = userDefinedObject.getUserObjectData();
        Map<String, String> parameters = data.getParameters();
        LanguageInfo languageInfo = userDefinedObject.getLanguageInfo();

        jsonWriter.beginObject();
        // getName gives the binary name, such as Outer$Inner for a nested class, which is the form
        // Class.forName in loadClass expects.
        jsonWriter.name(TYPE).value(implClass.getName());

        // Write language info
        jsonWriter.name(LANGUAGE).value(languageInfo.getLanguageName());
        // Versions are written as JSON numbers and read back with nextInt, so they must fit in an
        // int to round-trip.
        jsonWriter.name(LANGUAGE_VERSION).value(languageInfo.getMajorVersion());
        jsonWriter.name(LANGUAGE_MINOR_VERSION).value(languageInfo.getMinorVersion());

        // Write data type and parameters
        jsonWriter.name(USER_OBJECT_DATA).beginObject();
        // On read, this class name selects both the SourceType and the data factory's target, so
        // it must name a loadable class.
        jsonWriter.name(USER_OBJECT_DATA_TYPE).value(data.getType().getName());
        jsonWriter.name(PARAMETERS).beginObject();
        // Each parameter becomes a string member, in the map's own iteration order.
        for (Map.Entry<String, String> entry : parameters.entrySet()) {
            jsonWriter.name(entry.getKey()).value(entry.getValue());
        }
        // These three calls close parameters, userObjectData and the outer object, in that order.
        jsonWriter.endObject();
        jsonWriter.endObject();
        jsonWriter.endObject();
    }

    /**
     * Reads a UserDefinedObject from the provided JSON reader.
     *
     * @param jsonReader the JSON reader
     * @return UserDefinedObject
     * @throws IOException if there is an I/O error during reading
     */
    @Override
    public UserDefinedObject<?, ?> read(JsonReader jsonReader) throws IOException {

        if (jsonReader.peek() == JsonToken.NULL) {
            jsonReader.nextNull();
            return null;
        }

        // A new reassembler per call keeps parsed state out of the adapter, so one adapter
        // instance can serve many reads.
        UserDefinedObjectReassembler ur = new UserDefinedObjectReassembler();

        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            String name = jsonReader.nextName();
            ur.parseValue(name, jsonReader);
        }
        jsonReader.endObject();

        // Required fields are checked only here, after every member has been read.
        return ur.assembleUserDefinedObject();
    }

    /**
     * Reassembles a UserDefinedObject from parsed JSON data.
     */
    private static class UserDefinedObjectReassembler {
        /**
         * Each field stays null until its key is seen, and null later means "missing". A repeated
         * key overwrites the earlier value.
         */
        private Class<?> _implClass;
        private String _language;
        /**
         * The versions are boxed so that an absent version (null) can be told apart from a real
         * version 0.
         */
        private Integer _majorVersion;
        private Integer _minorVersion;
        private Class<?> _userObjectDataType;
        /**
         * Stays null when no parameters member appears, and is then passed to the data factory as
         * null.
         */
        private Map<String, String> _parameters;

        /**
         * Parses a value from the JSON reader.
         *
         * @param name   the name of the field
         * @param reader the JSON reader
         */
        public void parseValue(String name, JsonReader reader) {
            // parseValue declares no checked exceptions, so I/O failures are logged and rethrown
            // as DeserializationException.
            try {
                switch (name) {
                    case TYPE:
                        try {
                            _implClass = loadClass(reader.nextString());
                        } catch (ClassNotFoundException e) {
                            LOGGER.atSevere().log("Class not found: %s", e.getMessage());
                            throw new DeserializationException("Class not found", e);
                        }
                        break;

                    case LANGUAGE:
                        _language = reader.nextString();
                        break;

                    case LANGUAGE_VERSION:
                        _majorVersion = reader.nextInt();
                        break;

                    case LANGUAGE_MINOR_VERSION:
                        _minorVersion = reader.nextInt();
                        break;

                    case USER_OBJECT_DATA:
                        // Fills _userObjectDataType and _parameters on this same reassembler from
                        // the nested object.
                        parseUserObjectData(reader);
                        break;
                }
            } catch(IOException e) {
                LOGGER.atSevere().log("Error parsing value: %s", e.getMessage());
                throw new DeserializationException("Error parsing value", e);
            }
        }

        /**
         * Looks up a class by name without running its static initializers.
         *
         * @param className the fully qualified class name
         * @return the class
         * @throws ClassNotFoundException if the class cannot be found
         */
        private static Class<?> loadClass(String className) throws ClassNotFoundException {
            // Passing false looks the class up without initializing it, and the adapter's own
            // loader is used instead of the thread's context loader.
            return Class.forName(className, false, UserDefinedObjectTypeAdapter.class.getClassLoader());
        }

        /**
         * Parses userObjectData from the JSON reader.
         *
         * @param reader the JSON reader
         * @throws IOException if there is an I/O error during parsing
         */
        private void parseUserObjectData(JsonReader reader) throws IOException {
            // The nested object must be fully consumed here so that the outer loop in read resumes
            // at the next top-level name.
            reader.beginObject();
            while (reader.hasNext()) {
                String name = reader.nextName();
                switch (name) {
                    case USER_OBJECT_DATA_TYPE:
                        try {
                            _userObjectDataType = loadClass(reader.nextString());
                        } catch (ClassNotFoundException e) {
                            LOGGER.atSevere().log("Class not found: %s", e.getMessage());
                            throw new DeserializationException("Class not found", e);
                        }
                        break;

                    case PARAMETERS:
                        parseParameters(reader);
                        break;
                }
            }
            reader.endObject();
        }

        /**
         * Parses parameters from the JSON reader.
         *
         * @param reader the JSON reader
         * @throws IOException if there is an I/O error during parsing
         */
        private void parseParameters(JsonReader reader) throws IOException {
            reader.beginObject();
            // A fresh map per parameters member means a repeated member replaces the earlier map.
            // An empty object yields an empty map rather than null.
            _parameters = new HashMap<>();
            while (reader.hasNext()) {
                String name = reader.nextName();
                // Values are read as text. Gson's nextString also accepts a JSON number, returning
                // its text, so 5 becomes "5".
                String value = reader.nextString();
                _parameters.put(name, value);
            }
            reader.endObject();
        }

        /**
         * Assembles a UserDefinedObject from parsed JSON data.
         *
         * @return UserDefinedObject
         */
        private UserDefinedObject<?, ?> assembleUserDefinedObject() {
            // Checks run in a fixed order, so only the first missing field is reported.
            if (_implClass == null) {
                throw new DeserializationException("UserDefinedObject impl class is null");
            }
            if (_language == null) {
                throw new DeserializationException("UserDefinedObject language is null");
            }
            if (_majorVersion == null) {
                throw new DeserializationException("UserDefinedObject major version is null");
            }
            if (_minorVersion == null) {
                throw new DeserializationException("UserDefinedObject minor version is null");
            }

            if (_userObjectDataType == null) {
                throw new DeserializationException("UserObjectData type is null");
            }

            // The source type is not stored in the JSON. It is derived from the data class each
            // time.
            LanguageInfo.SourceType sourceType = LanguageInfo.SourceType.fromUserDataClass(_userObjectDataType);
            // For example, language "L" with versions 3 and 9 becomes a matcher on L 3.9 with the
            // derived source type.
            SimpleLanguageInfoMatcher languageInfoMatcher = new SimpleLanguageInfoMatcher(_language, _majorVersion, _minorVersion, sourceType);

            // The factory returns an Optional, and an empty result becomes a
            // DeserializationException.
            UserObjectData<?> data = UserObjectDataFactory.createObjectData(_userObjectDataType, _parameters)
                    .orElseThrow(() -> new DeserializationException("Error creating UserObjectData, unable to instantiate"));

            // The implementation class, the matcher and the built data are combined last. An empty
            // result is likewise reported as an exception.
            return UserObjectFactory.createUserDefinedObject(_implClass, languageInfoMatcher, data).
                    orElseThrow(() -> new DeserializationException("Error creating UserDefinedObject, unable to instantiate"));
        }
    }
}
