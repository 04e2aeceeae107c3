/*
 * Builds a ServerSuite for an authentication source; ServerSuite.getServerSuite finds
 * implementations by lookup.
 */
package hec.serversuite;

import hec.serversuite.data.CwmsAuthenticationSource;

public interface ServerSuiteBuilder
{
  ServerSuite build(CwmsAuthenticationSource authenticationSource) throws ClientAuthenticationException;
}
