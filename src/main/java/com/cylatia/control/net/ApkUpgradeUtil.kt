/*
 * Builds one shared OkHttp client and Retrofit instance for update checks on first use and exposes
 * them through getters. init must run before the getters return anything non-null. Later calls
 * keep the first client and base URL, but still initialise CommonSpUtil with the given context.
 */
package com.cylatia.control.net

import android.content.Context
import android.util.Log
import com.cylatia.control.utils.CommonSpUtil
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object ApkUpgradeUtil {
    private const val TAG = "ApkUpgradeUtil"
    private var mOkHttpClient: OkHttpClient? = null
    private var mRetrofit: Retrofit? = null

    //检查更新地址 正式环境
    private const val PRO_ENV = "https://pos.example"

    //测试环境
    private const val TEST_ENV = "https://test-pos.example"

    fun init(context: Context, isProductionEnvironment: Boolean = false) {
        Log.i("ApkUpgradeUtil", "init---------");
        if (mOkHttpClient == null) {
            // Connect, read and write each time out after five seconds.
            mOkHttpClient = OkHttpClient().newBuilder()
                .connectTimeout(5000L,TimeUnit.MILLISECONDS)
                .readTimeout(5000L,TimeUnit.MILLISECONDS)
                .writeTimeout(5000L,TimeUnit.MILLISECONDS)
                .addInterceptor(CustomLogInterceptor())//日志拦截器
                .build()

            // The system property pos.upgrade.baseUrl, when set, overrides both environment URLs;
            // otherwise the flag picks production or test.
            mRetrofit = Retrofit.Builder()
                .baseUrl(System.getProperty("pos.upgrade.baseUrl") ?: if (isProductionEnvironment) PRO_ENV else TEST_ENV)
                .addConverterFactory(GsonConverterFactory.create())
                .client(mOkHttpClient!!)
                .build()
        }
        CommonSpUtil.init(context)
    }

    fun getHttpClient(): OkHttpClient? {
        return mOkHttpClient
    }

    fun getRetrofitService(): Retrofit? {
        return mRetrofit
    }

}
