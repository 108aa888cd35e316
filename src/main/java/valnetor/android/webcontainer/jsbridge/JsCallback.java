/*
 * Contract for Java code invoked from JS. handle receives the bridge name, the payload and a
 * ResponseCallback for the reply. OnceResponseCallback lets only the first reply through.
 */
package valnetor.android.webcontainer.jsbridge;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;

/**
 * java方法
 */
public interface JsCallback{
	/**
	 * js调用java方法时，java方法的实现
	 * @param name jsbridge名称
	 * @param data js传递到java的数据
	 * @param response java方法处理结果返回到js的回调
	 */
	@MainThread
	void handle(@NonNull String name, @NonNull String data,
				@NonNull JsCallback.ResponseCallback response);

	/**
	 * js调用java的回调，可以将数据回传给js
	 */
	interface ResponseCallback{
		/**
		 * Discards the data; JsBridge uses it when JS sent no callback id.
		 */
		ResponseCallback NOOP = data -> {};
		/**
		 * @param data 调用结果
		 */
		@MainThread
		void respond(@NonNull String data);
	}

	/**
	 * 只转发第一次结果的回调
	 */
	final class OnceResponseCallback implements ResponseCallback{
		private final ResponseCallback delegate;
		private boolean called = false;

		public OnceResponseCallback(@NonNull ResponseCallback cb){
			delegate = cb;
		}

		@Override
		public void respond(@NonNull String data){
			// Later calls return here, so a handler that responds twice still produces one reply.
			if(called){
				return;
			}
			called = true;
			delegate.respond(data);
		}
	}
}
