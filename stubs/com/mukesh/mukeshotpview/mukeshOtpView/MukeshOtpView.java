// Stand-in for MukeshOtpView (not served by any registry): a digit EditText that calls its MukeshOtpCompleteListener when
// the OTP length is reached (android:maxLength if the layout sets one, else 4).
package com.mukesh.mukeshotpview.mukeshOtpView;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.mukesh.mukeshotpview.completeListener.MukeshOtpCompleteListener;

public class MukeshOtpView extends AppCompatEditText {
    private final int otpLength;
    private MukeshOtpCompleteListener listener;

    public MukeshOtpView(Context context, AttributeSet attrs) {
        super(context, attrs);
        otpLength = attrs == null ? 4 : attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "maxLength", 4);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (listener != null && s.length() == otpLength) listener.otpCompleteListener(s.toString());
            }
        });
    }

    public void setOtpCompletionListener(MukeshOtpCompleteListener listener) {
        this.listener = listener;
    }
}
