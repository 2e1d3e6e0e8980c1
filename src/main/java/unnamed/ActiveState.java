/*
 * Provides one shared not-completed state object, ACTIVE, whose text form is "Active"; the private
 * constructor stops any other instance being made.
 */
package unnamed;

import kotlinx.coroutines.NotCompleted;
import org.jetbrains.annotations.NotNull;

final class ActiveState implements NotCompleted {

    private ActiveState() {
    }

    @NotNull
    public static final ActiveState ACTIVE = new ActiveState();

    @Override
    @NotNull
    public String toString() {
        return "Active";
    }
}
