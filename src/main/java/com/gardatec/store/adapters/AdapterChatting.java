package com.gardatec.store.adapters;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gardatec.store.R;
import com.gardatec.store.models.chat.ModelChatting;
import com.gardatec.store.utils.CommonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * One row per message of a conversation. The store's own messages (sender_id equal to the id given
 * to the constructor) sit at the end of the row, the customer's at the start.
 */
public class AdapterChatting extends RecyclerView.Adapter<AdapterChatting.ChattingHolder> {

    private final String ownId;
    private List<ModelChatting> messages = new ArrayList<>();

    public AdapterChatting(String ownId) {
        this.ownId = ownId;
    }

    @NonNull
    @Override
    public ChattingHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_chatting_item, parent, false);
        return new ChattingHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ChattingHolder holder, int position) {
        ModelChatting chat = messages.get(position);
        holder.llChattingRow.setGravity(ownId.equals(chat.sender_id) ? Gravity.END : Gravity.START);
        holder.tvChattingMessage.setText(chat.message);
        // getCurrentTime throws on null, so a message without a date shows no time.
        holder.tvChattingTime.setText(TextUtils.isEmpty(chat.date) ? "" : CommonUtil.getCurrentTime(chat.date));
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    /**
     * The list is stored by reference; the caller appends to it and reports the new row.
     */
    public void updateList(List<ModelChatting> messages) {
        this.messages = messages;
        notifyDataSetChanged();
    }

    public class ChattingHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_chatting_row)
        LinearLayout llChattingRow;
        @BindView(R.id.tv_chatting_message)
        TextView tvChattingMessage;
        @BindView(R.id.tv_chatting_time)
        TextView tvChattingTime;

        public ChattingHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
