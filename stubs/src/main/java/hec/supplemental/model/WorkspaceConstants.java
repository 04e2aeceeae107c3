/* Stand-in for the supplemental library's WorkspaceConstants: the kinds of change a workspace reports. */
package hec.supplemental.model;

public interface WorkspaceConstants {
    int MANAGER_ADDED = 1;
    int MANAGER_REMOVED = 2;
    int MANAGER_CHANGED = 3;
}
