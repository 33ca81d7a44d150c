/*
 * Shows a list of CityInfo entries as rows, each holding a city name, and passes taps to a
 * Listener. The list is kept by reference, not copied. Its size drives getItemCount, and its
 * entries fill rows in onBindViewHolder. Each tap reports the bound entry and its position.
 */
package com.evberex.app.manager.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evberex.app.R;
import com.evberex.app.manager.view.CityInfo;

import java.io.Serializable;
import java.util.List;

public class CityAdapter extends RecyclerView.Adapter<CityAdapter.ViewHolder> implements Serializable {

    Context mContext;
    private List<CityInfo> mDataList;
    Listener mListener;

    public CityAdapter(Context context, List<CityInfo> dataList, Listener listener) {
        mContext = context;
        mDataList = dataList;
        mListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_city, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (mDataList == null || mDataList.size() < 0) {
            return;
        }
        CityInfo data = mDataList.get(position);
        holder.tvCity.setText(data.getCityName());
        holder.tvCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // position is the value captured when this row was last bound, so the listener
                // gets that index even if the list has changed since.
                mListener.onItemClick(data, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Reads the size of the list given to the constructor, so that list must be non-null by
        // the time the adapter is attached.
        return mDataList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_city)
        TextView tvCity;

        /**
         * ButterKnife.bind fills tvCity through the generated binding class, which throws if the
         * inflated row has no tv_city view.
         */
        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface Listener {
        void onItemClick(CityInfo data, int position);
    }
}
