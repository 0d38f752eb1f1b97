package com.sytenix.janussdk;

/**
 * 功能描述:
 * 等待应答的请求种类，决定 JanusServer 如何处理该事务的应答
 */
public enum TransactionType {
    create, attach, plugin_handle_message
}
