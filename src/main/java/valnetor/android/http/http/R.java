package valnetor.android.http.http;

public final class R {
    private R() {
    }
}
