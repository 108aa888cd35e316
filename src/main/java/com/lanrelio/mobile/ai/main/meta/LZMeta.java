/*
 * Stores six string fields about a card (its id, code, name and count, a module name and an
 * isOpenedPwd value) through plain getters and setters with no parsing or checks.
 */
package com.lanrelio.mobile.ai.main.meta;

public class LZMeta {

    /**
     * isOpenedPwd and cardCount are kept as strings, so a flag or a count arrives unparsed and
     * callers must convert it themselves; null means the value was never set.
     */
    private String isOpenedPwd;
    private String cardCount;
    private String cardName;
    private String cardId;
    private String moduleName;
    private String cardCode;

    public String getIsOpenedPwd() {
        return isOpenedPwd;
    }

    public void setIsOpenedPwd(String isOpenedPwd) {
        this.isOpenedPwd = isOpenedPwd;
    }

    public String getCardCount() {
        return cardCount;
    }

    public void setCardCount(String cardCount) {
        this.cardCount = cardCount;
    }

    public String getCardName() {
        return cardName;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public String getCardCode() {
        return cardCode;
    }

    public void setCardCode(String cardCode) {
        this.cardCode = cardCode;
    }
}
