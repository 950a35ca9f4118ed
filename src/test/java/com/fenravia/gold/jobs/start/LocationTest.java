/*
 * Tests how MainActivity starts the location SDK and shows the city on the home tab. Locations
 * built by fix() go straight into main.mLocationListener. A client start is detected through
 * sdkAsksForFixes, which reads the GPS requests that Robolectric's LocationManager shadow records;
 * tests poll it with AppTestBase's waitFor. The cases are a permission granted up front, error and
 * null locations, a denial followed by a grant picked up on a connectivity broadcast, and a grant
 * given as the answer to the request.
 */
package com.fenravia.gold.jobs.start;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.fenravia.gold.AppTestBase;
import com.fenravia.gold.Contacts;
import com.fenravia.gold.R;
import com.fenravia.gold.ui.activity.MainActivity;
import com.fenravia.gold.utils.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The city from the location SDK on the home tab. */
public class LocationTest extends AppTestBase {

    private Application app;

    @Before
    public void agreed() {
        // Robolectric builds a new Application for each test, so the reference is fetched again in
        // each setup.
        app = RuntimeEnvironment.getApplication();
        // Stored before any activity is built, so MainActivity starts as it would after the user
        // agreed, without the agreement dialog.
        SPUtils.put(app, Contacts.IS_AGREE_PROTOCOL, true);
    }

    /** A fix as the SDK hands it to the listener. */
    private static AMapLocation fix(int errorCode, String province, String city, String district) {
        // "lbs" only names the provider. Only the error code and the three names that the tests
        // check are set.
        AMapLocation location = new AMapLocation("lbs");
        location.setErrorCode(errorCode);
        location.setProvince(province);
        location.setCity(city);
        location.setDistrict(district);
        return location;
    }

    /** The SDK asks the platform for GPS fixes once its client is started (the sign-in purpose). */
    private boolean sdkAsksForFixes() {
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // Only GPS requests count; a request made only through another provider would leave this
        // false.
        return !shadowOf(manager).getLocationRequests(LocationManager.GPS_PROVIDER).isEmpty();
    }

    private static String cityLabel(MainActivity main) {
        return ((TextView) main.findViewById(R.id.tvLocationCity)).getText().toString();
    }

    @Test
    public void grantedPermissionStartsTheClientAndAFixShowsTheCity() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With the permission already granted, the activity asks for nothing, so no request is
        // recorded.
        assertNull(shadowOf(main).getLastRequestedPermission());
        // Polled rather than checked once, so a client start that happens after setup still
        // passes.
        waitFor(this::sdkAsksForFixes);

        // Error code 0 means success: the label shows the city, and all three names are stored
        // under their own SPUtils keys.
        main.mLocationListener.onLocationChanged(fix(0, "广东省", "深圳市", "南山区"));
        assertEquals("深圳市", cityLabel(main));
        assertEquals("广东省", SPUtils.get(app, Contacts.LOCATION_PROVINCE, ""));
        assertEquals("深圳市", SPUtils.get(app, Contacts.LOCATION_CITY, ""));
        assertEquals("南山区", SPUtils.get(app, Contacts.LOCATION_AREA, ""));
    }

    @Test
    public void anErrorFixShowsFailureAndStoresNothing() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The names are filled in on purpose: a failure code must show the failure text and store
        // none of them, even with names present.
        main.mLocationListener.onLocationChanged(fix(AMapLocation.ERROR_CODE_FAILURE_LOCATION, "广东省", "深圳市", "南山区"));
        assertEquals("定位失败", cityLabel(main));
        assertEquals("", SPUtils.get(app, Contacts.LOCATION_CITY, ""));
        // No fix at all changes nothing.
        main.mLocationListener.onLocationChanged(null);
        assertEquals("定位失败", cityLabel(main));
    }

    @Test
    public void deniedPermissionShowsItsToastAndANetworkChangeRetriesOnceGranted() throws Exception {
        // No permission is granted here, so setup requests fine location only, with request code
        // 200.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertEquals(200, request.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, request.requestedPermissions);

        // An interrupted request answers with nothing.
        main.onRequestPermissionsResult(200, new String[0], new int[0]);
        main.onRequestPermissionsResult(200, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("未开启定位权限,请手动到设置去开启权限", ShadowToast.getTextOfLatestToast());
        // Lets pending work run first, so the negative check would also catch a client start that
        // was queued.
        settle();
        assertFalse(sdkAsksForFixes());

        // Granted later in the settings: the next network change retries while no city is known.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // The permission check happens again on a connectivity broadcast, which starts the client
        // because no city was stored after the denial.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        waitFor(this::sdkAsksForFixes);
    }

    @Test
    public void aGrantAnsweredToTheRequestStartsTheClient() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The grant is set in the shadow as well, so the platform state matches the result
        // reported below.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        main.onRequestPermissionsResult(200, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                new int[]{PackageManager.PERMISSION_GRANTED});
        waitFor(this::sdkAsksForFixes);
    }
}
