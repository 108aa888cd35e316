/*
 * Static helpers over coroutine scheduler tasks: getTarget reads a task's context, reset calls
 * afterTask on a context, and prepare does nothing.
 */
package com.alipay.deviceid.module.support;

import kotlinx.coroutines.scheduling.Task;
import kotlinx.coroutines.scheduling.TaskContext;
import org.jetbrains.annotations.NotNull;

public final class StateHelpersKt {
    public static void prepare(Task $this$prepare) {

    }

    @NotNull
    public static final TaskContext getTarget(@NotNull Task $this$prepare) {
       return $this$prepare.taskContext;
    }

    public static final void reset(@NotNull TaskContext $this$reset) {
        $this$reset.afterTask();
    }

}
