// Stands in for the Hyphenate chat SDK's EMCallBack (com.hyphenate): the result of a login or a message send.
package com.hyphenate;

public interface EMCallBack {
    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
