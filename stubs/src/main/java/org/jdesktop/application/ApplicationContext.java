// Stand-in for org.jdesktop.application.ApplicationContext of the Swing Application Framework: the application's
// resource map and the @Action maps of objects.
package org.jdesktop.application;

import java.lang.reflect.Method;
import java.util.IdentityHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.swing.ActionMap;

public class ApplicationContext {
	private final Application fApplication;

	private ResourceMap fResourceMap;

	private final Map<Object, ActionMap> fActionMaps = new IdentityHashMap<Object, ActionMap>();

	ApplicationContext(Application application) {
		fApplication = application;
	}

	/** The bundle <app package>.resources.<AppClass>; a missing bundle gives a map without keys. */
	public synchronized ResourceMap getResourceMap() {
		if (fResourceMap == null) {
			Class<?> appClass = fApplication.getClass();
			String pkg = appClass.getPackage() != null ? appClass.getPackage().getName() + "." : "";
			ResourceBundle bundle = null;
			try {
				bundle = ResourceBundle.getBundle(pkg + "resources." + appClass.getSimpleName(),
						Locale.getDefault(), appClass.getClassLoader());
			} catch (MissingResourceException e) {
			}
			fResourceMap = new ResourceMap(bundle, appClass);
		}
		return fResourceMap;
	}

	/** One ApplicationAction per @Action method of the object, keyed by the method name. */
	public synchronized ActionMap getActionMap(Object actionsObject) {
		ActionMap map = fActionMaps.get(actionsObject);
		if (map == null) {
			map = new ActionMap();
			for (Method method : actionsObject.getClass().getMethods()) {
				if (method.isAnnotationPresent(Action.class)) {
					map.put(method.getName(), new ApplicationAction(actionsObject, method));
				}
			}
			fActionMaps.put(actionsObject, map);
		}
		return map;
	}
}
