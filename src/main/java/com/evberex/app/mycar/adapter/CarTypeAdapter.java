/*
 * Lists car types as a column of text rows, showing each CarTypeInfo's name. Taps on a row are
 * reported to the Listener with the entry and its position. Holders are inflated from
 * item_car_type and their views bound through ButterKnife. The list is held by reference, so its
 * current size is the item count.
 */
package com.evberex.app.mycar.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evberex.app.R;
import com.evberex.app.common.bean.CarTypeInfo;

import java.io.Serializable;
import java.util.List;

public class CarTypeAdapter extends RecyclerView.Adapter<CarTypeAdapter.ViewHolder> implements Serializable {

    Context mContext;
    private List<CarTypeInfo> mDataList;
    Listener mListener;

    public CarTypeAdapter(Context context, List<CarTypeInfo> dataList, Listener listener) {
        this.mContext = context;
        this.mDataList = dataList;
        this.mListener = listener;
    }

    /**
     * An inner (non-static) class, so each holder keeps a reference to its adapter.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_car_type)
        TextView tvCarType;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_car_type, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        if (mDataList == null || mDataList.size() < 0) {
            return;
        }
        CarTypeInfo data = mDataList.get(position);
        holder.tvCarType.setText(data.name);
        // The listener sits on the text view, not itemView, so only taps on the text are reported.
        // It is reset on each bind because holders are recycled.
        holder.tvCarType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.onItemClick(data, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    public interface Listener {
        void onItemClick(CarTypeInfo data, int position);
    }
}
