/*
 * Process-wide singleton that starts up the messaging core and exposes its shared services through
 * static accessors. init must run first. It stores the application context, sets up logging from
 * the manifest and an asset config, and reads package info. It then initialises density and
 * reporting and creates the observer, module manager and executor manager; a repeated init only
 * logs an error. registerModules then loads each named BLApp through AppManager and calls its init
 * with the context, key and tag. The host application forwards its lifecycle callbacks here, and
 * they are relayed to every registered module. The setters install external implementations into
 * other core singletons and return this so calls can be chained.
 */
package com.raltarel.core.msg;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.SystemClock;

import com.raltarel.core.BLApiKey;
import com.raltarel.core.BLApp;
import com.raltarel.core.BLLog;
import com.raltarel.core.android.BLApplication;
import com.raltarel.core.android.BLConfigFactory;
import com.raltarel.core.android.BLDensity;
import com.raltarel.core.android.BLPackageManager;
import com.raltarel.core.android.BLPlatform;
import com.raltarel.core.report.ReportManager;

import java.io.File;
import java.util.concurrent.ExecutorService;

public class MsgApplication {

	/**
	 * Holder idiom: the class loader creates INSTANCE lazily and thread-safely on the first
	 * getInstance or getSingleton call.
	 */
	private static class InstanceHolder {
		private static final MsgApplication INSTANCE = new MsgApplication();
	}

	/**
	 * Returns null until init has run, because context is only assigned there.
	 */
	public static Context getAppContext() {
		return MsgApplication.getSingleton().context;
	}

	public static Context getApplicationContext() {
		return getAppContext();
	}

	public static long getFirstInstallTime() {
		return MsgApplication.getSingleton().firstInstallTime;
	}

	public static MsgApplication getInstance() {
		return InstanceHolder.INSTANCE;
	}

	public static long getLastUpdateTime() {
		return MsgApplication.getSingleton().lastUpdateTime;
	}

	/**
	 * The static executor and observer accessors depend on objects created in init; the executor
	 * ones throw NullPointerException if called before it.
	 */
	public static Handler getMainThreadExecutor() {
		return MsgApplication.getSingleton().executorManager.getMainThreadExecutor();
	}

	public static ExecutorService getMasterExecutor() {
		return MsgApplication.getSingleton().executorManager.getMasterExecutor();
	}

	public static MsgObsever getObsever() {
		return MsgApplication.getSingleton().obsever;
	}

	public static MsgApplication getSingleton() {
		if (InstanceHolder.INSTANCE == null) {
			throw new RuntimeException("MsgApplication need init first");
		}
		return InstanceHolder.INSTANCE;
	}

	public static ExecutorService getSlaveExecutor() {
		return MsgApplication.getSingleton().executorManager.getSlaveExecutor();
	}

	public static long getStartElapsedTime() {
		return MsgApplication.getSingleton().startElapsedTime;
	}

	public static long getStartMillisTime() {
		return MsgApplication.getSingleton().startMillisTime;
	}

	public static int getVersionCode() {
		return MsgApplication.getSingleton().versionCode;
	}

	public static String getVersionName() {
		return MsgApplication.getSingleton().versionName;
	}

	public static boolean isDebugable() {
		return MsgApplication.getSingleton().debuggable;
	}

	public static boolean isSystemApp() {
		return MsgApplication.getSingleton().systemApp;
	}

	protected Application.ActivityLifecycleCallbacks activityLifecycleCallbacks;
	protected Context context;
	private File externalDir;
	protected MsgObsever obsever;
	protected AppManager appManager;
	protected ExecutorManager executorManager;
	/**
	 * Both start times are captured when the singleton is constructed, at the first access to the
	 * holder, not when init runs.
	 */
	private long startElapsedTime = SystemClock.elapsedRealtime();
	private long startMillisTime = System.currentTimeMillis();

	private long firstInstallTime;
	private long lastUpdateTime;
	private int versionCode;
	private String versionName;
	private boolean systemApp;
	private boolean debuggable;

	private MsgApplication() {
	}

