/*
 * Marks methods to be called from JavaScript. Runtime retention is declared in both Java and
 * Kotlin terms, so the marking and its settings can be read by reflection while the app runs.
 */
package com.lanrelio.libs.android.webcontainer.javascriptinterface;

import com.alipay.deviceid.module.support.ValueCreator;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import kotlin.annotation.AnnotationRetention;
import kotlin.annotation.AnnotationTarget;
import kotlin.annotation.MustBeDocumented;

/**
 * 支持在 JavaScript 调用的 Java 方法需添加此注解。
 */
@Documented
@kotlin.annotation.Target(allowedTargets = AnnotationTarget.FUNCTION)
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
@kotlin.annotation.Retention(AnnotationRetention.RUNTIME)
@MustBeDocumented
public @interface JavascriptInterface {
    /**
     * Has no default, so every use of the annotation must supply a name.
     */
    String name();

    boolean needUrlDecodeData() default true;

    boolean override() default false;

    /**
     * Must name a ValueCreator subtype; PassThroughCreator applies when the setting is omitted.
     */
    Class<? extends ValueCreator> parameterFactory() default PassThroughCreator.class;

    CompatMode compat() default CompatMode.DEFAULT;

    /**
     * 环境兼容模式。
     */
    enum CompatMode {
        DEFAULT,
        ONLY_COMPAT,
        ALL
    }

}
