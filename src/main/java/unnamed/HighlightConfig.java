/*
 * Immutable pair of the colour effect and the view it applies to, filled through the builder.
 * build takes whatever was set, so an unset field stays null, and HighlightAnimator.start then
 * does nothing.
 */
package unnamed;

import android.view.View;

// What HighlightAnimator sweeps (target view) and how (effect).
public class HighlightConfig {
    final ColorSweepEffect effect;
    final View target;

    private HighlightConfig(Builder builder) {
        this.effect = builder.effect;
        this.target = builder.target;
    }

    public static class Builder {
        private ColorSweepEffect effect;
        private View target;

        public Builder setEffect(ColorSweepEffect effect) {
            this.effect = effect;
            return this;
        }

        public Builder setTarget(View target) {
            this.target = target;
            return this;
        }

        public HighlightConfig build() {
            return new HighlightConfig(this);
        }
    }
}
