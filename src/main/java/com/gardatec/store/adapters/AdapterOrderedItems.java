/*
 * Shows the items of one order in a RecyclerView, one row per item with its name, quantity and
 * unit price. updateData stores the item list and redraws. setAmountWidth records a minimum width
 * for the price column and redraws only when that width changes. Each bind then widens a row's
 * price view to that width when the view currently measures narrower.
 */
package com.gardatec.store.adapters;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gardatec.store.R;
import com.gardatec.store.models.order_detail.ItemListItem;
import com.gardatec.store.utils.CommonUtil;

import java.util.List;

public class AdapterOrderedItems extends RecyclerView.Adapter<AdapterOrderedItems.OrderedItemHolder> {

    private static final String TAG = "AdapterOrderedItems";
    /**
     * Null until updateData is called; getItemCount reports zero rows in that state, so binding
     * never reads it.
     */
    List<ItemListItem> itemList;

    /**
     * Zero means no minimum price width is applied.
     */
    private int amountWidth = 0;
    @NonNull
    @Override
    public OrderedItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.customer_ordered_item, parent, false);
        return new OrderedItemHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull OrderedItemHolder holder, int position) {
        String productName = itemList.get(position).getProductName();
        double priceForOne = itemList.get(position).getPriceForOne();
        int quantity = itemList.get(position).getQuantity();
        Log.d(TAG, "onBindViewHolder:price "+CommonUtil.getPriceWithCurrency(priceForOne));
        holder.tvCustomerOrderedItemName.setText(productName);
        // The quantity is shown with an x prefix, so 3 appears as "x3".
        holder.tvCustomerOrderedItemQuantity.setText("x"+quantity);
        // The shown price is the single-unit price from getPriceForOne, not multiplied by the
        // quantity.
        holder.tvCustomerOrderedItemAmount.setText(CommonUtil.getPriceWithCurrency(priceForOne));

        if (amountWidth != 0) {
            // The measured width comes from the view's last measure pass, and a view that has not
            // been measured yet reports 0. Example: with amountWidth 120, a view measured at 90 is
            // set to 120, while one measured at 150 is left alone.
            int viewWidth = holder.tvCustomerOrderedItemAmount.getMeasuredWidth();
            Log.d(TAG, "onBindViewHolder: "+amountWidth+">"+viewWidth);
            if (amountWidth > viewWidth)
                holder.tvCustomerOrderedItemAmount.setWidth(amountWidth);

        }
    }

    @Override
    public int getItemCount() {
        if (itemList!=null)
        return itemList.size();
        else return 0;
    }
    public void setAmountWidth(int amountWidth) {
        // Skipping an equal value avoids a full redraw when the same width is reported again.
        if (amountWidth!=this.amountWidth){
            this.amountWidth = amountWidth;
            notifyDataSetChanged();
        }

    }
    public void updateData(List<ItemListItem> itemList) {
        this.itemList = itemList;
        notifyDataSetChanged();
    }
    public class OrderedItemHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_customer_orderedItemName)
        TextView tvCustomerOrderedItemName;
        @BindView(R.id.tv_customer_orderedItemQuantity)
        TextView tvCustomerOrderedItemQuantity;
        @BindView(R.id.tv_customer_orderedItemAmount)
        TextView tvCustomerOrderedItemAmount;
        public OrderedItemHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }
}
