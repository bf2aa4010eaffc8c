/*
 * Keeps a singleton list of live HPBaseActivity instances, oldest first, so the last entry is the
 * top activity. Callers add and remove entries, and the finish methods call finish() on matched
 * entries and then drop them from the list. Matching uses the simple class name, so all instances
 * of one class count as the same activity. Version name and code are read lazily from the package
 * manager through GlobalCache's Context, so registerContext must have run before the first version
 * call.
 */
package com.dalnonex.chirpmail.baselibrary.manager;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.dalnonex.chirpmail.baselibrary.base.HPBaseActivity;
import com.dalnonex.chirpmail.baselibrary.environment.GlobalCache;

import java.util.ArrayList;
import java.util.List;

/**
 * App 缓存
 */
public class AppCache {

    private AppCache() {

    }

    protected final static AppCache instance = new AppCache();

    private String appVersionName;
    private List<HPBaseActivity> activityList = new ArrayList<>();
    private long versionCode = 0;

    public void addActivity(HPBaseActivity ctx) {
        // Removing and then re-adding moves an existing entry to the end, which keeps the list
        // free of duplicates and makes it the top activity.
        if (this.activityList.contains(ctx)) {
            this.activityList.remove(ctx);
        }
        this.activityList.add(ctx);
    }

    public void appExit(Context context) {
        try {
            // If finishing throws, the empty catch swallows the error and System.exit is not
            // reached.
            finishAllActivity();

            // 退出JVM，释放所占内存资源
            System.exit(0);
        } catch (Exception e) {

        }
    }

    /**
     * 结束所有的Activity
     */
    public void finishAllActivity() {
        int totalActivity = this.activityList.size();

        for (int i = 0; i < totalActivity; i++) {
            if (this.activityList.get(i) != null) {
                this.activityList.get(i).finish();
            }
        }
        // The list is cleared even if some entries were null and so were never finished.
        this.activityList.clear();
    }

    /**
     * 完成其余的所有Activity，只剩下这个Activity
     */
    public void finishOtherActivity(HPBaseActivity activity) {
        List<HPBaseActivity> finishedList = new ArrayList<>();

        for (int i = 0; i < activityList.size(); i++) {
            HPBaseActivity ctx = activityList.get(i);
            if (ctx == null) {
                continue;
            }

            // Every tracked instance of the same class as the argument survives, not only the
            // argument itself. For example, with A1, B, A2 tracked and A1 passed in, only B is
            // finished.
            if (!ctx.getClass().getSimpleName()
                    .equals(activity.getClass().getSimpleName())) {
                ctx.finish();
                finishedList.add(ctx);
            }
        }
        // Finished entries are removed after the loop so that the indexed iteration is not shifted
        // while it runs.
        activityList.removeAll(finishedList);
    }

    public void finishTargetActivity(HPBaseActivity activity) {
        if (activity == null) {
            return;
        }

        boolean isExist = false;

        for (int i = 0; i < activityList.size(); i++) {
            HPBaseActivity ctx = activityList.get(i);
            if (ctx == null) {
                continue;
            }

            // The class-name match only decides whether to act. The instance that is finished and
            // removed is always the argument, not the entry that matched.
            if (ctx.getClass().getSimpleName()
                    .equals(activity.getClass().getSimpleName())) {
                isExist = true;
                break;
            }
        }
        if (isExist) {
            activity.finish();
            activityList.remove(activity);
        }
    }

    public HPBaseActivity getActivityInstanceByName(String activityName) {
        if (TextUtils.isEmpty(activityName)) {
            return null;
        }

        HPBaseActivity result = null;
        for (int i = 0; i < activityList.size(); i++) {
            HPBaseActivity activity = activityList.get(i);
            if (activity == null) {
                continue;
            }

            // Returns the oldest matching instance. A null or empty name, or no match, gives null.
            if (activity.getClass().getSimpleName()
                    .equals(activityName)) {
                result = activity;
                break;
            }
        }

        return result;
    }

    /**
     * 获得android 应用版本号
     */
    public long getAppVersionCode() {
        // Zero means not read yet. After a failed lookup it stays zero, so the next call tries
        // again.
        if (versionCode == 0) {
            try {
                PackageInfo packageInfo = GlobalCache.getContext()
                        .getPackageManager()
                        .getPackageInfo(GlobalCache.getContext().getPackageName(),
                                0);

                // API 28 and later expose the full long code. Older releases only have the int
                // field.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    versionCode = packageInfo.getLongVersionCode();
                } else {
                    versionCode = packageInfo.versionCode;
                }
            } catch (PackageManager.NameNotFoundException e) {
                Log.e("HeaderCache", e.getMessage());
            }
        }

        return versionCode;
    }

    /**
     * 获得android 应用版本名称
     */
    public String getAppVersionName() {
        if (TextUtils.isEmpty(appVersionName)) {
            try {
                PackageInfo packageInfo = GlobalCache.getContext()
                        .getPackageManager()
                        .getPackageInfo(GlobalCache.getContext().getPackageName(),
                                0);
                appVersionName = packageInfo.versionName;

                // Only the text before the first underscore is kept, for example "2.3.1_beta"
                // becomes "2.3.1".
                if (appVersionName.contains("_")) {
                    appVersionName = appVersionName.substring(0,
                            appVersionName.indexOf("_"));
                }
            } catch (PackageManager.NameNotFoundException e) {
                Log.e("HeaderCache", e.getMessage());
            }
        }

        return appVersionName;
    }

    public HPBaseActivity getTopActivity() {
        if (this.activityList.size() > 0) {
            return this.activityList.get(this.activityList.size() - 1);
        }

        return null;
    }

    public static AppCache getInstance() {
        return instance;
    }

    public List<HPBaseActivity> getAllActivity() {
        // Returns the live list itself, so changes made by callers alter the tracked activities.
        return this.activityList;
    }

    public String getAppVersion() {
        return getAppVersionName() + "." + getAppVersionCode();
    }

    public void removeActivity(HPBaseActivity activity) {
        this.activityList.remove(activity);
    }
}
