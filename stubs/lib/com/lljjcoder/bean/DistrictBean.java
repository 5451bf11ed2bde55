/* Stand-in for the city picker's DistrictBean (see style.cityjd.JDCityPicker). */
package com.lljjcoder.bean;

public class DistrictBean {
    private final String name;

    public DistrictBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
