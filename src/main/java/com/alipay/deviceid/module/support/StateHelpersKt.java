package com.alipay.deviceid.module.support;

import org.jetbrains.annotations.NotNull;

public final class StateHelpersKt {
    /**
     * The body is empty, so calling it has no effect.
     */
    public static void prepare(Host $this$prepare) {

    }

    @NotNull
    public static final Session getTarget(@NotNull Host $this$prepare) {
       // Returns the host's session field as it stands.
       return $this$prepare.session;
    }

    public static final void reset(@NotNull Session $this$reset) {
        $this$reset.reset();
    }

}
