/* Stand-in for the RMI library's NotifyUserProxy: an invocation handler that calls through to a remote object and,
   when the call fails to reach it, tells the user with the given message before passing the failure on. */
package mil.peldaren.usace.hec.rmi.proxy;

import java.awt.GraphicsEnvironment;
import java.io.Serializable;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.rmi.Remote;
import java.rmi.RemoteException;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

public class NotifyUserProxy implements InvocationHandler, Serializable {
    private static final long serialVersionUID = 1L;
    private final Remote _server;
    private final String _message;

    public NotifyUserProxy(Remote server, String message) {
        _server = server;
        _message = message;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        if (method.getDeclaringClass() == Object.class) {
            if (method.getName().equals("equals")) {
                return args[0] == proxy || _server.equals(args[0]);
            }
            return method.invoke(_server, args);
        }
        try {
            return method.invoke(_server, args);
        } catch (InvocationTargetException e) {
            Throwable t = e.getTargetException();
            if (t instanceof RemoteException) {
                System.out.println(_message + ": " + t);
                if (!GraphicsEnvironment.isHeadless()) {
                    SwingUtilities.invokeLater(() -> JOptionPane.showMessageDialog(null, _message, "Communications Error",
                            JOptionPane.ERROR_MESSAGE));
                }
            }
            throw t;
        }
    }
}
