package androidx.lifecycle;

/** LiveData's lifecycle-bound observer wrapper, built outside LiveData, with isAttachedTo public. */
public class PublicLifecycleBoundObserver<T> extends LiveData<T>.LifecycleBoundObserver {
    public PublicLifecycleBoundObserver(LiveData<T> liveData, LifecycleOwner owner, Observer<? super T> observer) {
        liveData.super(owner, observer);
    }

    @Override
    public boolean isAttachedTo(LifecycleOwner owner) {
        return super.isAttachedTo(owner);
    }
}
