/*
 * Declares no fields or methods, so every instance is stateless.
 */
package com.ixvera.partypark.bean;

public class LikeBean {
}
