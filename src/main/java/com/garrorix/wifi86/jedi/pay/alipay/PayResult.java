package com.garrorix.wifi86.jedi.pay.alipay;

import android.text.TextUtils;

/**
 * The result string of an Alipay payment, "resultStatus={..};result={..};memo={..}", read into its
 * parts. A part that is missing reads as "".
 */
public class PayResult {
    private String resultStatus = "";
    private String result = "";

    public PayResult(String rawResult) {
        // Null or empty input leaves both parts as "".
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        // Each part is key={value}; a value may hold braces itself, so the parts are split only
        // where "};" is followed by the next key, and only the last part keeps its closing brace.
        String[] parts = rawResult.split("\\};(?=\\w+=\\{)");
        for (int i = 0; i < parts.length; i++) {
            // The first "={" ends the key, so a value that holds "={" stays whole. A part without
            // it is skipped.
            int start = parts[i].indexOf("={");
            if (start < 0) {
                continue;
            }
            String key = parts[i].substring(0, start);
            String value = parts[i].substring(start + 2);
            // If the last part has no closing brace, its value is kept as it stands.
            if (i == parts.length - 1 && value.endsWith("}")) {
                value = value.substring(0, value.length() - 1);
            }
            // Keys other than these two, such as memo, are read but not kept.
            if ("resultStatus".equals(key)) {
                resultStatus = value;
            } else if ("result".equals(key)) {
                result = value;
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
