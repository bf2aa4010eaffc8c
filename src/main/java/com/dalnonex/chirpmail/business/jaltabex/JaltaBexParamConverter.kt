/*
 * Stores a list of JaltaBexParam objects in one greenDAO column as a JSON string, and reads it
 * back with Gson. The TypeToken keeps the element type at runtime, so Gson can build JaltaBexParam
 * objects for the list.
 */
package com.dalnonex.chirpmail.business.jaltabex

import android.text.TextUtils
import com.dalnonex.chirpmail.baselibrary.utils.ListUtil
import com.dalnonex.chirpmail.bean.server.module.JaltaBexParam
import com.dalnonex.chirpmail.util.GsonUtils
import com.google.gson.reflect.TypeToken
import org.greenrobot.greendao.converter.PropertyConverter
import java.lang.reflect.Type

class JaltaBexParamConverter : PropertyConverter<List<JaltaBexParam>, String> {
    override fun convertToDatabaseValue(list: List<JaltaBexParam>): String? {
        return if (!ListUtil.isEmpty(list)) {
            GsonUtils.newInstance().gson.toJson(list)
        } else {
            ""
        }
    }

    /**
     * Returns null both for an empty column and for text Gson cannot parse. A list written as ""
     * therefore reads back as null, not as an empty list.
     */
    override fun convertToEntityProperty(databaseValue: String): List<JaltaBexParam>? {
        return if (!TextUtils.isEmpty(databaseValue)) {
            try {
                val type: Type = object : TypeToken<List<JaltaBexParam>>() {}.type
                GsonUtils.newInstance().gson.fromJson<List<JaltaBexParam>>(databaseValue, type)
            } catch (e: Exception) {
                null
            }
        } else {
            null
        }
    }
}
