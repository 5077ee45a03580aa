// Stand-in for the wallet SDK's report builder (the wallet SDK is not served).
package com.netease.epay.sdk.datac;

import com.netease.epay.sdk.datac.soldier.Watch;

public class SWBuilder extends Watch.Builder {
}
