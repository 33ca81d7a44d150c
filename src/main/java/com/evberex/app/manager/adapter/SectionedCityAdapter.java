/*
 * Lists cities as single-text rows, each showing a CityInfo's name. Tapping a name passes the city
 * and its position to the listener. getPositionForSection finds the index of the first city whose
 * group starts with a given character, so the list can be scrolled to that group.
 */
package com.evberex.app.manager.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evberex.app.R;
import com.evberex.app.manager.view.CityInfo;

import java.util.List;

/**
 * 城市列表
 */
public class SectionedCityAdapter extends RecyclerView.Adapter<SectionedCityAdapter.CityViewHolder> {

    /**
     * Used by reference for both display and click lookup; it must be non-null.
     */
    private List<CityInfo> mCityList;
    private Context mContext;
    Listener mListener;

    public SectionedCityAdapter(Context context, List<CityInfo> cityList, Listener listener) {
        this.mContext = context;
        this.mCityList = cityList;
        this.mListener = listener;
    }

    @Override
    public CityViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the context given at construction rather than the parent's, attaching to
        // nothing so RecyclerView adds the row.
        View cityLayout = LayoutInflater.from(mContext).inflate(R.layout.item_city, parent, false);
        return new CityViewHolder(cityLayout);
    }

    @Override
    public void onBindViewHolder(CityViewHolder holder, final int position) {
        holder.bindData(mCityList.get(position));
        // The handler captures the bind-time position and reads the list entry at that index only
        // when clicked.
        holder.mTextViewCityName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is not null-checked, so it must be set for taps to work.
                mListener.onItemClick(mCityList.get(position), position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mCityList.size();
    }

    static class CityViewHolder extends RecyclerView.ViewHolder {
        TextView mTextViewCityName;

        CityViewHolder(View cityLayout) {
            super(cityLayout);
            mTextViewCityName = cityLayout.findViewById(R.id.tv_city);
        }

        void bindData(CityInfo cityInfo) {
            mTextViewCityName.setText(cityInfo.getCityName());
        }
    }


    /**
     * Scans from the start and returns the first index whose group begins with the character, or
     * -1 if none does. For example, groups "A", "A", "B" give 2 for 'B' and -1 for 'C'. Each group
     * string must be non-empty, since charAt(0) throws on an empty one.
     */
    public int getPositionForSection(char section) {
        for (int i = 0; i < getItemCount(); i++) {
            if (mCityList.get(i).getGroup().charAt(0) == section) {
                return i;
            }
        }
        return -1;
    }

    public interface Listener {
        void onItemClick(CityInfo cityInfo, int position);
    }
}
