/*
 * Lists nearby map pins in a RecyclerView. Each entry of myItemList is a string index into
 * mMapPinData. A row shows that pin's title, date/time and place name, and for "recall" pins its
 * first photo, loaded through Glide. The pin index is stored as the row's tag. A click reads the
 * tag back and opens ViewIRActivity for recall pins or ViewReminderActivity for every other type,
 * passing the pin's fields as intent extras.
 */
package com.elmenix.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.elmenix.R;
import com.elmenix.models.MapPinsData;
import com.elmenix.view.activities.ViewIRActivity;
import com.elmenix.view.activities.ViewReminderActivity;

import java.util.List;

public class MarkerCloseAdapter extends RecyclerView.Adapter<MarkerCloseAdapter.ProductViewHolder> {

    /**
     * Each entry is a decimal index into mMapPinData; for example {"5","2"} shows two rows, the
     * sixth pin and then the third.
     */
    private List<String> myItemList;
    /**
     * The click listener reads this list when the click happens, not when the row is bound, so the
     * pin that opens is whatever sits at the tagged index at that moment.
     */
    public List<MapPinsData> mMapPinData;
    public Context mContext;

    // Constructor
    public MarkerCloseAdapter(Context context, List<String> itemList, List<MapPinsData> mapPinsData) {
        this.mContext = context;
        this.myItemList = itemList;
        this.mMapPinData = mapPinsData;
    }

    // ViewHolder class
    public class ProductViewHolder extends RecyclerView.ViewHolder {

        public TextView mTitleTV;
        public TextView mDescriptionTV;
        public TextView mDateTimeTv;

        public ImageView recallImage;
        public LinearLayout llParent;

        // Constructor
        public ProductViewHolder(View itemView) {
            super(itemView);
            // Initialize the view for binding

            initView(itemView);
        }

        // Method to bind the views with their IDs
        private void initView(View itemView) {
            mTitleTV = itemView.findViewById(R.id.tvTitle);
            mDescriptionTV = itemView.findViewById(R.id.tvDescription);
            mDateTimeTv = itemView.findViewById(R.id.tvDateTime);
            recallImage = itemView.findViewById(R.id.ivPhoto);
            llParent = itemView.findViewById(R.id.ll_parent);
        }
    }

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflate the custom layout for the item
        return new ProductViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.custome_close_marker, parent, false));
    }

    @Override
    public void onBindViewHolder(ProductViewHolder holder, final  int position) {
        // Bind the product data to the views in the ViewHolder

        int pos = Integer.parseInt(myItemList.get(position));
        MapPinsData mapPinsData = mMapPinData.get(pos);
        // Set title, date/time and place name text
        holder.mTitleTV.setText(mapPinsData.getTitle());
        holder.mDateTimeTv.setText(mapPinsData.getDateTime());
        holder.mDescriptionTV.setText(mapPinsData.getPlaceName());

        // The tag holds the pin index, not the adapter position. With {"5","2"}, row 1 is tagged
        // "2", and a click resolves to mMapPinData.get(2).
        holder.llParent.setTag(""+pos);

        // The holder may have shown another pin's photo: it starts again from the placeholder.
        Glide.with(mContext).clear(holder.recallImage);
        holder.recallImage.setImageResource(R.mipmap.ic_placeholder);
        // getType must be non-null here; equalsIgnoreCase makes "Recall" and "RECALL" match too.
        if(mapPinsData.getType().equalsIgnoreCase("recall")){
            // Only recall pins load a photo, and only when they have one.
            if(!mapPinsData.getImages().isEmpty() && mapPinsData.getImages().get(0).getImage()!=null) {
                Glide.with(mContext)
                        .load(mapPinsData.getImages().get(0).getImage())
                        .centerCrop()
                        .placeholder(R.mipmap.ic_placeholder)
                        .into(holder.recallImage);
            }
        }

        // Rebinding a recycled holder replaces its previous listener, so each row has exactly one
        // listener.
        holder.llParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Reads back the index stored by setTag during binding.
                int positionClick = Integer.parseInt(v.getTag().toString());
                MapPinsData mapPinsData = mMapPinData.get(positionClick);

                // Uses the same type test as binding, so rows that showed a photo open the recall
                // screen.
                if(mapPinsData.getType().equalsIgnoreCase("recall")){
                    Intent intent = new Intent(mContext, ViewIRActivity.class);
                    // The recall screen receives the fixed source marker "Home" together with the
                    // pin's id, comment, rating, business name, media lists, title and user name.
                    intent.putExtra("from", "Home");
                    intent.putExtra("recallId", mapPinsData.getId());
                    intent.putExtra("comment", mapPinsData.getComment());
                    intent.putExtra("rating", mapPinsData.getRating());
                    intent.putExtra("bName", mapPinsData.getBusinessName());
                    intent.putExtra("photosList", mapPinsData.getImages());
                    intent.putExtra("videoList", mapPinsData.getVideo());
                    intent.putExtra("title", mapPinsData.getTitle());
                    intent.putExtra("userName",mapPinsData.getUserName());
                    mContext.startActivity(intent);
                }
                else{
                    // Every type other than "recall", including unknown ones, opens the reminder
                    // screen.
                    Intent reminderIntent = new Intent(mContext, ViewReminderActivity.class);
                    reminderIntent.putExtra("reminderId", mapPinsData.getId());
                    reminderIntent.putExtra("address", mapPinsData.getPlaceName());
                    reminderIntent.putExtra("time", mapPinsData.getTime());
                    reminderIntent.putExtra("date", mapPinsData.getDate());
                    reminderIntent.putExtra("description", mapPinsData.getDescription());
                    reminderIntent.putExtra("title", mapPinsData.getTitle());
                    mContext.startActivity(reminderIntent);

                }

            }
        });

    }

    @Override
    public int getItemCount() {
        // Counts index entries, not pins, so mMapPinData may be longer than the list shown.
        return myItemList.size();
    }
}
