/*
 * Stand-in for the account service's UserEntity (com.nearme.aidl): the result of a sign-in that the
 * account app broadcasts as Base64 of its JSON. Only the members the app calls.
 */
package com.nearme.aidl;

import com.google.gson.Gson;

public class UserEntity {
    private int result;

    public int getResult() {
        return result;
    }

    /** The entity that [json] describes; null for null or malformed JSON. */
    public static UserEntity fromGson(String json) {
        try {
            return new Gson().fromJson(json, UserEntity.class);
        } catch (Exception e) {
            return null;
        }
    }
}
