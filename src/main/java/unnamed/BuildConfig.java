package unnamed;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE = "com.vungle.mediation";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "7.1.0.0";
}
