/*
 * Lists PaymentResponseData items as notifications. Each row shows a remark rendered from HTML and
 * a date. Binding only copies those two fields into the holder's views. set_list swaps in a new
 * list and redraws every row.
 */
package com.zenvetec.welcome777.ZENVETECAdapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvetec.welcome777.R;
import com.zenvetec.welcome777.model.PaymentResponseData;

import java.util.List;

public class NotificationsAdapter extends RecyclerView.Adapter<NotificationsAdapter.UserViewHolder> {
	private Context mCtx;
	private List<PaymentResponseData> userList;

	private OnItemClickListener mListener;

	public NotificationsAdapter(Context mCtx, List<PaymentResponseData> userList) {
		this.mCtx = mCtx;
		this.userList = userList;
	}

	/**
	 * Keeps the given list reference, and notifyDataSetChanged rebinds every visible row from it.
	 */
	public void set_list(List<PaymentResponseData> userList) {
		this.userList = userList;
		notifyDataSetChanged();
	}

	/**
	 * Stored and passed only to holders created after this call.
	 */
	public void setOnItemClickListener(OnItemClickListener listener) {
		mListener = listener;
	}

	@Override
	public UserViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(mCtx).inflate(R.layout.notification_data, parent, false);
		return new UserViewHolder(view, mListener);
	}

	@Override
	public void onBindViewHolder(UserViewHolder holder, int position) {
		final PaymentResponseData data = userList.get(position);

		// Html.fromHtml turns tags in the remark into styled text, so markup shows as formatting
		// rather than raw tags.
		holder.TextRemark.setText(Html.fromHtml(data.getRemark()));
		holder.TextDate.setText(data.getDate());
	}

	@Override
	public int getItemCount() {
		return userList.size();
	}

	public interface OnItemClickListener {
		void onViewClick(int position, String name, int buttonName);
	}

	/**
	 * Looks up the remark and date views from notification_data once, when the holder is created.
	 */
	class UserViewHolder extends RecyclerView.ViewHolder {
		TextView TextRemark;
		TextView TextDate;

		public UserViewHolder(View itemView, final OnItemClickListener listener) {
			super(itemView);

			TextRemark = itemView.findViewById(R.id.remark);
			TextDate = itemView.findViewById(R.id.date);
		}
	}
}
