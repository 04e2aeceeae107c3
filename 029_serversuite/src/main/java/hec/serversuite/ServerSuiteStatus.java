/*
 * Carries one login state change: the suite it belongs to, and its previous and new states, all
 * set once in the constructor.
 */
package hec.serversuite;

import hec.serversuite.data.ServerLoginState;

public class ServerSuiteStatus
{
  private ServerLoginState _previousState;
  private ServerLoginState _newState;
  private ServerSuite _serverSuite;

  /**
   * Arguments come in the order previous state, then new state; swapping them reverses the
   * reported transition.
   */
  public ServerSuiteStatus(ServerSuite serverSuite, final ServerLoginState prevState, final ServerLoginState newState)
  {
    _serverSuite = serverSuite;
    _newState = newState;
    _previousState = prevState;
  }

  public ServerLoginState getPreviouState()
  {
    return _previousState;
  }

  public ServerLoginState getNewState()
  {
    return _newState;
  }

  public ServerSuite getServerSuite()
  {
    return _serverSuite;
  }
}
