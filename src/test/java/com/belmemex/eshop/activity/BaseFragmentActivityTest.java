/*
 * Exercises two services of the base activity on a bare BaseFragmentActivity: a loading cover
 * added over the content view, and the runtime-permission helper that routes results to a
 * PermissionListener. The listener records each callback as a string in calls, so a test can
 * assert both order and arguments. Results are fed in by calling onRequestPermissionsResult
 * directly, and the rationale flag on the package manager shadow decides between denied and always
 * denied.
 */
package com.belmemex.eshop.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;

import com.belmemex.eshop.R;
import com.belmemex.eshop.listeners.PermissionListener;

import com.belmemex.eshop.ShopRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 基类的 loading 遮罩与运行时权限流程
 */
@RunWith(RobolectricTestRunner.class)
public class BaseFragmentActivityTest {
    /**
     * A single permission, since the listener records only perms[0].
     */
    private static final String[] CAMERA = {Manifest.permission.CAMERA};
    private BaseFragmentActivity activity;
    /**
     * A fresh list for each test method, because JUnit creates a new instance of the class for
     * each one.
     */
    private final List<String> calls = new ArrayList<>();
    private final PermissionListener listener = new PermissionListener() {
        @Override
        public void onPermissionsGranted(int requestCode) {
            // Produces entries like "granted 100", where 100 is PERMISSION_CAMERA_CODE, as the
            // asserts show.
            calls.add("granted " + requestCode);
        }

        @Override
        public void onPermissionsDenied(int requestCode, String[] perms) {
            calls.add("denied " + requestCode + " " + perms[0]);
        }

        @Override
        public void onPermissionsAlwaysDenied(int requestCode, String[] perms) {
            calls.add("always " + requestCode + " " + perms[0]);
        }
    };

    // 启动时的推送注册等请求走替身服务器
    @Rule
    public final ShopRule shop = new ShopRule();

    @Before
    public void setUp() {
        // Built in @Before, which JUnit runs inside the rule, so the server is already up when
        // setup fires the startup requests.
        activity = Robolectric.buildActivity(BaseFragmentActivity.class).setup().get();
    }

    @Test
    public void loadingOverlayCoversTheContentUntilHidden() {
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        // The child count before showing, so the cover is counted as exactly one added view.
        int before = content.getChildCount();

        activity.showLoading(true);
        assertTrue(activity.isLoading());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.cover).getVisibility());
        // 再次显示不叠加第二层
        activity.showLoading(false);
        // After the second call, with false, there is still one cover child, but it is GONE.
        assertEquals(before + 1, content.getChildCount());
        assertEquals(View.GONE, activity.findViewById(R.id.cover).getVisibility());

        // hideLoading removes the cover and brings the count back to its earlier value.
        activity.hideLoading();
        assertFalse(activity.isLoading());
        assertEquals(before, content.getChildCount());
    }

    @Test
    public void missingPermissionIsAskedAndTheAnswerReachesTheListener() {
        // The permission is not yet granted, so the helper asks the system, and the listener hears
        // nothing until a result arrives.
        activity.requestPermission(CAMERA, PermissionListener.PERMISSION_CAMERA_CODE, listener);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(CAMERA, request.requestedPermissions);
        assertEquals(PermissionListener.PERMISSION_CAMERA_CODE, request.requestCode);
        assertTrue(calls.isEmpty());

        // A grant result calls onPermissionsGranted with the request code.
        activity.onRequestPermissionsResult(request.requestCode, CAMERA, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("granted 100", calls.get(0));

        // 拒绝且系统不再给出说明：永久拒绝
        activity.onRequestPermissionsResult(request.requestCode, CAMERA, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("always 100 " + Manifest.permission.CAMERA, calls.get(1));

        // 拒绝但还能再说明：普通拒绝
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        activity.onRequestPermissionsResult(request.requestCode, CAMERA, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("denied 100 " + Manifest.permission.CAMERA, calls.get(2));
    }

    @Test
    public void grantedPermissionCallsBackAtOnceWithoutAsking() {
        // Already granted: no request is recorded, and the listener is called once, synchronously.
        shadowOf(activity).grantPermissions(Manifest.permission.CAMERA);
        activity.requestPermission(CAMERA, PermissionListener.PERMISSION_CAMERA_CODE, listener);
        assertNull(shadowOf(activity).getLastRequestedPermission());
        assertEquals("granted 100", calls.get(0));
        assertEquals(1, calls.size());
    }
}
