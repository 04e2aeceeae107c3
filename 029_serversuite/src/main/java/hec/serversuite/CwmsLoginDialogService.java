/*
 * Declares dialog-based authentication for a source, taking a success message, a password-file
 * flag and a LoginHandler.
 */
package hec.serversuite;

import hec.serversuite.data.CwmsAuthenticationSource;

public interface CwmsLoginDialogService
{
  void authenticateWithDialog(String successMsg, CwmsAuthenticationSource AuthenticationSource, boolean usePasswordFile, LoginHandler loginHandler);
}
