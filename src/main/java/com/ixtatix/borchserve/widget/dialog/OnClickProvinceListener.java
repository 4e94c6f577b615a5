/*
 * Single-method callback taking three name strings and a Long district id.
 */
package com.ixtatix.borchserve.widget.dialog;

public interface OnClickProvinceListener {
    void onClick(String provName, String cityName, String districtName, Long districtId);
}
