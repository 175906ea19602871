package com.cylatia.control.bean

/**
 * 获取服务下发的参数
 */
data class CheckVersionParam(
    /**平台类型：
        1 - IOS
        2 - android
        3 - web*/
    val clientType: String = "",
    /**
     * 检查更新的版本号，第一次更新请传0
     */
    val versionNo: String = "0",

    /**终端所属的组id*/
    var groupId: String? = "",
    /**终端号*/
    var shopId: String? = "",
    /**区分更新来源：0：系统更新，1：手动更新*/
    var from: Int? = null,
)
