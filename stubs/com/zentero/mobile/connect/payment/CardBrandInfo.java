// Stand-in for the OPPWA-style card payment SDK (com.zentero.mobile.connect, not served by any registry): a card brand's validation and detection expressions, display pattern and CVV length.
package com.zentero.mobile.connect.payment;

public class CardBrandInfo {
    private String validation;
    private String detection;
    private String pattern;
    private int cvvLength;

    public String getValidation() {
        return validation;
    }

    public void setValidation(String validation) {
        this.validation = validation;
    }

    public String getDetection() {
        return detection;
    }

    public void setDetection(String detection) {
        this.detection = detection;
    }

    public void setPattern(String pattern) {
        this.pattern = pattern;
    }

    public int getCvvLength() {
        return cvvLength;
    }

    public void setCvvLength(int cvvLength) {
        this.cvvLength = cvvLength;
    }
}
