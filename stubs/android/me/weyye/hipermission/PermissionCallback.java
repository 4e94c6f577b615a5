/*
 * Stand-in for the HiPermission library (me.weyye.hipermission, not served by any registry here):
 * what the caller hears once Android has answered.
 */
package me.weyye.hipermission;

public interface PermissionCallback {
    /** Some permission was refused. */
    void onClose();

    /** All permissions are granted. */
    void onFinish();

    void onDeny(String permisson, int position);

    void onGuarantee(String permisson, int position);
}
