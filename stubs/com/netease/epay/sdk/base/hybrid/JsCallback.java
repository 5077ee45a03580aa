// Stand-in for the wallet SDK's web bridge callback (the wallet SDK is not served): the bridge
// that loads a plug-in hands one in, and the plug-in answers the page through it.
package com.netease.epay.sdk.base.hybrid;

import com.netease.epay.sdk.base.hybrid.common.FinanceRep;

public interface JsCallback {
    void confirm(FinanceRep rep);
}
