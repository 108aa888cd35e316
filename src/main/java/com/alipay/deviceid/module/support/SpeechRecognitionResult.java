package com.alipay.deviceid.module.support;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One recognition result as the SDK's event params carry it (JSON): the texts, the result type
 * (partial, final or NLU) and, on asr.finish, the error code, sub error and description.
 */
public class SpeechRecognitionResult {
    private String origin;
    private String[] results = new String[0];
    private String resultType;
    private int error = -1;
    private int subError = -1;
    private String desc;

    public static SpeechRecognitionResult parseJson(String json) {
        SpeechRecognitionResult result = new SpeechRecognitionResult();
        result.origin = json;
        try {
            JSONObject object = new JSONObject(json);
            result.error = object.optInt("error", 0);
            result.subError = object.optInt("sub_error", 0);
            result.desc = object.optString("desc", null);
            result.resultType = object.optString("result_type", null);
            JSONArray texts = object.optJSONArray("results_recognition");
            if (texts != null) {
                result.results = new String[texts.length()];
                for (int i = 0; i < texts.length(); i++) {
                    result.results[i] = texts.getString(i);
                }
            }
        } catch (Exception e) {
            result.error = -1;
        }
        return result;
    }

    /** The description of the error. */
    public String getDesc() {
        return desc;
    }

    public int getError() {
        return error;
    }

    public String[] getResults() {
        return results;
    }

    public int getSubError() {
        return subError;
    }

    /** Whether the session ended with an error. */
    public boolean hasError() {
        return error != 0;
    }

    public boolean isFinalResult() {
        return "final_result".equals(resultType);
    }

    public boolean isNluResult() {
        return "nlu_result".equals(resultType);
    }

    public boolean isPartialResult() {
        return "partial_result".equals(resultType);
    }

    public String getOrigin() {
        return origin;
    }
}
