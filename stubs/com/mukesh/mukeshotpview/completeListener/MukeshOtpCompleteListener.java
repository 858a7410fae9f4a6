// Stand-in for MukeshOtpView's completion listener (not served by any registry): told the code once all OTP digits are typed.
package com.mukesh.mukeshotpview.completeListener;

public interface MukeshOtpCompleteListener {
    void otpCompleteListener(String otp);
}
