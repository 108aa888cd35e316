package valnetor.android.util.functionforjava;

public final class R{
	private R(){}
}
