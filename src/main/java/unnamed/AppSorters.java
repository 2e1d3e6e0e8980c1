package unnamed;

import java.text.Collator;
import java.util.Comparator;

/** Filter and orders of the app manager list. */
public final class AppSorters {
    public static final AppFilter DEFAULT_FILTER = entry -> entry != null && entry.appInfo != null;

    /** Largest first. */
    public static final Comparator<AppEntry> BY_SIZE = (a, b) -> Long.compare(b.apkSize, a.apkSize);

    /** Newest install first. */
    public static final Comparator<AppEntry> BY_INSTALL_DATE = (a, b) -> Long.compare(b.firstInstallTime, a.firstInstallTime);

    /** Label in the order of the current locale. */
    public static final Comparator<AppEntry> BY_NAME = new Comparator<AppEntry>() {
        private final Collator collator = Collator.getInstance();

        @Override
        public int compare(AppEntry a, AppEntry b) {
            return collator.compare(String.valueOf(a.label), String.valueOf(b.label));
        }
    };

    /** Most used first, then most recently used. */
    public static final Comparator<AppEntry> BY_LAST_USAGE = (a, b) -> {
        int byPosition = Integer.compare(b.position, a.position);
        return byPosition != 0 ? byPosition : Long.compare(b.lastUsed, a.lastUsed);
    };

    private AppSorters() {
    }
}
