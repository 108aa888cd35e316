package com.alipay.deviceid.module.support;

import java.util.List;

import kotlin.jvm.functions.Function0;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 值存储器
 */
public interface ValueStore {
    /**
     * 根据键获取对应的值, 可能为 null.
     *
     * @param key 键名
     * @return 对应的值, 可能为 null
     */
    @Nullable
    Object getValue(@NotNull String key);

    /**
     * 检查是否包含指定的值。
     *
     * @param value 要检查的值
     * @return 如果包含该值返回 true，否则返回 false
     */
    boolean containsValue(@NotNull Object value);

    /**
     * 观察键值变化
     *
     * @param key      键名
     * @param observer 观察者
     * @return 订阅对象，可用来取消订阅
     */
    @NotNull
    Subscription observe(@NotNull String key, @NotNull Function0<?> observer);

    /**
     * 获取所有键值对。
     *
     * @return 所有键值对的映射
     */
    @NotNull
    Map<String, List<Object>> getAll();

    /**
     * Returned by observe. Calling unsubscribe ends that one registration. getAll maps each key to
     * a list, so one key can hold several values.
     */
    interface Subscription {
        /**
         * 取消订阅
         */
        void unsubscribe();
    }
}
