/*
 * Lists PaymentResponseData items as wallet entries. Each row shows a remark, the date and time
 * joined by " , ", and an amount prefixed with a sign chosen by its type. Only a type of exactly
 * "received" gets "+ " and a colour change; any other non-empty type gets "- ". Rows come from the
 * constructor list or from set_list, which redraws all rows.
 */
package com.zenvetec.welcome777.ZENVETECAdapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvetec.welcome777.R;
import com.zenvetec.welcome777.api.api;
import com.zenvetec.welcome777.model.PaymentResponseData;

import java.util.List;

public class WalletHistoryAdapter extends RecyclerView.Adapter<WalletHistoryAdapter.UserViewHolder> {
    private Context mCtx;
    private List<PaymentResponseData> userList;
    private api api;
    private OnItemClickListener mListener;

    public WalletHistoryAdapter(Context mCtx, List<PaymentResponseData> userList) {
        this.mCtx = mCtx;
        this.userList = userList;
    }

    /**
     * Keeps the given list reference and rebinds every visible row.
     */
    public void set_list(List<PaymentResponseData> userList) {
        this.userList = userList;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    @Override
    public UserViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mCtx).inflate(R.layout.wallet_data, parent, false);
        return new UserViewHolder(view, mListener);
    }

    @Override
    public void onBindViewHolder(UserViewHolder holder, int position) {
        final PaymentResponseData data = userList.get(position);

        holder.TextRemark.setText(data.getRemark());
        // String concatenation prints a null date or time as "null".
        holder.TextDate.setText(data.getDate()+" , "+data.getTime());
        // An empty or null type leaves the amount text and colour as the holder last had them.
        if (!TextUtils.isEmpty(data.getType())) {
            // The match is exact and case-sensitive, so "Received" takes the "- " branch.
            if (data.getType().equals("received")) {
                holder.TextAmount.setText("+ " + data.getAmount());
                holder.TextAmount.setTextColor(Color.parseColor("#349738"));
            } else {
                holder.TextAmount.setText("- " + data.getAmount());
            }
        }
    }

    /**
     * Ids are positions, so they do not stay with an entry when the list changes.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so holders are reused only for the same position.
        return position;
    }

    @Override
    public int getItemCount() {
        return userList.size();
    }

    public interface OnItemClickListener {
        void onViewClick(int position, String name, int buttonName);
    }

    /**
     * Looks up the remark, date and amount views from wallet_data once per holder.
     */
    class UserViewHolder extends RecyclerView.ViewHolder {

        TextView TextRemark;
        TextView TextDate;
        TextView TextAmount;

        public UserViewHolder(View itemView, final OnItemClickListener listener) {
            super(itemView);

            TextRemark = itemView.findViewById(R.id.remark);
            TextDate = itemView.findViewById(R.id.date);
            TextAmount = itemView.findViewById(R.id.amount);
        }
    }
}
