/*
 * Shows each DashboardGame as a market row with a name, result, two times and a status, plus
 * chart, play and close buttons. onBindViewHolder decides the row's state. A market_status of "0"
 * means holiday. Otherwise the row is running while the current time of day is before its close
 * time and closed from then on. That state is captured for the play listener. One TextToSpeech
 * engine, created at the first bind, speaks the closed message when a closed row is bound and when
 * closed feedback is given on a tap. Play acts only when the constructor's para is "0".
 */
package com.zenvetec.welcome777.ZENVETECAdapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Vibrator;
import android.speech.tts.TextToSpeech;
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
import com.zenvetec.welcome777.ZENVETECGameStage;
import com.zenvetec.welcome777.R;
import com.zenvetec.welcome777.model.DashboardGame;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class Referal extends RecyclerView.Adapter<Referal.UserViewHolder> {

    private Context mCtx;
    private List<DashboardGame> userList;

    private OnItemClickListener mListener;
    /**
     * Gates the play listener. It is compared with equals on every play tap, so it must not be
     * null.
     */
    String para;

    public Referal(Context mCtx, List<DashboardGame> userList, String para) {
        this.mCtx = mCtx;
        this.userList = userList;
        this.para = para;
    }

    /**
     * Keeps the given list reference and rebinds every visible row.
     */
    public void set_list(List<DashboardGame> userList) {
        this.userList = userList;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    @Override
    public UserViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mCtx).inflate(R.layout.referal, parent, false);
        return new UserViewHolder(view, mListener);
    }

    /**
     * One engine for the whole adapter, made at the first bind, so every listener speaks through
     * it and the language is set on the engine that initialised.
     */
    TextToSpeech textToSpeech;
    @Override
    public void onBindViewHolder(UserViewHolder holder, int position) {
        final DashboardGame data = userList.get(position);

        holder.TextName.setText(data.getGame_name());
        // Each of the branches below replaces this status text.
        holder.TextStatus.setText(data.getMarket_status());
        holder.TextResult.setText(data.getResult());

        // Reused holders need any blink from an earlier result cleared when this result is empty
        // or null.
        if (data.getResult() == null || data.getResult().isEmpty()) {
            holder.TextResult.clearAnimation();
        } else {
            Animation anim = new AlphaAnimation(0.0f, 1.0f);
            anim.setDuration(500); //You can manage the blinking time with this parameter
            anim.setStartOffset(20);
            anim.setRepeatMode(Animation.REVERSE);
            anim.setRepeatCount(Animation.INFINITE);
            holder.TextResult.startAnimation(anim);
        }

        // Same extras as the other market adapter, but ins is "1". getChart is cast to
        // Serializable when the tap happens.
        holder.chart.setOnClickListener(v -> {
            Intent intent = new Intent(mCtx, ZENVETECChart.class);
            intent.putExtra("ins", "1");
            intent.putExtra("list", (Serializable) data.getChart());
            intent.putExtra("gamename", data.getGame_name());
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mCtx.startActivity(intent);
        });

        // Uses the application context so the engine is not tied to mCtx. setLanguage runs only
        // when initialisation did not report ERROR.
        if (textToSpeech == null) {
            textToSpeech = new TextToSpeech(mCtx.getApplicationContext(), i -> {
                if (i != TextToSpeech.ERROR) {
                    textToSpeech.setLanguage(Locale.UK);
                }
            });
        }

        // The empty-string prefix converts the time value to a String for setText.
        holder.TextTime1.setText(""+data.getTime1());
        holder.TextTime2.setText(""+data.getTime2());

        // HH:mm parsing puts both times on one day, so they compare by time of day only. Hour and
        // minute below are joined without padding, e.g. "9:5", which still parses.
        SimpleDateFormat parser = new SimpleDateFormat("HH:mm");
        String state = "";

        if (!data.getMarket_status().equals("0")) {
            try {
                // Only the close time is parsed, so open time plays no part. For example, close
                // 15:30 with now 09:00 gives state "1".
                Date closeTime = parser.parse(data.getClose_time());

                Calendar calendar = Calendar.getInstance();
                Date now = parser.parse(calendar.get(Calendar.HOUR_OF_DAY) + ":" + calendar.get(Calendar.MINUTE));

                // before is strict, so the close minute itself is closed: now 15:30 with close
                // 15:30 gives state "2".
                if (now.before(closeTime)) {
                    state = "1";
                    holder.TextStatus.setText(mCtx.getString(R.string.market_running));
                    holder.TextStatus.setTextColor(Color.parseColor("#4CAF50"));
                    holder.play.setVisibility(View.VISIBLE);
                    holder.close.setVisibility(View.GONE);
                } else {
                    state = "2";
                    holder.TextStatus.setText(mCtx.getString(R.string.market_close));
                    holder.TextStatus.setTextColor(Color.parseColor("#DC1304"));
                    // Runs on every bind of a closed row, so scrolling it back into view speaks
                    // again. QUEUE_FLUSH drops anything still queued.
                    textToSpeech.speak(mCtx.getString(R.string.market_close_speak), TextToSpeech.QUEUE_FLUSH, null);
                    holder.play.setVisibility(View.GONE);
                    holder.close.setVisibility(View.VISIBLE);
                }

            } catch (ParseException e) {
                e.printStackTrace();
                // An unreadable close time shows the closed state, so play cannot open the game.
                state = "2";
                holder.TextStatus.setText(mCtx.getString(R.string.market_close));
                holder.TextStatus.setTextColor(Color.parseColor("#DC1304"));
                holder.play.setVisibility(View.GONE);
                holder.close.setVisibility(View.VISIBLE);
            }
        } else {
            // Holiday leaves state empty. The play listener checks market_status before it reads
            // finalState.
            holder.TextStatus.setText(mCtx.getString(R.string.holiday));
            holder.TextStatus.setTextColor(Color.parseColor("#BD2014"));
            holder.play.setVisibility(View.GONE);
            holder.close.setVisibility(View.VISIBLE);
        }

        // Lambdas need an effectively final copy because state is reassigned.
        String finalState = state;
        holder.play.setOnClickListener(v -> {
            // With para anything other than "0", play does nothing in every state.
            if (para.equals("0")) {
                if (!data.getMarket_status().equals("0")) {
                    // finalState was fixed at bind time, so a row bound as running still opens the
                    // game after its close minute, until it is rebound.
                    if (finalState.equals("2")) {
                        Vibrator vibe = (Vibrator) mCtx.getSystemService(Context.VIBRATOR_SERVICE);
                        vibe.vibrate(100);
                        Toast.makeText(mCtx, mCtx.getString(R.string.market_close), Toast.LENGTH_SHORT).show();
                        textToSpeech.speak(mCtx.getString(R.string.market_close_speak), TextToSpeech.QUEUE_FLUSH, null);
                        holder.play.setVisibility(View.GONE);
                        holder.close.setVisibility(View.VISIBLE);
                    } else {
                        Intent intent = new Intent(mCtx, ZENVETECGameStage.class);
                        intent.putExtra("gamename", data.getGame_name());
                        intent.putExtra("opentime", data.getOpen_time());
                        intent.putExtra("closetime", data.getClose_time());
                        // Always "0" here, since this branch runs only when para equals "0".
                        intent.putExtra("para", "0");
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mCtx.startActivity(intent);
                    }
                } else {
                    Vibrator vibe = (Vibrator) mCtx.getSystemService(Context.VIBRATOR_SERVICE);
                    vibe.vibrate(100);
                    // Holiday taps show the market_off text, not market_close, but speak the same
                    // closed message.
                    Toast.makeText(mCtx, mCtx.getString(R.string.market_off), Toast.LENGTH_SHORT).show();
                    textToSpeech.speak(mCtx.getString(R.string.market_close_speak), TextToSpeech.QUEUE_FLUSH, null);
                    holder.play.setVisibility(View.GONE);
                    holder.close.setVisibility(View.VISIBLE);
                }
            }
        });

        // Close gives the same vibrate, toast and spoken message whatever para is.
        holder.close.setOnClickListener(v -> {
            Vibrator vibe = (Vibrator) mCtx.getSystemService(Context.VIBRATOR_SERVICE);
            vibe.vibrate(100);
            Toast.makeText(mCtx, mCtx.getString(R.string.market_close), Toast.LENGTH_SHORT).show();
            textToSpeech.speak(mCtx.getString(R.string.market_close_speak), TextToSpeech.QUEUE_FLUSH, null);
        });

    }

    /**
     * Ids are positions, so an id follows the slot, not the game, across set_list calls.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // One view type per position, so a holder is reused only for the same position.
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
     * Looks each child view up once from the referal layout. Ids absent from that layout leave
     * fields null.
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
