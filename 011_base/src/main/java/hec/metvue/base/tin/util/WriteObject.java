/*
 * Narrows TinSaveObject's settings type to ITINProviderWriteSettings, bundling a provider, its
 * write settings, the object type and a description, with no behavior of its own.
 */
package hec.metvue.base.tin.util;

import hec.metvue.util.interfaces.tin.ITINProvider;
import hec.metvue.util.interfaces.tin.ITINProviderWriteSettings;

public class WriteObject extends TinSaveObject<ITINProviderWriteSettings>
{
  public WriteObject(ITINProvider provider,
             ITINProviderWriteSettings providerWriteSettings,
             Object objectTypeToWrite,
             String description)
  {
    super(provider, providerWriteSettings, objectTypeToWrite, description);
  }
}
