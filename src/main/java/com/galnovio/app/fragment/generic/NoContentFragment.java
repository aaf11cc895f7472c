/*
 * Shows an empty-content layout for one section and, while alive, listens on the default EventBus
 * so each UpdateStructureMessage makes the hosting BaseActivity show the popup for that section.
 * The section id travels in the arguments bundle built by getFragment, which onCreateView reads.
 */
package com.galnovio.app.fragment.generic;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galnovio.app.R;
import com.galnovio.app.activity.BaseActivity;
import com.galnovio.app.fragment.BaseDrawerFragment;
import com.galnovio.dataprovider.DataProvider;
import com.galnovio.utils.events.message.UpdateStructureMessage;

import de.greenrobot.event.EventBus;

public class NoContentFragment extends BaseDrawerFragment {

	private static final String ID_EXTRA = "ID_EXTRAS";
	private long sectionId;
	private EventBus bus;
	
	public static NoContentFragment getFragment(long sectionId) {
		Bundle bundle = new Bundle();
		bundle.putLong(ID_EXTRA, sectionId);
		NoContentFragment f = new NoContentFragment();
		f.setArguments(bundle);
		return f;
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_no_content, container, false);

		// Bundle.getLong returns 0 when the key is absent.
		sectionId = getArguments().getLong(ID_EXTRA);

		bus = EventBus.getDefault();
        bus.register(this);
		
		return v;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Matches the register call in onCreateView; without it the default bus would keep a
		// reference to this fragment.
		bus.unregister(this);
	}

	/**
	 * EventBus picks this method by its onEvent name and parameter type, calling it on the posting
	 * thread.
	 */
	public void onEvent(UpdateStructureMessage msg) {
        long appId = DataProvider.getInstance().getAppId();                
        ((BaseActivity)getActivity()).showSectionPopup(appId, sectionId, -1, false);
	}
	
}
