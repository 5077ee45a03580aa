// Stand-in for the wallet SDK's business kinds (the wallet SDK is not served).
package com.netease.epay.sdk.model;

public enum BizType {
    BIZ_WALLET,
    BIZ_ADD_CARD
}
