/*
 * Supplies a minimal computable model workspace for the tests. Each compute either fails on
 * request or writes a short key=value record of the request into the run folder, which the
 * simulation test then reads back.
 */
package hec.clientapp;

import hec.clientapp.model.ComputeInfo;
import hec.clientapp.rmi.csinterface.ComputableRmiWorkspace;
import hec.clientapp.server.HecRmiWorkspaceImpl;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.rmi.RemoteException;

/**
 * A model's workspace for the tests: computing an alternative writes what it was asked to compute into the run's
 * folder; an alternative named "fail" fails.
 */
public class TestModelWorkspace extends HecRmiWorkspaceImpl implements ComputableRmiWorkspace {
    private static final long serialVersionUID = 1L;
    public static final String MODEL = "testmodel";

    public TestModelWorkspace(int port) throws RemoteException {
        super(port);
    }

    @Override
    public int computeAlternative(ComputeInfo ci) {
        // Checked before any disk access, so a "fail" alternative leaves no output file behind.
        if ("fail".equals(ci.modelAltname)) {
            return COMPUTE_FAILED;
        }
        // The result of mkdirs is not checked; if the folder is still missing, the write below
        // fails and the compute reports COMPUTE_FAILED.
        File dir = new File(ci.simRunPath);
        dir.mkdirs();
        String text = "alternative=" + ci.modelAltname + "\nrun=" + ci.altname + "\nstart=" + ci.runTimeWindow.getStartTime()
                + "\nend=" + ci.runTimeWindow.getEndTime() + "\n";
        try {
            Files.write(new File(dir, ci.modelAltname + ".out").toPath(), text.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            return COMPUTE_FAILED;
        }
        return COMPUTE_SUCCESSFUL;
    }
}
