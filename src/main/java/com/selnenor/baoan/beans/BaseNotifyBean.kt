package com.selnenor.baoan.beans

/**
 * Type and IsDialog are var and can change after parsing; the rest are fixed.
 */
data class BaseNotifyBean(
      val Sid:String,
      var Type:Int,
      val Name: String,
      var IsDialog:Boolean,
      val Value:String,
      val Data:Data
)
