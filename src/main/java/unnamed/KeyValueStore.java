package unnamed;

import java.util.List;

/**
 * 键值对存储接口。
 * 定义了存储和查询键值对的基本方法。
 * @param <K> 键的类型。
 * @param <V> 值的类型。
 */
public interface KeyValueStore<K, V> {
    /**
     * 存储键值对。
     * @param k 键。
     * @param v 值。
     */
    Object put(K k, V v);

    /**
     * 根据条件查询值。
     * @param s 查询条件。
     * @return 符合条件的值的列表。
     */
    List<V> query(String s);

    /**
     * 移除键值对。
     * @param k 要移除的键。
     */
    Object remove(K k);

    /**
     * 更换键的值。
     * @param k 键。
     * @param v 值。
     */
    Object replace(K k, V v);
}
