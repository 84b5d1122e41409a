/*
 * Declares no members, so implementing it adds nothing to a class.
 */
package com.selnenor.baoan.contract

interface TextEditContract {
}
