package valnetor.android.http.httpx.rxjava;

public final class R {
    private R() {
    }
}
