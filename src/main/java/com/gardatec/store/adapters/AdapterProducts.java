/*
 * Lists products, each with an optional category header and an on/off switch, and reports switch
 * changes. updateData replaces the list and redraws. Binding shows the header only when the item
 * carries a category name and sets the switch from the item's status. The listener set up in
 * ProductHolder restyles the switch on every change. When the switch is on screen and the row has
 * a position, it also passes the position, product id and new state to the registered
 * ProductListInterface.
 */
package com.gardatec.store.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gardatec.store.R;
import com.gardatec.store.models.product.ProductListRecyclerView;

import java.util.ArrayList;

public class AdapterProducts extends RecyclerView.Adapter<AdapterProducts.ProductHolder> {
    private static final String TAG = "AdapterProducts";

    /**
     * Starts empty, so counting and binding work before the first updateData; only updateData
     * replaces it.
     */
    private ArrayList<ProductListRecyclerView> productListRecyclerViews = new ArrayList<>();
    private int dummySize = 0;
    ProductListInterface productListInterface;

    @NonNull
    @Override
    public ProductHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_product_items, parent, false);
        return new ProductHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ProductHolder holder, int position) {

        // Comparing the size with the position lets a row that has no item behind it keep its old
        // content instead of throwing.
        if (productListRecyclerViews != null && productListRecyclerViews.size() > position) {
            String categoryName = productListRecyclerViews.get(position).getCategoryName();
            String productName = productListRecyclerViews.get(position).getProductName();
            boolean productStatus = productListRecyclerViews.get(position).getProductStatus();
            // Rows whose item has a category name show it as a header, and other rows hide the
            // header, so a recycled row does not keep an old header.
            if (categoryName != null) {
                holder.tvProductHeader.setVisibility(View.VISIBLE);
                holder.tvProductHeader.setText(categoryName);
            } else {
                holder.tvProductHeader.setVisibility(View.GONE);
            }
            holder.tvProductName.setText(productName);
            // setChecked fires the switch listener below when the value differs, which restyles
            // the background to match.
            holder.switchProductStatus.setChecked(productStatus);
        }

    }

    @Override
    public int getItemCount() {
        if (productListRecyclerViews != null && productListRecyclerViews.size() >
                0) {
            return productListRecyclerViews.size();
        } else return dummySize;
    }

    /**
     * The list is stored as given, so the caller's later changes to it appear at the next rebind;
     * dummySize is reset only when the list is empty.
     */
    public void updateData(ArrayList<ProductListRecyclerView> productListRecyclerView) {
        if (productListRecyclerView.size() == 0)
            dummySize = 0;
        this.productListRecyclerViews = productListRecyclerView;
        notifyDataSetChanged();
    }

    public void setProductStatusListener(ProductListInterface productListInterface) {
        this.productListInterface = productListInterface;
    }

    public class ProductHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_product_header)
        TextView tvProductHeader;
        @BindView(R.id.tv_productName)
        TextView tvProductName;
        @BindView(R.id.switch_productStatus)
        SwitchCompat switchProductStatus;

        public ProductHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            switchProductStatus.setOnCheckedChangeListener((buttonView, isChecked) -> {

                // isShown is true only when the switch and all its ancestors are visible and
                // attached to a window; otherwise the change only restyles the switch.
                if (buttonView.isShown()) {
                    int position = getAdapterPosition();
                    // A row rebound to a new list has no position until the next layout pass, and
                    // that pass sets the switch back from the list.
                    if (productListInterface != null && position != RecyclerView.NO_POSITION) {
                        // The product id is looked up by the row's adapter position in the stored
                        // list.
                        int productId = productListRecyclerViews.get(position).getProductId();
                        productListInterface.changeStatus(position, productId, isChecked);
                    }
                }
                // Runs for every change, shown or not, so the background always follows the
                // checked state.
                changeSwitch(isChecked);
            });
        }

        /**
         * Green fill for on and gray fill for off, loaded fresh from resources on each change.
         */
        private void changeSwitch(boolean isChecked) {
            if (isChecked) {
                switchProductStatus.setBackground(switchProductStatus.getResources().getDrawable(R.drawable.switch_bg_green_fill));
            } else {
                switchProductStatus.setBackground(switchProductStatus.getResources().getDrawable(R.drawable.switch_bg_gray_fill));
            }
        }
    }

    public interface ProductListInterface {
        /**
         * position is the adapter position at the time of the change, and productId is read from
         * the stored list at that position.
         */
        void changeStatus(int position, int productId, boolean status);
    }
}
