// Stand-in for EasyPermissions (pub.devrel.easypermissions), the members the app's inlined copy calls:
// checkCallingObjectSuitability checks the caller is an Activity or Fragment, executePermissionsRequest asks
// the system for the permissions, runAnnotatedMethods runs the caller's @AfterPermissionGranted methods of
// that code.
package pub.devrel.easypermissions;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;

public class EasyPermissions {

    public interface PermissionCallbacks extends ActivityCompat.OnRequestPermissionsResultCallback {
        void onPermissionsGranted(int requestCode, List<String> perms);

        void onPermissionsDenied(int requestCode, List<String> perms);
    }

    /** The rationale dialog's positive button: asks the system for the permissions. */
    public static class RationaleOkListener implements DialogInterface.OnClickListener {
        private final Object object;
        private final String[] perms;

        public RationaleOkListener(Object object, String[] perms) {
            this.object = object;
            this.perms = perms;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            executePermissionsRequest(object, perms, requestCode(object));
        }
    }

    /** The rationale dialog's negative button: reports the permissions as denied. */
    public static class RationaleCancelListener implements DialogInterface.OnClickListener {
        private final Object object;
        private final String[] perms;

        public RationaleCancelListener(Object object, String[] perms) {
            this.object = object;
            this.perms = perms;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            if (object instanceof PermissionCallbacks) {
                ((PermissionCallbacks) object).onPermissionsDenied(requestCode(object), Arrays.asList(perms));
            }
        }
    }

    public static void checkCallingObjectSuitability(Object object) {
        boolean isActivity = object instanceof Activity;
        boolean isSupportFragment = object instanceof Fragment;
        boolean isAppFragment = object instanceof android.app.Fragment;
        if (!(isActivity || isSupportFragment || isAppFragment)) {
            throw new IllegalArgumentException("Caller must be an Activity or a Fragment.");
        }
        if (!(object instanceof PermissionCallbacks)) {
            throw new IllegalArgumentException("Caller must implement PermissionCallbacks.");
        }
    }

    public static void executePermissionsRequest(Object object, String[] perms, int requestCode) {
        checkCallingObjectSuitability(object);
        if (object instanceof Activity) {
            ActivityCompat.requestPermissions((Activity) object, perms, requestCode);
        } else if (object instanceof Fragment) {
            ((Fragment) object).requestPermissions(perms, requestCode);
        } else if (object instanceof android.app.Fragment) {
            ((android.app.Fragment) object).requestPermissions(perms, requestCode);
        }
    }

    public static void runAnnotatedMethods(Object object, int requestCode) {
        for (Method method : object.getClass().getDeclaredMethods()) {
            AfterPermissionGranted ann = method.getAnnotation(AfterPermissionGranted.class);
            if (ann != null && ann.value() == requestCode) {
                if (method.getParameterTypes().length > 0) {
                    throw new RuntimeException("Cannot execute non-void method " + method.getName());
                }
                try {
                    method.setAccessible(true);
                    method.invoke(object);
                } catch (IllegalAccessException | InvocationTargetException e) {
                    throw new RuntimeException(e);
                }
            }
        }
    }

    /** The request code of the caller's @AfterPermissionGranted method, for the rationale dialog's buttons. */
    static int requestCode(Object object) {
        // The rationale buttons hold no request code of their own, so it is found here: the value
        // of the first annotated method that getDeclaredMethods yields, in an order Java leaves
        // unspecified, or 0 when no method is annotated.
        for (Method method : object.getClass().getDeclaredMethods()) {
            AfterPermissionGranted ann = method.getAnnotation(AfterPermissionGranted.class);
            if (ann != null) {
                return ann.value();
            }
        }
        return 0;
    }
}
