package com.selnenor.baoan.beans

/**
 * All four dialog texts, including both button labels, are plain strings.
 */
data class DialogBar(
	val Title: String,
	val Content: String,
	val ConfirmButton: String,
	val CancelButton: String
)
