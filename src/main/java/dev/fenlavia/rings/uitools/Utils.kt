/*
 * Small UI extensions: short toasts from a fragment or context, conversion of millimetres and dp
 * values to pixels, and a superscript "ad" suffix for text.
 */
package dev.fenlavia.rings.uitools

import android.content.Context
import android.content.res.Resources
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.RelativeSizeSpan
import android.text.style.SuperscriptSpan
import android.util.TypedValue
import android.widget.Toast

import androidx.fragment.app.Fragment

import kotlin.math.roundToInt

/**
 * requireContext throws if the fragment is not attached, so call this only while attached.
 */
inline fun Fragment.devToast(message: String) {
    Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
}

inline fun Context.devToast(message: String) {
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
}

// region dimension
fun Fragment.mm(value: Float): Float = requireContext().mm(value)

/**
 * Converts the Double to Float first, then to pixels the same way as the Float version.
 */
fun Fragment.mm(value: Double) = requireContext().mm(value.toFloat())

/**
 * COMPLEX_UNIT_MM scales by xdpi / 25.4; at an xdpi of 254, 10 mm gives 100 px.
 */
fun Context.mm(value: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_MM, value, resources.displayMetrics)
// end region dimension

val Int.dp: Int
    get() = (this * Resources.getSystem().displayMetrics.density).roundToInt()

/**
 * Appends "ad" and shows it raised at 75% size; "Tips" becomes "Tipsad" with only the last two
 * characters styled.
 */
fun CharSequence.addAdsMarker(): Spanned {
    val spannedString = SpannableStringBuilder(this).apply {
        append("ad")
        // length is read after the append, so length - 2 to length covers exactly the appended
        // "ad", even when the receiver is empty.
        setSpan(SuperscriptSpan(), length - 2, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        setSpan(RelativeSizeSpan(0.75f), length - 2, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    // Returns an immutable copy, so later changes to the builder cannot affect the result.
    return SpannedString.valueOf(spannedString)
}
