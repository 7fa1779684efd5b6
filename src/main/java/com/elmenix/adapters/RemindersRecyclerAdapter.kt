/*
 * Lists reminders in rows with five clickable views, all sharing one click listener and each
 * tagged with its row position so the listener can tell which reminder was hit. Each row shows the
 * formatted date, the address and the title. The isValid flag decides the title colour and whether
 * left_view is shown. The adapter needs its context to be a HomeActivity, from which it takes the
 * RemindersViewModel.
 */
package com.elmenix.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import com.elmenix.R
import com.elmenix.models.RemindersData
import com.elmenix.utils.Utility
import com.elmenix.view.activities.HomeActivity
import com.elmenix.viewmodel.RemindersViewModel

class RemindersRecyclerAdapter(
    private var responseList: List<RemindersData>,
    var context: Context,
    private val clickListener: View.OnClickListener

) :
    RecyclerView.Adapter<RemindersRecyclerAdapter.ViewHolder>() {

    var remindersViewModel: RemindersViewModel
    /**
     * Same list object as responseList, so removeItem edits the list that getItemCount reads.
     */
    var list: List<RemindersData>
    var myCallback: MyCallBack? = null

    init {
        // Fails with a cast error unless the context passed in is a HomeActivity.
        remindersViewModel =
            ViewModelProviders.of(context as HomeActivity).get(RemindersViewModel::class.java)
        this.list = responseList

    }


    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        val itemView: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_reminders, parent, false);
        return ViewHolder(itemView)

    }


    interface MyCallBack {
        fun listenerMethod(size: Int?)
    }


    /**
     * Tags are reset on every bind because recycled rows move between positions.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.itemView.findViewById<ImageView>(R.id.iv_dots_menu).tag = position
        holder.itemView.findViewById<ImageView>(R.id.iv_dots_menu).setOnClickListener(clickListener)
        holder.itemView.findViewById<ImageView>(R.id.iv_delete).tag = position
        holder.itemView.findViewById<ImageView>(R.id.iv_delete).setOnClickListener(clickListener)
        holder.itemView.findViewById<LinearLayout>(R.id.ll_rem).tag = position
        holder.itemView.findViewById<LinearLayout>(R.id.ll_rem).setOnClickListener(clickListener)
        holder.itemView.findViewById<ImageView>(R.id.left_view).tag = position
        holder.itemView.findViewById<ImageView>(R.id.left_view).setOnClickListener(clickListener)
        holder.itemView.findViewById<ImageView>(R.id.right_view).tag = position
        holder.itemView.findViewById<ImageView>(R.id.right_view).setOnClickListener(clickListener)
        val strDate = responseList.get(position).dateTime
        Utility.formateDateInLocale(strDate, holder.itemView.findViewById<AppCompatTextView>(R.id.tv_datetime))
        holder.itemView.findViewById<AppCompatTextView>(R.id.tv_address).text =
            responseList.get(position).address
        holder.itemView.findViewById<AppCompatTextView>(R.id.tv_placename).text =
            responseList.get(position).title

        // isValid is compared as a string, so only exactly "true" or "false" restyle the row; any
        // other value keeps whatever colour and visibility the recycled view last had.
        if (responseList.get(position).isValid == "true") {
            holder.itemView.findViewById<AppCompatTextView>(R.id.tv_placename).setTextColor(
                ContextCompat.getColor(context, R.color.text_black)
            )
            holder.itemView.findViewById<ImageView>(R.id.left_view).visibility = View.VISIBLE

        } else if (responseList.get(position).isValid == "false") {
            holder.itemView.findViewById<AppCompatTextView>(R.id.tv_placename).setTextColor(
                ContextCompat.getColor(
                    context, R.color.darker_grey
                )
            )

            holder.itemView.findViewById<ImageView>(R.id.left_view).visibility = View.GONE
        }

    }


    override fun getItemCount(): Int {
        return responseList.size
    }


    /**
     * The cast needs the list to be mutable at runtime, removal matches by equality with the item
     * at position, and notifyDataSetChanged rebinds all rows so the position tags fit the
     * shortened list.
     */
    fun removeItem(position: Int) {
        val remObject = responseList.get(position)
        (list as MutableList<RemindersData>).remove(remObject)
        notifyDataSetChanged()
    }

}
