/*
 * Declares no fields or methods, so an instance carries nothing beyond its type.
 */
package com.ixvera.partypark.bean;

public class GetRedPacketBean {
}
