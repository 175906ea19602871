package com.cylatia.control.net;

import com.cylatia.control.bean.CheckVersionParam;
import com.cylatia.control.bean.CheckVersionResult;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 用于封装网络请求，向服务器查询是否需要升级
 *
 */

public interface UrlService {
    //检测apk版本控制
    @POST("/omPlatform/queryPosUpdateUrl")
    Call<CheckVersionResult> checkAppVersion(@Body CheckVersionParam param);
}
