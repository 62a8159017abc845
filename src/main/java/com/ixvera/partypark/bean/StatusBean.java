/*
 * Holds one int status, which reads 0 until set.
 */
package com.ixvera.partypark.bean;

public class StatusBean {
    private int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
