package com.heytap.store.base.core.util.json;

import static org.junit.Assert.assertEquals;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A JSON null reads as the caller's default, not as the text "null". */
@RunWith(RobolectricTestRunner.class)
public class JsonsTest {

    @Test
    public void nullValueGivesDefault() throws Exception {
        JSONObject json = new JSONObject("{\"name\":null,\"city\":\"Oslo\"}");
        assertEquals("none", Jsons.INSTANCE.getString(json, "name", "none"));
        assertEquals("Oslo", Jsons.INSTANCE.getString(json, "city", "none"));
    }
}
