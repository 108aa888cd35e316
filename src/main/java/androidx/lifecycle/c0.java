package androidx.lifecycle;

import android.content.Context;

/** Starts the process lifecycle (what lifecycle-process's start-up provider does). */
public final class c0 {
    private c0() {
    }

    public static void a(Context context) {
        LifecycleDispatcher.init(context);
        ProcessLifecycleOwner.init(context);
    }
}
