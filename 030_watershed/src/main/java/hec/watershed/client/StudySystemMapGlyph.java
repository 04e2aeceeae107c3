/*
 * Declares what the watershed map tools need from the glyph that draws the open study. Most kinds
 * of object have a find method that looks one up at a map point, select methods that take either
 * the object or a point, create methods that build new objects from clicked points, nodes or
 * segments, and drawSelected methods that paint one object highlighted on a Graphics at a map
 * scale. The add and editing flags are passed through from the calling tool.
 */
package hec.watershed.client;

import hec.lang.NamedType;
import hec.map.LocalPt;
import hec.map.MapScale;
import hec.map.WorldPt;
import hec.model.Node;
import hec.model.StreamElement;
import hec.watershed.model.ComputationPoint;
import hec.watershed.model.ComputationPointLayer;
import hec.watershed.model.Diversion;
import hec.watershed.model.ImpactArea;
import hec.watershed.model.Levee;
import hec.watershed.model.OtherProject;
import hec.watershed.model.Reservoir;
import hec.watershed.model.StoragePool;

import java.awt.Graphics;
import java.util.List;
import java.util.Vector;

/**
 * What the map tools of the watershed modes ask of the glyph that draws the open study: to find, select, create and
 * move its objects at points of the map, and to draw them selected.
 */
public interface StudySystemMapGlyph {
    /**
     * Returns the computation point chosen at the map point.
     */
    ComputationPoint selectCompPt(LocalPt pt, boolean add, boolean editing);

    void selectImpactArea(ImpactArea area, boolean add, boolean editing);

    /**
     * Two overloads: one selects a known diversion, the other finds it at a map point; both return
     * a Diversion.
     */
    Diversion selectDiversion(Diversion div, boolean add, boolean editing);

    Diversion selectDiversion(LocalPt pt, boolean add, boolean editing);

    Levee selectLevee(Levee levee, boolean add, boolean editing);

    Levee selectLevee(LocalPt pt, boolean add, boolean editing);

    ImpactArea findImpactArea(LocalPt pt);

    StoragePool findStoragePool(LocalPt pt);

    OtherProject selectOtherProject(OtherProject op, boolean add, boolean editing);

    OtherProject selectOtherProject(LocalPt pt, boolean add, boolean editing);

    /**
     * Takes the two end nodes, the clicked points as an untyped Vector and an integer inflow type.
     */
    void createDiversion(Node n0, Node n1, Vector ptVec, int inflowType);

    Node createDiversionNode(LocalPt pt, Node upnode);

    /**
     * The four Vectors are untyped; the caller fills them with the outline points, nodes, and node
     * directions and segments of the reservoir.
     */
    Reservoir createReservoir(Vector ptVec, Vector nodeVec, Vector ndirVec, Vector segVec);

    Levee createLevee(Vector ssiList, int bank);

    ComputationPoint createCompPt(LocalPt pt);

    void createArea(List ptVec);

    /**
     * Each drawSelected method takes the Graphics, the MapScale that places world points, the
     * object, an XOR flag and the editing flag.
     */
    void drawSelectedOtherProject(Graphics g, MapScale scl, OtherProject proj, boolean isXOR, boolean editing);

    void drawSelectedCompPt(Graphics g, MapScale scl, ComputationPoint compPt, boolean isXOR, boolean editing);

    void drawSelectedStoragePool(Graphics g, MapScale scl, StoragePool pool, boolean isXOR, boolean editing);

    void drawSelectedArea(Graphics g, MapScale scl, ImpactArea iarea, boolean isXOR, boolean editing);

    void drawSelectedLevee(Graphics g, MapScale scl, Levee levee, boolean isXOR, boolean editing);

    void drawSelectedReservoir(Graphics g, MapScale scl, Reservoir lreg, boolean isXOR, boolean editing, boolean fillRegion);

    OtherProject findOtherProject(LocalPt pt);

    ComputationPoint findCompPt(LocalPt pt);

    /**
     * Looks up a point by stream index and a coordinate range instead of by map position.
     */
    ComputationPoint findCompPt(int streamIndex, double upstreamCoord, double downstreamCoord);

    NamedType findObject(LocalPt pt);

    void selectObject(NamedType obj);

    /**
     * Takes the mouse modifiers so the glyph can treat a modified click differently from a plain
     * one.
     */
    NamedType objectSelect(LocalPt pt, int modifiers);

    /**
     * Takes both the new world position and the reach, coordinate and station found for it.
     */
    ComputationPoint moveCompPoint(ComputationPoint compPt, WorldPt wpt, StreamElement reach, double coord, double station);

    OtherProject moveOtherProject(OtherProject proj, WorldPt wpt);

    /**
     * The popup methods take the clicked point and return a boolean to the calling tool.
     */
    boolean otherProjectPopupMenu(LocalPt pt);

    boolean reservoirPopupMenu(LocalPt pt);

    boolean diversionPopupMenu(LocalPt pt);

    void connectDiversionElement(Diversion elem, LocalPt selectedPt);

    List<ComputationPointLayer> getComputationPointLayers();
}
