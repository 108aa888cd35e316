/*
 * Stand-in for the Baidu OCR SDK's OcrResponseResult (not served by any registry): the answer's JSON.
 */
package com.baidu.ocr.sdk.model;

public class OcrResponseResult {
    private String jsonRes;

    public String getJsonRes() {
        return jsonRes;
    }

    public void setJsonRes(String jsonRes) {
        this.jsonRes = jsonRes;
    }
}
