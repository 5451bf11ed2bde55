/*
 * Callback receiving the chosen province, city and district as three strings.
 */
package com.rentetor.community.listener;

public interface ChooseDistrictListener {
    void onChooseFinished(String province,String city, String district);
}
