/*
 * Builds a new GlideAssetModelLoader over the stored context each time Glide asks for a
 * String-to-InputStream loader; teardown has nothing to release.
 */
package dev.fenlavia.rings.uitools.glide

import android.content.Context
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import java.io.InputStream

class GlideAssetModelLoaderFactory(val context: Context) : ModelLoaderFactory<String, InputStream> {

    override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<String, InputStream> =
        GlideAssetModelLoader(context)

    override fun teardown() {}
}
