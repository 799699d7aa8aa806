package com.thl.zipframe.bean.vip;

import com.thl.zipframe.bean.base.BaseModel;

/**
 * Envelope of the VIP backend, the same as the older one's; success iff code is 200.
 */
public class BaseVipModel<T> extends BaseModel<T> {

    public boolean isSuccess() {
        return code == BaseCallBack.SUCCESS_CODE;
    }
}
