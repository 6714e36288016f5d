/*
 * Shows a list of History records as rows built from ItemHistoryBinding. A caller sets items, the
 * adapter redraws, and each row shows the record's type label, comment, date, four size labels and
 * two diameters. Tapping a row's menu passes the tapped view and that row's History to the
 * callback given to the constructor.
 */
package dev.fenlavia.rings.droid.activities.main.history

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import dev.fenlavia.rings.R
import dev.fenlavia.rings.databinding.ItemHistoryBinding
import dev.fenlavia.rings.model.storage.db.History
import java.text.SimpleDateFormat
import java.util.Locale

class HistoryAdapter(
    private val callback: (view: View, item: History) -> Unit,
) : RecyclerView.Adapter<HistoryAdapter.HistoryHolder>() {

    /**
     * Assigning a new array rebinds all rows via notifyDataSetChanged; changing elements inside
     * the current array triggers no redraw.
     */
    var items: Array<History> = arrayOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    @SuppressLint("SimpleDateFormat")
    private val dateFormat = SimpleDateFormat("dd.MM.yyyy", Locale("ru", "RU"))

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): HistoryHolder {
        return HistoryHolder(
            ItemHistoryBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(
        holder: HistoryHolder,
        position: Int
    ) {
        val item = items[position]
        // The listener captures this position's item, so a reused holder always reports the record
        // it was last bound to.
        holder.views.menu.setOnClickListener { view -> callback(view, item) }

        holder.views.run {
            type.text = when (item.type) {
                History.Type.RING -> holder.views.root.resources.getString(R.string.history_type_ring)
                History.Type.FINGER -> holder.views.root.resources.getString(R.string.history_type_finger)
            }

            // Only an exactly empty comment hides the divider; a comment of spaces keeps it
            // visible.
            divider.visibility = if (item.comment == "") View.GONE else View.VISIBLE
            comment.text = item.comment

            date.text = dateFormat.format(item.date.time)

            usca.text = item.size.usa
            gb.text = item.size.europe
            bg.text = item.size.australia
            jp.text = item.size.japan

            // Rounds to two decimals, e.g. 0.7 becomes "0.70", with the device's default locale
            // choosing the decimal separator.
            inch.text = String.format("%.2f", item.size.inchDiameter)
            mm.text = String.format("%.2f", item.size.diameter)
        }

    }

    override fun getItemCount(): Int = items.size

    class HistoryHolder(val views: ItemHistoryBinding) : RecyclerView.ViewHolder(views.root) {

    }
}
