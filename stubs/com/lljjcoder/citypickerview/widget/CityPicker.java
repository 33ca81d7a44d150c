// Stand-in for CityPickerView's CityPicker: a province/city/district wheel dialog over a small built-in region table.
package com.lljjcoder.citypickerview.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Only four municipalities and two cities of one province can be picked here, from a table in the
 * code, whereas the library's picker offers regions of every province of China.
 */
public class CityPicker {
    /** Each row: province|city|city code|district+code ...; the code is the last six digits. */
    private static final String[] REGIONS = {
            "北京市|北京市|110100|东城区110101 西城区110102 朝阳区110105 丰台区110106 石景山区110107 海淀区110108"
                    + " 门头沟区110109 房山区110111 通州区110112 顺义区110113 昌平区110114 大兴区110115 怀柔区110116"
                    + " 平谷区110117 密云区110118 延庆区110119",
            "天津市|天津市|120100|和平区120101 河东区120102 河西区120103 南开区120104 河北区120105 红桥区120106"
                    + " 东丽区120110 西青区120111 津南区120112 北辰区120113 武清区120114 宝坻区120115 滨海新区120116"
                    + " 宁河区120117 静海区120118 蓟州区120119",
            "上海市|上海市|310100|黄浦区310101 徐汇区310104 长宁区310105 静安区310106 普陀区310107 虹口区310109"
                    + " 杨浦区310110 闵行区310112 宝山区310113 嘉定区310114 浦东新区310115 金山区310116 松江区310117"
                    + " 青浦区310118 奉贤区310120 崇明区310151",
            "重庆市|重庆市|500100|万州区500101 涪陵区500102 渝中区500103 大渡口区500104 江北区500105 沙坪坝区500106"
                    + " 九龙坡区500107 南岸区500108 北碚区500109 綦江区500110 大足区500111 渝北区500112 巴南区500113"
                    + " 黔江区500114 长寿区500115 江津区500116 合川区500117 永川区500118 南川区500119 璧山区500120"
                    + " 铜梁区500151 潼南区500152 荣昌区500153 开州区500154 梁平区500155 武隆区500156",
            "广东省|广州市|440100|荔湾区440103 越秀区440104 海珠区440105 天河区440106 白云区440111 黄埔区440112"
                    + " 番禺区440113 花都区440114 南沙区440115 从化区440117 增城区440118",
            "广东省|深圳市|440300|罗湖区440303 福田区440304 南山区440305 宝安区440306 龙岗区440307 盐田区440308"
                    + " 龙华区440309 坪山区440310 光明区440311",
    };

    public interface OnCityItemClickListener {
        void onSelected(String... citySelected);
    }

    public static class Builder {
        private final Context context;
        private int textSize = 16;
        private int textColor = Color.BLACK;
        private String title = "";
        private String titleBackgroundColor = "#FFFFFF";
        private String confirmTextColor = "#3C80F7";
        private String cancelTextColor = "#3C80F7";
        private String province;
        private String city;
        private String district;
        private boolean provinceCyclic;
        private boolean cityCyclic;
        private boolean districtCyclic;
        private int itemPadding;
        private boolean onlyProvinceAndCity;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder textSize(int textSize) {
            this.textSize = textSize;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder titleBackgroundColor(String color) {
            titleBackgroundColor = color;
            return this;
        }

        public Builder confirTextColor(String color) {
            confirmTextColor = color;
            return this;
        }

        public Builder cancelTextColor(String color) {
            cancelTextColor = color;
            return this;
        }

        public Builder province(String province) {
            this.province = province;
            return this;
        }

        public Builder city(String city) {
            this.city = city;
            return this;
        }

        public Builder district(String district) {
            this.district = district;
            return this;
        }

        public Builder textColor(int color) {
            textColor = color;
            return this;
        }

        public Builder provinceCyclic(boolean cyclic) {
            provinceCyclic = cyclic;
            return this;
        }

        public Builder cityCyclic(boolean cyclic) {
            cityCyclic = cyclic;
            return this;
        }

        public Builder districtCyclic(boolean cyclic) {
            districtCyclic = cyclic;
            return this;
        }

        /**
         * The count is ignored in this stub; the library uses it to set how many rows each wheel
         * shows at once.
         */
        public Builder visibleItemsCount(int count) {
            return this;
        }

        public Builder itemPadding(int padding) {
            itemPadding = padding;
            return this;
        }

        public Builder onlyShowProvinceAndCity(boolean only) {
            onlyProvinceAndCity = only;
            return this;
        }

        public CityPicker build() {
            return new CityPicker(this);
        }
    }

