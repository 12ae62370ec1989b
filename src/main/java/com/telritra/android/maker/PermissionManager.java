/*
 * Keeps the set of permission codes from the last list the server sent.
 */
package com.telritra.android.maker;

import com.telritra.android.maker.data.bean.network.Permission;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The permission codes the server granted the logged-in user.
 */
public class PermissionManager {

    private final Set<String> permissions = new HashSet<>();

    public Set<String> getPermissions() {
        // The live set is returned, so callers see later updates.
        return permissions;
    }

    void setPermissions(List<Permission> list) {
        // The set is cleared first, so a null list leaves no permissions; duplicate codes collapse
        // into one entry.
        permissions.clear();
        if (list == null) return;
        for (Permission permission : list) {
            permissions.add(permission.code);
        }
    }
}
