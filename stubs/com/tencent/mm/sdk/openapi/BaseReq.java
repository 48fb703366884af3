// Stand-in for the WeChat SDK's old openapi package (not served under this name): a request.
package com.tencent.mm.sdk.openapi;

public class BaseReq {
}
