/*
 * Reflective view of a class that combines naming, hierarchy, member and modifier queries with
 * Kotlin's KAnnotatedElement and KClassifier. Through Describable it also exposes Descriptor
 * values via getDescriptors, so one implementation serves both Kotlin reflection callers and
 * descriptor-based callers.
 */
package com.alipay.deviceid.module.support;

import java.util.Collection;
import java.util.List;

import kotlin.SinceKotlin;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ReflectiveClass<T> extends Describable, kotlin.reflect.KAnnotatedElement, kotlin.reflect.KClassifier {
    /**
     * Nullable return, so callers must handle a class that yields no simple name.
     */
    @Nullable
    String getSimpleName();

    @Nullable
    String getQualifiedName();

    @NotNull
    List<kotlin.reflect.KType> getSupertypes();

    @NotNull
    List<kotlin.reflect.KTypeParameter> getTypeParameters();

    @Nullable
    T getObjectInstance();

    @Nullable
    kotlin.reflect.KClass<?> getCompanionObject();

    @NotNull
    Collection<ReflectiveClass<?>> getNestedClasses();

    @NotNull
    Collection<kotlin.reflect.KFunction<T>> getMembers();

    @NotNull
    List<ReflectiveClass<? extends T>> getSealedSubclasses();

    boolean isAbstract();

    boolean isFinal();

    boolean isOpen();

    boolean isSealed();

    boolean isData();

    boolean isInner();

    boolean isCompanion();

    boolean isFun();

    boolean isValue();

    /**
     * Takes a nullable value, so null is a legal argument to test.
     */
    @SinceKotlin(version = "1.1")
    boolean isInstance(@Nullable Object value);

    /**
     * equals and hashCode are redeclared here; implementations must keep them consistent, giving
     * equal instances equal hash codes.
     */
    @Override
    boolean equals(@Nullable Object other);

    @Override
    int hashCode();

    @Override
    @NotNull
    Collection<Descriptor<?>> getDescriptors();

    public static final class VersionMarkers {
        @SinceKotlin(version = "1.1")
        public static void since1_1a() {
        }

        @SinceKotlin(version = "1.1")
        public static void since1_1b() {
        }

        @SinceKotlin(version = "1.1")
        public static void since1_1c() {
        }

        @SinceKotlin(version = "1.1")
        public static void since1_1d() {
        }

        @SinceKotlin(version = "1.1")
        public static void since1_1e() {
        }

        @SinceKotlin(version = "1.1")
        public static void since1_1f() {
        }

        @SinceKotlin(version = "1.1")
        public static void since1_1g() {
        }

        @SinceKotlin(version = "1.1")
        public static void since1_1h() {
        }

        @SinceKotlin(version = "1.1")
        public static void since1_1i() {
        }

        @SinceKotlin(version = "1.1")
        public static void since1_1j() {
        }

        @SinceKotlin(version = "1.3")
        public static void since1_3() {
        }

        @SinceKotlin(version = "1.4")
        public static void since1_4() {
        }

        @SinceKotlin(version = "1.5")
        public static void since1_5() {
        }
    }
}
