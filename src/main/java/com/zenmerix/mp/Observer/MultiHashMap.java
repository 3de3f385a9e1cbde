/*
 * Maps each key to a LinkedList of distinct values, creating the list on the first put. Lists are
 * exposed live through get, entrySet and values, so a caller that changes a returned list changes
 * the map; MsgObservable copies them under its own lock before iterating. The class has no
 * synchronization of its own. Removing values leaves a possibly empty list under the key, so
 * containsKey stays true until remove(key) or clear.
 */
package com.zenmerix.mp.Observer;

import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 一个key可对应多个值的HashMap
 */
@SuppressWarnings({"WeakerAccess", "unused", "SameParameterValue"})
public class MultiHashMap<K, V> {

    public MultiHashMap() {
        this(8);
    }

    public MultiHashMap(int initialCapacity) {
        // Raises small capacities to 8; new MultiHashMap(3) and the no-arg constructor both get 8,
        // while MsgObservable's 12 is kept.
        if (initialCapacity < 8) initialCapacity = 8;
        map = new HashMap<>(initialCapacity);
    }

    public HashMap<K, LinkedList<V>> map;

    /**
     * 清除map中所有的键值对 - clear all map entries
     */
    public void clear() {
        map.clear();
    }
    /**
     * 如果指定的key存在，则返回true - return true while the key exists
     */
    public boolean containsKey(K key) {
        return map.containsKey(key);
    }
    /**
     * 如果value在其中一个key对应中存在，则返回true - return true while the value exists
     */
    public boolean containsValue(V value) {
        for (Map.Entry<K, LinkedList<V>> en : map.entrySet()) { // 遍历map中的每个条目
            LinkedList<V> values = en.getValue(); // 获取对应key的value
            // A linear scan over every key's list, comparing with equals.
            if (values != null && values.contains(value)) {
                return true; // 如果找到对应的值，则返回true
            }
        }
        return false; // 循环结束后未找到对应的值，返回false
    }
    /**
     * 获取一个map入口的集合
     */
    public Set<Map.Entry<K, LinkedList<V>>> entrySet() {
        return map.entrySet();
    }
    /**
     * 根据指定的key获取list集合对应的值
     *
     * @return 值，如果没找到，则返回null
     */
    public List<V> get(K key) {
        // Returns the live list, or null for a key never put or dropped by remove(key); a key
        // whose values were all removed yields an empty list instead.
        return map.get(key);
    }
    /**
     * 判断是否为空 - return true while map is empty
     */
    public boolean isEmpty() {
        return map.isEmpty();
    }
    /**
     * 获取map的key集合 - get keySet
     */
    public Set<K> keySet() {
        return map.keySet();
    }
    /**
     * 将一对键值对推加到map中（针对一对多的情况，可调用此方法推入数据）
     */
    public void put(K key, V value) {
        LinkedList<V> values = map.get(key); // 获取key对应的值
        if (values == null) { // 如果指定的key不存在，则重建
            values = new LinkedList<>();
            map.put(key, values);
        }
        // The duplicate check is per key, by equals, and costs a scan of that list; the same value
        // may still sit under several keys.
        if (!values.contains(value)) { // 如果重复推入，则忽略该无效值
            values.add(value);
        }
    }
    /**
     * 根据指定的key从map中移除该key对应的值和key
     */
    public LinkedList<V> remove(K key) {
        return map.remove(key);
    }
    /**
     * 根据指定的key和value移除特定的元素
     */
    public void remove(K key, V value) {
        LinkedList<V> list = map.get(key);
        if (list != null) {
            // LinkedList.remove drops only the first equal element; since put keeps a key's values
            // unique, that is all of them.
            list.remove(value);
        }
    }
    /**
     * 移除包含指定value的所有key中的指定value
     */
    public void removeValue(V value) {
        for (Map.Entry<K, LinkedList<V>> en : map.entrySet()) { // 遍历map中的每个条目
            LinkedList<V> values = en.getValue(); // 获取对应key的values
            if (values != null) {
                // Only list contents change during the loop, never the map's entries, so iterating
                // entrySet is not disturbed.
                values.remove(value);
            }
        }
    }
    /**
     * 返回map大小（即map包含的key数量）
     */
    public int size() {
        return map.size(); // 返回map的key数量
    }
    /**
     * 返回map包含的所有值列表集合
     */
    public Collection<LinkedList<V>> values() {
        return map.values();
    }
}
