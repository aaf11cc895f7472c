/*
 * Shows a section's contents in a ViewPager with a line indicator. When there is more than one
 * slide, it advances automatically every SLIDE_DELAY milliseconds and wraps from the last slide to
 * the first. The arguments supply the section id, whether the indicator is visible, and a detail
 * flag passed to the adapter. The fields cancel, slideshowRunning, needRestart and mPendingSlide
 * tie the timer chain to the lifecycle: onPause removes the pending step and marks a restart, and
 * onResume starts a new chain. A registered listener is told the index whenever the pager comes to
 * rest.
 */
package com.galnovio.app.fragment.ui;

import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.galnovio.app.R;
import com.galnovio.app.adapter.SlideShowViewPagerAdapter;
import com.galnovio.app.fragment.BaseFragment;
import com.galnovio.dataprovider.DataProvider;
import com.galnovio.dataprovider.data.response.CommonSwContent;
import com.galnovio.dataprovider.data.response.Section;
import com.galnovio.genericui.MAStyle;
import com.galnovio.genericui.viewpagerindicator.LinePageIndicator;
import com.galnovio.utils.ColorUtils;
import com.galnovio.utils.Log;
import com.galnovio.utils.datatype.ElementNameEnum;

import java.util.List;

public class SlideShowContentFragment extends BaseFragment {
	private static final String LOG_TAG = "SlideShowContentFragment";

	private SlideShowViewPagerAdapter<CommonSwContent> mAdapter;
	private ViewPager mImageViewPager;
	private RelativeLayout mRlPagerBg;
	private MAStyle style;
	/**
	 * cancel stops the chain when its next step fires. slideshowRunning becomes true only after
	 * the first automatic advance. needRestart is set by onPause for use in onResume.
	 */
	private boolean cancel, slideshowRunning, needRestart;
	/**
	 * The number of contents last loaded; it is the modulus in nextSlide, and only a value above 1
	 * starts the slideshow.
	 */
	private int slideShowSize;
	private SlideChangedListener mSlideChangedListener;
	private LinePageIndicator mIndicator;
	/**
	 * 0 is a fully transparent ARGB colour until setDefaultBgColor supplies another.
	 */
	private int mDefaultBgColor = 0;
	private long mIdSectionSlideShow;
	private boolean showDetail;
	/**
	 * Holds the most recently posted step, which is the one onPause removes.
	 */
	private Runnable mPendingSlide;

	private int slideIndex = 0;

	public static interface SlideChangedListener {
		void onSlideChanged(int position);
	}

	/**
	 * Milliseconds passed to postDelayed between slides.
	 */
	private static final long SLIDE_DELAY = 4000;

	private static final String PARAM_SHOW_DETAIL = "PARAM_SHOW_DETAIL";

	private static final String PARAM_WITH_MARKER = "PARAM_WITH_MARKER";

	private static final String PARAM_LONG_SECTION_SLIDESHOW_ID = "SlideShowId";

	public static SlideShowContentFragment newInstance(Section slidehow) {
		// Shows the indicator and the detail by default.
		return newInstance(slidehow, true, true);
	}

	public static SlideShowContentFragment newInstance(Section slidehow, boolean withMarker, boolean showDetail) {
		SlideShowContentFragment f = new SlideShowContentFragment();

		Bundle args = new Bundle();
		args.putLong(PARAM_LONG_SECTION_SLIDESHOW_ID, slidehow.getId());
		args.putBoolean(PARAM_WITH_MARKER, withMarker);
		args.putBoolean(PARAM_SHOW_DETAIL, showDetail);
		f.setArguments(args);

		return f;
	}

	@Override
	public boolean isEventable() {
		return false;
	}

	@Override
	public boolean isSectionFragment() {
		return false;
	}

