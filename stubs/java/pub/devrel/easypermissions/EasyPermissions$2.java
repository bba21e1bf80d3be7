// Stand-in for EasyPermissions' rationale dialog positive button (pub.devrel.easypermissions, the
// synthetic EasyPermissions$2 the app names): asks the system for the permissions.
package pub.devrel.easypermissions;

import android.content.DialogInterface;

public class EasyPermissions$2 implements DialogInterface.OnClickListener {
    private final Object object;
    private final String[] perms;

    public EasyPermissions$2(Object object, String[] perms) {
        this.object = object;
        this.perms = perms;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        EasyPermissions.a(object, perms, EasyPermissions.requestCode(object));
    }
}
