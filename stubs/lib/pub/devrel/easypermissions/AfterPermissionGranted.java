// Stand-in for EasyPermissions' AfterPermissionGranted annotation: marks the method the library
// would run again once every permission asked with the given request code is granted; the
// stand-in runs none (HomeFragment calls its marked method itself).
package pub.devrel.easypermissions;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
public @interface AfterPermissionGranted {
    int value();
}