	// ************************************************************************************************************
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_pager, container, false);

		Bundle args = getArguments();
		// -1 when absent; refreshData is only called for ids of 0 or more.
		mIdSectionSlideShow = args.getLong(PARAM_LONG_SECTION_SLIDESHOW_ID, -1);
		boolean withMarker = args.getBoolean(PARAM_WITH_MARKER, true);
		showDetail = args.getBoolean(PARAM_SHOW_DETAIL, true);

		mIndicator = (LinePageIndicator) v.findViewById(R.id.line_indicator);

		mImageViewPager = (ViewPager) v.findViewById(R.id.imagePager);
		mRlPagerBg = (RelativeLayout) v.findViewById(R.id.rlPagerBg);

		// notify the listener when a slide has settled
		mImageViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			public void onPageScrollStateChanged(int state) {
				super.onPageScrollStateChanged(state);
				// The idle state is reached after both user swipes and automatic advances, so the
				// listener receives the settled index in either case.
				if (state == ViewPager.SCROLL_STATE_IDLE && mSlideChangedListener != null && mImageViewPager != null) {
					mSlideChangedListener.onSlideChanged(mImageViewPager.getCurrentItem());
				}

			}
		});

		style = MAStyle.getInstance();
		Resources resources = getResources();
		final float density = resources.getDisplayMetrics().density;
		// Converts dp to pixels; at density 2 this gives an 8 dp stroke of 16 px and a 20 dp gap
		// of 40 px.
		mIndicator.setStrokeWidth(8 * density);
		mIndicator.setLineWidth(8 * density);
		mIndicator.setGapWidth(20 * density);

		mIndicator.setUnselectedColor(Color.parseColor(ColorUtils.normalizeColor(DataProvider.getInstance().getStyle(ElementNameEnum.COLOR_SLIDESHOW_PAGECONTROL_BACK).getColor())));
		mIndicator.setSelectedColor(Color.parseColor(ColorUtils.normalizeColor(DataProvider.getInstance().getStyle(ElementNameEnum.COLOR_SLIDESHOW_PAGECONTROL_SELECTED_BACK).getColor())));

		if (mIdSectionSlideShow >= 0) {
			refreshData(mIdSectionSlideShow);
		}
		else {
			Log.e(LOG_TAG, "Strange id for slideshow..." + mIdSectionSlideShow);
		}

		// INVISIBLE hides the indicator but keeps its space in the layout.
		if (!withMarker) {
			mIndicator.setVisibility(View.INVISIBLE);
		}
		// Applies a colour set through setDefaultBgColor before the view existed.
		mRlPagerBg.setBackgroundColor(mDefaultBgColor);
		return v;
	}

	public SlideChangedListener getSlideChangedListener() {
		return mSlideChangedListener;
	}

	public void setSlideChangedListener(SlideChangedListener SlideChangedListener) {
		this.mSlideChangedListener = SlideChangedListener;
	}

	public void setDefaultBgColor(int bgCol) {
		mDefaultBgColor = bgCol;
		// Before onCreateView the colour is only stored, and it is applied when the view is built.
		if (mRlPagerBg != null) {
			mRlPagerBg.setBackgroundColor(mDefaultBgColor);
			mImageViewPager.setBackgroundColor(mDefaultBgColor);
		}
	}

	public CommonSwContent getContent(int i) {
		// Needs the adapter that refreshData creates, which exists only after media have been
		// found.
		long id = mAdapter.getIdContentCommon(i);
		return DataProvider.getInstance().getCommonContent(id);
	}

	/**
	 * Returns null when the section is unknown or has no contents; otherwise it fetches the full
	 * content for the first item's id.
	 */
	public static CommonSwContent getFirstContent(long idSection) {
		Section s = DataProvider.getInstance().getSection(idSection);
		if (s != null) {
			List<CommonSwContent> list = DataProvider.getInstance().getContentSection(idSection);
			if (list != null && list.size() > 0) {
				long idContent = list.get(0).getId();
				CommonSwContent c = DataProvider.getInstance().getCommonContent(idContent);
				return c;
			}
		}
		return null;
	}

	@Override
	public boolean allowBackPressed() {
		return false;
	}

	@Override
	public void onPause() {
		super.onPause();

		cancel = true;
		// Removes the pending step so no advance happens while paused; needRestart makes onResume
		// start a fresh chain.
		mImageViewPager.removeCallbacks(mPendingSlide);
		needRestart = true;
		slideshowRunning = false;
	}

	@Override
	public void onResume() {
		super.onResume();
		// cancel is cleared before the restart so the new chain is not stopped at its first check.
		cancel = false;
		if (needRestart) {
			startSlideShow();
		}
	}

	private void refreshData(Long sectionId) {

		if (sectionId < 0) {
			Log.e(LOG_TAG, "Strange id for slideshow..." + sectionId);
		}

		List<CommonSwContent> media = null;
		if (DataProvider.getInstance().getSection(sectionId) != null) {
			media = DataProvider.getInstance().getContentSection(sectionId);
		}

		// With no media, the adapter, size and indicator are left as they were and the case is
		// only logged.
		if (media != null && media.size() > 0) {
			slideShowSize = media.size();
			// The first load creates and attaches the adapter; later loads replace its contents.
			if (mAdapter == null) {
				mAdapter = new SlideShowViewPagerAdapter<CommonSwContent>(getActivity(), sectionId, media, showDetail, false);
				mImageViewPager.setAdapter(mAdapter);
			}
			else {
				mAdapter.setContents(media);
				mAdapter.notifyDataSetChanged();
			}
			mIndicator.setViewPager(mImageViewPager);
			if (slideShowSize > 1) {
				startSlideShow();
			}
			else {
				mIndicator.setVisibility(View.INVISIBLE);
				if (mSlideChangedListener != null) {
					mSlideChangedListener.onSlideChanged(0);
				}
			}
		}
		else {
			Log.e(LOG_TAG, "No media for this slide show id=" + sectionId);
		}

		if (mRlPagerBg != null) {
			mRlPagerBg.setBackgroundColor(mDefaultBgColor);
			mImageViewPager.setBackgroundColor(mDefaultBgColor);
		}
	}

	public int count() {
		return slideShowSize;
	}

	private void startSlideShow() {
		// Nothing is scheduled before data has loaded, for example when onResume runs for a
		// section without media.
		if (mAdapter == null) {
			return;
		}
		if (!slideshowRunning) {
			mImageViewPager.postDelayed(mPendingSlide = new Runnable() {

				public void run() {
					nextSlide();
					slideshowRunning = true;
				}
			}, SLIDE_DELAY);
		}
	}

	private void nextSlide() {
		// With 3 slides and the current index at 2, (2 + 1) % 3 gives 0, so the pager wraps to the
		// first slide.
		slideIndex = (mImageViewPager.getCurrentItem() + 1) % slideShowSize;
		mImageViewPager.setCurrentItem(slideIndex, true);

		// Each advance schedules the next one. The chain ends when cancel is true at the
		// moment it fires or when onPause removes it.
		mImageViewPager.postDelayed(mPendingSlide = new Runnable() {
			public void run() {
				if (!cancel) {
					nextSlide();
				}
			}
		}, SLIDE_DELAY);
	}

}
