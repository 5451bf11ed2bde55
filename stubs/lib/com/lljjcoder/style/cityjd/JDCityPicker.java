/*
 * Stand-in for the city picker (com.lljjcoder), which no registry serves: a dialog that goes down
 * from province to city to district, over a small table of regions, and reports the chosen three.
 */
package com.lljjcoder.style.cityjd;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;

public class JDCityPicker {
    /** Province, then its cities, each with its districts. */
    private static final String[][][] REGIONS = {
            {{"北京市"}, {"北京市", "东城区", "西城区", "朝阳区", "海淀区"}},
            {{"上海市"}, {"上海市", "黄浦区", "徐汇区", "浦东新区"}},
            {{"广东省"}, {"广州市", "天河区", "越秀区", "海珠区"}, {"深圳市", "福田区", "南山区", "宝安区"}},
            {{"浙江省"}, {"杭州市", "上城区", "西湖区", "滨江区"}, {"宁波市", "海曙区", "鄞州区"}},
            {{"四川省"}, {"成都市", "锦江区", "武侯区", "高新区"}}
    };

    private Context mContext;
    private OnCityItemClickListener mListener;

    public void init(Context context) {
        mContext = context;
    }

    /**
     * The config is dropped here, whereas the library uses its show type to decide how many levels
     * it offers.
     */
    public void setConfig(JDCityConfig config) {
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        mListener = listener;
    }

    public void showCityPicker() {
        String[] provinces = new String[REGIONS.length];
        for (int i = 0; i < REGIONS.length; i++) provinces[i] = REGIONS[i][0][0];
        choose("选择省份", provinces, new Chosen() {
            @Override
            public void on(final int p) {
                final String[][] province = REGIONS[p];
                String[] cities = new String[province.length - 1];
                for (int i = 1; i < province.length; i++) cities[i - 1] = province[i][0];
                choose("选择城市", cities, new Chosen() {
                    @Override
                    public void on(final int c) {
                        final String[] city = province[c + 1];
                        String[] districts = new String[city.length - 1];
                        System.arraycopy(city, 1, districts, 0, districts.length);
                        choose("选择区县", districts, new Chosen() {
                            @Override
                            public void on(int d) {
                                if (mListener != null) {
                                    mListener.onSelected(new ProvinceBean(province[0][0]), new CityBean(city[0]), new DistrictBean(city[d + 1]));
                                }
                            }
                        });
                    }
                });
            }
        });
    }

    private interface Chosen {
        void on(int index);
    }

    /**
     * Each level opens its own AlertDialog, where the library shows one popup for all levels.
     * Cancelling at any of the three levels reports onCancel.
     */
    private void choose(String title, String[] items, final Chosen chosen) {
        new AlertDialog.Builder(mContext)
                .setTitle(title)
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        chosen.on(which);
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        if (mListener != null) mListener.onCancel();
                    }
                })
                .show();
    }
}
