// Stand-in for EasyPermissions (pub.devrel.easypermissions), with the member names the app's inlined copy
// calls: a(Object) checks the caller is an Activity or Fragment, a(Object, String[], int) asks the system
// for the permissions, a(Object, int) runs the caller's @AfterPermissionGranted methods of that code.
package pub.devrel.easypermissions;

import android.app.Activity;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

public class EasyPermissions {

    public interface PermissionCallbacks extends ActivityCompat.OnRequestPermissionsResultCallback {
        void onPermissionsGranted(int requestCode, List<String> perms);

        void onPermissionsDenied(int requestCode, List<String> perms);
    }

    public static void a(Object object) {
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

    public static void a(Object object, String[] perms, int requestCode) {
        a(object);
        if (object instanceof Activity) {
            ActivityCompat.requestPermissions((Activity) object, perms, requestCode);
        } else if (object instanceof Fragment) {
            ((Fragment) object).requestPermissions(perms, requestCode);
        } else if (object instanceof android.app.Fragment) {
            ((android.app.Fragment) object).requestPermissions(perms, requestCode);
        }
    }

    public static void a(Object object, int requestCode) {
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
        for (Method method : object.getClass().getDeclaredMethods()) {
            AfterPermissionGranted ann = method.getAnnotation(AfterPermissionGranted.class);
            if (ann != null) {
                return ann.value();
            }
        }
        return 0;
    }
}
