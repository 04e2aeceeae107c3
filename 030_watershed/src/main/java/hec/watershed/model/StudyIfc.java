/*
 * Defines what a study offers to map code: its condition and project lists, and lookups that find
 * projects, computation points and impact areas near a world point or along a stream. It also
 * declares factories that create and add reservoirs, levees, diversions, impact areas, storage
 * pools, channel modifications and computation points. It exposes the data list container and the
 * stream alignment, and setModified lets callers flag unsaved changes.
 */
package hec.watershed.model;

import hec.map.MapObjectInterface;
import hec.map.WorldPt;
import hec.map.WorldRegion;
import hec.map.streamAlignment.StreamAlignmentIfc;
import hec.model.CommonDataListContainer;
import hec.model.Node;
import hec.model.StreamSegmentIdentifier;

import java.util.List;

public interface StudyIfc extends MapObjectInterface {

    public Condition getCondition();

    public Object[] getReservoirList();

    public Object[] getImpactAreaList();

    public StudyRegion findRegion(WorldPt pt, double tolerance, String projectType);

    public ComputationPoint findCompPt(WorldPt pt, double tolerance);
    
    /**
     * Searches by stream branch index and a station range instead of by map point.
     */
    public ComputationPoint findCompPt(int branchIdx, double minStation, double maxStation);

    public ImpactArea findImpactArea(WorldPt pt, double tolerance);

    public Reservoir findReservoir(WorldPt pt);

    public Reservoir findReservoir(int streamIndex, double streamStation);

    public OtherProject findOtherProject(WorldPt pt, double tolerance, boolean chckouts);

    public Diversion findDiversion(WorldPt pt, double tolerance);

    public Node createNode(WorldPt pt);

    public List getObjectNamesList(String whichType);

    public Reservoir createReservoir(WorldRegion wr, List<Node> ins, double tol,
        String name, String description);

    public Reservoir createReservoir(WorldRegion wr, List<Node> nodes, List dirs, double tol,
        String name, String description);

    public ComputationPoint addCompPt(WorldPt pt, boolean useAlign, String name, String description);

    public Levee addLevee(List<StreamSegmentIdentifier> segments, int bank, int aveOffset,
        String name, String description);

    public ImpactArea addImpactArea(WorldRegion wr);

    public Diversion createDiversion(Node outNode, Node destNode, List<WorldPt> pts, double maxFlow,
        int priority, String name, String description);

    public ImpactArea addImpactArea(WorldRegion wr, String name, String description);

    public OtherProject addOtherProject(WorldPt pt, String name, String description);

    public StoragePool addStoragePool(WorldRegion wr, String name, String description);

    public ChannelMod addChannelMod(String name, int streamIndex, int bank, double startStation, double endStation, String description, String streamName);

    public CommonDataListContainer getCommonDataListContainer();

    public StreamAlignmentIfc getAlignment();

    /**
     * After removing objects, WatershedDataList calls this with true on the open study.
     */
    public void setModified(boolean b);
}
