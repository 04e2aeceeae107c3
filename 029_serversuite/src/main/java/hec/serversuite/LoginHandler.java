/*
 * Callback that completes a login with a source, a PIN and a certificate password, or cancels it.
 */
package hec.serversuite;

import hec.lang.LoginException;
import hec.serversuite.data.CwmsAuthenticationSource;

public interface LoginHandler
{
  void login(CwmsAuthenticationSource authenticationSource, String pin, char[] userCertPassword) throws LoginException;

  void cancel();
}
