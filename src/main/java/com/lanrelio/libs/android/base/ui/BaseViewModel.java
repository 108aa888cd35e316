/*
 * Base AndroidViewModel that gives subclasses a LiveData and an ObservableField of the same data
 * type, plus a CompositeDisposable that is disposed when the ViewModel is cleared. The constructor
 * calls either initialize or initializeDefault, chosen by network connectivity at creation time.
 */
package com.lanrelio.libs.android.base.ui;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import androidx.lifecycle.AndroidViewModel;
import com.alipay.deviceid.module.support.MutableValueLiveData;
import com.lanrelio.libs.android.support.utils.NetworkHelper;

/**
 * 基类 ViewModel
 *
 * @param <T> 数据类型
 */
public abstract class BaseViewModel<T> extends AndroidViewModel {

    /**
     * 订阅管理，ViewModel 清理时释放
     */
    private final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
    /**
     * mvvm 中view、vm 之间的桥梁
     */
    private MutableValueLiveData<T> liveData = new MutableValueLiveData<>();
    /**
     * 可观察的框架
     */
    private ObservableField<T> observableField = new ObservableField<>();

    /**
     * 构造函数
     *
     * @param application application
     */
    public BaseViewModel(@NonNull Application application) {

        super(application);
        // Runs inside the superclass constructor, so subclass field initializers have not run yet
        // when initialize or initializeDefault executes; exactly one of the two is called, once.
        if (!NetworkHelper.isConnected())
            initializeDefault();
        else
            initialize();
    }

    ///////////////////////////////////////////////////////////////////////////
    // 生命周期
    ///////////////////////////////////////////////////////////////////////////

    @Override
    protected void onCleared() {
        super.onCleared();
        // Once disposed, the CompositeDisposable disposes anything added later straight away, so
        // subscriptions added after onCleared never stay active.
        disposables.dispose();
    }

    ///////////////////////////////////////////////////////////////////////////
    // 公共方法
    ///////////////////////////////////////////////////////////////////////////

    /**
     * 初始化方法，作为 ViewModel 的初始化接口方法
     * 有需要重写
     */

    public abstract void initialize();

    public void initializeDefault() {
    }
    ///////////////////////////////////////////////////////////////////////////
    // get/set 方法
    ///////////////////////////////////////////////////////////////////////////

    public MutableValueLiveData<T> getLiveData() {
        return liveData;
    }

    public void setLiveData(MutableValueLiveData<T> liveData) {
        // Replaces the instance; observers registered on the previous LiveData stay on it and see
        // no values set on the new one.
        this.liveData = liveData;
    }

    public ObservableField<T> getObservableField() {
        return observableField;
    }

    public void setObservableField(ObservableField<T> observableField) {
        this.observableField = observableField;
    }

    /**
     * Subclasses add their subscriptions to this container so that onCleared releases them.
     */
    public io.reactivex.disposables.CompositeDisposable getDisposables() {
        return disposables;
    }
}
