// Stands in for the Hyphenate call SDK's EMNoActiveCallException (com.hyphenate.exceptions): ending a call when there is none.
package com.hyphenate.exceptions;

public class EMNoActiveCallException extends HyphenateException {
    public EMNoActiveCallException(String message) {
        super(message);
    }
}
