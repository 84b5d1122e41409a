/*
 * An empty interface; a class implementing it gains no behaviour.
 */
package com.selnenor.baoan.presenter.contract

interface PasswordContract {
}
