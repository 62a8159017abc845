package com.ixvera.partypark.config;

public class Constants {
    /** Extra: index of the photo to open first. */
    public static final String EXTRA_ENLARGE_INDEX = "extra_enlarge_index";
    /** Extra: the photo list. */
    public static final String EXTRA_ENLARGE_PHOTO = "extra_enlarge_photo";
    /** First page of a paged list. */
    public static final int PAGE_INIT = 1;
}
