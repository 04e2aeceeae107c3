package hec.clientapp.model;

import hec.io.HecFile;
import hec.io.Identifier;
import hec.lang.WorkspaceNameFactory;
import hec.model.AltItem;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.util.Vector;

import mil.peldaren.usace.hec.rmi.io.HecAsciiDeserializer;
import mil.peldaren.usace.hec.rmi.io.HecAsciiSerializer;

/**
 * One run (alternative) of a simulation: the model alternatives it computes, in order, its trials, whether it is
 * the simulation's active run, and when it was last computed. Kept in a file of the simulation's folder.
 */
public class SimulationRun extends Manager {
    private static final long serialVersionUID = 1L;
    public static final String FILE_EXT = ".srun";

    protected Vector<AltItem> _altList = new Vector<>();
    protected Vector _trials = new Vector();
    protected boolean _activeRun;
    protected long _lastComputeTime;
    protected String _lastComputeStatus = "";
    /**
     * Transient, so Java serialization leaves it out; after a run is read back it stays null until
     * setSimulation is called again.
     */
    private transient SimulationPeriod _simulation;

    public SimulationRun() {
    }

    @Override
    public void init() {
    }

    public SimulationPeriod getSimulation() {
        return _simulation;
    }

    public void setSimulation(Simulation sim) {
        // A null passes the cast, but any Simulation that is not a SimulationPeriod throws
        // ClassCastException here.
        _simulation = (SimulationPeriod) sim;
    }

    public Vector<AltItem> getAltList() {
        return _altList;
    }

    public void addAltItem(AltItem item) {
        _altList.add(item);
        setModified(true);
    }

    public Vector getTrials() {
        return _trials;
    }

    public boolean isActiveRun() {
        return _activeRun;
    }

    public void setActiveRun(boolean b) {
        _activeRun = b;
        setModified(true);
    }

    public long getLastComputeTime() {
        return _lastComputeTime;
    }

    public String getLastComputeStatus() {
        return _lastComputeStatus;
    }

    /** Records that the run was computed now, with the outcome. */
    public void setComputed(String status) {
        // Wall-clock milliseconds, so the time is stored even when the status reports a failure.
        _lastComputeTime = System.currentTimeMillis();
        _lastComputeStatus = status;
        setModified(true);
    }

    /** The name shown to the user. */
    public String getUserName() {
        return getName();
    }

    /** The key that identifies the run in its simulation. */
    public String getKey() {
        return getName();
    }

    public String getFileExtension() {
        return FILE_EXT;
    }

    /** The workspace (model) the run's model alternatives live in; this workspace's own. */
    public String getModelAltWorkspaceName() {
        return "";
    }

    /** The model alternative of the item, opened from its program's workspace. */
    public ModelAlt getModelAlt(AltItem item) {
        // Returns null for no item, a negative alternative index (no alternative chosen), or a run
        // that has no container to open managers from.
        if (item == null || item.getAltIndex() < 0 || getContainer() == null) {
            return null;
        }
        String model = WorkspaceNameFactory.getWorkspaceName(item.getProgram(), true);
        // A null workspace name is passed on as "".
        Manager m = getContainer().openManager(model == null ? "" : model, ModelAlt.class.getName(), item.getAltIndex());
        // Whatever the container opens is returned only if it is a ModelAlt; anything else gives
        // null.
        return m instanceof ModelAlt ? (ModelAlt) m : null;
    }

    /** The model alternative of the run for the program, or null. */
    public ModelAlt getModelAlt(String program) {
        // The first item whose program matches, ignoring case, wins. Items with no program are
        // skipped, and a null program matches nothing.
        for (AltItem item : _altList) {
            if (item.getProgram() != null && item.getProgram().equalsIgnoreCase(program)) {
                return getModelAlt(item);
            }
        }
        return null;
    }

    /** The name of the run's model (its alternative's manager) for the program, or null. */
    public String getModel(String program) {
        for (AltItem item : _altList) {
            if (item.getProgram() != null && item.getProgram().equalsIgnoreCase(program)) {
                return item.getAltName();
            }
        }
        return null;
    }

    /** The names of the run's alternatives of the program (all of them for null or ""). */
    public Vector getModelNames(String program) {
        Vector v = new Vector();
        for (AltItem item : _altList) {
            // A null or empty program matches every item. Otherwise items with a null program
            // never match, because equalsIgnoreCase(null) is false.
            if (program == null || program.isEmpty() || program.equalsIgnoreCase(item.getProgram())) {
                v.add(item.getAltName());
            }
        }
        return v;
    }

    @Override
    public boolean readFile(Identifier id) {
        HecFile file = id == null ? null : id.getFile();
        if (file == null) {
            return false;
        }
        try (BufferedReader in = file.getBufferedReader()) {
            if (in == null) {
                return false;
            }
            HecAsciiDeserializer d = new HecAsciiDeserializer(in);
            boolean ok = d.deserializeObject(this);
            // The modified flag is cleared whether or not deserializing succeeded.
            setModified(false);
            return ok;
        } catch (IOException e) {
            printErrorMessage("readFile: " + id.getPath() + " " + e);
            return false;
        }
    }

    @Override
    public boolean writeFile(Identifier id) {
        HecFile file = id == null ? null : id.getFile();
        if (file == null) {
            return false;
        }
        try (BufferedWriter out = file.getBufferedWriter()) {
            if (out == null) {
                return false;
            }
            boolean ok = new HecAsciiSerializer(out).serializeObject(this);
            // Only a successful write clears the flag, so a failed save leaves the run marked as
            // changed.
            if (ok) {
                setModified(false);
            }
            return ok;
        } catch (IOException e) {
            printErrorMessage("writeFile: " + id.getPath() + " " + e);
            return false;
        }
    }

    @Override
    public String toString() {
        return getUserName();
    }
}
