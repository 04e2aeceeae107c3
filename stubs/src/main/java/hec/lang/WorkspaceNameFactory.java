/* Stand-in for the shared library's WorkspaceNameFactory: the folder of a workspace (model program) name. */
package hec.lang;

public final class WorkspaceNameFactory {
    private WorkspaceNameFactory() {
    }

    /** The program's workspace name in lower case, or null for no program; "main" only when allowed. */
    public static String getWorkspaceName(String program, boolean excludeMain) {
        if (program == null || program.trim().isEmpty()) {
            return null;
        }
        String n = program.trim().toLowerCase();
        return excludeMain && n.equals("main") ? null : n;
    }
}
