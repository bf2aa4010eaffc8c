/*
 * Runs one blocking config request on the caller's thread and reports its outcome twice: to
 * ConfigManager through the notify calls and to the caller's ResponseCallback. The config and
 * experiment versions go out as JSON, framed by ResponseCodec under API_CONFIG and posted by
 * HttpRequest, and ResponseCodec decodes the reply. Every path ends in exactly one
 * notifyRequestSuccess or notifyRequestFail and one callback.
 */
package com.elbebex.taichi.network;

import com.elbebex.taichi.TCConstants;
import com.elbebex.taichi.config.ConfigManager;
import com.elbebex.taichi.d.ResponseCodec;
import com.elbebex.taichi.log.TCLog;

import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Asks the config server for the configs newer than configVersion. The reply's data is the
 * serialized TaichiConfigResponseBean, handed to the callback with status 1.
 */
public class ConfigRequester {

    public static void requestConfig(HttpRequest.ResponseCallback callback, long configVersion, long expId) {
        ConfigManager manager = ConfigManager.getInstance();
        // notifyRequest comes first, so a request counts as started even when building it fails.
        manager.notifyRequest();
        JSONObject request = new JSONObject();
        try {
            request.put("config_version", configVersion);
            request.put("exp_id", expId);
        } catch (JSONException e) {
            // A put failure is only logged; the request then goes out without that field.
            TCLog.e(e);
        }
        byte[] body = ResponseCodec.buildSimpleRequest(TCConstants.API_CONFIG,
                request.toString().getBytes(StandardCharsets.UTF_8));
        if (body == null) {
            fail(manager, callback, 0, "request not built");
            return;
        }
        byte[] reply = HttpRequest.post(TCConstants.CONFIG_SERVER_URL, body);
        // A reply under four bytes can't be decoded, so it fails with code 0 like a missing reply.
        if (reply == null || reply.length < 4) {
            fail(manager, callback, 0, "no reply");
            return;
        }
        NetworkResponse response = ResponseCodec.decodeResponse(reply);
        if (response == null || response.code != 0) {
            // -3 marks a reply ResponseCodec could not decode; a decoded nonzero code is passed on
            // as is.
            int code = response == null ? -3 : response.code;
            fail(manager, callback, code, "bad reply");
            return;
        }
        manager.notifyRequestSuccess();
        // Status 1, not 0, is success for ResponseCallback; data is the byte array of the decoded
        // response.
        callback.onResponse(1, "ok", response.data);
    }

    private static void fail(ConfigManager manager, HttpRequest.ResponseCallback callback, int code, String msg) {
        manager.notifyRequestFail(code, msg);
        callback.onResponse(code, msg, null);
    }
}
