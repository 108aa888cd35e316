/*
 * Stand-in for the Baidu OCR SDK's OCR client (not served by any registry). Baidu's recognition
 * service can't be reached from here and the device has no text recognizer of its own, so the
 * token is made locally and every recognition ends in an error: the picture isn't there, or its
 * text isn't recognized. Answers come on the calling thread.
 */
package com.baidu.ocr.sdk;

import android.content.Context;

import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.BankCardParams;
import com.baidu.ocr.sdk.model.BankCardResult;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.baidu.ocr.sdk.model.OcrRequestParams;
import com.baidu.ocr.sdk.model.OcrResponseResult;

import java.io.File;

public class OCR {
    /** The picture to recognize is missing or empty. */
    public static final int ERROR_NO_IMAGE = 216200;
    /** No text was recognized in the picture. */
    public static final int ERROR_NOT_RECOGNIZED = 216630;

    private static OCR instance;
    private AccessToken token;

    private OCR() {
    }

    public static synchronized OCR getInstance(Context context) {
        if (instance == null) {
            instance = new OCR();
        }
        return instance;
    }

    /** License-file init (the app's assets hold "aip.license"). */
    public void initAccessToken(OnResultListener<AccessToken> listener, Context context) {
        token = new AccessToken("local");
        listener.onResult(token);
    }

    /** API key / secret key init; keys are required. */
    public void initAccessTokenWithAkSk(OnResultListener<AccessToken> listener, Context context, String ak, String sk) {
        if (ak == null || ak.isEmpty() || sk == null || sk.isEmpty()) {
            listener.onError(new OCRError(110, "ak/sk is empty"));
            return;
        }
        token = new AccessToken("local");
        listener.onResult(token);
    }

    /** The license the native quality check is started with; none here. */
    public String getLicense() {
        return "";
    }

    public void release() {
        token = null;
    }

    public void recognizeBankCard(BankCardParams params, OnResultListener<BankCardResult> listener) {
        recognize(params, listener);
    }

    public void recognizeIDCard(IDCardParams params, OnResultListener<IDCardResult> listener) {
        recognize(params, listener);
    }

    public void recognizeDrivingLicense(OcrRequestParams params, OnResultListener<OcrResponseResult> listener) {
        recognize(params, listener);
    }

    public void recognizeVehicleLicense(OcrRequestParams params, OnResultListener<OcrResponseResult> listener) {
        recognize(params, listener);
    }

    private void recognize(OcrRequestParams params, OnResultListener<?> listener) {
        File file = params.getImageFile();
        if (token == null) {
            listener.onError(new OCRError(110, "Access token invalid or no longer valid"));
        } else if (file == null || file.length() <= 0) {
            listener.onError(new OCRError(ERROR_NO_IMAGE, "图片不存在"));
        } else {
            listener.onError(new OCRError(ERROR_NOT_RECOGNIZED, "未能识别图片中的文字"));
        }
    }
}
