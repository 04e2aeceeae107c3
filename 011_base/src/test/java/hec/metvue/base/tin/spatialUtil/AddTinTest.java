package hec.metvue.base.tin.spatialUtil;

import static org.junit.jupiter.api.Assertions.*;

import hec.heclib.dss.DssDataType;
import hec.metvue.base.tin.io.GenericTRNMetadata;
import hec.metvue.util.conversion.Geographic;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.interfaces.tin.ITRNMetaData;
import hec.metvue.util.logging.LogSourceIdentifier;
import hec.metvue.util.primitives.LatLonPoint;
import hec.metvue.util.primitives.MinMaxBoxLL;

import java.util.Date;
import java.util.List;

import org.junit.jupiter.api.Test;

class AddTinTest {

    /** A grid of 2 degree cells over one hour from the given west longitude that holds 1 in every cell. */
    private static ITINGrid grid(double west) {
        ITINGrid grid = GenericTRNMetadata.getDefaultTin(new MinMaxBoxLL(new LatLonPoint(west, 38), new LatLonPoint(west + 2, 40)), "PRECIP",
            DssDataType.PER_CUM, "MM", 1.0);
        grid.getTINMetaData().setGridType(ITINGrid.GridType.RegularXYGrid);
        grid.getTINMetaData().setImageBegTime(new Date(0));
        grid.getTINMetaData().setImageEndTime(new Date(3600000L));
        return grid;
    }

    @Test
    void anIntersectionAtWesternLongitudesKeepsTheSharedColumn() throws Exception {
        // grids from -106 and -105 share the column at -104, which -105 snaps inward to as 5 snaps to 6
        ITRNMetaData merged = (ITRNMetaData) new AddTin(new LogSourceIdentifier()).mergeTinGrids(grid(-106), grid(-105), true,
            ITINGrid.COINCIDENTPOINTACTION.Aggregate, AddTin.TRNCombineOption.Intersection, new Geographic()).getTINMetaData();
        assertEquals(List.of(-104.0, -104.0), List.of(merged.getXYRange().min().getX(), merged.getXYRange().max().getX()));
    }
}
