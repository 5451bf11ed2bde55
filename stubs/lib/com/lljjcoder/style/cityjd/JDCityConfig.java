/* Stand-in for the city picker's JDCityConfig (see JDCityPicker): it always asks for all three levels. */
package com.lljjcoder.style.cityjd;

public class JDCityConfig {
    public enum ShowType {
        PRO_CITY_DIS
    }

    public void setShowType(ShowType showType) {
    }

    public static class Builder {
        public JDCityConfig build() {
            return new JDCityConfig();
        }
    }
}
