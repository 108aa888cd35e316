package com.alipay.deviceid.module.support;

import kotlin.Unit;
import kotlinx.coroutines.CompletedExceptionally;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobSupport;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Its F0 reports whether any ancestor in the parent chain returns true from F0. The result is
 * worked out once, during construction.
 */
public class ParentAwareSupervisorJob extends JobSupport implements CompletableHandle {

    private final boolean supervisorAncestor;

    public ParentAwareSupervisorJob(@Nullable Job parent) {
        super(true);
        // Order matters: hasSupervisorAncestor reads J0() only after O0(parent) has run.
        O0(parent);
        // The flag is fixed from here on. Later changes in the chain do not update it.
        this.supervisorAncestor = hasSupervisorAncestor();
    }

    // Walks up the parent chain and reports whether any ancestor reports true from F0()
    private final boolean hasSupervisorAncestor() {
        JobSupport current = null;

        ParentHandle j = J0();
        if(j instanceof ChildHandle) {
            JobNode origin = (ChildHandle) j;
            current = origin.getJob();
        }

        // With no ChildHandle parent handle there is no chain to walk, so the result is false.
        if(current == null) return false;
        while (true) {
            // Stops at the first ancestor that returns true. The walk starts at the parent, not at
            // this job.
            if (current.F0()) return true;
            ParentHandle j2 = current.J0();
            if(j2 instanceof ChildHandle) {
                JobNode bb = (ChildHandle) j2;
                current = bb.getJob();
            } else {
                current = null;
            }
            if(current == null) break;
        }
        return false;
    }

    @Override
    public boolean F0() {
        // Returns the value cached in the constructor.
        return supervisorAncestor;
    }

    @Override
    public boolean completeExceptionally(@NotNull Throwable cause) {
        return X0(new CompletedExceptionally(cause, false, 2, null));
    }

    @Override
    public boolean complete() {
        return X0(Unit.INSTANCE);
    }

    @Override
    public boolean H0() {
        return true;
    }
}
