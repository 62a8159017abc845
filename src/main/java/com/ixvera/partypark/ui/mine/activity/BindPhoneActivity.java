package com.ixvera.partypark.ui.mine.activity;

/**
 * Opened from LoginActivity (open_id, bind_type, qq_id) and from SettingActivity (no extras): the
 * phone screen of UpdatePhoneActivity.
 */
public class BindPhoneActivity extends UpdatePhoneActivity {
}
