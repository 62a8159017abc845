// Stands in for the Hyphenate call SDK's EMCallManager (com.hyphenate.chat). Calls need the device's camera and
// microphone and the vendor's server: here a call is only a state that a call screen starts and ends.
package com.hyphenate.chat;

import com.hyphenate.exceptions.EMNoActiveCallException;

public class EMCallManager {
    private boolean active;
    private Runnable onCallEnd;

    public void makeCall(String username) {
        active = true;
    }

    public void setOnCallEndListener(Runnable listener) {
        onCallEnd = listener;
    }

    public void endCall() throws EMNoActiveCallException {
        if (!active) {
            throw new EMNoActiveCallException("no active call");
        }
        active = false;
        if (onCallEnd != null) {
            onCallEnd.run();
        }
    }
}
