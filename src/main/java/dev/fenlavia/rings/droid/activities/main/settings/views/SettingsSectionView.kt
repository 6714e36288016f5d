/*
 * Styles a section header text view entirely in code: grey text at 17 sp, the dmsans_400 font,
 * padding and a grey background. Each of the three constructors runs the same styling after its
 * super call, so any change to the look has to be repeated in all three. Padding is given in dp
 * and multiplied by the display density; for example, the 24 dp top padding becomes 72 px at
 * density 3.0.
 */
package dev.fenlavia.rings.droid.activities.main.settings.views

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.res.ResourcesCompat
import dev.fenlavia.rings.R

class SettingsSectionView : AppCompatTextView {

  constructor(context: Context) : super(context) {
    val scale = resources.displayMetrics.density

    setTextColor(resources.getColor(R.color.grey_settings_text_section))
    setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f)
    typeface = ResourcesCompat.getFont(context, R.font.dmsans_400)

    setPadding(
      (16 * scale).toInt(),
      (24 * scale).toInt(),
      (16 * scale).toInt(),
      (8 * scale).toInt()
    )

    setBackgroundColor(resources.getColor(R.color.grey_settings_bg))
  }

  /**
   * This is the constructor used when inflating from XML. Because the styling runs after super, it
   * replaces any text colour, size, font, padding or background set through attrs.
   */
  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
    val scale = resources.displayMetrics.density

    setTextColor(resources.getColor(R.color.grey_settings_text_section))
    setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f)
    typeface = ResourcesCompat.getFont(context, R.font.dmsans_400)

    setPadding(
      (16 * scale).toInt(),
      (24 * scale).toInt(),
      (16 * scale).toInt(),
      (8 * scale).toInt()
    )

    setBackgroundColor(resources.getColor(R.color.grey_settings_bg))
  }

  /**
   * Same styling as the other constructors; a theme attribute passed as defStyleAttr is likewise
   * overridden for the properties set below.
   */
  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    super(context, attrs, defStyleAttr) {
    val scale = resources.displayMetrics.density

    setTextColor(resources.getColor(R.color.grey_settings_text_section))
    setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f)
    typeface = ResourcesCompat.getFont(context, R.font.dmsans_400)

    setPadding(
      (16 * scale).toInt(),
      (24 * scale).toInt(),
      (16 * scale).toInt(),
      (8 * scale).toInt()
    )

    setBackgroundColor(resources.getColor(R.color.grey_settings_bg))
  }

}
