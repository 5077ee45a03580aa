// Stand-in for the wallet SDK's shared state (the wallet SDK is not served): the business that
// the SDK serves now.
package com.netease.epay.sdk.base.core;

import com.netease.epay.sdk.model.BizType;

public class CoreData {
    public static BizType biz;
}
