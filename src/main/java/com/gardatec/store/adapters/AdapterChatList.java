package com.gardatec.store.adapters;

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

import com.gardatec.store.R;
import com.gardatec.store.models.chat.ModelChatList;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * One row per conversation of the store: the customer's picture, name, last message and its time.
 * Taps report the adapter position through ChatClickInterface.
 */
public class AdapterChatList extends RecyclerView.Adapter<AdapterChatList.ChatListHolder> {

    private List<ModelChatList> chatList = new ArrayList<>();
    private ChatClickInterface chatClickListener;

    @NonNull
    @Override
    public ChatListHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_chat_list_item, parent, false);
        return new ChatListHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ChatListHolder holder, int position) {
        ModelChatList chat = chatList.get(position);
        holder.tvChatListName.setText(chat.userName);
        holder.tvChatListLastMessage.setText(chat.lastMsg);
        holder.tvChatListTime.setText(chat.lastMsgTime);
        // Picasso refuses an empty path, and a recycled row must not keep another customer's
        // picture, so an empty one shows the default image.
        if (!TextUtils.isEmpty(chat.userProfile)) {
            Picasso.get().load(chat.userProfile).resize(200, 0).error(R.drawable.store_user).into(holder.ivChatListImage);
        } else {
            holder.ivChatListImage.setImageResource(R.drawable.store_user);
        }
    }

    @Override
    public int getItemCount() {
        return chatList.size();
    }

    /**
     * The list is stored by reference, so the caller's list and the rows stay the same.
     */
    public void updateList(List<ModelChatList> chatList) {
        this.chatList = chatList;
        notifyDataSetChanged();
    }

    public void setChatClickListener(ChatClickInterface chatClickListener) {
        this.chatClickListener = chatClickListener;
    }

    public class ChatListHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_chatList_image)
        ImageView ivChatListImage;
        @BindView(R.id.tv_chatList_name)
        TextView tvChatListName;
        @BindView(R.id.tv_chatList_lastMessage)
        TextView tvChatListLastMessage;
        @BindView(R.id.tv_chatList_time)
        TextView tvChatListTime;

        public ChatListHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(v -> {
                if (chatClickListener != null) {
                    chatClickListener.onChatClick(getLayoutPosition());
                }
            });
        }
    }

    public interface ChatClickInterface {

        void onChatClick(int position);
    }
}
