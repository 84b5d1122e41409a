/*
 * Pairs a version string with its Content, nested as BaseNotifyBean.data.
 */
package com.selnenor.baoan.beans

data class Data(
    val version: String,
    val content:Content
)
