package androidx.lifecycle;

import android.content.Context;

/** Starts the process lifecycle (what lifecycle-process's start-up provider does). */
public final class ProcessLifecycleStarter {
    private ProcessLifecycleStarter() {
    }

    public static void start(Context context) {
        LifecycleDispatcher.init(context);
        ProcessLifecycleOwner.init(context);
    }
}
