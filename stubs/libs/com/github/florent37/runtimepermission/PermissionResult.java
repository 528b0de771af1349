// Stand-in for florent37 RuntimePermission's PermissionResult: the argument of the accepted/denied callbacks (the code never reads it).
package com.github.florent37.runtimepermission;

public class PermissionResult {
    PermissionResult() {
    }
}
