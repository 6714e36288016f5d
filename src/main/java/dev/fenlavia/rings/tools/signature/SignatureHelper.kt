package dev.fenlavia.rings.tools.signature

import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.os.Build
import java.security.MessageDigest

object SignatureHelper {
    /**
     * SHA-1 of the app's first signing certificate as colon-separated hex, e.g. "AB:01:...".
     * Throws when the package manager gives no signature.
     */
    fun getSha1Fingerprint(context: Context): String {
        val pm = context.packageManager
        val signatures: Array<Signature> = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            pm.getPackageInfo(context.packageName, PackageManager.GET_SIGNING_CERTIFICATES)
                .signingInfo!!.apkContentsSigners
        } else {
            @Suppress("DEPRECATION")
            pm.getPackageInfo(context.packageName, PackageManager.GET_SIGNATURES).signatures!!
        }
        val digest = MessageDigest.getInstance("SHA-1").digest(signatures[0].toByteArray())
        return digest.joinToString(":") { "%02X".format(it) }
    }
}
