/*
 * Replaces the base adapter-based persistence with two flat JSON members: the fragment text and
 * its name. Setting the fragment also wraps the text in string object data and hands it to the
 * user object, which is created through the factory if it does not yet exist. This class does not
 * override the matcher, so it stays the base default, Python with string source.
 */
package hec.metvue.scripting.python;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.stream.JsonWriter;

import hec.metvue.metcalculator.functions.interfaces.LoadableFunction;
import hec.metvue.metcalculator.functions.interfaces.MetCalculatorFunction;
import hec.metvue.scripting.UserDefinedTINFunction;

import java.io.IOException;
import java.util.Optional;

import mil.peldaren.usace.hec.userdefinedobject.objdata.MutableObjectData;
import mil.peldaren.usace.hec.userdefinedobject.objdata.MutableStringObjectData;
import mil.peldaren.usace.hec.userdefinedobject.objdata.UserObjectData;
import mil.peldaren.usace.hec.userdefinedobject.objdata.UserObjectDataFactory;

public abstract class PythonFragmentMetCalculatorFunction<T extends MetCalculatorFunction>
        extends UserDefinedTINFunction<T, String> implements LoadableFunction {
    private static final String PYTHON_FRAGMENT = "pythonFragment";
    private static final String NAME = "pythonFragmentName";

    private String pythonFragment;
    private String name;

    @Override
    public boolean load(JsonObject object) {
        // Both members must be present; otherwise nothing changes and false is returned. A value
        // that Gson cannot read as a string throws from getAsString instead of yielding false.
        if (object.has(PYTHON_FRAGMENT) && object.has(NAME)) {
            JsonElement jsonElement = object.get(PYTHON_FRAGMENT);
            // The fragment is set before the name, and only the fragment reaches the user object;
            // the name is kept locally for write.
            setPythonFragment(jsonElement.getAsString());
            setName(object.get(NAME).getAsString());
            return true;
        } else {
            return false;
        }
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * Writes the fragment and name members; write is not paired with beginObject or endObject here.
     */
    @Override
    public void write(JsonWriter writer) throws IOException {
        writer.name(PYTHON_FRAGMENT).value(this.getPythonFragment());
        writer.name(NAME).value(this.getName());
    }

    public String getPythonFragment() {
        return pythonFragment;
    }

    public void setPythonFragment(String pythonFragment) {
        this.pythonFragment = pythonFragment;

        Optional<MutableObjectData<String>> objectData = UserObjectDataFactory.createObjectData(String.class);
        // get and the cast expect the factory to hold a String provider that is a
        // MutableStringObjectData; without one, this line throws.
        MutableStringObjectData mutableStringObjectData = (MutableStringObjectData) objectData.get();
        mutableStringObjectData.setValue(pythonFragment);
        // This forces lazy creation of the user object, so a matching language implementation must
        // be available when the fragment is set.
        setUserObjectData((UserObjectData) mutableStringObjectData);
    }
}
