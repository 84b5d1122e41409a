/*
 * An empty interface; implementing it brings no methods or state.
 */
package com.selnenor.baoan.contract

interface WXEntryContract {
}
