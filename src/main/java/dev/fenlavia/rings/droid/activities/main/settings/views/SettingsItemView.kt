/*
 * Builds one horizontal settings row entirely in code. The row holds a title, a right-aligned
 * value text and a chevron icon, all created in the three-argument constructor, which the shorter
 * constructors delegate to. Sizes are given in dp and scaled by the display density. setValue
 * shows or hides the value and the chevron together, so a row with no value shows only its title.
 */
package dev.fenlavia.rings.droid.activities.main.settings.views

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.res.ResourcesCompat
import dev.fenlavia.rings.R

class SettingsItemView : LinearLayoutCompat {

  private lateinit var textTitle: TextView
  private lateinit var textValue: TextView
  private lateinit var chevron: ImageView

  /**
   * Both shorter constructors end in the three-argument one, so the child views are built exactly
   * once.
   */
  constructor(context: Context) : this(context, null)
  constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
    context,
    attrs,
    defStyleAttr
  ) {

    // Converts dp to pixels. At density 2.0, 3 dp becomes 6 px, and toInt truncates any fraction.
    val scale = resources.displayMetrics.density
    orientation = HORIZONTAL

    textTitle = TextView(context)
    run {
      // Weight 1 lets the title take all leftover width, which pushes the value and the chevron to
      // the right edge.
      val layoutParams = LayoutParams(
        LayoutParams.WRAP_CONTENT,
        LayoutParams.WRAP_CONTENT,
        1f
      )
      layoutParams.gravity = android.view.Gravity.CENTER_VERTICAL
      textTitle.layoutParams = layoutParams
    }
    textTitle.setTextColor(resources.getColor(R.color.black))
    textTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f)
    textTitle.typeface = ResourcesCompat.getFont(context, R.font.nunito_500)
    textTitle.setPadding(0, 0, 0, (3 * scale).toInt())
    addView(textTitle)

    textValue = TextView(context)
    run {
      val layoutParams = LayoutParams(
        LayoutParams.WRAP_CONTENT,
        LayoutParams.WRAP_CONTENT
      )
      layoutParams.gravity = android.view.Gravity.CENTER_VERTICAL
      layoutParams.leftMargin = (10 * scale).toInt()
      textValue.layoutParams = layoutParams
    }
    textValue.gravity = android.view.Gravity.RIGHT
    textValue.setTextColor(resources.getColor(R.color.grey_settings_text))
    textValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f)
    textValue.typeface = ResourcesCompat.getFont(context, R.font.nunito_500)
    textValue.setPadding(0, 0, 0, (3 * scale).toInt())
    addView(textValue)

    chevron = ImageView(context)
    run {
      val layoutParams = LayoutParams(
        LayoutParams.WRAP_CONTENT,
        LayoutParams.WRAP_CONTENT
      )
      layoutParams.gravity = android.view.Gravity.CENTER_VERTICAL
      layoutParams.leftMargin = (8 * scale).toInt()
      chevron.layoutParams = layoutParams
    }
    chevron.setImageResource(R.drawable.settings_chevron)
    addView(chevron)

    setPadding((16 * scale).toInt(), (11 * scale).toInt(), (16 * scale).toInt(), (11 * scale).toInt())
    // Starts with no value, so the value text and the chevron stay hidden until a non-null string
    // is set.
    setValue(null)
  }

  /**
   * value is a string resource id, resolved through the view's context.
   */
  fun setTitle(value: Int) {
    textTitle.text = context.getString(value)
  }

  /**
   * Null hides the value text and the chevron. Any non-null string, even an empty one, shows both.
   */
  fun setValue(value: String?) {
    textValue.text = value
    textValue.visibility = if (value == null) GONE else VISIBLE
    chevron.visibility = if (value == null) GONE else VISIBLE
  }

}
