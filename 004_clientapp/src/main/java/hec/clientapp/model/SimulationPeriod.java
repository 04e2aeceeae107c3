/*
 * Holds a simulation's runs as child manager proxies kept under the run class name, and computes
 * them. loadWorkspace, the container or the identifier fix the folder everything is written under.
 * createRun writes each new run file there and hands out increasing indexes, which init restores
 * from the stored proxies. computeRun walks a run's model alternatives in order, skips those
 * already computed and unchanged, and passes each other one to computeModel in a ComputeInfo. It
 * reports the outcome to the run, the message log and the remote progress object. Trial runs hang
 * off their parent run's trial list and are gathered from all runs when asked for.
 */
package hec.clientapp.model;

import hec.clientapp.client.ClientApp;
import hec.clientapp.rmi.csinterface.RmiWorkspace;
import hec.io.Identifier;
import hec.lang.ClientAppCheck;
import hec.lang.UserId;
import hec.lang.WorkspaceNameFactory;
import hec.model.AltItem;
import hec.model.RunTimeWindow;

import java.io.File;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import mil.peldaren.usace.hec.rmi.csinterface.RmiProgress;

import rma.util.RMAIO;

/**
 * A simulation over a period (lookback, start, end, time step) of the watershed: its runs are held managers kept in
 * the simulation's folder, and computing a run computes each model alternative of it in its model's workspace.
 */
public class SimulationPeriod extends AbstractSimulation {
    private static final long serialVersionUID = 1L;
    public static final String FILE_EXT = ".sim";
    /** The folder of the workspace that holds the simulations' folders. */
    public static final String SIMULATIONS_DIR = "simulations";

    /**
     * Class name of the run managers. It is both the key of the run proxy list and the class
     * createRun builds by reflection, so it must name a SimulationRun type with a no-argument
     * constructor.
     */
    protected String _simulationRunClass = SimulationRun.class.getName();
    protected String _simulationAppType = "";
    protected int _keyLength = 11;
    protected int _maxAltNameLength = 10;
    /**
     * Index the next created run gets. It only ever grows, so removing a run never frees its index
     * for reuse.
     */
    protected int _nextRunIndex;
    /**
     * Transient, so it is null after deserialization until loadWorkspace sets it; until then
     * getSimulationPath falls back to the container and the identifier.
     */
    private transient String _workspacePath;

    public SimulationPeriod() {
    }

    @Override
    public void init() {
        // Raises the counter past every stored proxy index and never lowers it. Example: proxies
        // with indexes 0, 2 and 5 and a stored value of 3 leave it at 6.
        for (int i = 0; i < getRunProxyList().size(); i++) {
            ManagerProxy p = getRunProxyList().elementAt(i);
            if (p.getIndex() >= _nextRunIndex) {
                _nextRunIndex = p.getIndex() + 1;
            }
        }
    }

    public void setSimulationRunClass(String cls) {
        if (cls != null) {
            _simulationRunClass = cls;
        }
    }

    public String getSimulationRunClass() {
        return _simulationRunClass;
    }

    public void setSimulationAppType(String appType) {
        _simulationAppType = appType;
    }

    public void setKeyLength(int n) {
        _keyLength = n;
    }

    public void setMaxAlternativeNameLength(int n) {
        _maxAltNameLength = n;
    }

    /**
     * Every run lookup goes through this list, keyed by the current run class, so changing the
     * class switches which runs are seen.
     */
    ManagerProxyList getRunProxyList() {
        return getManagerProxyList(_simulationRunClass);
    }

    /** Remembers the workspace folder the simulation's folder is made in. */
    @Override
    public void loadWorkspace(String bindingSite, String workspacePath) {
        // bindingSite is not read. The folder set here is the first choice of getSimulationPath.
        _workspacePath = workspacePath;
        // mkdirs also makes the simulations folder above if it is missing, and does nothing when
        // both exist.
        new File(getSimulationPath()).mkdirs();
    }

    /** The simulation is being unloaded: its runs are let go so they are read again when it is opened. */
    public void unloading() {
        ManagerProxyList l = getRunProxyList();
        for (int i = 0; i < l.size(); i++) {
            l.elementAt(i).unloadManager();
        }
    }

