package com.ixvera.partypark.bean;

/**
 * 底部Bean
 *
 */
public class BottomBean {
}
