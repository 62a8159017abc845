/*
 * Empty class with no fields or methods; its instances hold no state.
 */
package com.ixvera.partypark.bean;

public class HomeDataBean {
}
