/*
 * Renders a config response as a JSON array string for logging. The first element summarizes the
 * response, and each following element holds one config as a single key-value pair.
 */
package com.elbebex.taichi.d;

import com.elbebex.taichi.log.TCLog;
import com.elbebex.taichi.protobuf.TaichiConfigResponseBeanOuterClass.TaichiConfigResponseBean;

import java.text.SimpleDateFormat;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConfigJsonFormatter {
    /**
     * Example: version 6 with configs a=1 and b=2 gives three elements: the summary, {"a":"1"} and
     * {"b":"2"}. If building the JSON fails, a fixed error message is returned instead of an
     * exception.
     */
    public static String toJsonLog(TaichiConfigResponseBean responseBean) {
        final long version = responseBean.getVersion();
        final boolean all = responseBean.getAll();
        long bucketId = responseBean.getBucketId();
        long groupId = responseBean.getGroupId();
        long expId = responseBean.getExpId();
        long configCount = responseBean.getConfigsCount();
        JSONObject baseObject = new JSONObject();
        try {
            baseObject.put("time", currentTimeString());
            baseObject.put("configVersion", version);
            baseObject.put("isAll", all);
            baseObject.put("bucketID", bucketId);
            baseObject.put("groupID", groupId);
            baseObject.put("expID", expId);
            baseObject.put("configCount", configCount);
            JSONArray array = new JSONArray();
            array.put(baseObject);
            List<TaichiConfigResponseBean.Config> configsList = responseBean.getConfigsList();
            for (TaichiConfigResponseBean.Config config : configsList) {
                JSONObject confObject = new JSONObject();
                final String key = config.getKey();
                final String value = config.getValue();
                confObject.put(key, value);
                array.put(confObject);
            }
            return array.toString();
        } catch (JSONException e) {
            TCLog.e(e);
            return "json转换出错";
        }
    }

    /**
     * Formats the current time in the device's default time zone, creating a new formatter on each
     * call.
     */
    public static String currentTimeString() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(System.currentTimeMillis());
    }
}
