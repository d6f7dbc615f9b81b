// Stand-in for org.jdesktop.application.ApplicationAction of the Swing Application Framework: a Swing action named
// after an @Action method that invokes the method (with the ActionEvent where the method takes one).
package org.jdesktop.application;

import java.awt.event.ActionEvent;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import javax.swing.AbstractAction;

public class ApplicationAction extends AbstractAction {
	private static final long serialVersionUID = 1L;

	public enum Kind {
		DEFAULT, ABOUT
	}

	private final Object fTarget;

	private final Method fMethod;

	ApplicationAction(Object target, Method method) {
		super(method.getName());
		fTarget = target;
		fMethod = method;
		fMethod.setAccessible(true);
	}

	public void actionPerformed(ActionEvent e) {
		try {
			if (fMethod.getParameterTypes().length == 1)
				fMethod.invoke(fTarget, e);
			else
				fMethod.invoke(fTarget);
		} catch (InvocationTargetException ex) {
			Throwable cause = ex.getCause();
			if (cause instanceof RuntimeException)
				throw (RuntimeException) cause;
			if (cause instanceof Error)
				throw (Error) cause;
			throw new RuntimeException(cause);
		} catch (IllegalAccessException ex) {
			throw new RuntimeException(ex);
		}
	}
}
