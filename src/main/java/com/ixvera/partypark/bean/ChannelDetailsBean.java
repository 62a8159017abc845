package com.ixvera.partypark.bean;

/**
 * A channel's detail reply: the same fields as a list row.
 */
public class ChannelDetailsBean extends ChannelBean.DataBean {
}
