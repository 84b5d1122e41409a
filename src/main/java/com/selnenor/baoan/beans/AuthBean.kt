/*
 * Value type carrying TimeSpan, CustomId, Sign and Type, with data-class equality and copy.
 */
package com.selnenor.baoan.beans

data class AuthBean(val TimeSpan: String,
                    val CustomId: String,
                    val Sign: String,
                    val Type: Int)
