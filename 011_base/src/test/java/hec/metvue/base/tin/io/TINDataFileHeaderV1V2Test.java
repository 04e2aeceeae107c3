/*
 * Checks that a TIN header's begin and end times survive a write and read through the byte-order
 * aware file when the default time zone and the encoding zone are both a daylight saving zone in
 * summer.
 */
package hec.metvue.base.tin.io;

import static org.junit.jupiter.api.Assertions.*;

import hec.metvue.base.tin.io.io.RandomAccessFile;

import java.io.File;
import java.time.Instant;
import java.util.Date;
import java.util.TimeZone;

import org.junit.jupiter.api.Test;

class TINDataFileHeaderV1V2Test {

    @Test
    void summerTimesReadBackUnchanged() throws Exception {
        // a TIN for 1-2 pm on 1 July 2020, Chicago time (daylight saving), written on a machine in Chicago
        TimeZone machineZone = TimeZone.getDefault();
        // The default zone is changed because the outcome is checked with the machine in Chicago;
        // the finally block puts the previous default back so other tests are unaffected.
        TimeZone.setDefault(TimeZone.getTimeZone("America/Chicago"));
        TINDataFileHeaderV1V2 header = new TINDataFileHeaderV1V2();
        header.setTimezoneOfDataEncoding(TimeZone.getTimeZone("America/Chicago"));
        // 18:00 and 19:00 UTC are 13:00 and 14:00 in Chicago in July, when it is five hours behind
        // UTC.
        header.setImageBegTime(Date.from(Instant.parse("2020-07-01T18:00:00Z")));
        header.setImageEndTime(Date.from(Instant.parse("2020-07-01T19:00:00Z")));
        File file = File.createTempFile("header", ".tin");
        try (RandomAccessFile raf = new RandomAccessFile(file.getPath(), "rw")) {
            // 1 selects little-endian.
            raf.order(1);
            header.writeMetaData(raf, null);
            TINDataFileHeaderV1V2 read = new TINDataFileHeaderV1V2();
            read.readMetaData(raf, null);
            // Date equality compares instants in milliseconds, so any hour shift fails here.
            assertEquals(header.getImageBegTime(), read.getImageBegTime());
            assertEquals(header.getImageEndTime(), read.getImageEndTime());
        } finally {
            TimeZone.setDefault(machineZone);
            file.delete();
        }
    }
}