	/**
	 * Runs after a repeated init as well, so duplicate init calls log the startup info again.
	 */
	private void logStartupInfo() {
		BLLog.i("MANUFACTURER:%s MODEL:%s BRAND:%s", android.os.Build.MANUFACTURER, android.os.Build.MODEL, android.os.Build.BRAND);
		BLLog.i("package:%s versionCode:%s versionName:%s", context.getPackageName(), versionCode, versionName);
		BLLog.i("appara:%s %s", 190006, "19.0.6");
		BLLog.i("firstInstallTime:%s lastUpdateTime:%s startMillisTime:%s startElapsedTime:%s", firstInstallTime, lastUpdateTime, startMillisTime, startElapsedTime);
	}

	private void readPackageInfo(Context context) {
		try {
			// If the lookup fails, the exception is logged and the version and install-time fields
			// keep their defaults of 0 and null.
			PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 16384);
			if (info != null) {
				versionName = info.versionName;
				versionCode = info.versionCode;
				// The inner try keeps the version name and code even if the install times cannot
				// be read.
				if (BLPlatform.isIcecreamSandwich4_0OrLater()) {
					try {
						firstInstallTime = info.firstInstallTime;
						lastUpdateTime = info.lastUpdateTime;
					} catch (Throwable e) {
						BLLog.e(e);
					}
				}
			}
		} catch (Throwable e) {
			BLLog.e(e);
		}
	}

	private void setupLogging(String defaultLogTag) {
		ApplicationInfo applicationInfo = context.getApplicationInfo();
		if (applicationInfo != null) {
			// 打开调试信息
			boolean debug = (applicationInfo.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
			// Debuggable builds set level 1 and others level 2; the asset config read below can
			// override either.
			if (debug) {
				BLLog.setLevel(1);
			} else {
				BLLog.setLevel(2);
			}

			// The tag is derived only when none was passed. For example, "com.x.MyApp" gives
			// "MyApp", and a name without a dot is used whole. A null or one-character class name
			// leaves the tag as passed.
			if (defaultLogTag == null || defaultLogTag.length() == 0) {
				// 通过Application类名获取TAG
				String className = applicationInfo.className;
				if (className != null && className.length() > 1) {
					int i = className.lastIndexOf('.');
					if (i >= 0)
						defaultLogTag = className.substring(i + 1);
					else
						defaultLogTag = className;
				}
			}
			// Both flags are set only when application info is available; otherwise they stay
			// false.
			debuggable = debug;
			systemApp = BLPackageManager.isSystemApp(applicationInfo);
			BLLog.setTag(defaultLogTag);
			BLLog.i("isDebug=%s, tag=%s, isSystemApp=%s", debug, defaultLogTag, systemApp);
		}

		// 通过配置文件调整log行为
		int logLevel = BLConfigFactory.getAssetConfig(context, "appara_config.dat").getInt("log_level", -1);
		// The asset config is applied last so it overrides the manifest-derived level and tag; -1
		// means the key is absent.
		if (logLevel != -1) {
			BLLog.setLevel(logLevel);
		}

		String logTag = BLConfigFactory.getAssetConfig(context, "appara_config.dat").getString("log_tag", null);
		if (logTag != null) {
			BLLog.setTag(logTag);
		}
	}

	public Application.ActivityLifecycleCallbacks getActivityLifecycleCallbacks() {
		return this.activityLifecycleCallbacks;
	}

	public File getExternalDir() {
		// The path is resolved again when unset or when the directory no longer exists, so a
		// directory deleted at runtime is looked up anew. A directory given to setExternalDir is
		// kept only while it exists.
		if (externalDir == null || !externalDir.exists()) {
			externalDir = BLApplication.getExternalDir(context.getPackageName());
		}
		return externalDir;
	}

	public BLApp getModule(String moduleName) {
		return appManager.getModule(moduleName);
	}

	public MsgApplication init(Context context) {
		return init(context, "appara");
	}

	/** 程序入口，需要提供context */
	public MsgApplication init(Context context, String defaultTag) {
		// Only the first context is used, and its application context is stored so no Activity is
		// held by the singleton.
		if (this.context == null) {
			this.context = context.getApplicationContext();
			// Logging is set up first so the later steps log with the final tag and level.
			setupLogging(defaultTag);
			readPackageInfo(this.context);
			BLDensity.initDensity(this.context);
			ReportManager.initSingleton(this.context);
			obsever = new MsgObsever();
			appManager = new AppManager();
			executorManager = new ExecutorManager();
		} else {
			BLLog.e("MsgApplication init twice!!!");
		}

		logStartupInfo();
		return this;
	}

	public void onConfigurationChanged(Configuration newConfig) {
		BLLog.i("onConfigurationChanged");
		appManager.onConfigurationChanged(newConfig);
	}

	public void onCreate() {
		appManager.onCreate();
	}

	public void onLowMemory() {
		BLLog.i("onLowMemory");
		appManager.onLowMemory();
	}

	public void onTerminate() {
		BLLog.i("onTerminate");
		appManager.onTerminate();
	}

	public void onTrimMemory(int level) {
		BLLog.i("onTrimMemory:" + level);
		appManager.onTrimMemory(level);
	}

	public BLApp register(Context context, String appName) {
		return appManager.register(context, appName);
	}

	/** 注册并初始化模块，需要先调用init */
	public MsgApplication registerModules(String[] moduleNames, BLApiKey key, String tag) {
		// Requires init, since both the module loading and each module's init use the stored
		// context.
		if (context == null) {
			throw new RuntimeException("MsgApplication need init with context");
		}

		if (moduleNames == null || key == null) {
			throw new RuntimeException("MsgApplication args null");
		}

		// 根据传入的模块信息加载初始化并且挨个初始化
		for (String moduleName : moduleNames) {
			// Each module has its own try, so one failure does not stop the rest. A module whose
			// init throws was already added by register, so it stays registered and keeps
			// receiving lifecycle callbacks.
			try {
				BLApp module = register(context, moduleName);
				module.init(context, key, tag);
			} catch (Exception e) {
				BLLog.e(e);
			}
		}

		return this;
	}

	public MsgApplication setAccountManager(com.raltarel.core.account.IAccountManager accountManager) {
		com.raltarel.core.account.BLAccountManager.getInstance().setImpl(accountManager);
		return this;
	}

	/** 设置Activity生命周期回调 */
	public MsgApplication setActivityLifecycleCallbacks(Application.ActivityLifecycleCallbacks activityLifecycleCallbacks) {
		this.activityLifecycleCallbacks = activityLifecycleCallbacks;
		return this;
	}

	/** 设置数据上报处理器 */
	public MsgApplication setDataAnalytics(com.raltarel.core.analytics.IData analytics) {
		com.raltarel.core.analytics.BLData.getInstance().setImpl(analytics);
		return this;
	}

	public MsgApplication setDownloadManager(com.raltarel.core.download.IDownload downloadManager) {
		com.raltarel.core.download.BLDownloadManager.getInstance().setImpl(downloadManager);
		return this;
	}

	/** 设置外部线程池 */
	public MsgApplication setExecutor(ExecutorService masterExecutor, ExecutorService slaveExecutor) {
		// Null arguments are ignored so one executor can be replaced alone. Calling this before
		// init throws, since executorManager is created there.
		if (masterExecutor != null) {
			executorManager.setMasterExecutor(masterExecutor);
		}

		if (slaveExecutor != null) {
			executorManager.setSlaveExecutor(slaveExecutor);
		}
		return this;
	}

	/** 设置外部存储目录 */
	public MsgApplication setExternalDir(File externalDir) {
		if (externalDir == null) {
			return this;
		}

		if (!externalDir.exists()) {
			// The result of mkdirs is not checked; the directory is stored even if creation
			// failed, and getExternalDir then replaces it on the next call.
			externalDir.mkdirs();
		}

		this.externalDir = externalDir;
		return this;
	}

	/** 设置图片加载器 */
	public MsgApplication setImageLoader(com.raltarel.core.image.IPictureLoader imageLoader) {
		com.raltarel.core.image.BLImageLoader.getInstance().setImpl(imageLoader);
		return this;
	}

	/** 设置远程配置服务实现 */
	public MsgApplication setRemoteConfig(com.raltarel.core.remoteconfig.IRemoteConfig remoteConfig) {
		com.raltarel.core.remoteconfig.BLRemoteConfig.getInstance().setImpl(remoteConfig);
		return this;
	}
}
