/*
 * Holds ten string fields that describe one result record: zjhm, name, cxbh, code, result and
 * message, a creatTime, and the file fields fileName, pdf and createFile. Each field is a plain
 * string that is stored and returned unchanged, so times, codes and file contents arrive unparsed
 * and may be null.
 */
package com.lanrelio.mobile.ai.main.meta;

public class UserCreditDetailInfo {

    private String zjhm;
    private String fileName;
    private String message;
    /**
     * creatTime and createFile are separate fields with similar names, and each getter returns
     * only its own field.
     */
    private String creatTime;
    private String name;
    private String result;
    /**
     * code is a String here, unlike the int codes in the other response classes, so it must be
     * compared as text.
     */
    private String code;
    private String cxbh;
    private String pdf;
    private String createFile;

    public String getZjhm() {
        return zjhm;
    }

    public void setZjhm(String zjhm) {
        this.zjhm = zjhm;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getCreatTime() {
        return creatTime;
    }

    public void setCreatTime(String creatTime) {
        this.creatTime = creatTime;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCxbh() {
        return cxbh;
    }

    public void setCxbh(String cxbh) {
        this.cxbh = cxbh;
    }

    public String getPdf() {
        return pdf;
    }

    public void setPdf(String pdf) {
        this.pdf = pdf;
    }

    public String getCreateFile() {
        return createFile;
    }

    public void setCreateFile(String createFile) {
        this.createFile = createFile;
    }
}
