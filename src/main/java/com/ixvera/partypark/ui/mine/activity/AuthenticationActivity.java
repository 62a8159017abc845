package com.ixvera.partypark.ui.mine.activity;

/**
 * The men's authentication center before real-person verification: the same screen as
 * UpdateAuthenticationActivity, which labels its button from the status it queries.
 */
public class AuthenticationActivity extends UpdateAuthenticationActivity {
}
