/*
 * Process checks. isMainProcess compares the current process name with the package name, which
 * Android uses as the default process name.
 */
package com.zennora.open.config.util;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Process;

import java.util.List;

public class Utils {

    private Utils() {
    }

    /**
     * Whether this is the app's main process (its name is the package name). When the process
     * name cannot be found it counts as the main one.
     */
    public static boolean isMainProcess(Context context) {
        String processName = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Application.getProcessName exists only from Android P on, hence the version check.
            processName = Application.getProcessName();
        }
        if (processName == null) {
            // Fallback: find this pid among the running processes that ActivityManager reports.
            ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> processes =
                    manager != null ? manager.getRunningAppProcesses() : null;
            if (processes != null) {
                int pid = Process.myPid();
                for (ActivityManager.RunningAppProcessInfo info : processes) {
                    if (info.pid == pid) {
                        processName = info.processName;
                        break;
                    }
                }
            }
        }
        // Example: with package "a.b", a process named "a.b:push" is not the main one, while an
        // unknown name counts as main.
        return processName == null || processName.equals(context.getPackageName());
    }
}
