package unnamed;

import android.net.Uri;

import androidx.core.content.IntentSanitizer;
import androidx.core.util.Predicate;

/**
 * A {@link Predicate} on a {@link Uri} that delegates to
 * {@link IntentSanitizer.Builder#O0OO00O(String, Uri)} with a fixed string.
 */
public final class UriPredicate implements Predicate {
    public final String action;

    public UriPredicate(String action) {
        this.action = action;
    }

    @Override
    public Predicate and(Predicate predicate) {
        return PredicateDefaults.and(this, predicate);
    }

    @Override
    public Predicate negate() {
        return PredicateDefaults.negate(this);
    }

    @Override
    public Predicate or(Predicate predicate) {
        return PredicateDefaults.or(this, predicate);
    }

    @Override public final boolean test(Object t) {
        return IntentSanitizer.Builder.O0OO00O(action, (Uri) t);
    }
}
