/*
 * Immutable value holder pairing a connection ID with a driver communication state code.
 */
package com.selnenor.baoan.beans.req

data class UploadReciveStateReqBean(

    val Cid: String,//Cid接通ID
    val State: Int,//司机通讯状态
)
