/*
 * Notification record with mutable type and isDialog and a nested Data payload.
 */
package com.selnenor.baoan.beans

data class BaseNotifyBean(
      val sid:String,
      var type:Int,
      val name: String,
      var isDialog:Boolean,
      val value:String,
      val data:Data
)
