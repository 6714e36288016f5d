/*
 * Inflates one grid cell and fills it from a RingVM. The title uses preset auto-sizing and the
 * image is loaded with Glide from an asset link. A click on the cell reports the ring's RingKey to
 * the lambda given by the owner.
 */
package dev.fenlavia.rings.droid.activities.main.rings_category

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import dev.fenlavia.rings.databinding.RingsListItemBinding
import dev.fenlavia.rings.model.entities.RingKey
import dev.fenlavia.rings.model.usecases.rings_category.RingsCategoryFragmentUC
import dev.fenlavia.rings.uitools.glide.GlideAssetModelLoader

class RingViewHolder(
        parent: ViewGroup,
        val onItemClick: (ringKey: RingKey) -> Unit
) : RecyclerView.ViewHolder(
        RingsListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false).root
) {

    /**
     * Binds to the root that the superclass constructor already inflated, rather than inflating a
     * second time.
     */
    private val binding = RingsListItemBinding.bind(itemView)
    /**
     * Holds the ring from the latest bind. The click listener reads it there, so the listener
     * always reports the ring currently shown.
     */
    private var data: RingsCategoryFragmentUC.RingVM? = null

    fun bind(ring: RingsCategoryFragmentUC.RingVM) {
        data = ring
        binding.textTitle.text = ring.title

        // The title tries 16, 14, 12, then 10 dip, and takes the largest size that fits.
        TextViewCompat.setAutoSizeTextTypeUniformWithPresetSizes(
                binding.textTitle,
                intArrayOf(16, 14, 12, 10),
                TypedValue.COMPLEX_UNIT_DIP
        )

        Glide.with(binding.imageView.context)
                .load(GlideAssetModelLoader.getAssetLink(ring.ringImagePath))
                .into(binding.imageView)

        // The listener is replaced on every bind. The data!! calls cannot be null, because data is
        // assigned before the listener is set.
        binding.itemRoot.setOnClickListener {
            onItemClick(RingKey(
                    data!!.ringType,
                    data!!.ringId
            ))
        }
    }
}
