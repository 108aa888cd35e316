/*
 * Native half of a JS-to-Java message protocol. A batch of messages from JS goes through
 * handleMessages. A message with a responseId completes a Java-to-JS call stored in
 * pendingResponses. Any other message is routed by handler name to a registered JsCallback, or to
 * the fallback, and its reply returns through replyWith. sendMessage starts Java-to-JS calls under
 * generated ids. All outgoing messages pass through enqueueMessage to the subclass's
 * deliverMessage. State lives in unsynchronised ArrayMap and ArrayList instances, which is why the
 * methods are marked for the main thread.
 */
package valnetor.android.webcontainer.jsbridge;

import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.ArrayMap;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alipay.deviceid.module.support.WebViewBridge;

import java.net.URLDecoder;

import valnetor.android.webcontainer.jsbridgeimpl.YyJsBridge;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicLong;

/**
 * js bridge 协议原生实现
 */
public abstract class JsBridge{
	/**
	 * Prefix of the ids made by sendMessage. The counter value and a millisecond reading are
	 * appended to it, e.g. JAVA_CB_1_5230.
	 */
	private static final String CALLBACK_PREFIX = "JAVA_CB_";
	/**
	 * 供js调用的java方法，按handlerName注册
	 */
	private final Map<String, JsCallback> callbacks = new ArrayMap<>();
	/**
	 * java-js调用时，js回调java时由js回传的回调id
	 */
	private final Map<String, JsCallback.ResponseCallback> pendingResponses = new ArrayMap<>();
	/**
	 * 当前待向js传递的消息队列
	 */
	private final List<JsBridgeMessage> messageQueue = new ArrayList<>();
	/**
	 * 序列号，用于并发下的id唯一性
	 */
	private final AtomicLong callbackIdCounter = new AtomicLong(0);
	/**
	 * bridge名称
	 */
	protected final String name;
	protected final WebViewBridge transport;
	/**
	 * 如果js调用的handlerName在java中未注册，会找不到回调
	 * 故应该一直有一个默认回调可以响应
	 */
	protected final JsCallback fallbackCallback;


	/**
	 * Subclasses supply three things: the name returned by getName and passed to every handler,
	 * the transport, and the fallback used for unregistered handler names.
	 */
	protected JsBridge(@NonNull String name, @NonNull WebViewBridge transport,
					   @NonNull JsCallback fallbackCallback){
		this.name = name;
		this.transport = transport;
		this.fallbackCallback = fallbackCallback;
	}

	/**
	 * js调用java方法，这里触发java的方法调用
	 * @param handlerName 调用方法名
	 * @param id 回调id
	 * @param jsData 调用数据
	 */
	@MainThread
	private void callHandler(@NonNull String handlerName, String id, String jsData){
		JsCallback.ResponseCallback resp;
		// If JS sent a callback id, the reply is wrapped so that only the handler's first respond
		// call sends a response message back under that id. Without an id, NOOP lets handlers call
		// respond unconditionally.
		if(!TextUtils.isEmpty(id)){
			resp = new JsCallback.OnceResponseCallback(data->replyWith(id, data));
		}else{
			resp = JsCallback.ResponseCallback.NOOP;
		}
		// Handlers are declared to receive non-null data, so a missing payload becomes an empty
		// string.
		if(jsData == null){
			jsData = "";
		}
		JsCallback callback = callbacks.get(handlerName);
		if(callback != null){
			callback.handle(getName(), jsData, resp);
		}else{
			fallbackCallback.handle(getName(), jsData, resp);
		}
	}

	/**
	 * java调用js后，js回传的结果，按回调id找到java的回调并执行
	 * @param callbackId 回调id
	 * @param data 结果数据
	 */
	@MainThread
	private void handleResponse(@NonNull String callbackId, String data){
		// Removing the entry means a JS result is delivered at most once per id. Unknown or
		// repeated ids are ignored.
		final JsCallback.ResponseCallback callback = pendingResponses.remove(callbackId);
		if(callback != null){
			callback.respond(data == null?"":data);
		}
	}

	/**
	 * java处理完js的调用后回传结果，需要将js传来的回调id回带给js，这样js才能知道是哪一个方法的回调
	 * @param callbackId 回调id
	 * @param data 结果数据
	 */
	private void replyWith(String callbackId, String data){
		JsBridgeMessage message = new JsBridgeMessage();
		message.setResponseId(callbackId);
		message.setResponseData(data);
		enqueueMessage(message);
	}

	/**
	 * 工厂方法，创建JsBridge
	 */
	public static JsBridge create(@NonNull WebViewBridge transport,
								  @NonNull JsCallback fallbackCallback){
		return new YyJsBridge(transport, fallbackCallback);
	}

	@MainThread
	private void enqueueMessage(@NonNull JsBridgeMessage message){
		// A message is appended only while the queue already holds messages, which keeps it behind
		// them. With an empty queue it goes straight to deliverMessage.
		if(!messageQueue.isEmpty()){
			messageQueue.add(message);
		}else{
			deliverMessage(message);
		}
	}

