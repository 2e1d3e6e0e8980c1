package unnamed;

/** Decides which entries an AppDataSet query keeps. */
public interface AppFilter {
    boolean accept(AppEntry entry);
}