    @Override
    public String getSimulationPath() {
        // The base folder is taken in order from loadWorkspace, then the container's workspace
        // path, then two levels above the identifier's file. Example: an identifier path
        // /ws/sims/a.sim gives /ws.
        String base = _workspacePath;
        if (base == null && getContainer() != null) {
            base = getContainer().getWorkspacePath();
        }
        if (base == null && getIdentifier() != null && getIdentifier().getPath() != null) {
            base = new File(getIdentifier().getPath()).getParentFile().getParent();
        }
        // Example: base /ws gives /ws/simulations/ followed by the simulation name as a file name.
        return base + "/" + SIMULATIONS_DIR + "/" + RMAIO.userNameToFileName(getName());
    }

    @Override
    public String getOutputDSSFileName() {
        return "simulation.dss";
    }

    @Override
    public String getOutputDSSFilePath() {
        // The DSS output sits inside the simulation's own folder, next to the run files.
        return getSimulationPath() + "/" + getOutputDSSFileName();
    }

    /** The runs of the simulation, loaded, in the order they were added. */
    @Override
    public Vector getSimulationRuns() {
        Vector v = new Vector();
        ManagerProxyList l = getRunProxyList();
        for (int i = 0; i < l.size(); i++) {
            // Loading reads the run if it is not in memory yet. A proxy whose manager is not a
            // SimulationRun, null included, is left out, so the result can be shorter than the
            // proxy list.
            Manager m = l.elementAt(i).loadManager();
            // The run's link back to this simulation is transient, so it is set again on every
            // load.
            if (m instanceof SimulationRun) {
                ((SimulationRun) m).setSimulation(this);
                v.add(m);
            }
        }
        return v;
    }

    @Override
    public String[] getAlternatives() {
        ManagerProxyList l = getRunProxyList();
        String[] names = new String[l.size()];
        for (int i = 0; i < names.length; i++) {
            // Names come straight from the proxies, in list order, without loading the runs.
            names[i] = l.elementAt(i).getName();
        }
        return names;
    }

    /** Makes the runs those named: a run not in the simulation yet is created, one not named is dropped. */
    public void setAlternatives(String[] names) {
        ManagerProxyList l = getRunProxyList();
        List<String> wanted = new ArrayList<>();
        // A null array counts as empty and removes every run.
        if (names != null) {
            for (String n : names) {
                wanted.add(n);
            }
        }
        // Walks backward so that removing an entry does not shift the entries still to be checked.
        for (int i = l.size() - 1; i >= 0; i--) {
            if (!wanted.contains(l.elementAt(i).getName())) {
                l.remove(l.elementAt(i));
                setModified(true);
            }
        }
        for (String n : wanted) {
            // A name given twice creates one run, because the second pass finds the proxy made by
            // the first.
            if (findRunProxy(n) == null) {
                createRun(n);
            }
        }
    }

    private ManagerProxy findRunProxy(String name) {
        ManagerProxyList l = getRunProxyList();
        for (int i = 0; i < l.size(); i++) {
            // Exact, case-sensitive match on the proxy name; the first match wins.
            if (name.equals(l.elementAt(i).getName())) {
                return l.elementAt(i);
            }
        }
        return null;
    }

    /**
     * The proxy is added and its index taken before the manager exists. If building the manager
     * fails, the proxy is removed again but the index stays used, and null is returned.
     */
    private SimulationRun createRun(String name) {
        String dir = getSimulationPath();
        new File(dir).mkdirs();
        // Example: folder /ws/simulations/S and run name R give /ws/simulations/S/ followed by R
        // as a file name and .srun.
        Identifier id = new Identifier(dir + "/" + RMAIO.userNameToFileName(name) + SimulationRun.FILE_EXT);
        id.setName(name);
        ManagerProxy p = addChildManager(_simulationRunClass, id, _nextRunIndex++);
        Manager m;
        try {
            m = (Manager) Class.forName(_simulationRunClass).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException | RuntimeException e) {
            printErrorMessage("cannot create run " + name + " of " + _simulationRunClass + ": " + e);
            getRunProxyList().remove(p);
            return null;
        }
        SimulationRun run = (SimulationRun) m;
        run.setName(name);
        run.setIdentifier(id);
        // The run takes its proxy's index and list so that it matches the entry standing for it.
        run.setIndex(p.getIndex());
        run.setProxyList(getRunProxyList());
        run.setSimulation(this);
        run.init();
        // A list of size one holds only this run, so the first run of a simulation becomes its
        // active run.
        if (getRunProxyList().size() == 1) {
            run.setActiveRun(true);
        }
        // The run file is written at once, before the proxy is handed the manager.
        run.writeFile(id);
        p.setManager(run);
        return run;
    }

