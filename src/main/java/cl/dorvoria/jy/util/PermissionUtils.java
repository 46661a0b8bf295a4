/*
 * Requests runtime permissions for camera and microphone, for storage, or for the camera alone.
 * request first drops permissions that are already granted, and calls success at once if none
 * remain. Otherwise it adds a headless PermissionFragment that asks for the rest, removes itself,
 * and reports success only if every permission was granted. In all other cases it reports fail
 * with a flag for permissions that can no longer be requested. The activity must be a
 * FragmentActivity, because request casts it to one.
 */
package cl.dorvoria.jy.util;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限：用不带界面的 Fragment 申请
 */
public class PermissionUtils {
    private final Activity activity;

    public PermissionUtils(Activity activity) {
        this.activity = activity;
    }

    /**
     * fail(true) means that at least one refused permission will no longer be offered by the
     * system dialog; the user then has to grant it in settings.
     */
    public interface PermissionCallBack {
        void success();
        void fail(boolean isForeverDenied);
    }

    public void applyVideoPermission(PermissionCallBack callBack) {
        request(new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO}, callBack);
    }

    public void applyStoragePermission(PermissionCallBack callBack) {
        // From API 33 (TIRAMISU) on, image access uses READ_MEDIA_IMAGES; earlier versions need
        // read and write access to external storage instead.
        request(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? new String[]{Manifest.permission.READ_MEDIA_IMAGES}
                : new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, callBack);
    }

    public void applyCameraPermission(PermissionCallBack callBack) {
        request(new String[]{Manifest.permission.CAMERA}, callBack);
    }

    /**
     * Opens this app's details page in system settings, where a permission that was denied for
     * good can be granted by hand.
     */
    public void setPermission(Object object) {
        activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.getPackageName(), null)));
    }

    private void request(String[] permissions, PermissionCallBack callBack) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        if (denied.isEmpty()) {
            callBack.success();
            return;
        }
        // The fragment receives only the missing permissions. Its fields are filled before the
        // synchronous commit because that commit runs onCreate, which reads them immediately.
        PermissionFragment fragment = new PermissionFragment();
        fragment.permissions = denied.toArray(new String[0]);
        fragment.callBack = callBack;
        ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction().add(fragment, null).commitNowAllowingStateLoss();
    }

    public static class PermissionFragment extends Fragment {
        private static final int REQUEST_CODE = 0x10;

        /**
         * These fields are filled by request and are not saved, so a fragment that the system
         * recreates has them null.
         */
        String[] permissions;
        PermissionCallBack callBack;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // A recreated fragment has nothing to ask for, so it removes itself instead of
            // requesting.
            if (permissions == null) {
                remove();
                return;
            }
            requestPermissions(permissions, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            // granted starts true only if results exist. An empty array, which Android returns
            // when the request is interrupted, counts as not granted, with foreverDenied false.
            boolean granted = grantResults.length > 0;
            boolean foreverDenied = false;
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                    // After a denial, a false rationale result means the dialog will not be shown
                    // again. One such permission is enough to set foreverDenied.
                    foreverDenied |= !shouldShowRequestPermissionRationale(permissions[i]);
                }
            }
            // The fragment removes itself before reporting, so it never outlives a single request.
            remove();
            if (granted) {
                callBack.success();
            } else {
                callBack.fail(foreverDenied);
            }
        }

        private void remove() {
            // commitAllowingStateLoss lets the removal proceed even after the activity's state has
            // been saved, instead of throwing.
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
