package valnetor.android.lifecycle;

public final class R {

    private R() {
    }

}
