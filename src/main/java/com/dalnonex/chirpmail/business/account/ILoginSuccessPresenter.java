/*
 * Callback contract for acting on a LoginResp within a Host after login succeeds.
 */
package com.dalnonex.chirpmail.business.account;

import com.dalnonex.chirpmail.baselibrary.base.Host;
import com.dalnonex.chirpmail.bean.server.resp.LoginResp;

public interface ILoginSuccessPresenter {
    void loginSuccess(LoginResp resp, Host host);
}
