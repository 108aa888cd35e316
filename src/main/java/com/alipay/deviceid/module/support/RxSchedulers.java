/*
 * Supplies a reusable transformer that subscribes an RxJava Observable on the io scheduler and
 * delivers its emissions on the Android main thread.
 */
package com.alipay.deviceid.module.support;

public final class RxSchedulers {
    private RxSchedulers() {
    }

    public static <T> SourceTransformer<T, T> ioToMainTransformer() {
        return upstream -> applySchedulers(upstream);
    }

    /**
     * subscribeOn sets where upstream work runs, and observeOn moves everything downstream to the
     * main thread.
     */
    private static io.reactivex.ObservableSource applySchedulers(io.reactivex.Observable upstream) {
        return upstream.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }
}
