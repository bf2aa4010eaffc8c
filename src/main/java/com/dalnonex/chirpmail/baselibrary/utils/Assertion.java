/*
 * Assertion helpers in which every failed check goes through bark. bark throws AssertionError
 * while terminateOnFailure is true, which is the default, and otherwise only logs an error. The
 * thread checks compare the current Looper with the main Looper. setTerminateOnFailure switches
 * the mode for the whole process.
 */
package com.dalnonex.chirpmail.baselibrary.utils;

import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

/**
 * Encapsulates several notions of assert. Debug and release postures
 * are considered here.
 */
public class Assertion {
  //region member variables
  private static boolean terminateOnFailure = true;
  //endregion

  //region Exposed Methods
  public static void bark(String message) throws AssertionError {
    if (terminateOnFailure) {
      // A null or empty message is replaced by a default only when throwing. The logging branch
      // passes the message as it is.
      throw new AssertionError(TextUtils.isEmpty(message) ? "Assertion Failure" : message);
    } else {
      Log.e("Assertion Failure", message);
    }
  }

  public static void setTerminateOnFailure(boolean terminateOnFailure) {
    Assertion.terminateOnFailure = terminateOnFailure;
    Log.d("Assertion",
        String.format("Setting terminateOnFailure to %s", terminateOnFailure ? "true" : "false"));
  }

  private Assertion() {
  }

  public static void assertFalse(boolean false_condition, String message) {
    if (false_condition) {
      bark(message);
    }
  }

  public static void assertMainThread() {
    assertTrue(Looper.myLooper() == Looper.getMainLooper(),
        "This is supposed to happen in main thread.");
  }

  public static void assertSubThread() {
    // A thread with no Looper has a null myLooper, so it passes as a sub thread.
    assertTrue(Looper.myLooper() != Looper.getMainLooper(),
        "This is supposed to happen in sub thread.");
  }

  public static void assertTrue(boolean true_condition, String message) {
    if (!true_condition) {
      bark(message);
    }
  }
  //endregion
}
