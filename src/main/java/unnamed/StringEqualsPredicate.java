/*
 * androidx Predicate that matches when the tested object equals a fixed string; and, or and negate
 * delegate to PredicateDefaults.
 */
package unnamed;

import androidx.core.util.Predicate;

public final class StringEqualsPredicate implements Predicate {

    public final String expected;

    @Override
    public Predicate and(Predicate other) {
        return PredicateDefaults.and(this, other);
    }

    @Override
    public Predicate negate() {
        return PredicateDefaults.negate(this);
    }

    @Override
    public Predicate or(Predicate other) {
        return PredicateDefaults.or(this, other);
    }

    @Override
    public final boolean test(Object s) {return this.expected.equals((String) s);}

    public StringEqualsPredicate(String s) {
        this.expected = s;
    }
}
