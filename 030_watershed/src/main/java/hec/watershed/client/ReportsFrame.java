/*
 * Each make method sets the title, gathers one row per study object of a single class, and passes
 * the column headers and rows to setRows. The stream report reads the reaches of the alignment it
 * is given and keeps that alignment in _alignment. The project reports reuse the kept alignment,
 * or open the stream alignment manager when none is held yet. The impact area, projects and
 * condition reports build their rows straight from the study's objects.
 */
package hec.watershed.client;

import hec.clientapp.client.ClientApp;
import hec.map.streamAlignment.StreamAlignmentIfc;
import hec.model.DataObject;
import hec.model.StreamElement;
import hec.watershed.model.ChannelMod;
import hec.watershed.model.Condition;
import hec.watershed.model.Diversion;
import hec.watershed.model.ImpactArea;
import hec.watershed.model.Levee;
import hec.watershed.model.OtherProject;
import hec.watershed.model.Project;
import hec.watershed.model.Reservoir;
import hec.watershed.model.StoragePool;

import java.awt.Frame;
import java.util.ArrayList;
import java.util.List;

/**
 * The reports of the watershed mode: a table of the streams, or of the projects of a kind, of the study.
 */
public class ReportsFrame extends StudyTableDialog {
    private static final long serialVersionUID = 1L;

    public ReportsFrame(Frame owner) {
        super(owner, false, "Report");
    }

    public void makeStreamReport(StreamAlignmentIfc alignment) {
        setTitle("Stream Report");
        // Keeping the alignment lets later project reports find _alignment already set and skip
        // opening the manager.
        _alignment = alignment;
        List<Object[]> rows = new ArrayList<>();
        // A null alignment still produces a table with its headers and no rows.
        if (alignment != null) {
            for (Object o : alignment.getElementVector()) {
                StreamElement r = (StreamElement) o;
                rows.add(new Object[] {r.getName(), r.getDescription(), r.getDownstreamStation(), r.getLength()});
            }
        }
        setRows(new String[] {"Name", "Description", "Downstream Station", "Length"}, rows);
    }

    private void projects(String title, String className) {
        setTitle(title);
        // The manager is opened only when no alignment is held and both the client frame and the
        // workspace exist. A manager that is not a StreamAlignmentIfc leaves _alignment null.
        if (_alignment == null && ClientApp.frame() != null && ClientApp.Workspace() != null) {
            Object m = ClientApp.Workspace().openManager("stream.align");
            _alignment = m instanceof StreamAlignmentIfc ? (StreamAlignmentIfc) m : null;
        }
        List<Object[]> rows = new ArrayList<>();
        // The cast expects every object of the given class name to be a Project. All six callers
        // pass project classes.
        for (DataObject o : objects(className)) {
            Project p = (Project) o;
            rows.add(new Object[] {p.getName(), p.getDescription(), reachName(p.getStreamId())});
        }
        setRows(new String[] {"Name", "Description", "Stream"}, rows);
    }

    public void makeReserviorReport() {
        // Passes the class name of the model type, which objects uses to pick the rows.
        projects("Reservoir Report", Reservoir.class.getName());
    }

    public void makeLeveeReport() {
        projects("Levee Report", Levee.class.getName());
    }

    public void makeDiversionReport() {
        projects("Diversion Report", Diversion.class.getName());
    }

    public void makeChannelModificationReport() {
        projects("Channel Modification Report", ChannelMod.class.getName());
    }

    public void makeOffChannelStorageReport() {
        projects("Off Channel Storage Report", StoragePool.class.getName());
    }

    public void makeOtherProjectReport() {
        projects("Other Project Report", OtherProject.class.getName());
    }

    public void makeImpactAreaReport() {
        setTitle("Impact Area Report");
        List<Object[]> rows = new ArrayList<>();
        for (DataObject o : objects(ImpactArea.class.getName())) {
            ImpactArea a = (ImpactArea) o;
            rows.add(new Object[] {a.getName(), a.getDescription(), reachName(a.getStreamId()), a.getIndexStation()});
        }
        setRows(new String[] {"Name", "Description", "Stream", "Index Station"}, rows);
    }

    /** All the projects of the study, with their kind. */
    public void makeProjectsReport() {
        setTitle("Projects Report");
        List<Object[]> rows = new ArrayList<>();
        // Walks the kinds in the order of Project.KNOWN_PROJECT_TYPES, so rows are grouped by kind
        // in that order.
        for (String type : Project.KNOWN_PROJECT_TYPES) {
            for (DataObject o : objects(type)) {
                rows.add(new Object[] {o.getName(), ((Project) o).getUserDisplayedType(), o.getDescription()});
            }
        }
        setRows(new String[] {"Name", "Type", "Description"}, rows);
    }

    /** The conditions and how many projects each holds. */
    public void makeConditionReport() {
        setTitle("Configuration Report");
        List<Object[]> rows = new ArrayList<>();
        for (DataObject o : objects(Condition.class.getName())) {
            Condition c = (Condition) o;
            // The third column is the size of the condition's project collection, for example 3
            // for a condition holding three projects.
            rows.add(new Object[] {c.getName(), c.getDescription(), c.getProjects().size()});
        }
        setRows(new String[] {"Name", "Description", "Projects"}, rows);
    }
}
