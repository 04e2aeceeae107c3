/* Stand-in for the Swing library's ReflectMultiListener: action listeners that call a named method of a target,
   with the ActionEvent when the method takes one, else with no argument. */
package rma.swing.event;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ReflectMultiListener {
    public ActionListener add(final Object target, Component source, final String methodName) {
        return e -> invoke(target, methodName, e);
    }

    static void invoke(Object target, String name, ActionEvent e) {
        for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Method m = c.getDeclaredMethod(name, ActionEvent.class);
                m.setAccessible(true);
                m.invoke(target, e);
                return;
            } catch (NoSuchMethodException x) {
                try {
                    Method m = c.getDeclaredMethod(name);
                    m.setAccessible(true);
                    m.invoke(target);
                    return;
                } catch (NoSuchMethodException y) {
                    continue;
                } catch (IllegalAccessException | InvocationTargetException y) {
                    throw new IllegalStateException(name + " failed", y instanceof InvocationTargetException ? y.getCause() : y);
                }
            } catch (IllegalAccessException | InvocationTargetException x) {
                throw new IllegalStateException(name + " failed", x instanceof InvocationTargetException ? x.getCause() : x);
            }
        }
        throw new IllegalArgumentException("no method " + name + " in " + target.getClass().getName());
    }
}
