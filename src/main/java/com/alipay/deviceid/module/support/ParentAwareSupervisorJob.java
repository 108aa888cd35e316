/*
 * Completable job that, once linked to an optional parent, records whether any ancestor job
 * handles exceptions itself. It reports that stored answer as its own exception handling. The
 * constructor links the parent first and then walks the chain. complete and completeExceptionally
 * move the job to completion directly, and cancelling completes it as well.
 */
package com.alipay.deviceid.module.support;

import kotlin.Unit;
import kotlinx.coroutines.CompletedExceptionally;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobSupport;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ParentAwareSupervisorJob extends JobSupport implements kotlinx.coroutines.CompletableJob {

    /**
     * Computed once in the constructor. Later changes in the ancestor chain are not seen.
     */
    private final boolean supervisorAncestor;

    public ParentAwareSupervisorJob(@Nullable Job parent) {
        // true starts the job in the active state.
        super(true);
        // Order matters: hasSupervisorAncestor reads J0() only after initParentJob(parent) has run.
        initParentJob(parent);
        this.supervisorAncestor = hasSupervisorAncestor();
    }

    // Walks up the parent chain and reports whether any ancestor reports true from F0()
    private final boolean hasSupervisorAncestor() {
        JobSupport current = null;

        // The walk starts from this job's own parent handle. A handle of any other kind, or none,
        // means no parent job to inspect.
        kotlinx.coroutines.ChildHandle j = getParentHandle$kotlinx_coroutines_core();
        if(j instanceof kotlinx.coroutines.ChildHandleNode) {
            kotlinx.coroutines.JobNode origin = (kotlinx.coroutines.ChildHandleNode) j;
            current = origin.getJob();
        }

        if(current == null) return false;
        while (true) {
            // The first job checked is the direct parent, not this job. The loop ends on the first
            // ancestor that handles exceptions, or when a parent handle leads to no further job.
            if (current.getHandlesException$kotlinx_coroutines_core()) return true;
            kotlinx.coroutines.ChildHandle j2 = current.getParentHandle$kotlinx_coroutines_core();
            if(j2 instanceof kotlinx.coroutines.ChildHandleNode) {
                kotlinx.coroutines.JobNode bb = (kotlinx.coroutines.ChildHandleNode) j2;
                current = bb.getJob();
            } else {
                current = null;
            }
            if(current == null) break;
        }
        return false;
    }

    @Override
    public boolean getHandlesException$kotlinx_coroutines_core() {
        return supervisorAncestor;
    }

    @Override
    public boolean completeExceptionally(@NotNull Throwable cause) {
        // The second argument marks the failure as not yet handled. The return value is what
        // makeCompleting reports.
        return makeCompleting$kotlinx_coroutines_core(new CompletedExceptionally(cause, false));
    }

    @Override
    public boolean complete() {
        // Unit is the completion value for a normal finish.
        return makeCompleting$kotlinx_coroutines_core(Unit.INSTANCE);
    }

    @Override
    public boolean getOnCancelComplete$kotlinx_coroutines_core() {
        // true makes cancellation complete the job directly, as for a job with no body to wait on.
        return true;
    }
}
