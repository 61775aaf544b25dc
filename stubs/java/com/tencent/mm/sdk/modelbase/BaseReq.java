/* Stand-in for the old WeChat SDK (libammsdk) BaseReq. */
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
}
