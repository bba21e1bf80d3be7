// Stand-in for EasyPermissions' rationale dialog negative button (pub.devrel.easypermissions, the
// synthetic EasyPermissions$1 the app names): reports the permissions as denied.
package pub.devrel.easypermissions;

import android.content.DialogInterface;

import java.util.Arrays;

public class EasyPermissions$1 implements DialogInterface.OnClickListener {
    private final Object object;
    private final String[] perms;

    public EasyPermissions$1(Object object, String[] perms) {
        this.object = object;
        this.perms = perms;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (object instanceof EasyPermissions.PermissionCallbacks) {
            ((EasyPermissions.PermissionCallbacks) object).onPermissionsDenied(EasyPermissions.requestCode(object),
                    Arrays.asList(perms));
        }
    }
}
