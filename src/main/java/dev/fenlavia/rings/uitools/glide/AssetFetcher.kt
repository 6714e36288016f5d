/*
 * Glide data fetcher that opens one file from the app's assets as an InputStream and hands it to
 * the callback, reporting any IOException as a load failure instead.
 */
package dev.fenlavia.rings.uitools.glide

import android.content.Context
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.data.DataFetcher
import dev.fenlavia.rings.tools.log.ALog
import java.io.IOException
import java.io.InputStream

class AssetFetcher(val appContext: Context, val assetFilePath: String) : DataFetcher<InputStream> {
    /**
     * Kept after loadData so cleanup can close it; it stays null when opening the asset failed.
     */
    var stream: InputStream? = null

    override fun loadData(priority: Priority, callback: DataFetcher.DataCallback<in InputStream>) {
        ALog.log("AssetFetcher.loadData from $assetFilePath")
        try {
            stream = appContext.assets.open(assetFilePath)
            ALog.log("AssetFetcher.loadData from $assetFilePath ok")
            callback.onDataReady(stream)
        } catch (e: IOException) {
            ALog.log("AssetFetcher.loadData from $assetFilePath failed: ${e.message}")
            callback.onLoadFailed(e)
        }
    }

    override fun cleanup() {
        stream?.close()
    }

    /**
     * Nothing to cancel, since the asset is opened synchronously inside loadData.
     */
    override fun cancel() {}

    override fun getDataClass(): Class<InputStream> = InputStream::class.java

    override fun getDataSource(): DataSource = DataSource.LOCAL
}
