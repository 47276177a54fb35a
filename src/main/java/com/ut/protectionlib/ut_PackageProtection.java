/*
 * Loads the native library when the class is initialized, so the native checkPackage method can
 * run.
 */
package com.ut.protectionlib;

public class ut_PackageProtection {
    static {
        System.loadLibrary("ut-cpp-Libs");
    }
    public static native void checkPackage();
}
