/*
 * Groups a list of PrintCellBean entries; the list may be null.
 */
package com.ixvevan.bean

data class PrintCellListBean(val cells: List<PrintCellBean>?)
