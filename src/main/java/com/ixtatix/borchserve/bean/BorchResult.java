package com.ixtatix.borchserve.bean;

import com.common.http.bean.base.BaseResult;

/**
 * 接口返回包装，与 BaseResult 同形
 */
public class BorchResult<T> extends BaseResult<T> {

}
