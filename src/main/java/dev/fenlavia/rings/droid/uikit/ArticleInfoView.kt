/*
 * Shows an article card with a title, a reading time marked by a clock icon, and a main image that
 * Glide loads from an asset link built from the given path.
 */
package dev.fenlavia.rings.droid.uikit

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout

import com.bumptech.glide.Glide

import dev.fenlavia.rings.R
import dev.fenlavia.rings.databinding.ArticleInfoViewBinding
import dev.fenlavia.rings.uitools.ResourceHelper
import dev.fenlavia.rings.uitools.glide.GlideAssetModelLoader

class ArticleInfoView : ConstraintLayout {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * This runs after the super constructor in each of the three constructors. The two-argument
     * inflate adds the layout's views straight into this view.
     */
    val binding = ArticleInfoViewBinding.inflate(LayoutInflater.from(context), this)

    fun setData(title: String, readingTime: String, mainImagePath: String) {
        binding.textTitle.text = title
        binding.textReadingTime.text = readingTime
        ResourceHelper.setVectorCompoundDrawable(binding.textReadingTime, R.drawable.clock, null, null, null)
        Glide.with(binding.imageView.context).load(GlideAssetModelLoader.getAssetLink(mainImagePath)).into(binding.imageView)
    }
}
