package com.belmemex.eshop.listeners;

/**
 * 权限监听
 */
public interface PermissionListener {
    /**
     * Request codes distinguish which feature asked, so each must stay unique across these
     * constants.
     */
    int PERMISSION_CAMERA_CODE = 100;
    int PERMISSION_STORAGE_CODE = 101;
    int PERMISSION_LOCATION_CODE = 102;
    int PERMISSION_ONE_KEY_SHARE_CODE = 103;
    int PERMISSION_DETAIL_SAVE_IMAGE_CODE = 104;
    int PERMISSION_DETAIL_SHARE_FRIEND_CODE = 105;
    int PERMISSION_DETAIL_SHARE_CIRCLE_CODE = 106;

    /**
     * 权限通过
     *
     * @param requestCode 申请的code
     */
    void onPermissionsGranted(int requestCode);

    /**
     * 权限拒绝
     *
     * @param requestCode 申请的code
     * @param perms       请求失败的权限组
     */
    void onPermissionsDenied(int requestCode, String[] perms);

    /**
     * 权限被永久拒绝了
     * @param requestCode 申请的code
     * @param perms       请求失败的权限组
     */
    void onPermissionsAlwaysDenied(int requestCode, String[] perms);
}
