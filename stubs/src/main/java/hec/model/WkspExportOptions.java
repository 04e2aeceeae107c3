/* Stand-in for the modeling library's WkspExportOptions: what exporting a workspace copies, and where to. */
package hec.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class WkspExportOptions implements Serializable {
    private static final long serialVersionUID = 1L;
    private String _directory;
    private String _name;
    private boolean _existingOk;
    private boolean _copyStudy = true;
    private final List<String> _excludedProjects = new ArrayList<>();
    private final Set<String> _childWorkspaces = new HashSet<>();

    public WkspExportOptions(String directory, String name) {
        _directory = directory;
        _name = name;
    }

    public String getWkspDirectory() {
        return _directory;
    }

    public String getWkspName() {
        return _name;
    }

    public boolean isExistingOk() {
        return _existingOk;
    }

    public void setExistingOk(boolean b) {
        _existingOk = b;
    }

    public boolean shouldCopyStudyDirectory() {
        return _copyStudy;
    }

    public void setCopyStudyDirectory(boolean b) {
        _copyStudy = b;
    }

    public List<String> getExcludedProjects() {
        return _excludedProjects;
    }

    public void addChildWorkspace(String type) {
        _childWorkspaces.add(type);
    }

    public boolean shouldCopyChildWorkspace(String type) {
        return _childWorkspaces.contains(type);
    }
}
