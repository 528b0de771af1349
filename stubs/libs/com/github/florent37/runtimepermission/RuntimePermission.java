// Stand-in for florent37 RuntimePermission (com.github.florent37.runtimepermission.RuntimePermission): asks the activity for permissions and calls back accepted or denied.
package com.github.florent37.runtimepermission;

import android.content.pm.PackageManager;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public class RuntimePermission {

    public interface AcceptedCallback {
        void onAccepted(PermissionResult result);
    }

    public interface DeniedCallback {
        /**
         * In this stub the result passed to either callback carries no data, unlike the library's
         * PermissionResult, which tells which permissions were denied; here the outcome comes only
         * from a fresh permission check.
         */
        void onDenied(PermissionResult result);
    }

    private final FragmentActivity activity;
    private final String[] permissions;
    private AcceptedCallback accepted;
    private DeniedCallback denied;

    private RuntimePermission(FragmentActivity activity, String[] permissions) {
        this.activity = activity;
        this.permissions = permissions;
    }

    public static RuntimePermission askPermission(FragmentActivity activity, String... permissions) {
        return new RuntimePermission(activity, permissions);
    }

    public RuntimePermission onAccepted(AcceptedCallback callback) {
        accepted = callback;
        return this;
    }

    public RuntimePermission onDenied(DeniedCallback callback) {
        denied = callback;
        return this;
    }

    public void ask() {
        if (allGranted()) {
            if (accepted != null) accepted.onAccepted(new PermissionResult());
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.owner = this;
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "runtime-permission").commitAllowingStateLoss();
    }

    private boolean allGranted() {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) return false;
        }
        return true;
    }

    /** Headless fragment that makes the system request and receives its result. */
    public static class RequestFragment extends Fragment {
        RuntimePermission owner;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (owner == null) getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            else requestPermissions(owner.permissions, 4242);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            if (owner == null) return;
            RuntimePermission request = owner;
            owner = null;
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (request.allGranted()) {
                if (request.accepted != null) request.accepted.onAccepted(new PermissionResult());
            } else if (request.denied != null) {
                request.denied.onDenied(new PermissionResult());
            }
        }
    }
}
