/*
 * Inflates the nearby places layout into itself and keeps the binding private; with no other
 * members, nothing here fills it with data.
 */
package com.elnerel.stay.details.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.elnerel.databinding.LayoutNearbyPlacesBinding

class NearbyPlacesView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

  private val binding: LayoutNearbyPlacesBinding =
    LayoutNearbyPlacesBinding.inflate(LayoutInflater.from(context), this, true)

}
