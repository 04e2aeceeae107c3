/*
 * Gives typed accessors for the localized display names of the file, log and project actions. Each
 * method looks up its key through NbBundle, which resolves the Bundle properties resource of this
 * package relative to the Bundle class, so every key must exist in that resource.
 */
package hec.metvue.nb.actions;

import org.openide.util.NbBundle;

class Bundle {
    static String CTL_FileNewAction() {
        return NbBundle.getMessage(Bundle.class, "CTL_FileNewAction");
    }

    static String CTL_FileOpenAction() {
        return NbBundle.getMessage(Bundle.class, "CTL_FileOpenAction");
    }

    static String CTL_MRUFilesAction() {
        return NbBundle.getMessage(Bundle.class, "CTL_MRUFilesAction");
    }

    static String CTL_OpenErrorLogAction() {
        return NbBundle.getMessage(Bundle.class, "CTL_OpenErrorLogAction");
    }

    static String CTL_OpenIDELogAction() {
        return NbBundle.getMessage(Bundle.class, "CTL_OpenIDELogAction");
    }

    static String CTL_OpenOutputAction() {
        return NbBundle.getMessage(Bundle.class, "CTL_OpenOutputAction");
    }

    static String CTL_SaveProjectAsFile() {
        return NbBundle.getMessage(Bundle.class, "CTL_SaveProjectAsFile");
    }

    static String CTL_SaveProjectFile() {
        return NbBundle.getMessage(Bundle.class, "CTL_SaveProjectFile");
    }

    /**
     * Private so the class is used only through its static lookups.
     */
    private Bundle() {}
}
