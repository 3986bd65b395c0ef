/*
 * Drives StaticSeerHandlerChain through an OkHttp client whose interceptor records each request
 * and answers 200 itself. The first test checks two cases. A chain whose only handler returns null
 * sends nothing and yields reported false with a null response. Handlers returning 2, 0 and 1
 * records produce a single request holding all 3. The second test checks that two consecutive
 * handleRequest calls each send only the record the handler gave for that call.
 */
package com.platform.usercenter.statistic.monitor.chain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.platform.usercenter.statistic.monitor.bean.StatisticReportBean;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

/** The statistics report chain: every handler's records go up in one encrypted-json report, or none at all. */
public class StaticSeerHandlerChainTest {

    @Test
    public void collectsEveryHandlersRecordsIntoOneReportAndSendsNothingWithoutRecords() throws Exception {
        List<Request> sent = new ArrayList<>();
        // The interceptor builds its own response instead of calling chain.proceed, so no
        // connection is opened and every request the chain makes lands in sent.
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> {
            sent.add(chain.request());
            return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body(ResponseBody.create("", null)).build();
        }).build();

        StaticSeerHandlerChain empty = new StaticSeerHandlerChain(client, "http://report.test/");
        // A handler returning null counts as no records, and a chain with no records must not send
        // an empty report.
        empty.addHandler(() -> null);
        ChainResult none = empty.handleRequest();
        assertFalse(none.reported);
        assertNull(none.response);
        assertTrue(sent.isEmpty());

        StaticSeerHandlerChain chain = new StaticSeerHandlerChain(client, "http://report.test/");
        // Two records, an empty list and then one record add up to 3 entries in handler order;
        // empty StatisticReportBeans serialise as {}, so the body can be compared as a plain
        // string.
        chain.addHandler(() -> Arrays.asList(new StatisticReportBean(), new StatisticReportBean()));
        chain.addHandler(ArrayList::new);
        chain.addHandler(() -> Arrays.asList(new StatisticReportBean()));
        ChainResult result = chain.handleRequest();
        assertTrue(result.reported);
        assertEquals(200, result.response.code());
        assertEquals(1, sent.size());
        Request report = sent.get(0);
        // The report path is appended to the base URL given to the constructor.
        assertEquals("http://report.test/api/client/account/report", report.url().toString());
        assertEquals("application/encrypted-json;charset=utf-8", report.body().contentType().toString());
        Buffer body = new Buffer();
        report.body().writeTo(body);
        assertEquals("{\"body\":[{},{},{}]}", body.readUtf8());
    }

    @Test
    public void aSecondReportCarriesOnlyTheNewRecords() throws Exception {
        List<String> bodies = new ArrayList<>();
        // Each body is read into a string as it is sent, so the two reports can be compared after
        // both calls.
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> {
            Buffer body = new Buffer();
            chain.request().body().writeTo(body);
            bodies.add(body.readUtf8());
            return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body(ResponseBody.create("", null)).build();
        }).build();
        StaticSeerHandlerChain chain = new StaticSeerHandlerChain(client, "http://report.test/");
        chain.addHandler(() -> Arrays.asList(new StatisticReportBean()));

        chain.handleRequest();
        chain.handleRequest();

        // Each body holds exactly one record, so the first call's record is not sent again with
        // the second.
        assertEquals(Arrays.asList("{\"body\":[{}]}", "{\"body\":[{}]}"), bodies);
    }
}
