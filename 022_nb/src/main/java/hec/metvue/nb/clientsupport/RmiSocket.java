/*
 * Plain Socket subclass that adds no members or behavior of its own.
 */
package hec.metvue.nb.clientsupport;

import java.net.Socket;

public class RmiSocket extends Socket {
}
