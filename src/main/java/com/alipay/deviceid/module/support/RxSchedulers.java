package com.alipay.deviceid.module.support;

/**
 * Static helpers only; the private constructor blocks instantiation.
 */
public final class RxSchedulers {
    private RxSchedulers() {
    }

    public static <T> SourceTransformer<T, T> ioToMainTransformer() {
        // Each call returns a new transformer with the same scheduling.
        return upstream -> applySchedulers(upstream);
    }

    private static ScheduledObservable applySchedulers(io.reactivex.m upstream) {
        return upstream.J5(io.reactivex.schedulers.Schedulers.d())
                .b4(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }
}
