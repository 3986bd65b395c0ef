package com.twitter.sdk.android.core;

/** Stands in for Twitter Kit's TwitterSession, a signed-in Twitter user; no sign-in succeeds here, so none is made. */
public class TwitterSession {
}
