/*
 * Holds payment details read from a scanned code string. Instances are made only through
 * ScanPayInfoBuilder and turned into the pay controller's JSON by toPayJson. The builder sets only
 * orderId, scanPay and autoMode, so returnUrl, noAudit, quickPay, verified, scheme and payMode
 * always keep null, false or 0.
 */
package epay.verify;

import android.net.Uri;

import com.netease.epay.sdk.base.util.ExceptionUtil;
import com.netease.epay.sdk.base.util.LogicUtil;
import com.netease.epay.sdk.controller.ControllerJsonBuilder;

import org.json.JSONObject;

public class ScanPayInfo {

    private String orderId;
    private String returnUrl;
    private boolean noAudit;
    private boolean scanPay;//是否是扫码支付
    private boolean quickPay;
    private boolean verified;
    private String scheme;
    private int payMode;
    private boolean autoMode = false;//是否是全自动模式

    public static ScanPayInfo parseScanPay(String data) {
        ScanPayInfoBuilder builder = new ScanPayInfoBuilder();
        // Data that isn't a scan-pay string still yields an instance, with every field at its
        // default and scanPay false.
        if (LogicUtil.isScanPay(data)) {
            try {
                Uri uri = Uri.parse(data.trim());
                //先不管host是什么了，只关注orderId
                builder.withOrderId(uri.getQueryParameter("orderId"));
                builder.withScanPay(true);
                // For example, a query with f=auto sets autoMode true, while any other value or no
                // f gives false.
                builder.withAutoMode("auto".equals(uri.getQueryParameter("f")));
            } catch (Exception e) {
                // The failure is uploaded with the raw data, and the builder is still built with
                // whatever was set before the throw. A throw on orderId therefore returns an
                // instance with scanPay false.
                ExceptionUtil.uploadSentry("FC1007", e.getMessage() + ":" + data);
            }
        }
        return builder.build();
    }

    private ScanPayInfo(ScanPayInfoBuilder builder) {
        this.orderId = builder.orderId;
        this.returnUrl = builder.returnUrl;
        this.scanPay = builder.scanPay;
        this.noAudit = builder.noAudit;
        this.quickPay = builder.quickPay;
        this.verified = builder.verified;
        this.scheme = builder.scheme;
        this.payMode = builder.payMode;
        this.autoMode = builder.autoMode;
    }

    public String getOrderId() {
        return orderId;
    }

    public int getPayMode() {
        return payMode;
    }

    public String getReturnUrl() {
        return returnUrl;
    }

    public boolean isQuickPay() {
        return quickPay;
    }

    public boolean isNoAudit() {
        return noAudit;
    }

    public boolean isScanPay() {
        return scanPay;
    }

    public boolean isVerified() {
        return verified;
    }

    public String getScheme() {
        return scheme;
    }

    public boolean isAutoMode() {
        return autoMode;
    }

    public static class ScanPayInfoBuilder {
        private String orderId;
        private String returnUrl;
        private boolean noAudit;
        private boolean scanPay;//是否是扫码支付
        private boolean quickPay;
        private boolean verified;
        private String scheme;
        private int payMode;
        private boolean autoMode = false;//是否是全自动模式

        /**
         * The constructor is private, so only parseScanPay in this class creates builders.
         */
        private ScanPayInfoBuilder() {
        }

        public ScanPayInfoBuilder withOrderId(String orderId) {
            this.orderId = orderId;
            return this;
        }

        public ScanPayInfoBuilder withScanPay(boolean scanPay) {
            this.scanPay = scanPay;
            return this;
        }

        public ScanPayInfoBuilder withAutoMode(boolean autoMode) {
            this.autoMode = autoMode;
            return this;
        }

        public ScanPayInfo build() {
            return new ScanPayInfo(this);
        }
    }

    /**
     * Hands this whole instance to ControllerJsonBuilder to produce the pay JSON.
     */
    public JSONObject toPayJson() {
        return ControllerJsonBuilder.getPayJson(this);
    }
}
