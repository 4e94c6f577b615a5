package com.module.mvp.model;

/**
 * 数据交互基类
 */
public class BaseDataInteractor {
}
