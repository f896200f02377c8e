package permission;

import android.content.Context;
import android.os.Process;

/** Whether this process holds a permission, as the platform answers. */
public final class PermissionCheck {
    public static int check(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }
}
