package unnamed;

/**
 * 写入模式
 */
public enum WriteMode {
    /**
     * 追加
     */
    APPEND
}
