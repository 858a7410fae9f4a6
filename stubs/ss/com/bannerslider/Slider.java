// Stand-in for Banner Slider's Slider view (ss.com.bannerslider, not served by any registry): a swipeable row of image slides
// (a ViewPager2) that reports the current slide through onImageSlideChange and taps through OnSlideClickListener.
package ss.com.bannerslider;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import ss.com.bannerslider.adapters.SliderAdapter;
import ss.com.bannerslider.viewholder.ImageSlideViewHolder;

/**
 * Shows the adapter's slides as pages of a ViewPager2 and fills each page's ImageView through the
 * adapter. It calls onImageSlideChange once for each change of the shown index, and for slide 0
 * right after setAdapter when there are slides. Taps are passed to the click listener with the
 * tapped position.
 */
public class Slider extends FrameLayout {
    public interface OnSlideClickListener {
        void onSlideClick(int position);
    }

    private static ImageLoadingService imageLoadingService;

    private final ViewPager2 pager;
    private SliderAdapter sliderAdapter;
    private OnSlideClickListener onSlideClickListener;
    private int currentSlide = -1;

    public Slider(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager2(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                if (position != currentSlide) {
                    currentSlide = position;
                    onImageSlideChange(position);
                }
            }
        });
    }

    public static void init(ImageLoadingService service) {
        imageLoadingService = service;
    }

    public static ImageLoadingService getImageLoadingService() {
        return imageLoadingService;
    }

    public void setAdapter(SliderAdapter adapter) {
        sliderAdapter = adapter;
        currentSlide = -1;
        pager.setAdapter(new Pages());
        if (adapter.getItemCount() > 0) {
            currentSlide = 0;
            onImageSlideChange(0);
        }
    }

    public void setOnSlideClickListener(OnSlideClickListener listener) {
        onSlideClickListener = listener;
    }

    /** Called with the zero-based index of the slide now shown. */
    public void onImageSlideChange(int position) {
    }

    private class Pages extends RecyclerView.Adapter<ImageSlideViewHolder> {
        @NonNull
        @Override
        public ImageSlideViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ImageView image = new ImageView(parent.getContext());
            image.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageSlideViewHolder holder = new ImageSlideViewHolder(image);
            image.setOnClickListener(v -> {
                if (onSlideClickListener != null) onSlideClickListener.onSlideClick(holder.getBindingAdapterPosition());
            });
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull ImageSlideViewHolder holder, int position) {
            holder.imageView.setImageDrawable(null);
            sliderAdapter.onBindImageSlide(position, holder);
        }

        @Override
        public int getItemCount() {
            return sliderAdapter.getItemCount();
        }
    }
}
