/*
 * Wraps one runtime permission request for a fragment. The caller's callback gets true at once
 * when no permissions are needed or all are already granted. Otherwise the request is launched,
 * preceded by an explanation alert when the system wants a rationale, and the answer arrives later
 * in onPermissionResult. The launcher is registered in the constructor, so the helper must be
 * built early in the fragment's lifecycle, because AndroidX rejects registration once the fragment
 * has moved past being created.
 */
package dev.fenlavia.rings.uitools.permission

import android.content.pm.PackageManager
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import dev.fenlavia.rings.tools.log.ALog
import dev.fenlavia.rings.uitools.AlertHelper

class PermissionHelper(
    private val fragment: Fragment,
    private val explanation: String,
    permissionGetter: PermissionGetter,
    private val permittedAction: (granted: Boolean) -> Unit,
) {
    /**
     * Read once at construction; null means there is nothing to request, and an empty array also
     * passes the all-granted check below.
     */
    private val permissions: Array<String>? = permissionGetter.permissions
    private val launcher: ActivityResultLauncher<Array<String>> =
        fragment.registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions(),
        ) { result ->
            onPermissionResult(result)
        }

    fun requestPermissionAndDoAction() {
        ALog.log("PermissionHelper.requestPermissionAndDoAction $permissions")
        if (permissions == null) {
            ALog.log("PermissionHelper.requestPermissionAndDoAction - no permissions")
            permittedAction(true)
            return
        }
        if (permissions.all {
                ContextCompat.checkSelfPermission(
                    fragment.requireContext(),
                    it,
                ) == PackageManager.PERMISSION_GRANTED
            }
        ) {
            ALog.log("PermissionHelper.requestPermissionAndDoAction - all granted")
            permittedAction(true)
            return
        }
        // Show the explanation first if the system asks for a rationale for any permission
        if (permissions.all {
                !ActivityCompat.shouldShowRequestPermissionRationale(
                    fragment.requireActivity(),
                    it,
                )
            }
        ) {
            ALog.log("PermissionHelper.requestPermissionAndDoAction - go and request")
            requestPermission()
        } else {
            ALog.log("PermissionHelper.requestPermissionAndDoAction - explanation")
            AlertHelper.alert(fragment.requireContext(), explanation) { _, _ ->
                requestPermission()
            }
        }
    }

    private fun requestPermission() {
        ALog.log("PermissionHelper.requestPermission")
        // The non-null assertion holds because both calls come from requestPermissionAndDoAction
        // only after its null check has returned early.
        launcher.launch(permissions!!)
    }

    private fun onPermissionResult(result: Map<String, Boolean>) {
        ALog.log("PermissionHelper.onPermissionResult $result")
        // Every entry must be granted: a result of CAMERA=true and RECORD_AUDIO=false yields
        // false, while an empty map yields true.
        if (result.all { it.value }) {
            permittedAction(true)
        } else {
            permittedAction(false)
        }
    }

    interface PermissionGetter {
        val permissions: Array<String>?
    }
}
