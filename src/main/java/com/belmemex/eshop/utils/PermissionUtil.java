/*
 * Checks runtime permissions for a BaseFragmentActivity and reports the outcome to a
 * PermissionListener. checkPermission either reports success at once or passes the permissions
 * still missing to the activity's onRequestPermissions. onRequestResult turns the system's
 * per-permission results into a single granted, denied or always-denied callback. Both methods use
 * the activity and listener fixed at construction. The same requestCode is carried through every
 * step so the listener can tell requests apart.
 */
package com.belmemex.eshop.utils;

import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;

import com.belmemex.eshop.activity.BaseFragmentActivity;
import com.belmemex.eshop.listeners.PermissionListener;

import java.util.ArrayList;
import java.util.List;

public class PermissionUtil {

    private BaseFragmentActivity mActivity;
    private PermissionListener mPermissionListener;

    public PermissionUtil(@NonNull BaseFragmentActivity activity, PermissionListener permissionListener) {
        mActivity = activity;
        mPermissionListener = permissionListener;
    }

    public void checkPermission(String[] permissions, final int requestCode) {
        // Before Android 6.0 permissions are granted at install time, so no runtime request is
        // made and success is reported straight away.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            mPermissionListener.onPermissionsGranted(requestCode);
        } else {
            ArrayList<String> unGrantPermissions = new ArrayList<>();
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(mActivity, permission) != PackageManager.PERMISSION_GRANTED) {
                    unGrantPermissions.add(permission);
                }
            }
            // Only missing permissions are requested; e.g. asking for CAMERA and STORAGE with
            // CAMERA already held passes just STORAGE. If none are missing, or the array is empty,
            // success is reported without any request.
            if (unGrantPermissions.size() > 0) {
                mActivity.onRequestPermissions(unGrantPermissions.toArray(new String[unGrantPermissions.size()]), requestCode);
            } else {
                mPermissionListener.onPermissionsGranted(requestCode);
            }
        }
    }

    /**
     * Maps a permission result onto exactly one callback: granted when results arrive and nothing is denied,
     * always-denied when any denied permission has no rationale to show, otherwise denied.
     */
    public void onRequestResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        List<String> deniedPermission = new ArrayList<>();
        List<String> alwaysDeniedPermissions = new ArrayList<>();
        // An empty grantResults, as when a request is interrupted, adds nothing to either list and
        // so ends in onPermissionsDenied with an empty array.
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                deniedPermission.add(permissions[i]);
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    continue;
                }
                // After a denial, a false rationale flag means the user chose not to be prompted
                // again, so that permission counts as always-denied.
                if (!mActivity.shouldShowRequestPermissionRationale(permissions[i])) {
                    alwaysDeniedPermissions.add(permissions[i]);
                }
            }
        }

        if (grantResults.length > 0 && deniedPermission.size() == 0) {
            mPermissionListener.onPermissionsGranted(requestCode);
        } else if (alwaysDeniedPermissions.size() > 0) {
            mPermissionListener.onPermissionsAlwaysDenied(requestCode, alwaysDeniedPermissions.toArray(new String[alwaysDeniedPermissions.size()]));
        } else {
            mPermissionListener.onPermissionsDenied(requestCode, deniedPermission.toArray(new String[deniedPermission.size()]));
        }
    }
}
