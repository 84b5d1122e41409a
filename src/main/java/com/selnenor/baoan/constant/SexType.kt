package com.selnenor.baoan.constant

/** Sex codes of users and customers: 0 male, 1 female. */
object SexType {

    @JvmField
    val instance = this

    const val male = 0
    const val MALE = male
}
