/*
 * Stand-in for the HiPermission library (me.weyye.hipermission, not served by any registry here):
 * one permission to ask for, with its name and icon.
 */
package me.weyye.hipermission;

public class PermissonItem {
    public final String Permission;
    public final String PermissionName;
    public final int PermissionIconRes;

    public PermissonItem(String permission, String permissionName, int permissionIconRes) {
        this.Permission = permission;
        this.PermissionName = permissionName;
        this.PermissionIconRes = permissionIconRes;
    }
}
