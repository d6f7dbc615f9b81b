// Stand-in for org.jdesktop.application.Application of the Swing Application Framework (the variant this program
// uses): only the members the program calls.
package org.jdesktop.application;

import java.awt.EventQueue;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public abstract class Application {
	private static Application fInstance;

	private final ApplicationContext fContext = new ApplicationContext(this);

	private final ApplicationPlatform fPlatform = new ApplicationPlatform();

	protected Application() {
		fInstance = this;
	}

	/** Creates the application on the event thread and calls its startup(). */
	public static <T extends Application> void launch(final Class<T> applicationClass, String[] args) {
		Runnable start = new Runnable() {
			public void run() {
				try {
					Constructor<T> ctor = applicationClass.getDeclaredConstructor();
					ctor.setAccessible(true);
					ctor.newInstance().startup();
				} catch (InvocationTargetException e) {
					throw new RuntimeException(e.getCause());
				} catch (ReflectiveOperationException e) {
					throw new RuntimeException(e);
				}
			}
		};
		// Unlike the framework, which queues this with invokeLater and also runs initialize and
		// ready, the stub waits for startup off the event thread and runs nothing else.
		if (EventQueue.isDispatchThread()) {
			start.run();
		} else {
			try {
				EventQueue.invokeAndWait(start);
			} catch (InvocationTargetException e) {
				throw new RuntimeException(e.getCause());
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
	}

	public static Application getInstance() {
		return fInstance;
	}

	protected abstract void startup();

	protected void shutdown() {
	}

	public void exit() {
		shutdown();
		System.exit(0);
	}

	public ApplicationContext getContext() {
		return fContext;
	}

	public ApplicationPlatform getApplicationPlatform() {
		return fPlatform;
	}
}
