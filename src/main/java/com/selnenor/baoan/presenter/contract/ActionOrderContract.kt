/*
 * Declares no members; implementing it adds no methods or state.
 */
package com.selnenor.baoan.presenter.contract

interface ActionOrderContract {
}
