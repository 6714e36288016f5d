package dev.fenlavia.rings.uitools.glide

import android.content.Context
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.signature.ObjectKey
import java.io.InputStream

class GlideAssetModelLoader(val appContext: Context) : ModelLoader<String, InputStream> {

    override fun buildLoadData(
        model: String,
        width: Int,
        height: Int,
        options: Options,
    ): ModelLoader.LoadData<InputStream> =
        ModelLoader.LoadData(ObjectKey(model), AssetFetcher(appContext, model.substring(ASSET_PREFIX.length)))

    /**
     * Strings without the prefix are left to other loaders.
     */
    override fun handles(model: String): Boolean = model.startsWith(ASSET_PREFIX)

    companion object {
        val ASSET_PREFIX = "asset://"
        fun getAssetLink(assetFileName: String): String = ASSET_PREFIX + assetFileName
    }
}
