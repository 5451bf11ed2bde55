/* Stand-in for the city picker's ProvinceBean (see style.cityjd.JDCityPicker). */
package com.lljjcoder.bean;

public class ProvinceBean {
    private final String name;

    public ProvinceBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
