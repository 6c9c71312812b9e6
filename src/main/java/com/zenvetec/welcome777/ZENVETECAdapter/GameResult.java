/*
 * Shows each DashboardGameResult as a row with a date and three values. The one and three strings
 * are split into single characters and stacked on three lines, and the two string is coloured when
 * it exactly matches a fixed set. Rows come from the list given to the constructor or to set_list,
 * and each bind reads only the item at that position.
 */
package com.zenvetec.welcome777.ZENVETECAdapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvetec.welcome777.R;
import com.zenvetec.welcome777.api.api;
import com.zenvetec.welcome777.model.DashboardGameResult;

import java.util.List;

public class GameResult extends RecyclerView.Adapter<GameResult.UserViewHolder> {
	private Context mCtx;
	private List<DashboardGameResult> userList;
	private api api;
	private OnItemClickListener mListener;
	String ins;

	public GameResult(Context mCtx, List<DashboardGameResult> userList, String ins) {
		this.mCtx = mCtx;
		this.userList = userList;
		this.ins = ins;
	}

	/**
	 * Keeps the given list reference and redraws every row. A null list would make getItemCount
	 * throw.
	 */
	public void set_list(List<DashboardGameResult> userList) {
		this.userList = userList;
		notifyDataSetChanged();
	}

	public void setOnItemClickListener(OnItemClickListener listener) {
		mListener = listener;
	}

	@Override
	public UserViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(mCtx).inflate(R.layout.chart_new, parent, false);
		return new UserViewHolder(view, mListener);
	}

	@Override
	public void onBindViewHolder(UserViewHolder holder, int position) {
		final DashboardGameResult data = userList.get(position);

		// Splitting on an empty pattern breaks the string into single characters. The split runs
		// before the emptiness checks below, so getOne and getThree must not be null.
		String[] oneDigits = data.getOne().split("");

		String[] threeDigits = data.getThree().split("");

		String[] dateParts = data.getDate().split("-");

		holder.TextDate.setText(data.getDate());
		if (!TextUtils.isEmpty(data.getOne())) {
			// A non-empty value needs at least three characters, or oneDigits[2] is out of range.
			holder.Textone.setText(oneDigits[0] +"\n"+oneDigits[1] +"\n"+ oneDigits[2]);
		} else {
			holder.Textone.setText("");
		}
		if (!TextUtils.isEmpty(data.getThree())) {
			// The same three-character rule holds for three: a non-empty value shorter than that
			// throws ArrayIndexOutOfBoundsException.
			holder.Textthree.setText(threeDigits[0] +"\n"+ threeDigits[1] +"\n"+ threeDigits[2]);
		} else {
			holder.Textthree.setText("");
		}

		if (!TextUtils.isEmpty(data.getTwo())) {
			holder.Texttwo.setText(data.getTwo());
			// Matching is exact string equality, so "5" does not match "05".
			String number = data.getTwo();
			// Only these twenty values get the highlight colour. Any other value gets the plain
			// colour back, since holders are reused across rows.
			if (number.equals("05") || number.equals("16") || number.equals("27") || number.equals("38") || number.equals("49")
					|| number.equals("50") || number.equals("61") || number.equals("72") || number.equals("83") || number.equals("94")
					|| number.equals("00") || number.equals("11") || number.equals("22") || number.equals("33") || number.equals("44")
					|| number.equals("55") || number.equals("66") || number.equals("77") || number.equals("88") || number.equals("99")) {
				holder.Texttwo.setTextColor(Color.parseColor("#D81010"));
			} else {
				holder.Texttwo.setTextColor(Color.BLACK);
			}
		} else {
			holder.Texttwo.setText("");
		}
	}

	@Override
	public int getItemCount() {
		return userList.size();
	}

	public interface OnItemClickListener {
		void onViewClick(int position, String name, int buttonName);
	}

	/**
	 * Finds the date and the three value views from chart_new once per holder.
	 */
	class UserViewHolder extends RecyclerView.ViewHolder {

		TextView TextDate;
		TextView Textone;
		TextView Texttwo;
		TextView Textthree;
		ImageView ImageViews;

		public UserViewHolder(View itemView, final OnItemClickListener listener) {
			super(itemView);

			TextDate = itemView.findViewById(R.id.date);
			Textone = itemView.findViewById(R.id.one);
			Texttwo = itemView.findViewById(R.id.two);
			Textthree = itemView.findViewById(R.id.three);
		}
	}
}
