/*
 * Texts for a dialog: title, body, and the confirm and cancel button labels.
 */
package com.selnenor.baoan.beans

data class DialogBar(
	val title: String,
	val content: String,
	val confirmButton: String,
	val cancelButton: String
)
