/*
 * Keeps an ordered list of pluggable BLApp modules loaded by class name, and passes each
 * application lifecycle callback to every module in registration order. instantiate creates a
 * module by reflection through the caller's class loader. When the name is empty or loading fails,
 * it falls back to a shared no-op default whose call and init only report an event. register
 * always appends the result, so a failed load adds the default too. getModule matches by fully
 * qualified name when the query contains a dot, otherwise by case-insensitive simple name, and
 * returns the default when nothing matches.
 */
package com.raltarel.core.msg;

import android.content.Context;
import android.content.res.Configuration;

import com.raltarel.core.BLApp;
import com.raltarel.core.BLConfig;
import com.raltarel.core.BLLog;
import com.raltarel.core.report.ReportManager;

import java.util.ArrayList;
import java.util.List;

public class AppManager {

	/**
	 * Shared placeholder returned for empty, unknown or unloadable class names, so getModule and
	 * instantiate never return null. getConfig returns null and the lifecycle methods do nothing.
	 */
	private static final BLApp defaultApp = new BLApp() {
		@Override
		public Object call(String action, Object... args) {
			// Reports the call and then returns null, so calls routed to a module that was never
			// loaded still leave a trace in reports.
			ReportManager.getSingleton().reportEvent(null, "app_manager", "call", 0);
			return null;
		}

		@Override
		public BLConfig getConfig() {
			return null;
		}

		@Override
		public BLApp init(Object... args) {
			ReportManager.getSingleton().reportEvent(null, "app_manager", "init", 0);
			// Returns itself so callers that chain on the result of init keep working.
			return this;
		}

		@Override
		public void onConfigurationChanged(Configuration newConfig) {
		}

		@Override
		public void onCreate() {
		}

		@Override
		public void onLowMemory() {
		}

		@Override
		public void onTerminate() {
		}

		@Override
		public void onTrimMemory(int level) {
		}
	};

	/**
	 * Joins the two names with a colon; for example ("com.x", "push") gives "com.x:push".
	 */
	public static String getProcessName(String packageName, String processName) {
		return String.format("%s:%s", packageName, processName);
	}

	public static BLApp instantiate(Context context, String className) {
		if (className != null && className.length() != 0) {
			try {
				// newInstance needs a public no-argument constructor. A class that does not
				// implement BLApp raises ClassCastException, which none of the catch blocks below
				// handle, so it propagates out of this method.
				BLApp app = (BLApp) context.getClassLoader().loadClass(className).newInstance();
				return app;
			} catch (ClassNotFoundException e) {
				BLLog.e("Unable to instantiate app " + className + ": make sure class name exists, is public, and has an empty constructor that is public", e);
			} catch (InstantiationException e) {
				BLLog.e("Unable to instantiate app " + className + ": make sure class name exists, is public, and has an empty constructor that is public", e);
			} catch (IllegalAccessException e) {
				BLLog.e("Unable to instantiate app " + className + ": make sure class name exists, is public, and has an empty constructor that is public", e);
			}
			return defaultApp;
		}
		return defaultApp;
	}

	private List<BLApp> modules = new ArrayList<BLApp>();

	public int getCount() {
		return this.modules.size();
	}

	public BLApp getModule(String moduleName) {
		if (moduleName == null || moduleName.length() == 0) {
			return defaultApp;
		}

		// A dot in the query switches to an exact full-name match. Without one, "foo" matches both
		// com.a.Foo and com.b.FOO, and the first one registered wins.
		boolean needFullClassName = moduleName.contains(".");
		// The scan runs in registration order, so with duplicate names the earliest registration
		// is returned.
		for (BLApp module : modules) {
			Class<?> clazz = module.getClass();
			if (needFullClassName) {
				if (clazz.getName().equals(moduleName)) {
					return module;
				}
			} else {
				if (clazz.getSimpleName().equalsIgnoreCase(moduleName)) {
					return module;
				}
			}
		}

		return defaultApp;
	}

	public void onConfigurationChanged(Configuration newConfig) {
		for (BLApp module : modules) {
			module.onConfigurationChanged(newConfig);
		}
	}

	public void onCreate() {
		for (BLApp module : modules) {
			module.onCreate();
		}
	}

	public void onLowMemory() {
		for (BLApp module : modules) {
			module.onLowMemory();
		}
	}

	public void onTerminate() {
		for (BLApp module : modules) {
			module.onTerminate();
		}
	}

	public void onTrimMemory(int level) {
		for (BLApp module : modules) {
			module.onTrimMemory(level);
		}
	}

	public BLApp register(Context context, String appName) {
		BLApp module = instantiate(context, appName);
		// The module is appended even when it is the default placeholder, so getCount includes
		// failed loads and the placeholder receives the (empty) lifecycle callbacks.
		modules.add(module);
		return module;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		for (BLApp module : modules) {
			// Writes one full class name per line; a failed load shows up as the anonymous class
			// of the placeholder.
			sb.append(module.getClass().getName());
			sb.append("\n");
		}
		return sb.toString();
	}
}
