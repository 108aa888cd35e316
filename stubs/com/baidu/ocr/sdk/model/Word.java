/*
 * Stand-in for the Baidu OCR SDK's Word (not served by any registry): one recognized field's text.
 */
package com.baidu.ocr.sdk.model;

public class Word {
    private String words;

    public String getWords() {
        return words;
    }

    public void setWords(String words) {
        this.words = words;
    }
}
