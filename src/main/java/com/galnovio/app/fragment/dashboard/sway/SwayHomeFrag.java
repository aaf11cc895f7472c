/*
 * Shows up to eight quick-launch buttons for a section, plus a connect/disconnect label and a
 * lateral-menu button, as the home page of the sway pager. onCreateView binds the views into
 * parallel button and label arrays, then calls init. init rereads the section, shows one button
 * per quick-launch item, and sets the label's text and click action from the subscription type and
 * login state. The parent drives button alpha and the label's slide through launchAnimation during
 * swipes. Page changes and disconnects go back through the sway listener. While resumed, the
 * fragment is registered for events and reruns init on updates for its own section.
 */
package com.galnovio.app.fragment.dashboard.sway;

import android.content.Context;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.galnovio.app.R;
import com.galnovio.app.fragment.dashboard.GamoDashBoard;
import com.galnovio.app.utils.QuickLaunchUtils;
import com.galnovio.dataprovider.DataProvider;
import com.galnovio.dataprovider.data.response.ApplicationStructure;
import com.galnovio.dataprovider.data.response.ItemQuickLaunch;
import com.galnovio.dataprovider.data.response.Section;
import com.galnovio.genericui.view.MAShapeImageView;
import com.galnovio.genericui.view.MATextView;
import com.galnovio.utils.Log;
import com.galnovio.utils.datatype.DataDescrEnum;
import com.galnovio.utils.datatype.MenuTypeEnum;
import com.galnovio.utils.datatype.SubcriptionTypeEnum;
import com.galnovio.utils.events.EventManager;
import com.galnovio.utils.events.message.ToggleMenuMessage;
import com.galnovio.utils.events.message.UpdateSectionMessage;

import java.util.List;

/**
 * Fragment used in the SwayDashFragment
 */
public class SwayHomeFrag extends Fragment {

    private static final String LOG_TAG = "SwayHomeFrag";

    private ConstraintLayout clSwayHome;
    /**
     * Same key string the parent uses, so both read the id the same way.
     */
    private static final String PARAM_ID_SECTION = "PARAM_ID_SECTION";
    private long mSectionId;
    private Context mContext;
    private GamoDashBoard.ISectionChangeListener mListener;
    private List<ItemQuickLaunch> mDataSet;
    private Section mSection;

    private MAShapeImageView[] shapeBt;
    private MATextView[] shapeTv;
    private SwayDashFragment.SwayDashListener mSwayListener;
    private TextView tvShowConnect;

