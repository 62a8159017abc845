package com.ixvera.partypark.utils;

import java.util.Map;

/**
 * The map Alipay's PayTask.payV2 answers with.
 */
public class PayResult {
    private final String resultStatus;
    private final String result;

    public PayResult(Map<String, String> rawResult) {
        resultStatus = rawResult == null ? null : rawResult.get("resultStatus");
        result = rawResult == null ? null : rawResult.get("result");
    }

    /**
     * "9000" paid, "6001" cancelled by the user, anything else failed.
     */
    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
