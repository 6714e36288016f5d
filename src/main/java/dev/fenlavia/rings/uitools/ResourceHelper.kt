/*
 * Loads drawables and strings, either by resource id or by resource name looked up at runtime. It
 * also gives drawables bounds equal to their intrinsic size, which setCompoundDrawables needs to
 * draw them. Tinted drawables are wrapped and mutated before tinting.
 */
package dev.fenlavia.rings.uitools

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.graphics.drawable.DrawableCompat
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat

object ResourceHelper {
    fun getVectorDrawableWithIntrinsicBounds(
        context: Context,
        @DrawableRes resource: Int
    ): VectorDrawableCompat? {
        // VectorDrawableCompat.create can return null; that null then makes setIntrinsicBounds
        // throw through its !!.
        val result = VectorDrawableCompat.create(context.resources, resource, null)
        setIntrinsicBounds(result)
        return result
    }

    /**
     * Sets bounds from (0,0) to the intrinsic size; a 24×24 drawable gets bounds 0,0,24,24. A null
     * drawable throws.
     */
    fun setIntrinsicBounds(drawable: Drawable?) {
        drawable!!.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
    }

    /**
     * A null resource leaves that side empty. Each non-null id is loaded with intrinsic bounds,
     * since setCompoundDrawables draws nothing for a drawable without bounds.
     */
    fun setVectorCompoundDrawable(
        v: TextView, @DrawableRes resourceLeft: Int?,
        @DrawableRes resourceTop: Int?, @DrawableRes resourceRight: Int?,
        @DrawableRes resourceBottom: Int?
    ) {
        val left = if (resourceLeft != null) getVectorDrawableWithIntrinsicBounds(v.context, resourceLeft) else null
        val top = if (resourceTop != null) getVectorDrawableWithIntrinsicBounds(v.context, resourceTop) else null
        val right = if (resourceRight != null) getVectorDrawableWithIntrinsicBounds(v.context, resourceRight) else null
        val bottom = if (resourceBottom != null) getVectorDrawableWithIntrinsicBounds(v.context, resourceBottom) else null
        
        v.setCompoundDrawables(left, top, right, bottom)
    }

    fun getStringByName(c: Context, name: String?): String {
        // getIdentifier returns 0 for an unknown or null name, and getString then throws
        // Resources.NotFoundException.
        val resId = c.resources.getIdentifier(name, "string", c.packageName)
        return c.resources.getString(resId)
    }

    fun getVectorDrawableByName(c: Context, name: String?): VectorDrawableCompat? {
        val resId = c.resources.getIdentifier(name, "drawable", c.packageName)
        // For an unknown name the id is 0 and the result depends on how create handles that id.
        return VectorDrawableCompat.create(c.resources, resId, null)
    }
    
    fun getDrawableByName(c: Context, name: String?): Drawable {
        val resId = c.resources.getIdentifier(name, "drawable", c.packageName)
        return c.resources.getDrawable(resId)
    }

    fun createTintedVectorDrawable(c: Context, @DrawableRes res: Int, @ColorInt color: Int): Drawable {
        val source = c.resources.getDrawable(res)
        // Wrapping and then mutating gives the drawable its own state, so the tint does not spread
        // to other drawables loaded from the same resource.
        val wrapped = DrawableCompat.wrap(source)
        val mutate = wrapped.mutate()
        DrawableCompat.setTint(mutate, color)
        return mutate
    }

    /**
     * Tinted drawable with intrinsic bounds, ready for setCompoundDrawables.
     */
    fun createTintedVectorDrawableWithIntrinsicBounds(c: Context, @DrawableRes res: Int, @ColorInt color: Int): Drawable {
        val drawable = createTintedVectorDrawable(c, res, color)
        setIntrinsicBounds(drawable)
        return drawable
    }
}
