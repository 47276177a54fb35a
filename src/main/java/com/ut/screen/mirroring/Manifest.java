/*
 * Declares one permission name as a string constant in a nested permission class.
 */
package com.ut.screen.mirroring;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "com.ut.screen.mirroring.permission.C2D_MESSAGE";
  }
}
