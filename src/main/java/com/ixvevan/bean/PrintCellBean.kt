package com.ixvevan.bean

/**
 * description ： “cells”： [
 */
data class PrintCellBean(
        val celltype: Int?,
        val width: Int? = 0,
        var showtext: String?,
        val stringformat1: Int?,
        val fontheight2: Int?,
        val fontwidth2: Int?)
