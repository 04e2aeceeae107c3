/*
 * Feeds successive TIN grids into one file-backed animation data group, which the first cacheTin
 * call creates. TRN grids go into a tiled raster group, and other grids are triangulated and
 * stored under their image time range. Whichever kind arrives first fixes the group type, so a
 * later grid of the other kind throws IllegalStateException. Creating the group clears its cache
 * directory, and write refreshes header files only in the tiled raster case.
 */
package hec.metvue.base.tin.spatialUtil.dynamictimewindow;

import hec.metvue.base.raster.tiles.TiledRasterGroup;
import hec.metvue.base.tin.io.io.TinGroup;
import hec.metvue.base.tin.spatialUtil.TriangulatedPointsCreator;
import hec.metvue.util.animation.spatial.distributed.RasterDataProvider;
import hec.metvue.util.animation.spatial.distributed.data.FileBackedDataGroup;
import hec.metvue.util.grid.TrnWrapper;
import hec.metvue.util.interfaces.prefs.ICommonWorkspaceSettings;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.interfaces.tin.ITRNGrid;
import hec.metvue.util.spatial.triangulated.TriangulatedPoints;
import hec.metvue.util.util.DateRange;
import hec.metvue.util.util.MetVueCacheDirectory;

import java.io.File;

public class TinCacher implements DynamicCacher
{
    private final ICommonWorkspaceSettings mapPanelSettings;
    /**
     * Stays null until the first cacheTin call, and its concrete type then decides which kind of
     * grid later calls accept.
     */
    private FileBackedDataGroup<? extends RasterDataProvider> animationDataGroup;

    public TinCacher(ICommonWorkspaceSettings mapPanelSettings)
    {
        this.mapPanelSettings = mapPanelSettings;
    }

    @Override
    public void cacheTin(String units, ITINGrid tin)
    {
        if (tin instanceof ITRNGrid)
        {
            if (animationDataGroup == null)
            {
                // The override sends each TRN wrapper straight to addDataToTiledRasterMap while
                // holding the group's monitor.
                animationDataGroup = new TiledRasterGroup(mapPanelSettings.getDescriptiveName().filePathFriendlyString()) {
                    @Override
                    public synchronized void addData(TrnWrapper trn) {
                        addDataToTiledRasterMap(trn);
                    }
                };
                // Clearing the directory right after creating the group keeps files left by an
                // earlier run out of it.
                MetVueCacheDirectory.deleteDirectoryContents(new File(animationDataGroup.getCacheDirectory()));
            } else if (!(animationDataGroup instanceof TiledRasterGroup))
            {
                throw new IllegalStateException("Wrong type of data group for animation caching.");
            }
            ((TiledRasterGroup) animationDataGroup).addData(new TrnWrapper((ITRNGrid)tin));
        } else
        {
            if (animationDataGroup == null)
            {
                animationDataGroup = new TinGroup(mapPanelSettings.getDescriptiveName().filePathFriendlyString(), null);
                MetVueCacheDirectory.deleteDirectoryContents(new File(animationDataGroup.getCacheDirectory()));
            } else if (!(animationDataGroup instanceof TinGroup))
            {
                throw new IllegalStateException("Wrong type of data group for animation caching.");
            }
            addDataToTinGroup(units, tin, (TinGroup)animationDataGroup);
        }
    }

    private static void addDataToTinGroup(String newUnits, ITINGrid nextGrid, TinGroup tinGroup)
    {
        // The grid is triangulated in the requested units, then keyed by the begin and end image
        // times from its metadata.
        TriangulatedPoints triangulatedPoints = TriangulatedPointsCreator.getTriangulatedPoints(newUnits, nextGrid);
        tinGroup.addData(new DateRange(nextGrid.getTINMetaData().getImageBegTime(), nextGrid.getTINMetaData().getImageEndTime()), triangulatedPoints);
    }

    @Override
    public void write()
    {
        // A TinGroup, or a group never created, needs no header update here.
        if (animationDataGroup instanceof TiledRasterGroup)
        {
            ((TiledRasterGroup)animationDataGroup).updateHeaderFiles();
        }
    }
}
