package com.evberex.app.manager.adapter;

import android.content.Context;

import com.evberex.app.common.bean.CompanyInfo;
import com.evberex.app.manager.view.CityInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Company picker rows: a CityAdapter over one row per company (its name), reporting the picked
 * company. The rows are taken from the list once, when the adapter is made.
 */
public class CompanyAdapter extends CityAdapter {

    public CompanyAdapter(Context context, List<CompanyInfo> companyList, final Listener listener) {
        super(context, toRows(companyList), new CityAdapter.Listener() {
            @Override
            public void onItemClick(CityInfo data, int position) {
                listener.onItemClick(data.companyInfo, position);
            }
        });
    }

    private static List<CityInfo> toRows(List<CompanyInfo> companyList) {
        List<CityInfo> rows = new ArrayList<>();
        for (CompanyInfo companyInfo : companyList) {
            rows.add(new CityInfo(companyInfo.getCompanyName(), "", companyInfo.getCompanyId() + "", false, false, companyInfo));
        }
        return rows;
    }

    public interface Listener {
        void onItemClick(CompanyInfo companyInfo, int pos);
    }
}
