/*
 * Displays a geographic hierarchy of countries, states, cities and villages as a collapsible tree
 * inside a RecyclerView, using one flat list. rowModels holds only the rows currently on screen,
 * in display order. Expanding a row inserts its children directly after it, and collapsing removes
 * the rows that follow it until a row of the same or a higher level. Each row's type selects its
 * layout and view holder. Binding sets the name and the toggle icon, and a toggle click flips
 * isExpanded and calls expand or collapse. Every list change calls notifyDataSetChanged, so
 * visible rows are bound again with their new positions.
 */
package com.elmenix.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.elmenix.R
import com.elmenix.models.refferal.City
import com.elmenix.models.refferal.RowModel
import com.elmenix.models.refferal.State
import com.elmenix.models.refferal.Village

/**
 * rowModels is edited in place by expand and collapse, so any other holder of the same list object
 * sees the inserted and removed rows.
 */
class RowAdapter(val context: Context, var rowModels: MutableList<RowModel>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Set when a toggle click starts and cleared at the end of expand or collapse; while it is
     * set, further toggle clicks are ignored.
     */
    private var actionLock = false

    override fun getItemViewType(position: Int): Int {
        // The row's RowModel type constant is used directly as the view type, so
        // onCreateViewHolder receives one of COUNTRY, STATE, CITY or VILLAGE.
        return rowModels[position].type
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            RowModel.COUNTRY -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.country_row, parent, false)
                CountryViewHolder(view)
            }
            RowModel.STATE -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.state_row, parent, false)
                StateViewHolder(view)
            }
            RowModel.CITY -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.city_row, parent, false)
                CityViewHolder(view)
            }
            RowModel.VILLAGE -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.village_row, parent, false)
                VillageViewHolder(view)
            }
            else -> {
                // Any unrecognised type is inflated with the country layout.
                val view = LayoutInflater.from(parent.context).inflate(R.layout.country_row, parent, false)
                CountryViewHolder(view)
            }
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {

        val row: RowModel = rowModels[position]
        when (row.type) {
            RowModel.COUNTRY -> {
                val countryViewHolder: CountryViewHolder = viewHolder as CountryViewHolder
                countryViewHolder.name_tv.text = row.country.name
                // A country shows its toggle only when stateList is non-null and non-empty;
                // otherwise the button is hidden, so the row cannot be expanded.
                if (row.country.stateList!=null && row.country.stateList!!.size != 0) {
                    // View holders are recycled, so this one may come from a row that hid its
                    // button and must be made visible again.
                    if (countryViewHolder.toggle_btn.visibility == View.GONE) {
                        countryViewHolder.toggle_btn.visibility = View.VISIBLE
                    }
                    // The icon follows the current expanded state, one drawable for expanded and
                    // another for collapsed.
                    if (row.isExpanded) {
                        countryViewHolder.toggle_btn.background = ContextCompat.getDrawable(context, R.drawable.ic_remove_circle_outline_black_24dp)
                    } else {
                        countryViewHolder.toggle_btn.background = ContextCompat.getDrawable(context, R.drawable.ic_control_point_black_24dp)
                    }
                    // The listener captures this position and row at bind time. The position stays
                    // correct because each expand or collapse calls notifyDataSetChanged, which
                    // binds visible rows again.
                    countryViewHolder.toggle_btn.setOnClickListener {

                        // The lock lets only one expand or collapse run per click sequence.
                        if (!actionLock) {
                            actionLock = true
                            if (row.isExpanded) {
                                row.isExpanded = false
                                collapse(position)
                            } else {
                                row.isExpanded = true
                                expand(position)
                            }
                        }

                    }
                } else {
                    countryViewHolder.toggle_btn.visibility = View.GONE
                }
            }
            RowModel.STATE -> {
                val stateViewHolder: StateViewHolder = viewHolder as StateViewHolder
                stateViewHolder.name_tv.text = row.state.name
                // This follows the same rule as countries, using cityList to decide whether the
                // toggle is shown.
                if (row.state.cityList!=null && row.state.cityList!!.size != 0) {
                    if (stateViewHolder.toggle_btn.visibility == View.GONE) {
                        stateViewHolder.toggle_btn.visibility = View.VISIBLE
                    }
                    if (row.isExpanded) {
                        stateViewHolder.toggle_btn.background = ContextCompat.getDrawable(context, R.drawable.ic_remove_circle_outline_black_24dp)
                    } else {
                        stateViewHolder.toggle_btn.background = ContextCompat.getDrawable(context, R.drawable.ic_control_point_black_24dp)
                    }
                } else {
                    stateViewHolder.toggle_btn.visibility = View.GONE
                }
                stateViewHolder.toggle_btn.setOnClickListener {

                    if (!actionLock) {
                        actionLock = true
                        if (row.isExpanded) {
                            row.isExpanded = false
                            collapse(position)
                        } else {
                            row.isExpanded = true
                            expand(position)
                        }
                    }

                }
            }
            RowModel.CITY -> {
                val cityViewHolder: CityViewHolder = viewHolder as CityViewHolder
                cityViewHolder.name_tv.text = row.city.name
                // This follows the same rule again, using villageList to decide whether a city can
                // be expanded.
                if (row.city.villageList!=null && row.city.villageList!!.size != 0) {
                    if (cityViewHolder.toggle_btn.visibility == View.GONE) {
                        cityViewHolder.toggle_btn.visibility = View.VISIBLE
                    }
                    if (row.isExpanded) {
                        cityViewHolder.toggle_btn.background = ContextCompat.getDrawable(context, R.drawable.ic_remove_circle_outline_black_24dp)
                    } else {
                        cityViewHolder.toggle_btn.background = ContextCompat.getDrawable(context, R.drawable.ic_control_point_black_24dp)
                    }
                } else {
                    cityViewHolder.toggle_btn.visibility = View.GONE
                }
                cityViewHolder.toggle_btn.setOnClickListener {

                    if (!actionLock) {
                        actionLock = true
                        if (row.isExpanded) {
                            row.isExpanded = false
                            collapse(position)
                        } else {
                            row.isExpanded = true
                            expand(position)
                        }
                    }

                }
            }
            // Villages are leaves, so only the name is bound and there is no toggle.
            RowModel.VILLAGE->{
                val villageViewHolder: VillageViewHolder = viewHolder as VillageViewHolder
                villageViewHolder.name_tv.text = row.village.name
            }
        }


    }

    // Inserts the children of the row right below it
    fun expand(position: Int) {
        val model: RowModel = rowModels[position]
        // Pre-incrementing places the first child at position+1 and each later child after the
        // previous one, keeping list order. For example, with a country at 2 that has states A and
        // B, A goes to 3, B goes to 4, and the old row at 3 moves to 5.
        var index = position
        when (model.type) {
            RowModel.COUNTRY -> {
                // The child list must be non-null here.
                for (state in model.country.stateList!!) {
                    rowModels.add(++index, RowModel(RowModel.STATE, state, false))
                }
                notifyDataSetChanged()
            }
            RowModel.STATE -> {
                for (city in model.state.cityList!!) {
                    rowModels.add(++index, RowModel(RowModel.CITY, city, false))
                }
                notifyDataSetChanged()
            }
            RowModel.CITY -> {
                for (village in model.city.villageList!!) {
                    rowModels.add(++index, RowModel(RowModel.VILLAGE, village, false))
                }
                notifyDataSetChanged()
            }
        }
        // This runs after whichever branch was taken, including none for a village row, so the
        // lock is always released.
        this.actionLock = false
    }

    // Removes the following rows until one of the same or a higher level is reached
    fun collapse(position: Int) {

        val model: RowModel = rowModels[position]
        // Removing at index shifts the next row into the same slot, so index never advances while
        // rows are removed.
        var index = position + 1

        when (model.type) {
            RowModel.COUNTRY -> {
                // Every row before the next country belongs to this country's subtree. For
                // example, collapsing index 0 of [C1, S1, Ci1, V1, C2] removes S1, Ci1 and V1,
                // leaving [C1, C2].
                while (index != rowModels.size && rowModels[index].type != RowModel.COUNTRY)
                    rowModels.removeAt(index)
                notifyDataSetChanged()
            }
            RowModel.STATE -> {
                // Stopping at a state or a country keeps sibling states and later countries, and
                // removes only this state's cities and villages.
                while (index != rowModels.size && rowModels[index].type != RowModel.COUNTRY && rowModels[index].type != RowModel.STATE)
                    rowModels.removeAt(index)
                notifyDataSetChanged()
            }
            RowModel.CITY -> {
                // For a city, only the village rows that follow it are removed.
                while (index != rowModels.size && rowModels[index].type != RowModel.COUNTRY && rowModels[index].type != RowModel.STATE && rowModels[index].type != RowModel.CITY)
                    rowModels.removeAt(index)
                notifyDataSetChanged()
            }
        }
        // Releases the lock set by the toggle click.
        actionLock = false
    }

    override fun getItemCount(): Int {
        return rowModels.size
    }

    /**
     * Looks up the name text and toggle button once per view holder, so binding does not call
     * findViewById again.
     */
    class CountryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal var name_tv = itemView.findViewById(R.id.name_tv) as TextView
        internal var toggle_btn = itemView.findViewById(R.id.toggle_btn) as ImageButton
    }

    class StateViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal var name_tv = itemView.findViewById(R.id.name_tv) as TextView
        internal var toggle_btn = itemView.findViewById(R.id.toggle_btn) as ImageButton

    }

    class CityViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal var name_tv = itemView.findViewById(R.id.name_tv) as TextView
        internal var toggle_btn = itemView.findViewById(R.id.toggle_btn) as ImageButton
    }

    /**
     * Has no toggle field because village rows are never expanded.
     */
    class VillageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal var name_tv = itemView.findViewById(R.id.name_tv) as TextView
    }
}
