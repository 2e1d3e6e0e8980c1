/*
 * Exposes an optional data source and whether it is currently active.
 */
package unnamed;

public interface Activatable {
  @Nullable
  DataSource getDataSource();

  boolean isActive();
}
