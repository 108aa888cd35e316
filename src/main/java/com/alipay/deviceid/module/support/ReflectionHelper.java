/*
 * Static reflection helpers: getting a package name from a class name, forcing class
 * initialization, and building an interface proxy that sends every call to a handler.
 */
package com.alipay.deviceid.module.support;

import com.google.common.annotations.Beta;
import com.google.common.base.Preconditions;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;

@Beta
public final class ReflectionHelper {
    private ReflectionHelper() {
    }

    public static String getPackageName(Class<?> clazz) {
        return getPackageNameFromClassName(clazz.getName());
    }

    public static String getPackageNameFromClassName(String className) {
        int lastDot = className.lastIndexOf('.');
        // Cuts at the last dot, so "a.b.C" gives "a.b". A name with no dot gives the empty string.
        return (lastDot < 0) ? "" : className.substring(0, lastDot);
    }

    public static void initializeClasses(Class<?>... classes) {
        for (Class<?> clazz : classes) {
            try {
                // Passing true runs static initializers. The Class object already exists, so
                // ClassNotFoundException is treated as impossible and rethrown as an
                // AssertionError.
                Class.forName(clazz.getName(), true, clazz.getClassLoader());
            } catch (ClassNotFoundException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static <T> T newProxy(Class<T> interfaceType, InvocationHandler handler) {
        Preconditions.checkNotNull(handler);
        // Proxy.newProxyInstance only accepts interfaces, so a class type is rejected first with
        // an IllegalArgumentException that names it.
        Preconditions.checkArgument(interfaceType.isInterface(), "%s is not an interface", interfaceType);
        Object object = Proxy.newProxyInstance(interfaceType.getClassLoader(), new Class<?>[]{interfaceType}, handler);

        return interfaceType.cast(object);
    }
}
