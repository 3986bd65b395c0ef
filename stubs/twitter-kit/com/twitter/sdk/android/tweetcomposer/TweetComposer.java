package com.twitter.sdk.android.tweetcomposer;

import android.content.Context;
import android.net.Uri;

import com.twitter.sdk.android.core.TwitterException;

import java.net.URL;

/** Stands in for Twitter Kit's TweetComposer. Twitter Kit is not in this build: show() opens nothing and fails. */
public class TweetComposer {
    private TweetComposer() {
    }

    public static class Builder {
        public Builder(Context context) {
        }

        public Builder text(String text) {
            return this;
        }

        public Builder url(URL url) {
            return this;
        }

        public Builder image(Uri image) {
            return this;
        }

        public void show() {
            throw new TwitterException("Twitter Kit is not available: nothing was tweeted");
        }
    }
}
