/*
 * Renders a city list for the indexable RecyclerView library. That base adapter asks for two kinds
 * of row, section titles and content rows, and this class inflates and fills each kind. A title
 * row shows the index title string it is given. A content row shows one CityInfo's city name and
 * its city ID. Both holder types find their views by id when they are created, so binding only
 * sets text.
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

import me.yokeyword.indexablerv.IndexableAdapter;

public class ContactAdapter extends IndexableAdapter<CityInfo> {
    private LayoutInflater mInflater;
    private int index = 0;


    public ContactAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent) {
        View view = mInflater.inflate(R.layout.item_index_contact_city, parent, false);
        return new IndexVH(view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
        View view = mInflater.inflate(R.layout.item_contact_city, parent, false);
        return new ContentVH(view);
    }

    @Override
    public void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String indexTitle) {
        // The cast holds because the base adapter passes this method the holders made by
        // onCreateTitleViewHolder.
        IndexVH vh = (IndexVH) holder;
        vh.tv.setText(indexTitle);
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, CityInfo entity) {
        ContentVH vh = (ContentVH) holder;
        vh.tvName.setText(entity.getCityName());
        // The second text view, named for a mobile number, shows the city ID here.
        vh.tvMobile.setText(entity.getCityID());
    }

    private class IndexVH extends RecyclerView.ViewHolder {
        TextView tv;

        public IndexVH(View itemView) {
            super(itemView);
            tv = itemView.findViewById(R.id.tv_index);
        }
    }

    /**
     * Holds the name and ID text views and the view_city_line view, each looked up once when the
     * content row is created.
     */
    private class ContentVH extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView tvMobile;
        View view;

        public ContentVH(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
            tvMobile = itemView.findViewById(R.id.tv_mobile);
            view = itemView.findViewById(R.id.view_city_line);
        }
    }
}
