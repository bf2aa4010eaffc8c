package com.dalnonex.chirpmail.baselibrary.utils;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.io.File;

/**
 * 这个类负责管理文件的路径
 */
public class ChirpMailFile {
  //region member variables
  // include domain, and without domain. The diff is that 'absoluteFilePath' include the domain,
  // while 'relativeFilePath' not.
  private String absoluteFilePath;

  private String relativeFilePath;
  //endregion

  //region Exposed Methods

  public ChirpMailFile(String domainParent, String relativePath) {
    // Exactly one separator is inserted unless either side already supplies one. For example,
    // "/data" and "mail/a.eml" give "/data/mail/a.eml".
    if (relativePath.startsWith(File.separator) || domainParent.endsWith(File.separator)) {
      absoluteFilePath = domainParent + relativePath;
    } else {
      absoluteFilePath = domainParent + File.separator + relativePath;
    }
    this.relativeFilePath = relativePath;
    // When assertions only log, the object is still built even if a check fails.
    checkValidity();
  }

  /**
   * Validates that the object meets its guarantees. (e.g., absoluteFilePath must not be empty,
   * etc.)
   */
  private void checkValidity() {
    Assertion.assertFalse(TextUtils.isEmpty(absoluteFilePath), "absolute path can't be empty");
    Assertion.assertFalse(TextUtils.isEmpty(relativeFilePath), "relativeFilePath can't be empty");
    Assertion.assertTrue(absoluteFilePath.endsWith(relativeFilePath),
        "absolute path must end with relative path");
  }

  /**
   * Appends a path component to both the absolute and the relative path.
   */
  public ChirpMailFile appendPathComponent(String relativePath) {
    // An empty component leaves both paths unchanged.
    if (TextUtils.isEmpty(relativePath)) {
      return this;
    }

    // The same joining rule as the constructor is applied to both paths, so absolute keeps ending
    // with relative.
    if (absoluteFilePath.endsWith(File.separator) || relativePath.startsWith(File.separator)) {
      absoluteFilePath = absoluteFilePath + relativePath;
      relativeFilePath = relativeFilePath + relativePath;
    } else {
      absoluteFilePath = absoluteFilePath + File.separator + relativePath;
      relativeFilePath = relativeFilePath + File.separator + relativePath;
    }
    checkValidity();
    // Mutates this instance in place; the returned object is the same one.
    return this;
  }

  public String getDirComponent() {
    int index = absoluteFilePath.lastIndexOf(File.separator);
    // Index 0 means the only separator is the leading one, so "/x" gives "" rather than "/".
    if (index > 0) {
      return absoluteFilePath.substring(0, index);
    } else {
      return "";
    }
  }

  public String getFileComponent() {
    int index = absoluteFilePath.lastIndexOf(File.separator);
    if (index >= 0) {
      // A path ending in a separator has no file part, so "/a/b/" gives "" and "/a/b.txt" gives
      // "b.txt".
      if (index + File.separator.length() >= absoluteFilePath.length()) {
        return "";
      } else {
        return absoluteFilePath.substring(index + File.separator.length());
      }
    } else {
      // With no separator, the whole path is treated as the file name.
      return absoluteFilePath;
    }
  }

  public String getAbsoluteFilePath() {
    return absoluteFilePath;
  }

  public String getRelativeFilePath() {
    return relativeFilePath;
  }

  @Override
  @NonNull
  public String toString() {
    return absoluteFilePath;
  }
  //endregion
}
