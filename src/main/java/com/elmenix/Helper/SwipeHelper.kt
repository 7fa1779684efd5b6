package com.elmenix.Helper

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.view.GestureDetector
import android.view.MotionEvent

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Swiping a row of recyclerView to the left uncovers the buttons that instantiateUnderlayButton
 * adds for it, and the row stays open. A tap on a button calls its listener with the row's
 * position; any tap closes the open row again.
 */
abstract class SwipeHelper(context: Context?, private val recyclerView: RecyclerView) :
    ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT) {

    private val context: Context = context ?: recyclerView.context
    private val buttonWidth = BUTTON_WIDTH_DP * this.context.resources.displayMetrics.density
    private val buttonsByPosition = HashMap<Int, MutableList<UnderlayButton>>()
    private var openPosition = RecyclerView.NO_POSITION

    private val gestureDetector = GestureDetector(this.context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapUp(e: MotionEvent): Boolean {
            val position = openPosition
            val tapped = buttonsByPosition[position]?.firstOrNull { it.contains(e.x, e.y) }
            closeOpenRow()
            tapped?.clickListener?.onClick(position)
            return tapped != null
        }
    })

    init {
        ItemTouchHelper(this).attachToRecyclerView(recyclerView)
        recyclerView.addOnItemTouchListener(object : RecyclerView.SimpleOnItemTouchListener() {
            // Only while a row is open; a tap on a button is kept from the views below it.
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean =
                openPosition != RecyclerView.NO_POSITION && gestureDetector.onTouchEvent(e)
        })
    }

    /** Adds the buttons of the row viewHolder shows, rightmost last. */
    abstract fun instantiateUnderlayButton(
        viewHolder: RecyclerView.ViewHolder,
        underlayButtons: MutableList<UnderlayButton>
    )

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean = false

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        val position = viewHolder.adapterPosition
        if (position != openPosition) closeOpenRow()
        openPosition = position
    }

    override fun getSwipeThreshold(viewHolder: RecyclerView.ViewHolder): Float = 0.5f

    /**
     * The row moves at the buttons' pace: a full swipe moves it by exactly the buttons' width,
     * and the buttons fill the uncovered strip.
     */
    override fun onChildDraw(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        val position = viewHolder.adapterPosition
        var translationX = dX
        if (position != RecyclerView.NO_POSITION && actionState == ItemTouchHelper.ACTION_STATE_SWIPE && dX < 0) {
            val buttons = buttonsByPosition.getOrPut(position) {
                ArrayList<UnderlayButton>().also { instantiateUnderlayButton(viewHolder, it) }
            }
            val itemView = viewHolder.itemView
            translationX = dX * buttons.size * buttonWidth / itemView.width
            var left = itemView.right + translationX
            val width = -translationX / buttons.size
            for (button in buttons) {
                button.draw(this.context, c, RectF(left, itemView.top.toFloat(), left + width, itemView.bottom.toFloat()))
                left += width
            }
        }
        super.onChildDraw(c, recyclerView, viewHolder, translationX, dY, actionState, isCurrentlyActive)
    }

    /** A row let go before it opened forgets its buttons; the next swipe asks for them again. */
    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        val position = viewHolder.adapterPosition
        if (position != openPosition) buttonsByPosition.remove(position)
    }

    /** Rebinding the open row puts it back in place. */
    private fun closeOpenRow() {
        val position = openPosition
        openPosition = RecyclerView.NO_POSITION
        if (position != RecyclerView.NO_POSITION) {
            buttonsByPosition.remove(position)
            recyclerView.adapter?.notifyItemChanged(position)
        }
    }

    interface UnderlayButtonClickListener {
        fun onClick(pos: Int)
    }

    /** A button under a row: its color, with the image (0 for none) above the white text. */
    class UnderlayButton(
        private val text: String,
        private val imageResId: Int,
        private val color: Int,
        val clickListener: UnderlayButtonClickListener
    ) {
        private var clickRegion: RectF? = null

        fun contains(x: Float, y: Float): Boolean = clickRegion?.contains(x, y) == true

        fun draw(context: Context, canvas: Canvas, rect: RectF) {
            val density = context.resources.displayMetrics.density
            val paint = Paint(Paint.ANTI_ALIAS_FLAG)
            paint.color = color
            canvas.drawRect(rect, paint)

            paint.color = Color.WHITE
            paint.textSize = 12 * density
            paint.textAlign = Paint.Align.CENTER
            var textY = rect.centerY() - (paint.descent() + paint.ascent()) / 2
            val image = if (imageResId != 0) ContextCompat.getDrawable(context, imageResId) else null
            if (image != null) {
                val size = (24 * density).toInt()
                val left = (rect.centerX() - size / 2).toInt()
                val top = (rect.centerY() - size).toInt()
                image.setBounds(left, top, left + size, top + size)
                image.draw(canvas)
                textY = rect.centerY() + size / 2 + paint.textSize / 2
            }
            if (rect.width() > 0) canvas.drawText(text, rect.centerX(), textY, paint)
            clickRegion = rect
        }
    }

    companion object {
        private const val BUTTON_WIDTH_DP = 80
    }
}
