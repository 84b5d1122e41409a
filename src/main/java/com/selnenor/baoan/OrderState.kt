package com.selnenor.baoan

/**
 * The order states, one number each, under every name the screens use. The server's states:
 * 0 taken (waits for the guard to confirm), 1 confirmed, 2 started, 3 finished (service done, to be
 * completed), 4 completed, 5 appraised, 6 cancelled, 7 open (no guard yet).
 */
object OrderState {

    @JvmField
    val instance = this

    const val code0 = 0
    const val code1 = 1
    const val code2 = 2
    const val code3 = 3
    const val code4 = 4
    const val code5 = 5
    const val code6 = 6
    const val code7 = 7

    fun getCode0() = code0
    fun getCode1() = code1
    fun getCode2() = code2
    fun getCode3() = code3
    fun getCode4() = code4
    fun getCode5() = code5
    fun getCode6() = code6
    fun getCode7() = code7

    const val WAIT_DISPATCH = code0
    const val ACCEPTED = code1
    const val IN_SERVICE = code2
    const val WAIT_PAY = code3
    const val PAID = code4
    const val COMPLETED = code4
    const val APPRAISED = code5
    const val CANCELED = code6

    const val dispatchingState = code0
    const val arrivingState = code1
    const val pendingState = code2

    const val accepted = code1
    const val serving = code2
    const val finished = code3

    const val stateFinished = code4
    const val stateCanceled = code6
}
