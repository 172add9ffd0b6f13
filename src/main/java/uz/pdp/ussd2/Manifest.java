/*
 * Declares the app's C2D_MESSAGE permission name as a string constant.
 */
package uz.pdp.ussd2;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "uz.pdp.ussd2.permission.C2D_MESSAGE";
  }
}
