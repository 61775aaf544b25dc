/*
 * Pulls the value between "resultStatus={" and the closing brace out of Alipay's
 * semicolon-separated answer. It stays null when the raw string is null or has no such part.
 */
package com.lanrelor.pay.model;

/**
 * Alipay's raw answer: resultStatus={..};memo={..};result={..}.
 */
public class ALiPayResult {
    private String resultStatus;

    public ALiPayResult(String rawResult) {
        if (rawResult != null) {
            for (String part : rawResult.split(";")) {
                if (part.startsWith("resultStatus={") && part.endsWith("}")) {
                    // Drops the prefix and the final brace: "resultStatus={abc}" gives "abc".
                    resultStatus = part.substring("resultStatus={".length(), part.length() - 1);
                }
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
