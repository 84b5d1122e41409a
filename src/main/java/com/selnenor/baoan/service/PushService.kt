package com.selnenor.baoan.service

/**
 * The Getui push service: declared in the manifest and handed to PushManager.initialize at start.
 */
class PushService : com.igexin.sdk.PushService()
