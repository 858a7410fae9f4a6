/*
 * Adds spacing between RecyclerView items: the first adapter item gets no leading offset, and
 * later items get space on left and right in horizontal mode or on top in vertical mode. The
 * companion factories turn a dimension resource into pixels.
 */
package com.elnerel.common.decoration

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.newtravel.R

class SpacesItemDecoration(private val space: Int, private val isHorizontal: Boolean) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(rect: Rect, view: View, recyclerView: RecyclerView, state: RecyclerView.State) {
        // An item being removed can report NO_POSITION (-1), which takes the non-first branch.
        if (recyclerView.getChildAdapterPosition(view) == 0) { // when the position is the first one then it doesn't need the start margin
            if (isHorizontal) {
                rect.right = 0
                rect.left = 0
            } else {
                rect.top = 0
            }
        } else {
            if (isHorizontal) {
                // For horizontal lists with space 10, the gap after the first item is 10, gaps
                // between later items are 20, and the last item gets 10 trailing.
                rect.left = space
                rect.right = space
            } else {
                rect.top = space
            }

        }
    }

    companion object {
        fun new2dpSpace(context: Context, isHorizontal: Boolean = false): SpacesItemDecoration {
            // Horizontal lists use the _6sdp dimension and vertical lists use _2sdp, which
            // getDimensionPixelSize converts into whole pixels.
            return SpacesItemDecoration(context.resources.getDimensionPixelSize(if (isHorizontal) R.dimen._6sdp else R.dimen._2sdp), isHorizontal)
        }

        fun newdpSpace(context: Context, isHorizontal: Boolean, dimenId: Int): SpacesItemDecoration {
            return SpacesItemDecoration(context.resources.getDimensionPixelSize(dimenId), isHorizontal)
        }
    }
}
