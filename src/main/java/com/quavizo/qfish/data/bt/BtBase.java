package com.quavizo.qfish.data.bt;

import com.quavizo.qfish.data.BaseData;

/**
 * The btgamelist reply, parsed as a whole: the usual envelope around a BtBean.
 */
public class BtBase extends BaseData<BtBean> {
}
