// Stand-in for the image slider library (not served here): a horizontally scrolling row that shows
// each slide it is given, one slide to the width of the view.
package com.denzcoskun.imageslider

import android.content.Context
import android.util.AttributeSet
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import com.denzcoskun.imageslider.models.SlideModel

class ImageSlider @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    HorizontalScrollView(context, attrs) {
    private val row = LinearLayout(context)

    init {
        isHorizontalScrollBarEnabled = false
        addView(row, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT))
    }

    fun setImageList(imageList: List<SlideModel>) {
        row.removeAllViews()
        for (slide in imageList) {
            row.addView(ImageView(context).apply {
                scaleType = ImageView.ScaleType.CENTER_CROP
                setImageResource(slide.imagePath)
            }, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT))
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val slideWidth = MeasureSpec.getSize(widthMeasureSpec)
        for (i in 0 until row.childCount) row.getChildAt(i).layoutParams.width = slideWidth
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }
}
