package com.ixvera.partypark.bean;

/**
 * An uploaded picture ({id, path}), as UploadImageBean.
 */
public class PicImageBean extends UploadImageBean {
}
