package androidx.lifecycle;

/** Reads the version that LiveData keeps for each value set (package-private in LiveData). */
public final class LiveDataVersions {
    private LiveDataVersions() {
    }

    public static int versionOf(LiveData<?> liveData) {
        return liveData.getVersion();
    }
}
