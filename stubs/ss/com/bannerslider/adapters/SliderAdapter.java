// Stand-in for Banner Slider's SliderAdapter (ss.com.bannerslider, not served by any registry): supplies the slide count and binds each slide.
package ss.com.bannerslider.adapters;

import ss.com.bannerslider.viewholder.ImageSlideViewHolder;

public abstract class SliderAdapter {
    public abstract int getItemCount();

    public abstract void onBindImageSlide(int position, ImageSlideViewHolder imageSlideViewHolder);
}
