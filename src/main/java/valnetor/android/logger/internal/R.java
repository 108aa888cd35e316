package valnetor.android.logger.internal;

public final class R {

    private R() {
    }

}
