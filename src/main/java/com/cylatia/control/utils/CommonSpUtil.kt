/*
 * Wraps one private SharedPreferences file with typed put and get helpers in a singleton object.
 * init must be called first; until it is, preferences and editor stay null, so writes do nothing
 * and reads fall back to fixed defaults or null.
 */
package com.cylatia.control.utils

import android.content.Context
import android.content.SharedPreferences

/**
 *SharedPreferences 的读取  更新 逻辑
 */
object CommonSpUtil {

    private var preferences: SharedPreferences? = null
    private var editor: SharedPreferences.Editor? = null
    private const val FILE_NAME: String = "permission_&_update"

    /**
     * 根据 Context 获取SharedPreferences
     */
    fun init(context: Context) {
        // Only the first call loads the file; later calls, even with another Context, keep that
        // first instance.
        if (preferences == null) {
            preferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)
            // A single editor is kept and reused by every put, remove and clear.
            editor = preferences?.edit()
        }
    }

    /**
     * 存 Int 型
     */
    fun putInt(key: String?, value: Int) {
        editor?.putInt(key, value)
        // commit writes synchronously on the calling thread before returning.
        editor?.commit()
    }

    /**
     * 取 Int 型
     */
    fun getInt(key: String?, defValue: Int): Int {
        // Before init this returns 0, not defValue; after init a missing key yields defValue.
        return preferences?.getInt(key, defValue) ?: 0
    }

    /**
     * 存 Float 型
     */
    fun putFloat(key: String?, value: Float) {
        editor?.putFloat(key, value)
        editor?.commit()
    }

    /**
     * 取 Float 型
     */
    fun getFloat(key: String?, defValue: Float): Float {
        return preferences?.getFloat(key, defValue) ?: 0f
    }

    /**
     * 存 Long 型
     */
    fun putLong(key: String?, value: Long) {
        editor?.putLong(key, value)
        editor?.commit()
    }

    /**
     * 取 Long 型
     */
    fun getLong(key: String?, defValue: Long): Long {
        return preferences?.getLong(key, defValue) ?: 0
    }

    /**
     * 存 String 型
     */
    fun putString(key: String?, value: String?) {
        editor?.putString(key, value)
        editor?.commit()
    }

    /**
     * 取 String 型
     */
    fun getString(key: String?, defValue: String?): String? {
        // Before init this returns null rather than defValue.
        return preferences?.getString(key, defValue)
    }

    /**
     * 存 Boolean 型
     */
    fun putBoolean(key: String?, value: Boolean) {
        editor?.putBoolean(key, value)
        editor?.commit()
    }

    /**
     * 取 Boolean 型
     */
    fun getBoolean(key: String?, defValue: Boolean): Boolean {
        return preferences?.getBoolean(key, defValue) ?: false
    }

    /**
     * 移除某个key 重的值
     */
    fun remove(key: String?) {
        editor?.remove(key)
        editor?.commit()
    }

    /**
     * 移除所有数据
     */
    fun clear() {
        // Removes every key in the file, not only the ones written through this object.
        editor?.clear()
        editor?.commit()
    }

    /**
     * 查询某个key 是否存在
     */
    fun contains(key: String?): Boolean {
        return preferences?.contains(key) ?: false
    }
}
