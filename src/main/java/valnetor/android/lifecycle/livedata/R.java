package valnetor.android.lifecycle.livedata;

public final class R {

    private R() {
    }

}
