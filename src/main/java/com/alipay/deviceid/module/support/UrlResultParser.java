/*
 * ZXing result parser for text that starts with urlto: in all lower or all upper case; an optional
 * title may sit between the prefix and a second colon.
 */
package com.alipay.deviceid.module.support;

import com.google.zxing.Result;
import com.google.zxing.client.result.ResultParser;
import com.google.zxing.client.result.URIParsedResult;

public final class UrlResultParser extends ResultParser {
    @Override
    public URIParsedResult parse(Result result) {
        String text = getMassagedText(result);
        if (text.startsWith("urlto:") || text.startsWith("URLTO:")) {
            // Character 58 is the colon, searched for from just past the six-character prefix; for
            // example, urlto:Home:xyz gives title Home and URI xyz, while urlto::xyz gives no
            // title.
            int colon = text.indexOf(58, 6);
            // Without a second colon the text is rejected and null is returned.
            if (colon < 0) {
                return null;
            }
            return new URIParsedResult(text.substring(colon + 1), colon > 6 ? text.substring(6, colon) : null);
        }
        return null;
    }
}
