package com.cylatia.control.listeners;

/**
 * 权限授予方式，监听器式
 *
 */
public interface PermissionListener {
    /**
     * 当完成权限申请时调用此方法
     */
    void onCompletePermission();

}
