package com.selnenor.baoan.beans.result

/**
 * 发送短信后服务返回的Entity
 */
class SendSMSBean
