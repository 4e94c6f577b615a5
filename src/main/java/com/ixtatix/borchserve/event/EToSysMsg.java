package com.ixtatix.borchserve.event;

/**
 * 通知消息页切到系统消息
 */
public class EToSysMsg {
}
