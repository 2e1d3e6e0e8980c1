/*
 * Singleton Factory whose get returns the string from StringModule.provideString after a
 * Preconditions2.checkNotNull check.
 */
package unnamed;

public final class StringProvider implements Factory<String> {
  @Override
  public String get() {
    return provideString();
  }

  public static StringProvider getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static String provideString() {
    return Preconditions2.checkNotNull(StringModule.provideString(), "Cannot return null from a non-@Nullable @Provides method");
  }

  private static final class InstanceHolder {
    /**
     * Built when InstanceHolder is first touched, once, so every getInstance caller gets one
     * instance.
     */
    private static final StringProvider INSTANCE = new StringProvider();
  }
}
