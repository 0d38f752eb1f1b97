/*
 * Pages full-screen, zoomable photos for a ViewPager from the photos list, inflating one page per
 * position. context and photos are public fields that must be set before the pager first calls
 * getCount, or the calls fail on null. Each page view is itself the key object that
 * instantiateItem returns, which isViewFromObject and destroyItem rely on.
 */
package com.drarotec.hmapp.refactor.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.refactor.bean.TreatPhotoRes;

import java.util.List;


public class NewTreatPhotoPageAdapter extends PagerAdapter {
    public Context context;
    public List<TreatPhotoRes.Child> photos;

    @Override
    public int getCount() {
        return photos.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // instantiateItem returns the page view as its key, so an identity comparison is enough.
        return view == o;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View item = LayoutInflater.from(context).inflate(R.layout.item_photo_view, null);
        PhotoView photoView = item.findViewById(R.id.iv_photo);
        // bg_view is hidden on every page.
        item.findViewById(R.id.bg_view).setVisibility(View.GONE);
        // Without a file, the placeholder is set directly instead of starting a Glide load.
        if (photos.get(position).file != null) {
            Uri uri = Uri.fromFile(photos.get(position).file);
            Glide.with(context).load(uri)
                    .placeholder(R.mipmap.ic_place_logo)
                    .error(R.mipmap.ic_place_logo).into(photoView);
        } else {
            photoView.setImageResource(R.mipmap.ic_place_logo);
        }
        container.addView(item);
        return item;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the page added in instantiateItem; object is that same view.
        container.removeView((View) object);
    }
}
