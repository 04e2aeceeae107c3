/* Stand-in for the shared library's HostNameIPChecker: compares host names by the addresses they resolve to. */
package rma.net;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public final class HostNameIPChecker {
    private HostNameIPChecker() {
    }

    /** Whether the host is this machine: a loopback address or an address of one of its network interfaces. */
    public static boolean isLocalhost(String host) {
        try {
            for (InetAddress address : InetAddress.getAllByName(host)) {
                if (address.isLoopbackAddress() || address.isAnyLocalAddress() || NetworkInterface.getByInetAddress(address) != null) {
                    return true;
                }
            }
        } catch (UnknownHostException | SocketException e) {
            return false;
        }
        return false;
    }

    /** Whether the two host names are equal (ignoring case) or resolve to a common address. */
    public static boolean areHostsSame(String first, String second) {
        if (first == null || second == null) {
            return first == second;
        }
        if (first.equalsIgnoreCase(second)) {
            return true;
        }
        try {
            Set<InetAddress> addresses = new HashSet<>(Arrays.asList(InetAddress.getAllByName(first)));
            for (InetAddress address : InetAddress.getAllByName(second)) {
                if (addresses.contains(address)) {
                    return true;
                }
            }
        } catch (UnknownHostException e) {
            return false;
        }
        return false;
    }
}
