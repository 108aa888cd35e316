package valnetor.android.http.httpx;

public final class R {
    private R() {
    }
}