    /** province -> rows of REGIONS split into fields. */
    private final Map<String, List<String[]>> mTable = new LinkedHashMap<>();
    private final Builder mBuilder;
    private final Dialog mDialog;
    private final NumberPicker[] mWheels = new NumberPicker[3];
    private OnCityItemClickListener mListener;

    private CityPicker(Builder builder) {
        mBuilder = builder;
        for (String row : REGIONS) {
            String[] parts = row.split("\\|");
            if (!mTable.containsKey(parts[0])) {
                mTable.put(parts[0], new ArrayList<String[]>());
            }
            mTable.get(parts[0]).add(parts);
        }
        Context context = builder.context;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(context);
        bar.setBackgroundColor(Color.parseColor(builder.titleBackgroundColor));
        TextView cancel = text(bar, "取消", builder.cancelTextColor, 0);
        text(bar, builder.title, "#000000", 1).setGravity(Gravity.CENTER);
        TextView ok = text(bar, "确定", builder.confirmTextColor, 0);
        root.addView(bar);
        LinearLayout row = new LinearLayout(context);
        boolean[] cyclic = {builder.provinceCyclic, builder.cityCyclic, builder.districtCyclic};
        for (int i = 0; i < 3; i++) {
            final int column = i;
            mWheels[i] = new NumberPicker(context);
            mWheels[i].setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            mWheels[i].setPadding(0, builder.itemPadding, 0, builder.itemPadding);
            // Text colour and size reach the wheels only on Android 10 (API 29) and later, because
            // NumberPicker has no setters for them before that level; the library draws its own
            // wheels and applies both settings on every version.
            if (Build.VERSION.SDK_INT >= 29) {
                mWheels[i].setTextColor(builder.textColor);
                mWheels[i].setTextSize(builder.textSize * context.getResources().getDisplayMetrics().scaledDensity);
            }
            mWheels[i].setTag(cyclic[i]);
            mWheels[i].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    fill(column + 1, null);
                }
            });
            row.addView(mWheels[i], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        mWheels[2].setVisibility(builder.onlyProvinceAndCity ? View.GONE : View.VISIBLE);
        root.addView(row);
        fill(0, builder.province);
        fill(1, builder.city);
        fill(2, builder.district);

        mDialog = new Dialog(context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(root);
        mDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mDialog.getWindow().setGravity(Gravity.BOTTOM);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                if (mListener != null) {
                    String[] city = currentCity();
                    String district = districts(city)[mWheels[2].getValue()];
                    int split = district.length() - 6;
                    if (mBuilder.onlyProvinceAndCity) {
                        mListener.onSelected(city[0], city[1], "", city[2]);
                    } else {
                        mListener.onSelected(city[0], city[1], district.substring(0, split), district.substring(split));
                    }
                }
            }
        });
    }

    private TextView text(LinearLayout bar, String text, String color, float weight) {
        TextView view = new TextView(mBuilder.context);
        int pad = (int) (14 * mBuilder.context.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        view.setText(text);
        view.setTextColor(Color.parseColor(color));
        bar.addView(view, new LinearLayout.LayoutParams(weight > 0 ? 0 : ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, weight));
        return view;
    }

    private String[] currentCity() {
        List<String[]> cities = mTable.get(new ArrayList<>(mTable.keySet()).get(mWheels[0].getValue()));
        return cities.get(mWheels[1].getValue());
    }

    private static String[] districts(String[] city) {
        return city[3].split(" ");
    }

    /** Refills the wheel of the column and the ones right of it, selecting the given name if present. */
    private void fill(int column, String select) {
        if (column > 2) {
            return;
        }
        List<String> names = new ArrayList<>();
        if (column == 0) {
            names.addAll(mTable.keySet());
        } else if (column == 1) {
            for (String[] city : mTable.get(new ArrayList<>(mTable.keySet()).get(mWheels[0].getValue()))) {
                names.add(city[1]);
            }
        } else {
            for (String district : districts(currentCity())) {
                names.add(district.substring(0, district.length() - 6));
            }
        }
        NumberPicker wheel = mWheels[column];
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(names.size() - 1);
        wheel.setDisplayedValues(names.toArray(new String[0]));
        wheel.setWrapSelectorWheel((Boolean) wheel.getTag());
        wheel.setValue(Math.max(0, names.indexOf(select)));
        fill(column + 1, null);
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        mListener = listener;
    }

    public void show() {
        mDialog.show();
    }
}
