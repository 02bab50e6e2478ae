/*
 * Finds and kills this app's processes by name, using the list of running processes from
 * ActivityManager. Every lookup goes through getRunningAppProcessInfos, which returns null when
 * that list is null or empty, so each caller checks for null first. A process whose name equals
 * the package name counts as the game process, and one named package plus ":gcsdk" counts as the
 * SDK process. Process id 0 is used to mean "not found". Most public methods catch exceptions and
 * fail quietly.
 */
package com.dev.commonlibrary.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AppUtil {

  /**
   * Used as the "not found" value by getSdkPluginProcessId, and checked before killProcess so that
   * pid 0 is never passed to it.
   */
  private static final int PID_INVALID = 0;
  // sdk 所在进程的后缀，一般是 :gcsdk
  private static final String SDK_PLUGIN_PROCESS_NAME_POSTFIX = ":gcsdk";

  /**
   * Looks up Process.getParentPid by reflection and calls it as a static method, so the receiver
   * is null. Any Throwable, such as a missing method or a denied access, is printed and -1 is
   * returned.
   */
  public static int getPPid(final int pid) {
    int ppid = -1;
    try {
      Method getPPid = android.os.Process.class.getDeclaredMethod("getParentPid", int.class);
      ppid = (Integer) getPPid.invoke(null, pid);
    } catch (Throwable e) {
      e.printStackTrace();
    }
    return ppid;
  }

  // 结束游戏的所有进程并退出
  public static void exitGameProcess(final Context context) {
    try {
      // The pids are collected before the activity is finished, so the lookup still runs while the
      // context is usable.
      List<Integer> processIdList = getGameProcessId(context);
      if (context instanceof Activity) {
        Activity mActivity = (Activity) context;

        if (!mActivity.isFinishing()) {
          mActivity.finish();
        }
      }

      for (int pid : processIdList) {
        if (PID_INVALID != pid) {
          android.os.Process.killProcess(pid);
        }
      }

      // Runs only after every matching pid has been sent a kill. Any exception on the way is
      // swallowed, and then neither the remaining kills nor this exit happen.
      System.exit(0);
    } catch (Exception e) {
    }
  }

  // 获取游戏进程id
  private static List<Integer> getGameProcessId(final Context context) {
    List<Integer> reList = new ArrayList<>();
    Iterator<ActivityManager.RunningAppProcessInfo> iterator =
        getRunningAppProcessInfos(context);
    if (iterator != null) {
      String packageName = context.getPackageName();
      while (iterator.hasNext()) {
        RunningAppProcessInfo appProcessInfo = iterator.next();
        if (appProcessInfo.processName.equals(packageName)) {
          reList.add(appProcessInfo.pid);
        }
      }
    }
    return reList;
  }

  /**
   * Gives null instead of an empty iterator when the list is null or empty. Every caller must
   * check for null before iterating.
   */
  private static Iterator<RunningAppProcessInfo> getRunningAppProcessInfos(
      Context context) {
    ActivityManager manager =
        (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
    List<RunningAppProcessInfo> list = manager.getRunningAppProcesses();
    Iterator<RunningAppProcessInfo> iterator = null;
    if (list != null && !list.isEmpty()) {
      iterator = list.iterator();
    }

    return iterator;
  }

  /**
   * 只退出sdk所在进程，不要影响游戏进程。
   */
  public static void exitSdkPluginProcess(final Context context) {
    try {
      int pluginProcessId = getSdkPluginProcessId(context);

      if (PID_INVALID != pluginProcessId) {
        android.os.Process.killProcess(pluginProcessId);
      }
    } catch (Exception e) {
    }
  }

  /**
   * Returns the pid of the first process named exactly package + ":gcsdk". For package "a.b", that
   * name is "a.b:gcsdk". If there is none, it returns 0.
   */
  public static int getSdkPluginProcessId(final Context context) {
    int reValue = PID_INVALID;
    Iterator<RunningAppProcessInfo> iterator =
        getRunningAppProcessInfos(context);
    if (iterator != null) {
      String gameProcessName = context.getPackageName();
      while (iterator.hasNext()) {
        RunningAppProcessInfo appProcessInfo = iterator.next();
        if (appProcessInfo.processName.equals(
            gameProcessName + SDK_PLUGIN_PROCESS_NAME_POSTFIX)) {
          reValue = appProcessInfo.pid;
          break;
        }
      }
    }

    return reValue;
  }

  /** 判断当前app是否处于前台运行 */
  public static boolean isGameForeground(final Context context) {
    try {
      ActivityManager activityManager =
          (ActivityManager)
              context
                  .getApplicationContext()
                  .getSystemService(Context.ACTIVITY_SERVICE);
      // 获得当前运行的进程
      List<RunningAppProcessInfo> processList =
          activityManager.getRunningAppProcesses();
      if (processList != null) {
        Iterator<RunningAppProcessInfo> iterator = processList.iterator();
        while (iterator.hasNext()) {
          RunningAppProcessInfo appProcess = iterator.next();
          if (appProcess.processName.contains(
              getCurrentProcessName(context))) {
            if (appProcess.importance
                    == RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                || appProcess.importance
                    == RunningAppProcessInfo.IMPORTANCE_FOREGROUND_SERVICE) {
              return true;
            }
          }
        }
      }
    } catch (Exception e) {
    }
    return false;
  }

  /**
   * Matches entries by android.os.Process.myPid() and returns null when the list is empty or has
   * no entry for this pid.
   */
  public static String getCurrentProcessName(final Context context) {
    String reValue = null;
    Iterator<RunningAppProcessInfo> iterator =
        getRunningAppProcessInfos(context);
    if (iterator != null) {
      while (iterator.hasNext()) {
        RunningAppProcessInfo appProcess = iterator.next();
        if (appProcess.pid == android.os.Process.myPid()) {
          reValue = appProcess.processName;
          break;
        }
      }
    }

    return reValue;
  }
}
