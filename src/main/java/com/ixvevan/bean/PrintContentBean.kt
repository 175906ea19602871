package com.ixvevan.bean

/**
 * description ： "content"  是 数据 用 json 过的单结
 */
data class PrintContentBean(val cellsList: List<PrintCellListBean>?)
