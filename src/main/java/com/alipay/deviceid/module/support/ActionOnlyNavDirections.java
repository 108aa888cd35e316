/*
 * Navigation directions carrying only an action ID. getViewId reports the ID, equals and hashCode
 * depend on it alone, and getArguments always yields an empty Bundle.
 */
package com.alipay.deviceid.module.support;

import android.os.Bundle;

import androidx.annotation.NonNull;

/**
 * 仅包含ACTION-ID-无参的导航路径
 */
public final class ActionOnlyNavDirections implements ArgsProvider {
    private final int actionId;
    public ActionOnlyNavDirections(int actionId) {
        this.actionId = actionId;
    }
    @Override
    public int getViewId() {
        return actionId;
    }
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        ActionOnlyNavDirections that = (ActionOnlyNavDirections) o;
        return getViewId() == that.getViewId();
    }
    @Override
    public int hashCode() {
        int result = 1;
        // With actionId 5 this gives 31 * 1 + 5 = 36, so equal IDs give equal hashes, as equals
        // requires.
        result = 31 * result + getViewId();
        return result;
    }
    @NonNull
    @Override
    public Bundle getArguments() {
        // A fresh Bundle per call, so a caller may add to it without affecting later calls.
        return new Bundle();
    }
    @Override
    public String toString() {
        return "ActionOnlyNavDirections(actionId=" + getViewId() + ")";
    }
}