    /** Writes the simulation and its changed runs. */
    @Override
    public boolean writeFile(Identifier id) {
        // Child runs are saved before the simulation's own file.
        saveChildManagers();
        return super.writeFile(id);
    }

    public RmiWorkspace getManagerRmiWorkspace() {
        ManagerProxyListContainer c = getContainer();
        // Null when the container is not an RMI workspace.
        return c instanceof RmiWorkspace ? (RmiWorkspace) c : null;
    }

    @Override
    public StreamAlignment getStreamAlignment() {
        // With no client application or no open workspace there is nothing to open the alignment
        // from, so the result is null.
        if (!ClientAppCheck.haveClientApp() || ClientApp.Workspace() == null) {
            return null;
        }
        Object m = ClientApp.Workspace().openManager("main", StreamAlignment.FILE_NAME);
        return m instanceof StreamAlignment ? (StreamAlignment) m : null;
    }

    /**
     * Computes the run: each of its model alternatives (up to the one at lastModel, all for -1) that changed since
     * its last compute, or all with compute-all set, in its model's workspace. The run's progress object is told
     * when the run completes, with the status.
     */
    public void computeRun(SimulationRun run, int lastModel) {
        String status;
        if (run == null) {
            status = "No run to compute";
            printErrorMessage(status);
            complete(status);
            return;
        }
        // The window is read once and shared by every alternative's ComputeInfo.
        RunTimeWindow rtw = getRunTimeWindow();
        printMessage("Computing " + run.getName() + " for " + getTimeWindowString() + " step " + getTimeStepString());
        Vector<AltItem> alts = run.getAltList();
        int failed = 0;
        int computed = 0;
        for (int i = 0; i < alts.size(); i++) {
            // lastModel is a zero-based position. With 1, positions 0 and 1 are computed and the
            // loop stops at 2; any negative value computes all of them.
            if (lastModel >= 0 && i > lastModel) {
                break;
            }
            // Task numbers count from 1 in list order, including alternatives that are then
            // skipped as up to date.
            setTaskNumber(i + 1);
            AltItem alt = alts.get(i);
            long last = getAltComputeTime(alt.getAltName(), alt.getProgram());
            ModelAlt modelAlt = run.getModelAlt(alt);
            // An alternative is skipped only when compute-all is off, it has a recorded compute
            // time, and its model alternative is missing or unchanged. Example: last = 0 (never
            // computed) always computes, and last > 0 with an edited model alternative computes
            // again.
            if (!getComputeAll() && last > 0 && (modelAlt == null || !modelAlt.isManagerModified())) {
                printMessage(alt.getProgram() + " alternative " + alt.getAltName() + " is up to date");
                continue;
            }
            ComputeInfo ci = new ComputeInfo();
            ci.modelAltname = alt.getAltName();
            ci.altname = run.getName();
            ci.programName = alt.getProgram();
            ci.altIndex = alt.getAltIndex();
            ci.runTimeWindow = rtw;
            ci.modelAltComputeTime = last;
            ci.doCompute = getComputeAll();
            ci.user = UserId.getUserId();
            ci.clientDisplay = getUserDisplayUrl();
            ci.uiWrapper = _uiWrapper;
            ci.modelPosition = i;
            ci.computeType = ComputeInfo.SIMULATION_COMPUTE;
            ci.outputDSSFileName = getOutputDSSFilePath();
            // Per-run folder under the simulation folder, named from the run name.
            ci.simRunPath = getSimulationPath() + "/" + RMAIO.userNameToFileName(run.getName());
            ci.ioTimeStep = _timeStep;
            ci.ioTimeIncrement = _timeIncrement;
            // The program name maps to its model workspace; a null result is sent as an empty
            // name.
            String model = WorkspaceNameFactory.getWorkspaceName(alt.getProgram(), true);
            int rc = computeModel(ci, model == null ? "" : model);
            // Code 0 stamps the alternative with the current time, which the skip test reads next
            // time. Code 1 counts as neither computed nor failed, and any other value counts as a
            // failure.
            if (rc == 0) {
                setAltComputeTime(alt.getAltName(), alt.getProgram(), System.currentTimeMillis());
                computed++;
            } else if (rc != 1) {
                failed++;
            }
        }
        if (alts.isEmpty()) {
            printMessage("No model alternatives in " + run.getName());
        }
        // A single failure marks the whole run failed. compute() reads this same string back from
        // the run.
        status = failed > 0 ? "COMPUTE FAILED" : "COMPUTE COMPLETE";
        run.setComputed(status);
        printMessage(run.getName() + ": " + computed + " alternatives computed, " + failed + " failed");
        printStatus(status);
        complete(status);
    }

