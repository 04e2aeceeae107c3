/*
 * Tests the XMRG reader on files built byte by byte as big-endian Fortran unformatted records. A 3
 * x 2 grid must come back in millimetres, with one missing cell and a one-hour span that ends at
 * the header's valid time. The same bytes cut short must give no grid and an error.
 */
package hec.metvue.ioprovider.xmrg;

import static org.junit.jupiter.api.Assertions.*;

import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.interfaces.tin.ITINPoint;
import hec.metvue.util.interfaces.tin.ITINProvider;
import hec.metvue.util.ioprovider.TinFileObject;
import hec.metvue.util.ioprovider.TinProviderContainer;
import hec.metvue.util.ioprovider.TinReadOptions;
import hec.metvue.util.util.ErrorMessage;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class XmrgProviderTest {

    @TempDir
    Path dir;

    /** One Fortran unformatted record: its length, its bytes, its length again (big-endian). */
    static void record(DataOutputStream out, byte[] body) throws Exception {
        out.writeInt(body.length);
        out.write(body);
        out.writeInt(body.length);
    }

    /**
     * Arrays.copyOf pads with zero bytes or cuts, so each field takes exactly its fixed width.
     */
    static byte[] text(String s, int length) {
        return Arrays.copyOf(s.getBytes(StandardCharsets.US_ASCII), length);
    }

    /**
     * An XMRG file: the HRAP origin and size (4 ints), the 66-byte header (user, time saved,
     * process flag, valid time, maximum value, version), then one row of 2-byte values a record,
     * south to north, in hundredths of mm, -1 missing.
     */
    static byte[] xmrg(short[][] rows) throws Exception {
        // out gathers the whole file, while rec writes each record body into b, which is emptied
        // before the next body.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        DataOutputStream rec = new DataOutputStream(b);
        rec.writeInt(367);
        rec.writeInt(263);
        // The column count comes from the first row's length and the row count from the number of
        // rows.
        rec.writeInt(rows[0].length);
        rec.writeInt(rows.length);
        record(out, b.toByteArray());
        // Without this reset, the header record would carry the four ints again.
        b.reset();
        rec.write(text("tester", 10));
        rec.write(text("2020-01-01 01:05:00", 20));
        rec.write(text("QPE01", 8));
        rec.write(text("2020-01-01 01:00:00", 20));
        // 250 is the largest value in the rows the tests pass.
        rec.writeInt(250);
        // The header record adds up to 10 + 20 + 8 + 20 + 4 + 4 = 66 bytes.
        rec.writeFloat(1.0f);
        record(out, b.toByteArray());
        for (short[] row : rows) {
            b.reset();
            for (short v : row) {
                rec.writeShort(v);
            }
            // Each row is one record: 3 values make a 6-byte body, or 14 bytes with its two
            // lengths.
            record(out, b.toByteArray());
        }
        return bytes.toByteArray();
    }

    static ITINGrid read(ITINProvider provider, Path file, List<ErrorMessage> errors) throws Exception {
        return provider.readTinGrid(new TinFileObject(file.toString()), new TinReadOptions(null), errors, new AtomicBoolean(), null);
    }

    @Test
    void xmrgGridIsReadInMillimetersForTheHourBeforeItsValidTime() throws Exception {
        new ProviderInstall().restored();
        ITINProvider provider = TinProviderContainer.getIOProviderByName("XMRG");
        // The first row, the southern one, is 0, 1.25 and 2.5 mm; the second holds a missing cell,
        // then 0.5 and 0.75 mm.
        Path file = Files.write(dir.resolve("xmrg_test"), xmrg(new short[][] {{0, 125, 250}, {-1, 50, 75}}));
        List<ErrorMessage> errors = new ArrayList<>();
        ITINGrid grid = read(provider, file, errors);
        assertNotNull(grid, errors.toString());
        assertEquals(6, grid.getTinPoints().size());
        // Points follow the file order: indices 0 to 2 are the first row and 3 to 5 the second.
        // 125 hundredths of a millimetre is 1.25 mm.
        assertEquals(1.25, grid.getTinPoints().get(1).getZ(), 1e-9);
        assertEquals(2.5, grid.getTinPoints().get(2).getZ(), 1e-9);
        // Index 3 is the -1 cell.
        assertEquals(ITINPoint.POINTSTATUS.Missing, grid.getTinPoints().get(3).getPointStatus());
        assertEquals(0.75, grid.getTinPoints().get(5).getZ(), 1e-9);
        // The end is the header's valid time; the begin checked next is 3,600,000 ms, one hour,
        // earlier.
        assertEquals(new Date(1577840400000L), grid.getTINMetaData().getImageEndTime());
        assertEquals(new Date(1577836800000L), grid.getTINMetaData().getImageBegTime());
        // The units are lowercased first, so their case does not matter.
        assertEquals("mm", grid.getTINMetaData().getZUnits().toLowerCase());
    }

    @Test
    void truncatedXmrgGivesNoGridAndAnError() throws Exception {
        byte[] whole = xmrg(new short[][] {{0, 125, 250}, {-1, 50, 75}});
        // The last row record is 14 bytes long; cutting 10 bytes leaves only its leading length
        // int.
        Path file = Files.write(dir.resolve("xmrg_cut"), Arrays.copyOf(whole, whole.length - 10));
        List<ErrorMessage> errors = new ArrayList<>();
        // The provider class is used directly, without the install step or the lookup by name.
        assertNull(read(new XmrgProvider(), file, errors));
        assertFalse(errors.isEmpty());
    }
}
