/*
 * Callback interface for the three outcomes of a payment: success, cancel and error.
 */
package com.ixvera.partypark.utils;

public interface PayResultListener {
    void onPaySuccess();
    void onPayCancel();
    void onPayError();
}
