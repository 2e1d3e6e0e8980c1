/*
 * Integer bit masks for class access flags, combined and tested with bitwise operations.
 */
package unnamed;

public final class AccessFlags {

  public static final int ACC_INTERFACE = 0x0200;
  public static final int ACC_ANNOTATION = 0x2000;
  public static final int ACC_SYNTHETIC = 0x1000;

}
