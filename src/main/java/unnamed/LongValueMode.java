package unnamed;

/**
 * Defines how long values are converted to {@link Value values}.
 */
public enum LongValueMode {
    DEFAULT {
        @Override
        public Value toValue(Long value) {
            return new ConstantValue(value);
        }
    },
    STRING {
        @Override
        public Value toValue(Long value) {
            return new ConstantValue(String.valueOf(value));
        }
    };

    public abstract Value toValue(Long value);
}
