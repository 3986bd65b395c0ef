/*
 * Checks the MD5 sign that request parameter objects compute. The fields of the request and of its
 * base class are sorted by name and joined as name=value pairs with &. Then &key= and the sign key
 * are appended, and the result is hashed. The second test shows that setting the user token again
 * replaces the sign.
 */
package com.platform.usercenter.vip.net.params;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import org.junit.Test;

/** The sign every member API request carries. */
public class BaseParamTest {

    private static String md5(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        // Passing 1 makes the digest a positive number, and %032x pads with the leading zeros
        // BigInteger drops, so every digest gives exactly 32 hex characters.
        return String.format("%032x", new BigInteger(1, digest));
    }

    @Test
    public void signsTheSortedFieldsOfTheRequestAndItsBaseThenTheKey() throws Exception {
        HomeServiceParam param = new HomeServiceParam(2, 10, "dark");
        param.setUserToken("tk");
        param.generateSign();

        // Fields appear alphabetically whichever class declares them. The timestamp is read back
        // from the object because the test cannot know it in advance.
        String signed = "appKey=YOUR_APP_KEY&clientDisplayMode=dark&pageNo=2&pageSize=10&timestamp="
                + param.timestamp + "&userToken=tk&key=YOUR_SIGN_KEY";
        assertEquals(md5(signed), param.sign);
    }

    @Test
    public void aRequestThatSetsItsTokenLaterIsSignedAgain() throws Exception {
        FeatureTaskParam param = new FeatureTaskParam("TASK");
        param.setUserToken("first");
        String firstSign = param.sign;

        param.setUserToken("second");

        assertNotEquals(firstSign, param.sign);
        assertEquals(md5("appKey=YOUR_APP_KEY&cardCode=TASK&timestamp=" + param.timestamp
                + "&userToken=second&key=YOUR_SIGN_KEY"), param.sign);
    }
}
