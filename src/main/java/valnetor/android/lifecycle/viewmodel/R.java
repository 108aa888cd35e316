package valnetor.android.lifecycle.viewmodel;

public final class R {

    private R() {
    }

}
