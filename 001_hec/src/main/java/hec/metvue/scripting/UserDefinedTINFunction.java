/*
 * Base for functions backed by a user-defined object. It creates that object on demand from
 * getImplementsClass and a language matcher, derives a proxy of type T from it, and persists it
 * through UserDefinedObjectTypeAdapter. Subclasses name the implemented interface and forward
 * their methods to getUserProxy. load swaps in a parsed object and clears the cached proxy, so the
 * next forwarded call builds a proxy for the loaded object. Object data get and set calls act on
 * the same lazily created object.
 */
package hec.metvue.scripting;

import com.google.common.flogger.FluentLogger;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import hec.metvue.metcalculator.functions.interfaces.LoadableFunction;
import hec.metvue.metcalculator.functions.interfaces.MetCalculatorFunction;

import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.Map;
import java.util.function.Predicate;

import mil.peldaren.usace.hec.userdefinedobject.UserDefinedObjectException;
import mil.peldaren.usace.hec.userdefinedobject.json.UserDefinedObjectTypeAdapter;
import mil.peldaren.usace.hec.userdefinedobject.language.LanguageInfo;
import mil.peldaren.usace.hec.userdefinedobject.language.SimpleLanguageInfoMatcher;
import mil.peldaren.usace.hec.userdefinedobject.objdata.UserObjectData;
import mil.peldaren.usace.hec.userdefinedobject.userobj.UserDefinedObject;
import mil.peldaren.usace.hec.userdefinedobject.userobj.UserObjectFactory;

public abstract class UserDefinedTINFunction<T extends MetCalculatorFunction, I> implements LoadableFunction {
    private static final FluentLogger LOGGER = FluentLogger.forEnclosingClass();
    /**
     * Like the proxy, this field is transient, so Java serialization skips both and they are
     * rebuilt lazily from matcher.
     */
    private transient UserDefinedObject<T, I> userDefinedObject;
    private transient T userProxy;
    /**
     * Selects the language implementation when the object is created lazily; load replaces it with
     * a matcher built from the loaded object's language info.
     */
    private Predicate<LanguageInfo> matcher;

    protected UserDefinedTINFunction() {
        // An overridable method is called from the constructor here, so subclass overrides run
        // before subclass fields are set.
        this.matcher = getDefaultLanguageInfo();
    }

    protected UserDefinedTINFunction(Predicate<LanguageInfo> matcher) {
        this.matcher = matcher;
    }

    @Override
    public boolean load(JsonObject object) {
        // The tree is written to a string and read back because the adapter reads from a
        // JsonReader, not from a JsonObject.
        StringWriter strWriter = new StringWriter();
        Gson gson = new Gson();
        try (JsonWriter writer = new JsonWriter(strWriter)) {
            gson.toJson(object, writer);
        } catch (IOException e) {
            LOGGER.atSevere().withCause(e).log("Error closing JsonWriter");
            return false;
        }

        String asJson = strWriter.toString();
        StringReader strReader = new StringReader(asJson);
        try (JsonReader reader = new JsonReader(strReader)) {
            // The object itself is the user-defined object; the adapter consumes its braces.
            UserDefinedObjectTypeAdapter adapter = new UserDefinedObjectTypeAdapter();
            // The field is assigned only if read returns; an exception thrown by read leaves the
            // previous object in place.
            this.userDefinedObject = (UserDefinedObject) adapter.read(reader);
            // Cleared so getUserProxy builds a proxy for the new object instead of returning the
            // one cached for the old object.
            this.userProxy = null;
            matcher = new SimpleLanguageInfoMatcher(userDefinedObject.getLanguageInfo());
        } catch (Exception e) {
            // Any failure while parsing or reading language info is logged and reported as false,
            // not thrown.
            LOGGER.atSevere().withCause(e).log("Error closing JsonReader");
            return false;
        }

        return true;
    }

    /**
     * Writes the members of the user-defined object into the function's open object, the form load
     * reads. Runtime failures in the adapter are rethrown as IOException so callers deal with a
     * single checked type.
     */
    @Override
    public void write(JsonWriter writer) throws IOException {
        try {
            UserDefinedObjectTypeAdapter adapter = new UserDefinedObjectTypeAdapter();
            // The object is turned into a tree, and each top-level member is written as its name
            // followed by the value Gson writes to the same writer, in entry order.
            for (Map.Entry<String, JsonElement> member : adapter.toJsonTree(userDefinedObject).getAsJsonObject().entrySet()) {
                new Gson().toJson(member.getValue(), writer.name(member.getKey()));
            }
        } catch (RuntimeException e) {
            LOGGER.atSevere().withCause(e).log("Error writing UserDefinedObject");
            throw new IOException(e);
        }
    }

    protected UserDefinedObject<T, I> getUserDefinedObject() {
        if (userDefinedObject == null) {
            // The factory is keyed by getImplementsClass and matcher; when it finds no match,
            // orElseThrow throws, and getUserObjectData, setUserObjectData and validate all reach
            // this path.
            userDefinedObject = (UserDefinedObject) UserObjectFactory.createUserDefinedObject(getImplementsClass(),
                    matcher).orElseThrow();
        }
        return userDefinedObject;
    }

    /**
     * The proxy is cached after first use; replacing userDefinedObject later through load resets
     * it.
     */
    protected T getUserProxy() {
        if (userProxy == null) {
            userProxy = getUserDefinedObject().getUserObjectProxy();
        }
        return userProxy;
    }

    public UserObjectData<I> getUserObjectData() {
        return getUserDefinedObject().getUserObjectData();
    }

    public void setUserObjectData(UserObjectData<I> userObjectData) {
        getUserDefinedObject().setUserObjectData(userObjectData);
    }

    public abstract Class<T> getImplementsClass();

    protected Predicate<LanguageInfo> getDefaultLanguageInfo() {
        // Python 3.8 with the source held as a string; the file-based subclasses override this
        // with SourceType.FILE.
        return new SimpleLanguageInfoMatcher("python", 3, 8, LanguageInfo.SourceType.STRING);
    }

    public void validate() throws UserDefinedObjectException {
        getUserDefinedObject().validate();
    }
}
