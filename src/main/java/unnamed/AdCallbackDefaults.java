package unnamed;

// Default bodies of AdManager2.AdCallback's optional methods (a caller that has nothing to do on them calls these).
public class AdCallbackDefaults {
    public static void onSuccess(AdManager2.AdCallback callback) {
    }

    public static void onSkip(AdManager2.AdCallback callback) {
    }

    public static void onDismiss(AdManager2.AdCallback callback) {
    }
}
