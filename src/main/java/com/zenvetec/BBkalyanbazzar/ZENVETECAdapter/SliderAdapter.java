/*
 * Feeds the dashboard's automatic image slider. Each page is inflated from item_slide, and
 * ViewHolder finds its ImageView once. onBindViewHolder asks Glide to load that slide's image into
 * the view, and getCount tells the slider how many pages there are.
 */
package com.zenvetec.BBkalyanbazzar.ZENVETECAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.smarteist.autoimageslider.SliderViewAdapter;
import com.zenvetec.BBkalyanbazzar.R;
import com.zenvetec.BBkalyanbazzar.model.DashboardResponse;

import java.util.List;

/** The dashboard's slides: each page loads its image from the slide's address. */
public class SliderAdapter extends SliderViewAdapter<SliderAdapter.ViewHolder> {

    private final Context context;
    private final List<DashboardResponse.Slider> slides;

    public SliderAdapter(Context context, List<DashboardResponse.Slider> slides) {
        this.context = context;
        this.slides = slides;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_slide, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Glide loads in the background and sets the image when it arrives, tied to the context's
        // lifecycle. A new load into a reused page's view replaces that view's earlier request.
        Glide.with(context).load(slides.get(position).getImage()).into(holder.image);
    }

    @Override
    public int getCount() {
        return slides.size();
    }

    static class ViewHolder extends SliderViewAdapter.ViewHolder {
        final ImageView image;

        ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
        }
    }
}
