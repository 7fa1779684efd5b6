/*
 * Shows image thumbnails in a RecyclerView and picks their behaviour from the type string given at
 * construction. In "view" mode a tapped thumbnail opens ViewImageActivity with its URL, its index
 * and the slider list. In "edit" mode each remove icon is tagged with its position and wired to
 * the caller's listener. The item count and thumbnail URLs come from responseList, while
 * sliderList is only passed along to the viewer.
 */
package com.elmenix.adapters

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.elmenix.R
import com.elmenix.models.ImagesData
import com.elmenix.models.SliderImagesModel
import com.elmenix.utils.Utility
import com.elmenix.view.activities.ViewImageActivity

class AddedImagesPreviewAdapter(
    private var type: String,
    private var sliderList: ArrayList<SliderImagesModel>?,
    private var responseList: ArrayList<ImagesData>,
    var context: Context,
    private var clickListener: View.OnClickListener

) :
    RecyclerView.Adapter<AddedImagesPreviewAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_img_preview, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return responseList.size
    }

    /**
     * A type other than "view" or "edit" binds nothing, so a recycled row keeps its earlier image
     * and listeners.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (type == "view") {

            // The lambda captures the position from this bind, so the index sent is the row's
            // position when it was last bound.
            holder.itemView.setOnClickListener {
                val intent = Intent(context, ViewImageActivity::class.java)
                intent.putExtra("imgUrl", responseList[position].image)
                intent.putExtra("index", position)
                intent.putExtra("photosList", sliderList)
                context.startActivity(intent)
            }
            // The remove icon is hidden here because this mode offers no removal.
            holder.itemView.findViewById<ImageView>(R.id.iv_remove).visibility = View.GONE


            Utility.setImageGlide(
                context,
                holder.itemView.findViewById(R.id.iv_prev),
                responseList[position].image
            )


        } else if (type == "edit") {
            // The remove button carries its position so the shared click listener knows which image to drop
            holder.itemView.findViewById<ImageView>(R.id.iv_remove).tag = position

            holder.itemView.findViewById<ImageView>(R.id.iv_remove)
                .setOnClickListener(clickListener)
            Utility.setImageGlide(
                context,
                holder.itemView.findViewById(R.id.iv_prev),
                responseList[position].image,

            )


        }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * Shows one image in a dialog. The transparent window background leaves only the layout
     * visible, and the close icon dismisses the dialog.
     */
    private fun loadPhoto(imageurl: String) {
        val dialog = Dialog(context)
        dialog.setContentView(R.layout.image_preview_layout)
        Utility.setViewImageGlide(
            context,
            dialog.findViewById(R.id.image_zoomable_iv),
            imageurl,
        )
        dialog.findViewById<ImageView>(R.id.iv_close).setOnClickListener { dialog.dismiss() }
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.show()
    }


}
