/*
 * Binds a mutable list of RecallsData into rows of item_irecalls, showing each recall's comment,
 * title, date-time and first image. Every clickable view in a row is wired to the one click
 * listener the host passes in, and each of those views stores the row position as its tag. The
 * host can then tell the action by view id and the row by tag. removeItem deletes from the same
 * backing list the adapter reads, then rebinds all rows so those tags match the new positions.
 */
package com.elmenix.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.elmenix.R
import com.elmenix.models.RecallsData
import com.elmenix.utils.Utility
import com.elmenix.viewmodel.InstantRecallViewModel

class IRecallsRecyclerAdapter(
    private val responseList: MutableList<RecallsData>,
    var context: Context, private val clickListener: View.OnClickListener,
) : RecyclerView.Adapter<IRecallsRecyclerAdapter.ViewHolder>() {
    var recallsViewModel: InstantRecallViewModel
    /**
     * Refers to the same MutableList object as responseList, so removing through it also shrinks
     * what getItemCount and onBindViewHolder read.
     */
    var list: MutableList<RecallsData>

    init {
        // The view model is scoped to the hosting activity (HomeActivity or AddIRActivity), so the
        // activity shares this instance.
        recallsViewModel = ViewModelProviders.of(context as FragmentActivity).get(InstantRecallViewModel::class.java)
        list = responseList
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View =
            LayoutInflater.from(parent.context).inflate(R.layout.item_irecalls, parent, false)
        return ViewHolder(view)
    }

    @SuppressLint("SetTextI18n", "RecyclerView")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        // Tags are rewritten on every bind because RecyclerView reuses holders; a stale tag would
        // point the listener at the row the holder showed before.
        holder.itemView.findViewById<LinearLayout>(R.id.ll_ir).tag = position
        holder.itemView.findViewById<LinearLayout>(R.id.ll_ir).setOnClickListener(
            clickListener)

        holder.itemView.findViewById<ImageView>(R.id.iv_dots_menu).setOnClickListener(clickListener)
        holder.itemView.findViewById<ImageView>(R.id.iv_dots_menu).tag = position

        holder.itemView.findViewById<ImageView>(R.id.iv_add).tag = position
        holder.itemView.findViewById<ImageView>(R.id.iv_add).setOnClickListener(clickListener)

        holder.itemView.findViewById<ImageView>(R.id.iv_edit).tag = position
        holder.itemView.findViewById<ImageView>(R.id.iv_edit).setOnClickListener(clickListener)

        holder.itemView.findViewById<ImageView>(R.id.iv_swipe_delete).tag = position
        holder.itemView.findViewById<ImageView>(R.id.iv_swipe_delete).setOnClickListener(clickListener)

        holder.itemView.findViewById<ImageView>(R.id.iv_swipe_share).tag = position
        holder.itemView.findViewById<ImageView>(R.id.iv_swipe_share).setOnClickListener(clickListener)

        holder.itemView.findViewById<AppCompatTextView>(R.id.tv_idesc).text =
            responseList[position].comment

        holder.itemView.findViewById<AppCompatTextView>(R.id.tv_iaddress).text =
            responseList[position].title

        // Only the first image is shown. A row with no images shows the placeholder, not the
        // photo of the recall its holder showed before.
        if (responseList[position].images.size != 0) {
            Utility.setImageGlide(context,holder.itemView.findViewById(R.id.iv_irecalls), responseList[position].images.get(0).image)
        } else {
            Glide.with(context).clear(holder.itemView.findViewById<ImageView>(R.id.iv_irecalls))
            holder.itemView.findViewById<ImageView>(R.id.iv_irecalls).setImageResource(R.mipmap.ic_placeholder)
        }

        holder.itemView.findViewById<AppCompatTextView>(R.id.tv_idatetime).setText(
            responseList[position].dateTime
        )
    }

    override fun getItemCount(): Int {
        return responseList.size
    }

      class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * Removes the recall at position. For example, with five rows, removing 2 leaves four, and the
     * rows that were at 3 and 4 rebind as 2 and 3 with matching tags. The position must lie in 0
     * until the list size, or the lookup throws.
     */
    fun removeItem(position: Int) {
        val dataItem = responseList[position]
        if (dataItem != null) {
            list.remove(dataItem)
        }
        /**
         * notifyDataSetChanged rebinds every visible row rather than animating one removal, which
         * is what refreshes the position tags of all later rows.
         */
        notifyDataSetChanged()
    }


}
