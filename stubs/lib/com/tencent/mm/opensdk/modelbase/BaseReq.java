/* Stand-in for the WeChat SDK's BaseReq (see WXAPIFactory). */
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseReq {
}
