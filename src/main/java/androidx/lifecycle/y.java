package androidx.lifecycle;

/** Reads the version that LiveData keeps for each value set (package-private in LiveData). */
public final class y {
    private y() {
    }

    public static int a(LiveData<?> liveData) {
        return liveData.getVersion();
    }
}