    /**
     * Does nothing without a remote progress object. A RemoteException is only logged, so the
     * caller goes on.
     */
    private void complete(String status) {
        RmiProgress p = remoteProgress();
        if (p != null) {
            try {
                p.runComplete(status);
            } catch (RemoteException e) {
                printErrorMessage("computeRun: progress object unreachable " + e);
            }
        }
    }

    /** Computes the active run, or the first. */
    @Override
    public boolean compute() {
        Vector runs = getSimulationRuns();
        SimulationRun active = null;
        // If several runs are marked active, the last one in the list is chosen.
        for (Object o : runs) {
            if (((SimulationRun) o).isActiveRun()) {
                active = (SimulationRun) o;
            }
        }
        if (active == null && !runs.isEmpty()) {
            active = (SimulationRun) runs.get(0);
        }
        if (active == null) {
            return false;
        }
        computeRun(active, -1);
        // Success is read from the status that computeRun stored on the run.
        return !"COMPUTE FAILED".equals(active.getLastComputeStatus());
    }

    @Override
    public void acceptTrial(SimulationRun run, AltItem altItem, int type, String id) {
        // Adds the item only when the run holds no equal item already; null arguments change
        // nothing.
        if (run != null && altItem != null && !run.getAltList().contains(altItem)) {
            run.addAltItem(altItem);
        }
    }

    @Override
    public Vector getModelTrials(String className, String id) {
        Vector v = new Vector();
        for (Object o : getSimulationRuns()) {
            for (Object t : ((SimulationRun) o).getTrials()) {
                // A null class name matches every trial; otherwise the trial's exact runtime class
                // name must match.
                if (className == null || t.getClass().getName().equals(className)) {
                    v.add(t);
                }
            }
        }
        return v;
    }

    @Override
    public Vector getUnusedModelTrials(String className, String id) {
        Vector v = new Vector();
        for (Object t : getModelTrials(className, id)) {
            // Keeps only trials of type SimulationTrialRun that have not been accepted.
            if (t instanceof SimulationTrialRun && !((SimulationTrialRun) t).isAccepted()) {
                v.add(t);
            }
        }
        return v;
    }

    @Override
    public Vector getTrialRunNames() {
        Vector v = new Vector();
        for (Object t : getModelTrials(null, null)) {
            // Lists every trial of every run, in run order; each one must be a TrialRun.
            v.add(((TrialRun) t).getName());
        }
        return v;
    }

    @Override
    public TrialRun createNewTrialRun(String name, String id, String filename, SimulationRun parent, TrialRun template,
            int duration) {
        // Only whether a template was given reaches the constructor; the template object itself is
        // not read here.
        SimulationTrialRun trial = new SimulationTrialRun(template == null);
        trial.setName(name);
        trial.setTrialKey(id);
        trial.setRunParent(parent);
        trial.setSimulation(this);
        if (filename != null) {
            trial.setPath(filename);
        }
        // With a parent, the trial joins the parent's trial list and the parent is marked
        // modified. Without one, the trial belongs to no run.
        if (parent != null) {
            parent.getTrials().add(trial);
            parent.setModified(true);
        }
        return trial;
    }
}
