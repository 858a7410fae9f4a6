// Stand-in for the OPPWA-style card payment SDK (com.zentero.mobile.connect, not served by any registry): a payment brand with its type ("CC" for cards) and, for cards, its CardBrandInfo.
package com.zentero.mobile.connect.payment;

public class BrandInfo {
    private final String brand;
    private final String type;
    private String label;
    private CardBrandInfo cardBrandInfo;

    public BrandInfo(String brand, String type) {
        this.brand = brand;
        this.type = type;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public boolean isCardBrand() {
        return "CC".equals(type);
    }

    public CardBrandInfo getCardBrandInfo() {
        return cardBrandInfo;
    }

    public void setCardBrandInfo(CardBrandInfo cardBrandInfo) {
        this.cardBrandInfo = cardBrandInfo;
    }
}
