// Stand-in for the vivo union SDK's pay order: keeps the order number.
package com.vivo.unionsdk.open;

public class VivoPayInfo {
    private final String transNo;

    public VivoPayInfo(String productName, String productDes, String productPrice, String vivoSignature,
                       String appId, String transNo, String uid) {
        this.transNo = transNo;
    }

    public String getTransNo() {
        return transNo;
    }
}
