/*
 * Abstract element type built on q. Its subclasses define how a send is prepared, resumed or
 * resumed with a closed s, and expose a result object.
 */
package com.alipay.deviceid.module.support;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class SendElement extends kotlinx.coroutines.internal.q {
    @Nullable
    public abstract ResultSymbol prepareResume(@Nullable kotlinx.coroutines.internal.q.d_2 otherOp);

    // Does nothing by default.
    public void completeResume() {}

    public abstract void resumeSend();

    @Nullable
    public abstract Object getResult();

    public abstract void resumeWithClosed(@NotNull kotlinx.coroutines.channels.s<?> closed);


}
