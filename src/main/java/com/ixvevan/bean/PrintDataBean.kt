package com.ixvevan.bean

/**
 * description ： 打印数布局 对应本地的bean 包
 */
data class PrintDataBean (val content: PrintContentBean?)
