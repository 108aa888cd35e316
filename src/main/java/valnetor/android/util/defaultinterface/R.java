package valnetor.android.util.defaultinterface;

public final class R{
	private R(){}
}
