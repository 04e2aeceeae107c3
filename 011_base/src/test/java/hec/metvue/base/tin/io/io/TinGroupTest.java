package hec.metvue.base.tin.io.io;

import static org.junit.jupiter.api.Assertions.*;

import hec.metvue.base.tin.spatialUtil.TriangulateTin;
import hec.metvue.base.tin.spatialUtil.TriangulatedPointsCreator;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.util.DateRange;

import java.io.File;
import java.util.Date;

import org.junit.jupiter.api.Test;

class TinGroupTest {

    @Test
    void cachedTinKeepsRawValuesApartFromEdits() {
        ITINGrid tin = new TriangulateTin().triangulateTinFromFile(new File("../samples/points.txt").getAbsolutePath(), null,
            new TriangulateTin.TriangulateTinCommandArgs(), false, true, 0, null);
        TinGroup group = new TinGroup("TinGroupTest", null);
        DateRange hour = new DateRange(new Date(0), new Date(3600_000L));
        try {
            group.addData(hour, TriangulatedPointsCreator.getTriangulatedPoints(null, tin));
            ITINGrid raw = group.get(hour).getRawTin(null);
            assertEquals(4, raw.getTinPoints().size());
            assertEquals(2, raw.getTriangles().size());
            assertEquals(-79.0, raw.getTinPoints().get(0).getZ(), 1e-12);

            raw.getTinPoints().get(0).setZ(5.0);
            group.get(hour).putOverrideData(raw);
            assertEquals(5.0, group.get(hour).getOverrideData(null).getTinPoints().get(0).getZ(), 1e-12);
            assertEquals(-79.0, group.get(hour).getRawTin(raw).getTinPoints().get(0).getZ(), 1e-12);

            group.clearOverrideData(java.util.List.of(hour));
            assertEquals(-79.0, group.get(hour).getOverrideData(null).getTinPoints().get(0).getZ(), 1e-12);
        } finally {
            group.deleteCache();
        }
    }
}
