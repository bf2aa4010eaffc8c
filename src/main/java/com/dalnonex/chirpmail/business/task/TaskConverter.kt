/*
 * Converts a list of strings to one JSON text column for greenDAO and back with Gson. An empty
 * list is stored as "", and an empty column reads back as null.
 */
package com.dalnonex.chirpmail.business.task

import android.text.TextUtils
import com.dalnonex.chirpmail.baselibrary.utils.ListUtil
import com.dalnonex.chirpmail.util.GsonUtils
import com.google.gson.reflect.TypeToken
import org.greenrobot.greendao.converter.PropertyConverter
import java.lang.reflect.Type

class TaskConverter : PropertyConverter<List<String>, String> {
    override fun convertToDatabaseValue(list: List<String>): String? {
        return if (!ListUtil.isEmpty(list)) {
            GsonUtils.newInstance().gson.toJson(list)
        } else {
            ""
        }
    }

    /**
     * Any parse failure is swallowed and yields null, the same result as an empty column, so
     * callers cannot tell the two apart.
     */
    override fun convertToEntityProperty(databaseValue: String): List<String>? {
        return if (!TextUtils.isEmpty(databaseValue)) {
            try {
                val type: Type = object : TypeToken<List<String>>() {}.type
                GsonUtils.newInstance().gson.fromJson<List<String>>(databaseValue, type)
            } catch (e: Exception) {
                null
            }
        } else {
            null
        }
    }
}
