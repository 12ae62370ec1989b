/*
 * Stand-in for XXPermissions' result callback (com.hjq.permissions, not served by any registry),
 * under the obfuscated name the app's code calls: a = some permissions denied (doNotAskAgain when
 * the system will not ask again), b = permissions granted (allGranted when every one asked for).
 */
package com.hjq.permissions;

import java.util.List;

public interface c_2 {

    void a(List<String> permissions, boolean doNotAskAgain);

    void b(List<String> permissions, boolean allGranted);
}
