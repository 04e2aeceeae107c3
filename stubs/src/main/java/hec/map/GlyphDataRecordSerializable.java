/* Stand-in for the map library's GlyphDataRecordSerializable: a glyph data record kept in a file of its own (the
   workspace writes it to <maps>/<map name>.gdr). */
package hec.map;

public class GlyphDataRecordSerializable extends GlyphDataRecord {
    private static final long serialVersionUID = 1L;

    /** Writes the record to its own file. */
    public void serialize(java.io.BufferedWriter out) throws java.io.IOException {
        write(out);
    }

    /** Reads the record from its own file. */
    public void deserialize(java.io.BufferedReader in) throws java.io.IOException {
        String line;
        while ((line = in.readLine()) != null) {
            if (line.trim().equals("GlyphDataRecordBegin")) {
                read(in);
                return;
            }
        }
    }
}
