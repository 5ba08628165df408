package com.quavizo.qfish.data.kefu;

import com.quavizo.qfish.data.BaseData;

/**
 * The kefu reply, parsed as a whole: the usual envelope around the QQ groups and service list.
 */
public class Kefu extends BaseData<Data> {
}
