/*
 * Parses a deep link whose title value holds %25, an encoded percent sign, and checks both the
 * decoded title and the id parameter that follows it.
 */
package com.platform.usercenter.shop.common.util;

import static org.junit.Assert.assertEquals;

import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/** The query of a deep link, read into its parameters. */
@RunWith(RobolectricTestRunner.class)
public class UcUriParseTest {

    @Test
    public void aPercentSignInOneValueKeepsTheParametersAfterIt() {
        Map<String, String> params = new UcUriParse().getUrlParams(
                Uri.parse("uc://platform.usercenter.com/vipMain?title=50%25off&id=7"));

        assertEquals("50%off", params.get("title"));
        assertEquals("7", params.get("id"));
    }
}
