/*
 * A checkbox that picks its typeface by locale at construction: an Arabic font when LocaleManager
 * reports Arabic, otherwise the rubik regular font. Only the two-argument constructor exists, so
 * the view is built from XML or with explicit attributes.
 */
package com.elnerel.common.views

import android.content.Context
import android.content.res.Resources
import android.graphics.Typeface
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.core.content.res.ResourcesCompat
import com.elnerel.common.LocaleManager
import com.newtravel.R

class MyCustomCheckBox : AppCompatCheckBox {

    constructor(context: Context, attrs: AttributeSet?) : super(context,attrs) {
        init()
    }

    private fun init() {
        val typeface: Typeface? = try {
                ResourcesCompat.getFont(context, if (LocaleManager.instance.isArabic()) R.font.sf_rounded_arabic else R.font.rubik_regular)
            }
            catch (nf: Resources.NotFoundException) {
                ResourcesCompat.getFont(context, R.font.rubik_regular)
            }

        this.typeface = typeface
    }
}
