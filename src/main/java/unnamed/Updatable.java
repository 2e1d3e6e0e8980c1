/*
 * Implementers react when onUpdated is called.
 */
package unnamed;

/**
 * 可更新的接口
 */
public interface Updatable {
    void onUpdated();
}
