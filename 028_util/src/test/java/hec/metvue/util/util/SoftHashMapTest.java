/*
 * Round-trips a SoftHashMap through Java object serialization in memory and then uses the copy
 * that was read back.
 */
package hec.metvue.util.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import org.junit.jupiter.api.Test;

class SoftHashMapTest {

    /** The map declares itself Serializable, so it is written and read back as a working map. */
    @Test
    @SuppressWarnings("unchecked")
    void aMapIsSerializedAndReadBack() throws Exception {
        SoftHashMap<String, String> map = new SoftHashMap<>(true);
        map.put("basin", "plate");
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(map);
        }
        SoftHashMap<String, String> read;
        // The bytes written are read straight back from memory, so no file is involved.
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
            read = (SoftHashMap<String, String>) in.readObject();
        }
        // A put and get on the copy fail if the map's inner state did not come back in usable
        // form; the entry written before is not checked.
        read.put("storm", "grid");
        assertEquals("grid", read.get("storm"));
    }
}
