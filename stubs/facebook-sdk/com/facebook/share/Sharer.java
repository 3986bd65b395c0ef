package com.facebook.share;

/** Stands in for the Facebook SDK's Sharer; its Result is what a finished share answers. */
public interface Sharer {
    final class Result {
    }
}
