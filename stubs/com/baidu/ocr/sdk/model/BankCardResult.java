/*
 * Stand-in for the Baidu OCR SDK's BankCardResult (not served by any registry).
 */
package com.baidu.ocr.sdk.model;

public class BankCardResult extends OcrResponseResult {
    public enum BankCardType { Unknown, Debit, Credit }

    private String bankCardNumber;
    private BankCardType bankCardType;
    private String bankName;

    public String getBankCardNumber() {
        return bankCardNumber;
    }

    public BankCardType getBankCardType() {
        return bankCardType;
    }

    public String getBankName() {
        return bankName;
    }
}
