/*
 * Stand-in for the Baidu OCR SDK's IDCardResult (not served by any registry): the fields of an ID
 * card's front (name ... address) or back (issuing authority, dates).
 */
package com.baidu.ocr.sdk.model;

public class IDCardResult extends OcrResponseResult {
    private String idCardSide;
    private Word name, idNumber, gender, ethnic, birthday, address, issueAuthority, signDate, expiryDate;

    public String getIdCardSide() { return idCardSide; }
    public Word getName() { return name; }
    public Word getIdNumber() { return idNumber; }
    public Word getGender() { return gender; }
    public Word getEthnic() { return ethnic; }
    public Word getBirthday() { return birthday; }
    public Word getAddress() { return address; }
    public Word getIssueAuthority() { return issueAuthority; }
    public Word getSignDate() { return signDate; }
    public Word getExpiryDate() { return expiryDate; }
}