    private View buttonHome;
    /**
     * Both click listeners are kept as fields so init can swap the label between connect and
     * disconnect without creating new ones.
     */
    private View.OnClickListener onClickDisconnect = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            disconnect();
        }
    };
    private View.OnClickListener onClickConnect = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            showLoginPage();
        }
    };

    public static SwayHomeFrag newInstance(long idSection) {
        SwayHomeFrag swayHomeFrag = new SwayHomeFrag();
        Bundle bundle = new Bundle();
        bundle.putLong(PARAM_ID_SECTION, idSection);
        swayHomeFrag.setArguments(bundle);
        return swayHomeFrag;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_sway_home, container, false);
        clSwayHome = (ConstraintLayout) view.findViewById(R.id.clSwayHome);
        tvShowConnect = (TextView) view.findViewById(R.id.tvShowConnect);

        buttonHome = view.findViewById(R.id.buttonHome);

        // -- GET Constants --
        mContext = getContext();
        // Falls back to -1 when no id was passed; init then finds no section and only logs.
        mSectionId = getArguments().getLong(PARAM_ID_SECTION, -1L);

        // SwizBox array init
        shapeBt = new MAShapeImageView[8];
        // Slot i in shapeBt pairs with slot i in shapeTv; init fills both with the same
        // quick-launch item.
        shapeBt[0] = (MAShapeImageView) view.findViewById(R.id.shapeBt1);
        shapeBt[1] = (MAShapeImageView) view.findViewById(R.id.shapeBt2);
        shapeBt[2] = (MAShapeImageView) view.findViewById(R.id.shapeBt3);
        shapeBt[3] = (MAShapeImageView) view.findViewById(R.id.shapeBt4);
        shapeBt[4] = (MAShapeImageView) view.findViewById(R.id.shapeBt5);
        shapeBt[5] = (MAShapeImageView) view.findViewById(R.id.shapeBt6);
        shapeBt[6] = (MAShapeImageView) view.findViewById(R.id.shapeBt7);
        shapeBt[7] = (MAShapeImageView) view.findViewById(R.id.shapeBt8);

       // Textview array init
        shapeTv = new MATextView[8];
        shapeTv[0] = (MATextView) view.findViewById(R.id.shapeTv1);
        shapeTv[1] = (MATextView) view.findViewById(R.id.shapeTv2);
        shapeTv[2] = (MATextView) view.findViewById(R.id.shapeTv3);
        shapeTv[3] = (MATextView) view.findViewById(R.id.shapeTv4);
        shapeTv[4] = (MATextView) view.findViewById(R.id.shapeTv5);
        shapeTv[5] = (MATextView) view.findViewById(R.id.shapeTv6);
        shapeTv[6] = (MATextView) view.findViewById(R.id.shapeTv7);
        shapeTv[7] = (MATextView) view.findViewById(R.id.shapeTv8);

        // Starts as a connect action; init may replace it with disconnect once it knows the login
        // state.
        tvShowConnect.setOnClickListener(onClickConnect);
        buttonHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLateralMenu();
            }
        });

        init();

        return view;
    }

    private void showLateralMenu() {
        EventManager.getInstance().postEvent(new ToggleMenuMessage());
    }

    @Override
    public void onResume() {
        super.onResume();

        // Events reach this fragment only between onResume and onPause.
        EventManager.getInstance().registerEvent(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventManager.getInstance().unregisterEvent(this);
    }

    public void onEvent(UpdateSectionMessage message) {
        // Only SECTIONS or ALL updates count. If the section is gone the views keep their previous
        // content, and a rebuild needs the message's id to match this one.
        if (message.typeData == DataDescrEnum.SECTIONS || message.typeData == DataDescrEnum.ALL) {
            mSection = DataProvider.getInstance().getSection(mSectionId);
            if (mSection == null) {
                Log.e(false, LOG_TAG, "La section a disparu");
                return;
            } else if (message.idSection == mSectionId) {
                init();
            }
        }
    }

    private void init() {
        mSection = DataProvider.getInstance().getSection(mSectionId);
        if (mSection != null) {
            // Get data from QuickLkaunch section
            mDataSet = mSection.getQuicklaunchItems();

            // Hides every slot first, so buttons from an earlier init with more items do not
            // remain visible.
            for (MAShapeImageView shapeImageView: shapeBt) {
                shapeImageView.setVisibility(View.GONE);
            }

            for(int i=0; i<mDataSet.size(); i++){
                ItemQuickLaunch item = mDataSet.get(i);
                shapeBt[i].setVisibility(View.VISIBLE);
                QuickLaunchUtils.setData(getContext(), mSection, shapeBt[i], shapeTv[i], item, false, mListener);
                // Staggered fade-in: item 3 starts after 3*30 = 90 ms and each fade lasts 150 ms.
                setAnimation(shapeBt[i], i);
            }
            String subscriptionType = DataProvider.getInstance().getApplicationStructure().getSubscriptionType();
            // INVISIBLE rather than GONE keeps the label's layout space.
            if(subscriptionType !=null && SubcriptionTypeEnum.fromValue(subscriptionType) == SubcriptionTypeEnum.PUBLIC){
                tvShowConnect.setVisibility(View.INVISIBLE);
            } else {
                tvShowConnect.setVisibility(View.VISIBLE);

                boolean userConnected = (DataProvider.getInstance().getUserData() != null);
                if (userConnected) {
                    tvShowConnect.setText(R.string.menu_disconnect);
                    tvShowConnect.setVisibility(View.INVISIBLE);
                    tvShowConnect.setOnClickListener(onClickDisconnect);
                } else {
                    tvShowConnect.setText(R.string.login_connect);
                    tvShowConnect.setVisibility(View.VISIBLE);
                    tvShowConnect.setOnClickListener(onClickConnect);
                }
            }
            // Resets the state: alpha 1 and a label translation of 100 - 1*100 = 0.
            launchAnimation(1f);
        } else {
            Log.d(false, LOG_TAG, "Section is null while refreshing");
        }

        // The menu button is shown only for a lateral menu type; with no structure its visibility
        // is left unchanged.
        if (buttonHome != null) {
            ApplicationStructure structure = DataProvider.getInstance().getApplicationStructure();
            if (structure != null) {
                if (MenuTypeEnum.isLateral(structure.getMenuType())) {
                    buttonHome.setVisibility(View.VISIBLE);
                } else {
                    buttonHome.setVisibility(View.GONE);
                }
            }
        }
    }

    public void setSwayListener(SwayDashFragment.SwayDashListener swayListener){
        mSwayListener = swayListener;
    }

    private void showLoginPage() {
        if (mSwayListener != null) {
            mSwayListener.showPageLogin();
        }
    }

    private void disconnect() {
        if (mSwayListener != null) {
            mSwayListener.onDisconnect();
        }
    }

    public void setSectionListener(GamoDashBoard.ISectionChangeListener listener){
        mListener = listener;
    }

    /**
     * Entry point the parent uses on every refresh; it simply reruns init.
     */
    public void resfreshData() {
        init();
    }

    private void setAnimation(View viewToAnimate, int position) {
        Animation animation = AnimationUtils.loadAnimation(mContext, android.R.anim.fade_in);
        animation.setStartOffset(position * 30);
        animation.setDuration(150);
        viewToAnimate.startAnimation(animation);
    }

    /**
     * Applies alpha only to visible buttons and slides the label vertically from the same value.
     */
    public void launchAnimation(float alpha) {
        // shapeBt and tvShowConnect stay null until onCreateView, so calls that arrive earlier
        // only log or do nothing.
        if (shapeBt != null) {
            // Launch animation for shapeBt
            for (int i = 0; i < shapeBt.length; i++) {
                MAShapeImageView shape = shapeBt[i];
                if (shape.getVisibility() == View.VISIBLE) {
                    shape.setAlpha(alpha);
                }
            }
        } else {
            Log.d(false, LOG_TAG, "ShapeBt is null");
        }

        // Slide the connect button

        if (tvShowConnect != null && tvShowConnect.getVisibility() == View.VISIBLE) {
            // 100 - 100/alpha: alpha 1 gives 0, alpha 0.5 gives -100 (up), and a negative alpha of
            // -0.5, as home gets from the transformer, gives 300 (down).
            tvShowConnect.setTranslationY(100 - (1/alpha) * 100);
        }
    }
}
