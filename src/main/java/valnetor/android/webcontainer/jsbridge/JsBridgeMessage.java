/*
 * Holds one js bridge message with five optional string fields and converts it to and from JSON.
 * toJson writes a single object for sending. fromJson reads a JSON array of such objects, as a
 * queue arrives, into a list of messages. Both directions use the key constants, so the names on
 * the wire match.
 */
package valnetor.android.webcontainer.jsbridge;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * One message of the js bridge protocol, passed as JSON between java and js.
 */
public class JsBridgeMessage{
	private static final String HANDLER_NAME = "handlerName";
	private static final String CALLBACK_ID = "callbackId";
	private static final String DATA = "data";
	private static final String RESPONSE_ID = "responseId";
	private static final String RESPONSE_DATA = "responseData";

	private String handlerName;
	private String callbackId;
	private String data;
	private String responseId;
	private String responseData;

	public String getHandlerName(){
		return handlerName;
	}

	public void setHandlerName(String handlerName){
		this.handlerName = handlerName;
	}

	public String getCallbackId(){
		return callbackId;
	}

	public void setCallbackId(String callbackId){
		this.callbackId = callbackId;
	}

	public String getData(){
		return data;
	}

	public void setData(String data){
		this.data = data;
	}

	public String getResponseId(){
		return responseId;
	}

	public void setResponseId(String responseId){
		this.responseId = responseId;
	}

	public String getResponseData(){
		return responseData;
	}

	public void setResponseData(String responseData){
		this.responseData = responseData;
	}

	/**
	 * Unset fields are left out; null when the message can't be written.
	 */
	@Nullable
	public String toJson(){
		try{
			JSONObject json = new JSONObject();
			// putOpt skips a null value, so an unset field adds no key rather than a JSON null.
			json.putOpt(HANDLER_NAME, handlerName);
			json.putOpt(CALLBACK_ID, callbackId);
			json.putOpt(DATA, data);
			json.putOpt(RESPONSE_ID, responseId);
			json.putOpt(RESPONSE_DATA, responseData);
			return json.toString();
		}catch(JSONException e){
			return null;
		}
	}

	/**
	 * Reads a js message queue, a JSON array of messages; text that isn't one gives an empty list.
	 */
	@NonNull
	public static List<JsBridgeMessage> fromJson(@Nullable String json){
		List<JsBridgeMessage> list = new ArrayList<>();
		// Null input gives an empty, modifiable list rather than null.
		if(json == null){
			return list;
		}
		// Only the array parse can throw here, because the opt calls below don't, so malformed
		// text gives an empty list.
		try{
			JSONArray array = new JSONArray(json);
			for(int i = 0; i < array.length(); i++){
				// Entries that aren't objects, such as numbers or nested arrays, are skipped
				// without ending the loop.
				JSONObject obj = array.optJSONObject(i);
				if(obj == null){
					continue;
				}
				JsBridgeMessage msg = new JsBridgeMessage();
				msg.handlerName = optString(obj, HANDLER_NAME);
				msg.callbackId = optString(obj, CALLBACK_ID);
				msg.data = optString(obj, DATA);
				msg.responseId = optString(obj, RESPONSE_ID);
				msg.responseData = optString(obj, RESPONSE_DATA);
				list.add(msg);
			}
		}catch(JSONException ignored){
		}
		return list;
	}

	@Nullable
	private static String optString(JSONObject obj, String key){
		Object value = obj.opt(key);
		// A JSON null counts as unset; any other value is kept as its toString text, so the number
		// 5 becomes "5" and a nested object becomes its JSON.
		return value == null || value == JSONObject.NULL?null:value.toString();
	}
}
