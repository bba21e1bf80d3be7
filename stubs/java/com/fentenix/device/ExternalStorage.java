// Stand-in for the FenteNix pay/account SDK: free space on the external storage.
package com.fentenix.device;

import android.os.Environment;

final class ExternalStorage {
    static StorageSpace query() {
        return StorageSpace.fromFile(Environment.getExternalStorageDirectory());
    }
}
