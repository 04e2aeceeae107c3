/* Stand-in for the scripting library's ServerScriptJobTask: the task the application server's scheduler runs for
   a script job: it reads the job's script file on the server and runs it through the ScriptEngine. */
package hec.script;

import hec.model.JobTask;
import hec.model.SchedulableJob;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class ServerScriptJobTask extends JobTask {
    private static final long serialVersionUID = 1L;
    private ScriptJob _job;
    private String _serverUrl;
    private String _lastOutput;

    public ServerScriptJobTask() {
    }

    public ServerScriptJobTask(ScriptJob job, String serverUrl) {
        _job = job;
        _serverUrl = serverUrl;
    }

    @Override
    public SchedulableJob getJob() {
        return _job;
    }

    public String getServerUrl() {
        return _serverUrl;
    }

    public void setServerUrl(String url) {
        _serverUrl = url;
    }

    /** What the script printed the last time it ran. */
    public String getLastOutput() {
        return _lastOutput;
    }

    @Override
    protected String runJob() {
        ScriptIdentifier id = _job == null ? null : _job.getScriptIdentifier();
        if (id == null || id.getFileName() == null) {
            return "Failed: no script";
        }
        Path file = Paths.get(id.getFileName());
        if (!file.isAbsolute() && _job.getWorkspacePath() != null) {
            file = Paths.get(_job.getWorkspacePath()).resolve(file);
        }
        String text;
        try {
            text = new String(Files.readAllBytes(file), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return "Failed: cannot read " + file;
        }
        ScriptEngine engine = ScriptEngine.engine();
        boolean ok = engine.execute(text, id.getUserDisplayedName(), id.getName());
        _lastOutput = engine.getLastOutput();
        return ok ? "Completed" : "Failed: " + engine.getLastError();
    }
}
