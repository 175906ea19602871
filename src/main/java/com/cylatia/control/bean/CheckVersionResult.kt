/*
 * Holds the server's version-check reply and decides whether the running version is older than the
 * one offered. It compares dot-separated numeric parts after stripping v or V from the server's
 * version.
 */
package com.cylatia.control.bean

data class CheckVersionResult(
    /**
     * 状态码取值：
    0==>  非常规参数或未知错误  请联系技术人员解决
    1==>   正确
     */
    val code: String,
    /**apk下载url*/
    val downloadUrl: String,
    /**是否强制更新取值：
    0==>  非强制
    1==>  强制
     */
    val isMustUpdate: Int,
    /**提示消息*/
    val message: String,
    /**请求是否成功*/
    val success: Boolean,
    /**更新描述*/
    val updateRemark: String,
    /**当前最新的版本号*/
    val versionNo: String = "",
) {
    /**
     * 比较当前版本是否需要更新
     */
    fun isNeedUpdate(currentVersion: String): Boolean {
        if (currentVersion == versionNo) return false
        val version1 = parseVersion(currentVersion)
        // If the server's version fails to parse, the result is no update rather than an
        // exception.
        val version2 = runCatching {  parseVersion(getVersionNum()) }.getOrElse { return false }
        val maxSize = maxOf(version1.size, version2.size)

        for (i in 0 until maxSize) {
            // Missing parts count as zero, so 1.2 against 1.2.1 compares 0 with 1 and returns
            // true.
            val num1 = version1.getOrElse(i) { 0 }
            val num2 = version2.getOrElse(i) { 0 }
            if (num1 < num2) return true
            else if (num1 > num2) return false
        }
        return false
    }


    private fun parseVersion(version: String): List<Int> {
        return version.split(".").map { it.toInt() }
    }

     fun getVersionNum(): String {
        return versionNo.replace("v", "").replace("V", "")
    }
}
