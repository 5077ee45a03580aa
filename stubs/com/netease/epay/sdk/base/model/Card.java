// Stand-in for the wallet SDK's bank card (the wallet SDK is not served), as the server's
// answer gives it.
package com.netease.epay.sdk.base.model;

import java.io.Serializable;

public class Card implements Serializable {
    public String bankQuickPayId;
    public String bankName;
    public String cardNoTail;
}
