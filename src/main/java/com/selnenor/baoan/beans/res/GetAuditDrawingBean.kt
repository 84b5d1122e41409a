package com.selnenor.baoan.beans.res

/**
 * The withdrawal still waiting for its audit.
 */
typealias GetAuditDrawingBean = GetAuditDrawBean
