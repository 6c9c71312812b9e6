/*
 * Shows each DashboardGame as a market row with its name, result, two times and a status, plus
 * chart, play and close buttons. onBindViewHolder works out the row's state. A market_status of
 * "0" means holiday. Otherwise the current hour and minute are checked against the open and close
 * times: between them is running, anything else is closed. That state is copied into finalState
 * for the play listener. A play tap on a running row starts one of two activities, chosen by the
 * para string given to the constructor. Closed and holiday rows only vibrate and show a toast.
 */
package com.zenvetec.welcome777.ZENVETECAdapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvetec.welcome777.ZENVETECChart;
import com.zenvetec.welcome777.MMAPPSGGameStage;
import com.zenvetec.welcome777.ZENVETECGameStage;
import com.zenvetec.welcome777.R;
import com.zenvetec.welcome777.api.api;
import com.zenvetec.welcome777.model.DashboardGame;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class GReferal extends RecyclerView.Adapter<GReferal.UserViewHolder> {

	private Context mCtx;
	private List<DashboardGame> userList;
	/**
	 * Picks the activity that play starts. para.equals is called on it, so it must not be null by
	 * the time play is tapped on a running row.
	 */
	String para=null;
	private api api;

	private OnItemClickListener mListener;

	public GReferal(Context mCtx, List<DashboardGame> userList, String para) {
		this.mCtx = mCtx;
		this.userList = userList;
		this.para = para;
	}


	/**
	 * Keeps the given list reference, and notifyDataSetChanged rebinds every visible row from it.
	 */
	public void set_list(List<DashboardGame> userList) {
		this.userList = userList;
		notifyDataSetChanged();
	}

	/**
	 * Only holders created after this call receive the listener, because it is passed in through
	 * onCreateViewHolder.
	 */
	public void setOnItemClickListener(OnItemClickListener listener) {
		mListener = listener;
	}

	@Override
	public UserViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(mCtx).inflate(R.layout.greferal, parent, false);
		return new UserViewHolder(view, mListener);
	}

	@Override
	public void onBindViewHolder(UserViewHolder holder, int position) {
		final DashboardGame data = userList.get(position);

		holder.TextName.setText(data.getGame_name());
		holder.TextResult.setText(data.getResult());
		// The empty-string prefix turns the value into a String whatever its type, so it can go to
		// setText.
		holder.TextTime1.setText(""+data.getTime1());
		holder.TextTime2.setText(""+data.getTime2());

		// Holders are reused, so an empty or null result must clear any blink left over from an
		// earlier row.
		if (data.getResult() == null || data.getResult().isEmpty()) {
			holder.TextResult.clearAnimation();
		} else {
			// Fades from invisible to fully visible over 500 ms, then reverses and repeats
			// forever, so a present result keeps blinking while the row is bound.
			Animation anim = new AlphaAnimation(0.0f, 1.0f);
			anim.setDuration(500); //You can manage the blinking time with this parameter
			anim.setStartOffset(20);
			anim.setRepeatMode(Animation.REVERSE);
			anim.setRepeatCount(Animation.INFINITE);
			holder.TextResult.startAnimation(anim);
		}


		// Parsing only HH:mm puts every Date on the same day, so now, open and close compare by
		// time of day alone. For example, now 14:05 with open 10:00 and close 18:00 falls between
		// them.
		SimpleDateFormat parser = new SimpleDateFormat("HH:mm");
		String state = "";

		// getMarket_status must not be null here. Any value other than "0", numeric or not, goes
		// through the time check.
		if (!data.getMarket_status().equals("0")) {
			try {
				Date openTime = parser.parse(data.getOpen_time());
				Date closeTime = parser.parse(data.getClose_time());

				Calendar calendar = Calendar.getInstance();
				// Hour and minute are joined without padding, e.g. "9:5", which the parser still
				// reads as 09:05.
				Date now = parser.parse(calendar.get(Calendar.HOUR_OF_DAY) + ":" + calendar.get(Calendar.MINUTE));

				// after and before are strict, so the open or close minute itself counts as
				// closed: open 10:00 with now 10:00 gives state "2". If close is earlier than
				// open, e.g. 22:00 to 02:00, no time passes both tests and the row always shows
				// closed.
				if (now.after(openTime) && now.before(closeTime)) {
					state = "1";
					holder.TextStatus.setText(mCtx.getString(R.string.market_running));
					holder.TextStatus.setTextColor(Color.parseColor("#4CAF50"));
					// Each branch sets both play and close, since a reused holder may carry the
					// opposite visibility.
					holder.play.setVisibility(View.VISIBLE);
					holder.close.setVisibility(View.GONE);
				} else{
					state = "2";
					holder.TextStatus.setText(mCtx.getString(R.string.market_close));
					holder.TextStatus.setTextColor(Color.parseColor("#BD2014"));
					holder.play.setVisibility(View.GONE);
					holder.close.setVisibility(View.VISIBLE);
				}

			} catch (ParseException e) {
				e.printStackTrace();
				// An unreadable open or close time shows the closed state, so play cannot open the
				// game.
				state = "2";
				holder.TextStatus.setText(mCtx.getString(R.string.market_close));
				holder.TextStatus.setTextColor(Color.parseColor("#BD2014"));
				holder.play.setVisibility(View.GONE);
				holder.close.setVisibility(View.VISIBLE);
			}
		} else{
			// Holiday leaves state empty. The play listener checks market_status before it reads
			// finalState.
			holder.TextStatus.setText(mCtx.getString(R.string.holiday));
			holder.TextStatus.setTextColor(Color.parseColor("#BD2014"));
			holder.play.setVisibility(View.GONE);
			holder.close.setVisibility(View.VISIBLE);
		}

		// Lambdas capture only effectively final locals, and state is reassigned above.
		String finalState = state;
		// Passes ins "0" and the chart list. The Serializable cast runs at click time, so a
		// non-Serializable chart object throws then.
		holder.chart.setOnClickListener(v -> {
			Intent intent = new Intent(mCtx, ZENVETECChart.class);
			intent.putExtra("ins", "0");
			intent.putExtra("list", (Serializable) data.getChart());
			intent.putExtra("gamename", data.getGame_name());
			// Starting an activity from a context that is not an Activity requires
			// FLAG_ACTIVITY_NEW_TASK.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			mCtx.startActivity(intent);
		});

		holder.play.setOnClickListener(v -> {
			// market_status is read at click time, but finalState was fixed at bind time. A row
			// bound as running therefore still opens the game after its close minute passes, until
			// it is bound again.
			if (!data.getMarket_status().equals("0")) {
				if(finalState.equals("2")){
					Toast.makeText(mCtx, mCtx.getString(R.string.market_close), Toast.LENGTH_SHORT).show();
					// Vibrates for 100 milliseconds through the system vibrator service.
					Vibrator vibe = (Vibrator) mCtx.getSystemService(Context.VIBRATOR_SERVICE);
					vibe.vibrate(100);
				} else {
					// Only "1" goes to ZENVETECGameStage and passes para on. Any other value goes to
					// MMAPPSGGameStage without it.
					if (para.equals("1")) {
						Intent intent = new Intent(mCtx, ZENVETECGameStage.class);
						intent.putExtra("gamename", data.getGame_name());
						intent.putExtra("opentime", data.getOpen_time());
						intent.putExtra("closetime", data.getClose_time());
						intent.putExtra("para", para);
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mCtx.startActivity(intent);
					} else {
						Intent intent = new Intent(mCtx, MMAPPSGGameStage.class);
						intent.putExtra("gamename", data.getGame_name());
						intent.putExtra("opentime", data.getOpen_time());
						intent.putExtra("closetime", data.getClose_time());
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mCtx.startActivity(intent);
					}
				}
			} else {
				Vibrator vibe = (Vibrator) mCtx.getSystemService(Context.VIBRATOR_SERVICE);
				vibe.vibrate(100);
				Toast.makeText(mCtx, mCtx.getString(R.string.market_close), Toast.LENGTH_SHORT).show();
			}
		});

		// Close is visible only on closed or holiday rows, so it only repeats the closed feedback.
		holder.close.setOnClickListener(v -> {
			Vibrator vibe = (Vibrator) mCtx.getSystemService(Context.VIBRATOR_SERVICE);
			vibe.vibrate(100);
			Toast.makeText(mCtx, mCtx.getString(R.string.market_close), Toast.LENGTH_SHORT).show();
		});
	}

	/**
	 * Ids are positions, so an id follows the slot rather than the game when set_list changes the
	 * list.
	 */
	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getItemViewType(int position) {
		// Each position is its own view type, so RecyclerView reuses a holder only for the same
		// position.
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
	 * Looks each child view up once, when the holder is made. An id missing from the greferal
	 * layout leaves its field null.
	 */
	class UserViewHolder extends RecyclerView.ViewHolder {

		TextView TextName;
		TextView TextResult;

		TextView TextStatus;
		TextView TextTime1;
		TextView TextTime2;
		LinearLayout play;
		LinearLayout chart;
		LinearLayout close;

		public UserViewHolder(View itemView, final OnItemClickListener listener) {
			super(itemView);

			TextName = itemView.findViewById(R.id.gamename1);
			TextTime1 = itemView.findViewById(R.id.time1);
			TextTime2 = itemView.findViewById(R.id.time2);
			TextResult = itemView.findViewById(R.id.result);
			TextStatus = itemView.findViewById(R.id.availble);
			play = itemView.findViewById(R.id.playLayout);
			chart = itemView.findViewById(R.id.chartlayuout);
			close = itemView.findViewById(R.id.close);
		}
	}
}
