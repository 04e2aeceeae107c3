/*
 * Declares the client calls to log in, log out and check the login state of a user profile, plus a
 * check of a remote server's version string.
 */
package hec.serversuite;

import hec.security.UserProfile;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.regex.Pattern;

public interface CwmsLoginClient
{
  UserProfile logIn(String name) throws ClientAuthenticationException;

  UserProfile logOut(UserProfile userProfile) throws ClientAuthenticationException;

  boolean isLoggedIn(UserProfile userProfile) throws ClientAuthenticationException;

  static boolean versionIsCompatible(String remote) throws IOException
  {
    String regex = System.getProperty("cwms.loginserver.version.regex", "");
    if(regex.isEmpty())
    {
      // With no property set, the pattern comes from the first line of a classpath resource; if
      // that resource is absent, the pattern stays empty and only an empty version string matches.
      try(InputStream resourceAsStream = Thread.currentThread().getContextClassLoader().getResourceAsStream("hec/serversuite/cwms_loginserver_version_regex.txt"))
      {
        if(resourceAsStream!=null)
        {
          try(InputStreamReader inputStreamReader = new InputStreamReader(resourceAsStream);
              BufferedReader bufferedReader = new BufferedReader(inputStreamReader))
          {
            regex = bufferedReader.readLine();
          }
        }
      }
    }
    Pattern compile = Pattern.compile(regex);
    return compile.matcher(remote).matches();
  }
}
