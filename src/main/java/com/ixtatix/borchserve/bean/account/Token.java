/*
 * Read-only holder for an access token and its type. Being Serializable, it can be stored or
 * passed as a Serializable extra.
 */
package com.ixtatix.borchserve.bean.account;

import java.io.Serializable;

/**
 * 登录令牌（OAuth2 密码模式）
 */
public class Token implements Serializable {

    /** 访问令牌 */
    private String access_token;
    /** 令牌类型 */
    private String token_type;

    public String getAccess_token() {
        return access_token;
    }

    public String getToken_type() {
        return token_type;
    }
}
