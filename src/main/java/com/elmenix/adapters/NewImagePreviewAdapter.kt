/*
 * Shows a list of bitmaps as preview rows, each with a remove button whose tag carries its row
 * position for the shared click listener.
 */
package com.elmenix.adapters

import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.elmenix.R

class NewImagePreviewAdapter(
    private val imagesList: ArrayList<Bitmap>,
    var context: Context,
    private val clickListener: View.OnClickListener
) :
    RecyclerView.Adapter<NewImagePreviewAdapter.ViewHolder>() {

    /**
     * Refers to the same ArrayList as imagesList, so a change made through either one is seen by
     * both.
     */
    var list: ArrayList<Bitmap>

    init {
        this.list = imagesList
    }


    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_img_preview, parent, false);
        return ViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        return imagesList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The click listener reads this tag to learn which row to remove.
        holder.itemView.findViewById<ImageView>(R.id.iv_remove).tag = position
        holder.itemView.findViewById<ImageView>(R.id.iv_remove).setOnClickListener(clickListener)
        holder.itemView.findViewById<ImageView>(R.id.iv_prev).setImageBitmap(imagesList.get(position))
    }

    /**
     * Removes the first entry equal to the bitmap at position, then rebinds every row so the
     * remaining tags shift to their new positions.
     */
    fun removeItem(position: Int) {
        val bitmapItem = imagesList.get(position)
        list.remove(bitmapItem)
        notifyDataSetChanged()

    }


}
