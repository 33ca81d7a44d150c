/*
 * Shows a list of AddressBookInfo contacts in a RecyclerView, one item_address_book row each, with
 * name, mobile, a user-type icon and a round avatar. onCreateViewHolder inflates the row and
 * ButterKnife fills the holder's fields; onBindViewHolder then sets those fields from the entry at
 * the position and wires the contact button to the Listener. The list is kept by reference, so the
 * caller's later changes to it show only after the adapter is notified.
 */
package com.evberex.app.user.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evberex.app.R;
import com.evberex.app.common.utils.GlideUtils;
import com.evberex.app.user.bean.AddressBookInfo;

import java.io.Serializable;
import java.util.List;

public class AddressBookAdapter extends RecyclerView.Adapter<AddressBookAdapter.ViewHolder> implements Serializable {

    /**
     * Shared with the caller, not copied; getItemCount reads it directly, so it must not be null.
     */
    private List<AddressBookInfo> mDataList;
    Context mContext;
    Listener mListener;

    public AddressBookAdapter(Context context, List<AddressBookInfo> dataList, Listener mListener) {
        this.mContext = context;
        this.mDataList = dataList;
        this.mListener = mListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_address_book, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (mDataList == null || mDataList.size() < 0)
            return;
        AddressBookInfo bean = mDataList.get(position);

        // 用户名
        holder.tvUserName.setText(bean.getUserName());

        // 手机号码
        holder.tvMobile.setText(bean.getUserMobile());

        // 用户类型
        if (bean.getUserType() == 1) {
            holder.imgUserType.setImageResource(R.mipmap.contact_icon_driver);
        } else {
            holder.imgUserType.setImageResource(R.mipmap.contact_icon_captain);
        }

        // 用户头像
        if (!TextUtils.isEmpty(bean.getUserHeadimg())) {
            GlideUtils.loadRoundImg(mContext, bean.getUserHeadimg(), holder.imgProfile, R.mipmap.notification_img_profile_default);
        } else {
            holder.imgProfile.setImageResource(R.mipmap.notification_img_profile_default);
        }

        // 联系TA
        holder.tvContact.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onContactClick(bean, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_profile)
        ImageView imgProfile;
        @BindView(R.id.tv_user_name)
        TextView tvUserName;
        @BindView(R.id.img_user_type)
        ImageView imgUserType;
        @BindView(R.id.tv_mobile)
        TextView tvMobile;
        @BindView(R.id.tv_contact)
        TextView tvContact;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface Listener {
        void onItemClick(AddressBookInfo bean, int position);
        void onContactClick(AddressBookInfo bean, int position);
    }
}
