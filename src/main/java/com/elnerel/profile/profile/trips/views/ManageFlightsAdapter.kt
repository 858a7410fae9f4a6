/*
 * Lists a flight's manage actions in a RecyclerView, one FlightsOptionView per action, and passes
 * each row the listener that receives taps. The adapter keeps the list and listener until clean()
 * drops both.
 */
package com.elnerel.profile.profile.trips.views

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.elnerel.common.utils.OnItemSelectedListener
import com.elnerel.model.profile.response.UpcomingFlightsResponse

class ManageFlightsAdapter(
    private var context: Context,
    private var actions: List<UpcomingFlightsResponse.Action>?,
    private var itemSelectedListener: OnItemSelectedListener<UpcomingFlightsResponse.Action>?
) : RecyclerView.Adapter<ManageFlightsAdapter.ViewHolder>() {

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        actions?.let {
            it[position]?.let { action ->
                viewHolder.bind(action, itemSelectedListener)
            }
        }
    }

    /**
     * After clean() this is 0, so the list shows no rows.
     */
    override fun getItemCount(): Int = actions?.size ?: 0

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        // Every row uses the same view type, built in code rather than inflated, so viewType is
        // ignored.
        return ViewHolder(FlightsOptionView(context))
    }

    fun clean() {
        actions = null
        itemSelectedListener = null
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun bind(action: UpcomingFlightsResponse.Action, itemSelectedListener: OnItemSelectedListener<UpcomingFlightsResponse.Action>?) {
            with((itemView as FlightsOptionView)) {
                // An action with no active flag is treated as active.
                bind(action.name, action, itemSelectedListener, false, action.active ?: true)
            }
        }
    }
}
