package dev.fenlavia.rings.droid.activities.main.ring

import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import dev.fenlavia.rings.R

/**
 * Pages of a ViewPager2, one ImageView per photo url. Urls are full links (e.g. "asset://...")
 * handed to Glide as they are.
 */
class PhotosAdapter(
    private val onItemClick: ((Int) -> Unit)?
) : RecyclerView.Adapter<PhotosAdapter.PhotoViewHolder>() {

    private var urls: List<String> = listOf()

    fun setData(urls: List<String>) {
        this.urls = urls
        // The whole list is replaced without a diff, so every page is rebound.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = urls.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhotoViewHolder {
        val imageView = ImageView(parent.context)
        // ViewPager2 requires pages that fill it in both directions.
        imageView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        imageView.scaleType = ImageView.ScaleType.FIT_CENTER
        return PhotoViewHolder(imageView)
    }

    override fun onBindViewHolder(holder: PhotoViewHolder, position: Int) {
        holder.bind(urls[position])
    }

    inner class PhotoViewHolder(private val imageView: ImageView) : RecyclerView.ViewHolder(imageView) {

        init {
            // A null handler leaves the pages without a click listener.
            val click = onItemClick
            if (click != null) {
                imageView.setOnClickListener {
                    val position = bindingAdapterPosition
                    if (position != RecyclerView.NO_POSITION) {
                        click(position)
                    }
                }
            }
        }

        fun bind(url: String) {
            Glide.with(imageView.context)
                .load(url)
                .placeholder(R.drawable.ring_image_placeholder)
                .into(imageView)
        }
    }
}
