/*
 * Declares no members; an implementing class takes on no methods.
 */
package com.selnenor.baoan.presenter.contract

interface MessageContract {
}
