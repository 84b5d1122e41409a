/*
 * Carries an amount and its id; data class gives value equality and copy().
 */
package com.selnenor.baoan.beans.result

data class CreateChargeBean(val Amount:Double,//原额度
val Sid:String)//新额度Id
