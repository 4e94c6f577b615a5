package com.ixtatix.borchserve.event;

/**
 * 通知系统消息列表刷新
 */
public class ERefreshSysMsg {
}
