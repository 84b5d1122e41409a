/*
 * Holds one named file part: its name, file name, MIME type and raw bytes.
 */
package com.selnenor.baoan.beans

data class HttpFromDataBean(val name: String, val fileName: String, val contentType: String, val data: ByteArray) {

    object Type {
        val TYPE_IMAGE_JPG: String = "image/jpeg"
        val TYPE_IMAGE_PNG: String = "image/png"
    }
}
