/*
 * Backs a RecyclerView list of PaymentResponseData records. Each row shows the remark, the date
 * and time joined with " , ", and the amount with a leading "- ". When the status is set, it also
 * shows the mode label and picks one of three colours for the label background, divider and
 * amount. set_list swaps the whole list and redraws every row. The click listener is kept in a
 * field and handed to each holder as the holder is created.
 */
package com.zenvetec.welcome777.ZENVETECAdapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvetec.welcome777.R;
import com.zenvetec.welcome777.api.api;
import com.zenvetec.welcome777.model.PaymentResponseData;

import java.util.List;

public class WithdrawAdapter extends RecyclerView.Adapter<WithdrawAdapter.UserViewHolder> {
  /**
   * Holds the caller's list by reference, so it must be non-null before the RecyclerView asks for
   * the item count.
   */
  private List<PaymentResponseData> userList;

    private Context mCtx;
    private api api;
    public WithdrawAdapter(Context context, List<PaymentResponseData> reportList) {
        mCtx = context;
        userList = reportList;
    }

    /**
     * Replaces the reference and calls notifyDataSetChanged, so every visible row is rebound;
     * there is no per-item diff or animation.
     */
    public void set_list(List<PaymentResponseData> reportList){
        userList=reportList;
        notifyDataSetChanged();
    }



    public interface OnItemClickListener{
         void onViewClick(int position,String name,int type);
    }
    private OnItemClickListener mListener;
    /**
     * onCreateViewHolder reads this listener when a holder is built, so it must be set before rows
     * are created; holders that already exist keep the listener they were given.
     */
    public void setOnItemClickListener(OnItemClickListener OnItemClickListener){
        mListener=OnItemClickListener;
    }
    @NonNull
    @Override
    public UserViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the parent so the row gets the parent's layout params, but with
        // attachToRoot false because RecyclerView adds the view itself.
        View view = LayoutInflater.from(mCtx).inflate(R.layout.withdraw_data, parent, false);
        return new UserViewHolder(view,mListener);

    }

    @Override
    public void onBindViewHolder(UserViewHolder holder, int position) {
        PaymentResponseData report = userList.get(position);
        holder.TextRemark.setText(report.getRemark());
        // A date "D" and time "T" are shown as "D , T".
        holder.TextDate.setText(report.getDate()+" , "+report.getTime());
        holder.TextAmount.setText("- "+report.getAmount());

        // Matching is exact and case-sensitive: "success" gives green, "pending" gives amber, and
        // any other non-empty value, such as "Success", gives red. A null or empty status skips
        // the whole block, so the label, divider and amount colour are not set for that row.
        if (!TextUtils.isEmpty(report.getStatus())) {
            if (report.getStatus().equals("success")) {
                holder.Texttype.setBackgroundResource(R.drawable.button_design3);
                holder.Texttype.setText(report.getMode());
                // parseColor reads the "#RRGGBB" string into an ARGB int with full opacity.
                holder.div.setBackgroundColor(Color.parseColor("#4bab43"));
                holder.TextAmount.setTextColor(Color.parseColor("#4bab43"));
            } else if (report.getStatus().equals("pending")) {
                holder.Texttype.setBackgroundResource(R.drawable.button_design6);
                holder.Texttype.setText(report.getMode());
                holder.div.setBackgroundColor(Color.parseColor("#FFC107"));
                holder.TextAmount.setTextColor(Color.parseColor("#FFC107"));
            } else {
                holder.Texttype.setBackgroundResource(R.drawable.button_design2);
                holder.Texttype.setText(report.getMode());
                holder.div.setBackgroundColor(Color.parseColor("#ea3333"));
                holder.TextAmount.setTextColor(Color.parseColor("#ea3333"));
            }
        }
    }

    /**
     * The id is the row index, so it changes whenever items are inserted or reordered.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Each position is given its own view type, so a holder is reused only for the same position
     * and is never shared between different rows.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return userList.size();
    }


    /**
     * Looks up the five row views once so binding does not search the layout again; div is a
     * TextView used only as a coloured strip.
     */
    class UserViewHolder extends RecyclerView.ViewHolder {
        TextView TextRemark,TextDate,Texttype,TextAmount, div;

        public UserViewHolder(View itemView, final OnItemClickListener listener) {
            super(itemView);
            TextRemark = itemView.findViewById(R.id.remark);
            TextDate = itemView.findViewById(R.id.date);
            Texttype = itemView.findViewById(R.id.type);
            TextAmount = itemView.findViewById(R.id.amount);
            div = itemView.findViewById(R.id.div);
        }
    }
}
