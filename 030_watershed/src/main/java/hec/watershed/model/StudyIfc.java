package hec.watershed.model;

import hec.map.MapObjectInterface;
import hec.map.WorldPt;
import hec.map.WorldRegion;
import hec.map.streamAlignment.StreamAlignmentIfc;
import hec.model.CommonDataListContainer;
import hec.model.Node;
import hec.model.StreamSegmentIdentifier;

import java.util.List;

/**
 * Queries and builders a study offers for the projects, points and regions placed on the map.
 */
public interface StudyIfc extends MapObjectInterface {

    public Condition getCondition();

    public Object[] getReservoirList();

    public Object[] getImpactAreaList();

    /**
     * The tolerance sets how far from the point a region may lie and still be found.
     */
    public StudyRegion findRegion(WorldPt pt, double tolerance, String projectType);

    public ComputationPoint findCompPt(WorldPt pt, double tolerance);
    
    /**
     * Looks up a computation point on a branch whose value falls between the two given bounds.
     */
    public ComputationPoint findCompPt(int branchIdx, double minAr, double maxAr);

    public ImpactArea findImpactArea(WorldPt pt, double tolerance);

    public Reservoir findReservoir(WorldPt pt);

    public Reservoir findReservoir(int stationIndex, double streamStation);

    /**
     * The boolean selects whether checked-out projects are considered.
     */
    public OtherProject findOtherProject(WorldPt pt, double tolerance, boolean chckouts);

    public Diversion findDiversion(WorldPt pt, double tolerance);

    public Node createNode(WorldPt pt);

    public List getObjectNamesList(String whichType);

    public Reservoir createReservoir(WorldRegion wr, List<Node> ins, double stationStreamStation,
        String resName, String outletName);

    public Reservoir createReservoir(WorldRegion wr, List<Node> ins, List outs, double stationStreamStation,
        String inName, String outName);

    public ComputationPoint addCompPt(WorldPt pt, boolean useAlign, String fileName, String ptName);

    public Levee addLevee(List<StreamSegmentIdentifier> ptObjects, int startstation, int endstation,
        String leveeName, String streamName);

    public ImpactArea addImpactArea(WorldRegion wr);

    public Diversion createDiversion(Node outNode, Node destNode, List<WorldPt> pts, double maxFlow,
        int priority, String name, String streamName);

    public ImpactArea addImpactArea(WorldRegion wr, String fileName, String areaName);

    public OtherProject addOtherProject(WorldPt pt, String fName, String name);

    public StoragePool addStoragePool(WorldRegion wr, String fname, String poolname);

    public ChannelMod addChannelMod(String fName, int rnBeg, int chBeg, double stBeg, double stEnd, String description, String streamName);

    public CommonDataListContainer getCommonDataListContainer();

    public StreamAlignmentIfc getAlignment();

    /**
     * Project lists call this after removals so the study is known to need saving.
     */
    public void setModified(boolean b);
}
