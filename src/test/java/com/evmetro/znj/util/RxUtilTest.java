/*
 * Checks RxUtil's two envelope transformers on envelopes that Gson parses from JSON. With code 0,
 * transformerJson hands on the data and transformerBaseJson gives true. With a non-zero code,
 * either one throws ApiException carrying the code and message, and for the typed one also the
 * data.
 */
package com.evmetro.znj.util;

import com.evmetro.lib.http.BaseJsonCallback;
import com.evmetro.lib.http.JsonCallback;
import com.evmetro.lib.http.exception.ApiException;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/** The envelope rules every answer of the server goes through. */
public class RxUtilTest {

    /**
     * The anonymous TypeToken subclass keeps the generic argument, so Gson parses "data" as a
     * String rather than as a tree.
     */
    private static JsonCallback<String> envelope(String json) {
        return new Gson().fromJson(json, new TypeToken<JsonCallback<String>>() {
        }.getType());
    }

    @Test
    public void successHandsTheDataOnAndAnErrorCodeBecomesApiException() throws Exception {
        assertEquals("hello", RxUtil.<String>transformerJson()
                .apply(envelope("{\"code\":0,\"message\":\"ok\",\"data\":\"hello\",\"serverTime\":5}")));
        assertTrue(RxUtil.transformerBaseJson().apply(
                new Gson().fromJson("{\"code\":0}", BaseJsonCallback.class)));

        try {
            RxUtil.<String>transformerJson()
                    .apply(envelope("{\"code\":20002,\"message\":\"请先申请标签\",\"data\":\"http://x/label\"}"));
            // fail() is reached only if apply returns normally. Its AssertionError is not an
            // ApiException, so the catch below lets it through.
            fail();
        } catch (ApiException e) {
            assertEquals(20002, e.getCode());
            assertEquals("请先申请标签", e.getMessage());
            assertEquals("http://x/label", e.getData());
        }
        try {
            RxUtil.transformerBaseJson().apply(new Gson().fromJson("{\"code\":401,\"message\":\"请先登录\"}", BaseJsonCallback.class));
            fail();
        } catch (ApiException e) {
            assertEquals(401, e.getCode());
            assertEquals("请先登录", e.getMessage());
        }
    }
}
