/*
 * Lets a workspace settings node expose its child settings, all of one bound type.
 */
package hec.metvue.util.interfaces.prefs;

import java.util.List;

public interface IWorkspaceSettingsContainer<T extends ICommonWorkspaceSettings> extends ICommonWorkspaceSettings
{
	public List<T> getChildren();
}
