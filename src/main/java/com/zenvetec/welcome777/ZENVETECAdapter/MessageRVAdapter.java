package com.zenvetec.welcome777.ZENVETECAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvetec.welcome777.R;
import com.zenvetec.welcome777.model.MessageModel;

import java.util.ArrayList;

/**
 * Chat rows: messages sent by "user" use the user row, every other sender the bot row.
 */
public class MessageRVAdapter extends RecyclerView.Adapter<MessageRVAdapter.MessageViewHolder> {
    /**
     * The adapter reads this list as it is and keeps no copy of it. Call a notify method after
     * adding a message so the new row shows.
     */
    private ArrayList<MessageModel> messageModalArrayList;
    private Context context;

    public MessageRVAdapter(ArrayList<MessageModel> messageModalArrayList, Context context) {
        this.messageModalArrayList = messageModalArrayList;
        this.context = context;
    }

    @NonNull
    @Override
    public MessageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // View type 0 comes from getItemViewType for "user" messages. Every other type inflates
        // the bot row.
        int layout = viewType == 0 ? R.layout.user_msg : R.layout.bot_msg;
        return new MessageViewHolder(LayoutInflater.from(context).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MessageViewHolder holder, int position) {
        holder.message.setText(messageModalArrayList.get(position).getMessage());
    }

    @Override
    public int getItemViewType(int position) {
        // The match is exact and case-sensitive. A null sender throws here, so every MessageModel
        // needs a sender.
        return messageModalArrayList.get(position).getSender().equals("user") ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        return messageModalArrayList.size();
    }

    class MessageViewHolder extends RecyclerView.ViewHolder {
        TextView message;

        public MessageViewHolder(View itemView) {
            super(itemView);
            // The root view of both row layouts must itself be a TextView, or this cast fails.
            message = (TextView) itemView;
        }
    }
}