	@MainThread
	protected abstract void deliverMessage(@NonNull JsBridgeMessage message);

	/**
	 * 收到拉取消息队列的通知时调用，由子类实现
	 */
	@MainThread
	protected abstract void notifyReady();

	/**
	 * 判断交给JsBridge的url是否是flush queue的通知
	 */
	@MainThread
	protected abstract boolean isFetchQueueMessage(@NonNull String url);

	/**
	 * 判断交给JsBridge的url是否为js触发的回调
	 *
	 * @param url url
	 */
	@MainThread
	protected abstract boolean isCallbackMessage(@NonNull String url);

	@MainThread
	public final void registerHandler(@NonNull String handlerName, @NonNull JsCallback callback,
									  boolean override){
		String name = Objects.requireNonNull(handlerName);
		JsCallback cb = Objects.requireNonNull(callback);
		// Map.putIfAbsent needs API 24. On older devices the containsKey check gives the same
		// result: override replaces the entry, otherwise the first registration stays.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
			if(override){
				callbacks.put(name, cb);
			}else{
				callbacks.putIfAbsent(name, cb);
			}
		}else{
			if(override || !callbacks.containsKey(name)){
				callbacks.put(name, cb);
			}
		}
	}

	@MainThread
	public final void clearHandlers(){
		callbacks.clear();
	}

	/**
	 * 将队列中待发送的消息全部传给js
	 */
	@MainThread
	public final void flushMessageQueue(){
		for(JsBridgeMessage msg : messageQueue){
			deliverMessage(msg);
		}
		messageQueue.clear();
	}

	@NonNull
	public final String getName(){
		return name;
	}

	@MainThread
	public final boolean dispatchMessage(@NonNull String message){
		// Returning true tells the caller the URL was a bridge notification. A fetch-queue URL
		// also triggers notifyReady, while a callback URL is only acknowledged here.
		if(isFetchQueueMessage(message)){
			notifyReady();
			return true;
		}else if(isCallbackMessage(message)){
			return true;
		}
		return false;
	}

	@MainThread
	public final void sendMessage(@NonNull String handlerName, @Nullable String data,
								  @Nullable JsCallback.ResponseCallback cb){
		// currentThreadTimeMillis is this thread's CPU time and serves only as part of the id.
		// Uniqueness within this bridge comes from the counter.
		long now = SystemClock.currentThreadTimeMillis();
		JsBridgeMessage msg = new JsBridgeMessage();
		if(!TextUtils.isEmpty(data)){
			msg.setData(data);
		}
		if(cb != null){
			String callbackId =
					CALLBACK_PREFIX + callbackIdCounter.incrementAndGet() + "_" + now;
			// Stored before the message is sent, so that a reply reaching handleResponse finds it.
			pendingResponses.put(callbackId, cb);
			msg.setCallbackId(callbackId);
		}
		if(!TextUtils.isEmpty(handlerName)){
			msg.setHandlerName(handlerName);
		}
		enqueueMessage(msg);
	}

	/**
	 * 协调调用js方法与回调
	 * @param messages 一次交互交给JsBridge的所有消息
	 */
	@MainThread
	protected final void handleMessages(@NonNull List<JsBridgeMessage> messages){
		for(JsBridgeMessage msg : messages){
			String responseId = msg.getResponseId();
			//凡是携带了responseId的消息，就当做java发起调用的结果，而不是js发来的消息。
			if(!TextUtils.isEmpty(responseId)){
				handleResponse(responseId, msg.getResponseData());
			}else{
				// A message with neither a response id nor a handler name is skipped.
				String callbackId = msg.getCallbackId();
				String handlerName = msg.getHandlerName();
				if(!TextUtils.isEmpty(handlerName)){
					callHandler(handlerName, callbackId, msg.getData());
				}
			}
		}
	}

	@MainThread
	public final void unregisterHandler(@NonNull String handlerName, @NonNull JsCallback callback){
		String name = Objects.requireNonNull(handlerName);
		JsCallback cb = Objects.requireNonNull(callback);
		// The entry is removed only while it still maps to this callback, so a handler registered
		// later under the same name is kept. Map.remove(key, value) needs API 24; older devices
		// compare by reference instead.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
			callbacks.remove(name, cb);
		}else{
			if(cb == callbacks.get(name)){
				callbacks.remove(name);
			}
		}
	}

	@MainThread
	public final void reset(){
		callbacks.clear();
		// Pending response callbacks are dropped without being called.
		pendingResponses.clear();
		messageQueue.clear();
	}

	/**
	 * Decodes percent-escapes and '+' as UTF-8, e.g. a%20b+c becomes "a b c". On any failure the
	 * input is returned unchanged.
	 */
	protected String decodeUrl(String url){
		try{
			url = URLDecoder.decode(url, "UTF-8");
		}catch(Throwable ignored){

		}
		return url;
	}

}
