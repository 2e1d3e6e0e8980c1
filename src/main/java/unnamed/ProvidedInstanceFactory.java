/*
 * Factory that, on each get call, reads an AppContext from its provider and passes it to
 * ProvidersModule.provide. A null result is rejected by Preconditions.checkNotNull; create is a
 * static shortcut for the constructor.
 */
package unnamed;

public final class ProvidedInstanceFactory implements Factory<ProvidedValue> {
  private final Provider<AppContext> appContextProvider;

  public ProvidedInstanceFactory(Provider<AppContext> appContextProvider) {
    this.appContextProvider = appContextProvider;
  }

  @Override
  public ProvidedValue get() {
    return provideNonNull(appContextProvider.get());
  }

  public static ProvidedValue provideNonNull(AppContext appContext) {
    return Preconditions.checkNotNull(ProvidersModule.provide(appContext), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ProvidedInstanceFactory create(Provider<AppContext> appContextProvider) {
    return new ProvidedInstanceFactory(appContextProvider);
  }
}
