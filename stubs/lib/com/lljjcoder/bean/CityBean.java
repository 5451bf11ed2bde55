/* Stand-in for the city picker's CityBean (see style.cityjd.JDCityPicker). */
package com.lljjcoder.bean;

public class CityBean {
    private final String name;

    public CityBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
