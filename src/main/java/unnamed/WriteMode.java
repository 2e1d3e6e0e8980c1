package unnamed;

/**
 * 写入模式
 */
@Documented2
@Retention2
public enum WriteMode {
    /**
     * 追加
     */
    APPEND
}
