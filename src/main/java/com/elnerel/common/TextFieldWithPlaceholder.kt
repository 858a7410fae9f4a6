/*
 * Renders an editable multi-line text field that shows a placeholder while its value is empty. The
 * caller owns the value: each edit goes to onTextChanged and appears only once the caller passes
 * the new TextFieldValue back as text. Placeholder and typed text share one start-padded box with
 * the same static color.
 */
package com.elnerel.common

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.elnerel.common.views.compose.regularText
import com.newtravel.R

import kotlin.text.Typography

@Composable
fun TextFieldWithPlaceholder(
    placeholder: String,
    text: TextFieldValue,
    onTextChanged: (TextFieldValue) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true
) {
    BasicTextField(
        modifier = modifier,
        value = text,
        onValueChange = onTextChanged,
        enabled = enabled,
        singleLine = false,
        textStyle = TextStyle.Default.copy(
            color = colorResource(R.color.text_color_static),
        ),
        decorationBox = { innerTextField ->
            Box(
                modifier = Modifier.padding(start = 16.dp),
                contentAlignment = Alignment.CenterStart,
            ) {
                // Checks the caller's value, so the placeholder hides as soon as it holds one
                // character and returns when it is cleared.
                if (text.text.isEmpty()) {
                    Text(
                        text = placeholder,
                        color = colorResource(R.color.text_color_static),
                        fontSize = 16.sp,
                        style = Typography.regularText
                    )
                }
                // Drawn after the placeholder, so the editable text and cursor sit on top of it.
                innerTextField()
            }
        })
}
