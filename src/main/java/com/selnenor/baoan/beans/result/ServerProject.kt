/*
 * Immutable pair of a server name and its picture string.
 */
package com.selnenor.baoan.beans.result

data class ServerProject(val ServerName: String, val ServerPic: String)
