/*
 * Shows one list of image Uris, read from the "HashMap" argument, either as a two-column grid or
 * as a swipeable slider with previous and next buttons and a popup menu. onCreate reads the list.
 * onCreateView then builds both the grid and the slider, and shows the grid with the slider
 * hidden, or only the empty layout when the list is empty. PagerButtonListener reads the public
 * slider and menu fields to page through images or open the menu.
 */
package app.gallery;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.CompositePageTransformer;
import androidx.viewpager2.widget.MarginPageTransformer;
import androidx.viewpager2.widget.ViewPager2;

import com.dradaza.browser.R;

import app.downloads.DownloadMenuItemListener;

import java.util.ArrayList;

public class ImageViewFragment extends Fragment {
    /**
     * Set from setupSlider's return; PagerButtonListener moves it one page forward or back.
     */
    public ViewPager2 slider;
    public ConstraintLayout sliderLayout;
    public ConstraintLayout emptyLayout;
    /**
     * Replaced on each setupSlider call; PagerButtonListener shows it for action 2.
     */
    public PopupMenu menu;
    public RecyclerView gridView;
    public ArrayList uris;
    public ImageAdapter gridAdapter;

    public ImageViewFragment() {
        Log.d(ImageViewFragment.class.getSimpleName(), "ImageViewFragment: ");
    }

    /**
     * When withPadding is true, padding is kept and a 30dp margin plus a scale transformer are
     * added. When it is false, padding is cleared. startItem is passed to setCurrentItem.
     */
    public final ViewPager2 setupSlider(View view, ArrayList uris, boolean withPadding, int startItem) {
        // Anchoring to the remove-padding button makes the menu pop up next to that button.
        menu = new PopupMenu(view.getContext(), view.findViewById(R.id.menu_remove_padding));
        menu.inflate(R.menu.menu_view_pager_imageview_fragment);
        menu.setOnMenuItemClickListener(new DownloadMenuItemListener(this, view, uris, 1));
        // The remove-padding item is checked exactly when withPadding is false.
        menu.getMenu().findItem(R.id.remove_padding).setChecked(!withPadding);
        view.findViewById(R.id.menu_remove_padding).setOnClickListener(new PagerButtonListener(this, 2));
        ViewPager2 pager = view.findViewById(R.id.viewPagerImageSlider);
        // SlideAdapter keeps this list itself while the grid adapter copies it, so the two can
        // differ if the list changes later.
        pager.setAdapter(new SlideAdapter(uris));
        // With clipping off, neighbouring pages can be drawn inside the padding; three pages on
        // each side stay built for that.
        pager.setClipToPadding(false);
        pager.setClipChildren(false);
        pager.setOffscreenPageLimit(3);
        pager.setCurrentItem(startItem, false);
        // Child 0 is the pager's internal RecyclerView. OVER_SCROLL_NEVER removes the edge glow.
        pager.getChildAt(0).setOverScrollMode(View.OVER_SCROLL_NEVER);
        CompositePageTransformer compositePageTransformer = new CompositePageTransformer();
        if (withPadding) {
            // 30dp is turned into pixels with the screen density; at density 2.0 that gives 60 px
            // between pages.
            MarginPageTransformer marginTransformer = new MarginPageTransformer((int) ((30 * getResources().getDisplayMetrics().density)));
            compositePageTransformer.addTransformer(marginTransformer);
            compositePageTransformer.addTransformer(new ScaleTransformer());
        } else {
            pager.setPadding(0, 0, 0, 0);
        }
        pager.setPageTransformer(compositePageTransformer);
        pager.registerOnPageChangeCallback(new handlers.PageChangeCallback(2, this));
        return pager;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment must be created with arguments. Otherwise uris stays null and onCreateView reads its
        // size.
        Bundle arguments = getArguments();
        if (arguments == null) {
            return;
        }
        Log.d(ImageViewFragment.class.getSimpleName(), "onCreate");
        uris = (ArrayList) arguments.getSerializable("HashMap");
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_image_view, container, false);
        emptyLayout = view.findViewById(R.id.empty_layout);
        RecyclerView gridView = view.findViewById(R.id.recyclerView);
        // Clearing the pool drops holders kept from an earlier view, and up to 30 off-screen rows
        // are cached so they can return without rebinding.
        gridView.getRecycledViewPool().clear();
        gridView.setItemViewCacheSize(30);
        gridAdapter = new ImageAdapter(this, uris);
        gridView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        gridView.setAdapter(gridAdapter);
        gridView.setVisibility(View.VISIBLE);
        this.gridView = gridView;

        gridView.getRecycledViewPool().clear();
        this.gridView.setItemViewCacheSize(30);
        // The slider is built with padding and at the first item, but the grid is what the user
        // sees first.
        slider = setupSlider(view, uris, true, 0);
        sliderLayout = view.findViewById(R.id.slider_image_layout);
        this.gridView.setVisibility(View.VISIBLE);
        sliderLayout.setVisibility(View.GONE);

        view.findViewById(R.id.next_button).setOnClickListener(new PagerButtonListener(this, 0));
        view.findViewById(R.id.previous_button).setOnClickListener(new PagerButtonListener(this, 1));

        Log.d(ImageViewFragment.class.getSimpleName(), "onCreateView: " + uris.size());
        // With an empty list the slider is still built but only the empty layout is shown.
        if (uris.size() == 0) {
            emptyLayout.setVisibility(View.VISIBLE);
            this.gridView.setVisibility(View.GONE);
            sliderLayout.setVisibility(View.GONE);
        }
        return view;
    }
}
