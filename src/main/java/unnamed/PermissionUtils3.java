package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Asks for runtime permissions and reports the outcome to a PermissionCallback: onGranted with
 * the granted list when every permission is granted, deny() when one is refused, and
 * onNeverAskAgain when one is refused for good ("don't ask again"). Permissions that are already
 * granted are reported at once; otherwise a headless fragment of the FragmentActivity asks.
 */
public class PermissionUtils3 {

    /**
     * The screens implement onGranted, deny and two more of the hooks below, under their own
     * names: onStart, onRequestStart and onRequest come first; a granted request reaches
     * onGranted(list) and, through it, onGranted(); a refusal reaches deny() and, through it,
     * onDenied, onCancel, onRefused and onSkipped.
     */
    public interface PermissionCallback {
        default void onGranted(List<String> granted) {
            onGranted();
        }

        default void onRequest() {
        }

        default void deny() {
            onDenied();
            onCancel();
            onRefused();
            onSkipped();
        }

        default void onNeverAskAgain() {
            deny();
        }

        default void onNeverAsk() {
            onNeverAskAgain();
        }

        default void onAllGranted() {
        }

        default void onPartiallyGranted() {
        }

        default void onResult(List<String> granted) {
        }

        default void onGranted() {
        }

        default void onStart() {
        }

        default void onRequestStart() {
        }

        default void onRequestEnd() {
        }

        default void onCancel() {
        }

        default void onRationale() {
        }

        default void onShowRationale() {
        }

        default void onDenied() {
        }

        default void onRefused() {
        }

        default void onSkipped() {
        }
    }

    public static void request(Context context, String permission, PermissionCallback callback) {
        request(context, new String[]{permission}, callback);
    }

    public static void request(Context context, List<String> permissions, PermissionCallback callback) {
        request(context, permissions.toArray(new String[0]), callback);
    }

    public static void request(Context context, String[] permissions, PermissionCallback callback) {
        callback.onStart();
        callback.onRequestStart();
        callback.onRequest();
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        FragmentActivity activity = findActivity(context);
        if (denied.isEmpty() || activity == null) {
            deliver(activity, permissions, denied, callback);
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.permissions = permissions;
        fragment.callback = callback;
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "PermissionUtils3").commitAllowingStateLoss();
    }

    public static void requestPermission(Context context, String permission, PermissionCallback callback) {
        request(context, permission, callback);
    }

    public static void requestPermission(Context context, String[] permissions, PermissionCallback callback) {
        request(context, permissions, callback);
    }

    public static void requestPermissions(Context context, String[] permissions, PermissionCallback callback) {
        request(context, permissions, callback);
    }

    public static void requestPermissions(Context context, List<String> permissions, PermissionCallback callback) {
        request(context, permissions, callback);
    }

    public static void requestAll(Context context, String[] permissions, PermissionCallback callback) {
        request(context, permissions, callback);
    }

    /** Whether the storage permissions are granted. */
    public static boolean isGranted(Context context) {
        for (String permission : PermissionGroups.Storage.PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private static FragmentActivity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof FragmentActivity) {
                return (FragmentActivity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    static void deliver(@Nullable Activity activity, String[] permissions, List<String> denied, PermissionCallback callback) {
        List<String> granted = new ArrayList<>(Arrays.asList(permissions));
        granted.removeAll(denied);
        callback.onResult(granted);
        if (denied.isEmpty()) {
            callback.onGranted(granted);
            callback.onAllGranted();
        } else {
            if (!granted.isEmpty()) {
                callback.onPartiallyGranted();
            }
            boolean forever = false;
            if (activity != null) {
                for (String permission : denied) {
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                        forever = true;
                    }
                }
            }
            if (forever) {
                callback.onNeverAsk();
            } else {
                callback.deny();
            }
        }
        callback.onRequestEnd();
    }

    /** Headless fragment that runs one permission request and removes itself. */
    public static class RequestFragment extends Fragment {
        String[] permissions;
        PermissionCallback callback;
        private final ActivityResultLauncher<String[]> launcher = registerForActivityResult(
                new ActivityResultContracts.RequestMultiplePermissions(), this::onResult);

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (permissions == null) {
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            launcher.launch(permissions);
        }

        private void onResult(@NonNull Map<String, Boolean> result) {
            List<String> denied = new ArrayList<>();
            for (String permission : permissions) {
                if (!Boolean.TRUE.equals(result.get(permission))
                        && ContextCompat.checkSelfPermission(requireContext(), permission) != PackageManager.PERMISSION_GRANTED) {
                    denied.add(permission);
                }
            }
            deliver(getActivity(), permissions, denied, callback);
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
