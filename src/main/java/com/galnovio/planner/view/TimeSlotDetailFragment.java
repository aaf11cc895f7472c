/*
 * Shows one planner timeslot: its day and times, a live progress bar while it is running, a title
 * and a shortened description, and optional rows for participants, rooms, chat, signature,
 * validator and checkin state. onCreateView binds the views, reads the arguments and calls
 * refreshData, which hides every optional row and then reveals each one from the Timeslot given by
 * PlannerProvider, the sections linked to the planner section and the Checkin given by
 * CheckinProvider. onResume reloads the timeslot, registers for events and restarts the one-second
 * timer when the slot is current; onPause undoes both. Checkin update events rebuild the checkin
 * and signature rows through refreshCheckinEntry. Taps deep-link through EventManager or push
 * detail fragments through mGalnovioListener, reading the ids and idConfigCheckin that refreshData
 * stored in fields.
 */
package com.galnovio.planner.view;

import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.common.base.Stopwatch;
import com.galnovio.dataprovider.DataProvider;
import com.galnovio.dataprovider.data.response.Links;
import com.galnovio.dataprovider.data.response.PoiResponse;
import com.galnovio.dataprovider.data.response.Section;
import com.galnovio.genericui.layout.MAToolbar;
import com.galnovio.planner.CheckinModule;
import com.galnovio.planner.CheckinProvider;
import com.galnovio.planner.PlannerProvider;
import com.galnovio.planner.R;
import com.galnovio.planner.checkin.CheckinActionManager;
import com.galnovio.planner.checkin.view.CheckinSignatureFragment;
import com.galnovio.planner.data.entity.Checkin;
import com.galnovio.planner.data.entity.LocalCheckinInfo;
import com.galnovio.planner.data.entity.Timeslot;
import com.galnovio.planner.ws.CBResultWS;
import com.galnovio.planner.ws.response.BaseResponse;
import com.galnovio.planner.ws.response.SetCheckinResponse;
import com.galnovio.utils.DateUtils;
import com.galnovio.utils.GAMOActivity;
import com.galnovio.utils.Log;
import com.galnovio.utils.TextUtils;
import com.galnovio.utils.datatype.SectionTypeEnum;
import com.galnovio.utils.events.EventManager;
import com.galnovio.utils.events.message.ActionMSMessage;
import com.galnovio.utils.modules.ModuleBaseFragment;

import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Build instances through getFragment, because onCreateView dereferences getArguments() and reads
 * the two keys that getFragment stores.
 */
public class TimeSlotDetailFragment extends ModuleBaseFragment {
    private static final String LOG_TAG = "TimeSlotDetailFragment";

    /**
     * Set by refreshData only when a checkin exists and is not yet checked, and keeps its previous
     * value otherwise (0 on a new instance); refreshCheckinEntry and the validator send and
     * re-fetch calls read it.
     */
    private long idConfigCheckin;
    private TextView tvDayTimeSlot, tvHoraireTimeSlotStart, tvHoraireTimeSlotEnd;
    private TextView tvHoraireTimeSlot;
    private SeekBar sbProgress;
    private TextView tvTitle, tvDescription;
    private Button btShowMore;
    private TextView tvEmargement, tvSalles, tvGroupes, tvChat, tvDocs, tvSignature, tvValidateur, tvCheckin;
    private View imSalles, imGroupes, imChat, imDocs;
    private ImageView imSignature, imValidateur, imCheckin;
    private View sepGroupes, sepSalles, sepChat, sepDocs, sepSignature, sepValidateur, sepCheckin;
    /**
     * Timeslot key and planner section id, both restored from the arguments in onCreateView before
     * refreshData runs.
     */
    private String mDetailId;
    private long mSectionId;
    private Timeslot mTimeslot;
    /**
     * Each stays 0 until refreshData finds a linked section of the CHAT or PELLATRO type; showChat
     * and showSalles only deep-link when their id is greater than 0.
     */
    private long mSectionIdChat, mSectionIdPellaTro;
    private MAToolbar mToolbar;
    private TextView tvTitleToolbar;
    private View mButtonBack;
    private Stopwatch stopwatch = Stopwatch.createStarted();
    /**
     * Holds at most one running Timer: startThreadUpdateTimer cancels the previous one before
     * replacing it, and onPause cancels it.
     */
    private Timer timerTask;
    /**
     * Created with the Looper of the thread that constructs the fragment; timer ticks post through
     * it so the SeekBar is updated on that thread rather than on the Timer's own thread.
     */
    Handler handler = new Handler();

    /**
     * Callback for showSelectDialog; it receives the chosen POI, or null when the dialog is
     * cancelled or the index falls outside the list.
     */
    private interface ISelectPoiListener {
        public void onPOISelected(PoiResponse poi);
    }

    /**
     * The keys written here are the ones onCreateView reads back; a missing section id falls back
     * to 0 there.
     */
    public static TimeSlotDetailFragment getFragment(long sectionId, String detailId) {
        TimeSlotDetailFragment fragment = new TimeSlotDetailFragment();
        Bundle args = new Bundle();
        args.putLong("PARAM_SECTION_ID", sectionId);
        args.putString("PARAM_DETAIL_ID", detailId);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching, since the fragment manager adds the returned view to the
        // container itself.
        View viewGroup = (View) inflater.inflate(R.layout.fragment_timeslot_detail, container, false);

        tvDayTimeSlot = (TextView) viewGroup.findViewById(R.id.tvDayTimeSlot);
        tvHoraireTimeSlot = (TextView) viewGroup.findViewById(R.id.tvHoraireTimeSlot);
        tvHoraireTimeSlotStart = (TextView) viewGroup.findViewById(R.id.tvHoraireTimeSlotStart);
        tvHoraireTimeSlotEnd = (TextView) viewGroup.findViewById(R.id.tvHoraireTimeSlotEnd);
        sbProgress = (SeekBar) viewGroup.findViewById(R.id.sbProgress);
        tvTitle = (TextView) viewGroup.findViewById(R.id.tvTitle);
        tvDescription = (TextView) viewGroup.findViewById(R.id.tvDescription);
        btShowMore = (Button) viewGroup.findViewById(R.id.btShowMore);
        tvEmargement = (TextView) viewGroup.findViewById(R.id.tvEmargement);
        tvSalles = (TextView) viewGroup.findViewById(R.id.tvSalles);
        tvGroupes = (TextView) viewGroup.findViewById(R.id.tvGroupes);

        tvChat = (TextView) viewGroup.findViewById(R.id.tvChat);
        tvDocs = (TextView) viewGroup.findViewById(R.id.tvDocs);
        tvSignature = (TextView) viewGroup.findViewById(R.id.tvSignature);
        tvValidateur = (TextView) viewGroup.findViewById(R.id.tvValidateur);
        tvCheckin = (TextView) viewGroup.findViewById(R.id.tvCheckin);

        imSalles = viewGroup.findViewById(R.id.imSalles);
        imGroupes = viewGroup.findViewById(R.id.imGroupes);
        imChat = viewGroup.findViewById(R.id.imChat);
        imDocs = viewGroup.findViewById(R.id.imDocs);
        imSignature = (ImageView) viewGroup.findViewById(R.id.imSignature);
        imValidateur = (ImageView) viewGroup.findViewById(R.id.imValidateur);
        imCheckin = (ImageView) viewGroup.findViewById(R.id.imCheckin);

        sepGroupes = viewGroup.findViewById(R.id.sepGroupes);
        sepSalles = viewGroup.findViewById(R.id.sepSalles);
        sepChat = viewGroup.findViewById(R.id.sepChat);
        sepDocs = viewGroup.findViewById(R.id.sepDocs);
        sepSignature = viewGroup.findViewById(R.id.sepSignature);
        sepValidateur = viewGroup.findViewById(R.id.sepValidateur);
        sepCheckin = viewGroup.findViewById(R.id.sepCheckin);

        // With no section id stored this is 0, and DataProvider is then asked for section 0 in
        // refreshData.
        mSectionId = getArguments().getLong("PARAM_SECTION_ID", 0);
        mDetailId = getArguments().getString("PARAM_DETAIL_ID");

        // Hidden by default; refreshData chooses between this single start-to-end line and the
        // separate start and end labels.
        tvHoraireTimeSlot.setVisibility(View.GONE);

        // Must run after every findViewById above, because refreshData sets the visibility of all
        // the bound views.
        refreshData();

        return viewGroup;
    }

    /**
     * Ticks first after 1000 ms and then every 1000 ms; each tick sets the progress to the seconds
     * elapsed since the slot's start. Example: a slot starting at 10:00:00 shows progress 330 at
     * 10:05:30, measured against the maximum that refreshData set from the slot's duration.
     */
    void startThreadUpdateTimer() {

        // Both onResume and refreshData call this, so the old Timer is cancelled here to keep a
        // single timer advancing the bar.
        if( timerTask!=null )
            timerTask.cancel();

        timerTask = new Timer();
        timerTask.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                // The Timer thread only posts; reading mTimeslot and touching the SeekBar happen
                // in the Runnable on the handler's thread.
                handler.post(new Runnable() {
                    public void run() {
                        long mills = mTimeslot.getEndDate().getTime() - mTimeslot.getStartDate().getTime();
                        long seconds = mills/1000;

                        //init values
                        Date startdate = new Date();
                        // Progress is now minus start, in seconds; once the slot has ended this
                        // exceeds the maximum and the SeekBar caps it at the maximum.
                        mills = startdate.getTime() -mTimeslot.getStartDate().getTime();
                        seconds = mills/1000;
                        sbProgress.setProgress((int)seconds);

                    }
                });
            }
        }, 1000, 1000);
    }

    @Override
    public void onBackPressed(){
        // Pops synchronously, so this fragment leaves the back stack before the call returns.
        getFragmentManager().popBackStackImmediate();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registration lets EventManager deliver ActionMSMessage to onEvent; onPause unregisters
        // to keep the two calls paired.
        EventManager.getInstance().registerEvent(this);

        // Force refresh
        mTimeslot = PlannerProvider.getI().getDetailTimeslot(mDetailId);
        // Only the title and the timer are refreshed on resume; the rows built in refreshData keep
        // their state. The timer restarts only if now lies between start and end, so a slot that
        // ended while paused keeps a still bar.
        if( mTimeslot!=null ) {
            setTitle(mTimeslot.getTitle());
            if( DateUtils.isItBetween(mTimeslot.getStartDate(), mTimeslot.getEndDate()) )
                startThreadUpdateTimer();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        EventManager.getInstance().unregisterEvent(this);
        // Stops the ticks while the fragment is not in the foreground, since each tick writes to
        // the SeekBar.
        if( timerTask!=null )
            timerTask.cancel();
    }

    /**
     * Starts from every optional row hidden and the show-more button visible, so the show* calls
     * below are the only way a row appears. If the timeslot cannot be found, only this default
     * state and the click listener remain.
     */
    private void refreshData() {

        sepGroupes.setVisibility(View.GONE);
        tvGroupes.setVisibility(View.GONE);
        imGroupes.setVisibility(View.GONE);
        sepSalles.setVisibility(View.GONE);
        tvSalles.setVisibility(View.GONE);
        imSalles.setVisibility(View.GONE);
        sepChat.setVisibility(View.GONE);
        tvChat.setVisibility(View.GONE);
        imChat.setVisibility(View.GONE);
        sepDocs.setVisibility(View.GONE);
        tvDocs.setVisibility(View.GONE);
        imDocs.setVisibility(View.GONE);
        sepSignature.setVisibility(View.GONE);
        tvSignature.setVisibility(View.GONE);
        imSignature.setVisibility(View.GONE);
        sepValidateur.setVisibility(View.GONE);
        tvValidateur.setVisibility(View.GONE);
        imValidateur.setVisibility(View.GONE);
        sepCheckin.setVisibility(View.GONE);
        tvCheckin.setVisibility(View.GONE);
        imCheckin.setVisibility(View.GONE);
        btShowMore.setVisibility(View.VISIBLE);

        // Looked up by the detail id; the same lookup is repeated in onResume.
        mTimeslot = PlannerProvider.getI().getDetailTimeslot(mDetailId);

        if (mTimeslot!=null) {

            // The toolbar title is set only when the host is a GAMOActivity; other hosts keep
            // their own title.
            if( getActivity()!=null && getActivity() instanceof GAMOActivity)
                ((GAMOActivity)getActivity()).setToolbarTitle(mTimeslot.getTitle());

            String timeStart = DateUtils.formatedTime(mTimeslot.getStartDate());
            String timeEnd = DateUtils.formatedTime(mTimeslot.getEndDate());
            // The planner section's links supply the chat and room sections; with no planner
            // section, or no links, both ids keep their previous values and the chat row stays
            // hidden.
            Section sectionPlanner = DataProvider.getInstance().getSection(mSectionId);
            Section sectionChat = null;

            if (sectionPlanner != null) {
                Log.d(false, LOG_TAG, "Section associée="+sectionPlanner.toString());
                if( sectionPlanner.getLinks()!=null ) {
                    // Every linked section is scanned. If several links are CHAT or PELLATRO
                    // sections, the last one in the list sets the id used later.
                    for (Links link : sectionPlanner.getLinks()) {
                        Section section = DataProvider.getInstance().getSection(link.getSectionId());
                        if (section != null) {
                            if (SectionTypeEnum.CHAT.same(section.getType())) {
                                sectionChat = section;
                                mSectionIdChat = section.getId();
                            }
                            if (SectionTypeEnum.PELLATRO.same(section.getType())) {
                                mSectionIdPellaTro = section.getId();
                            }
                        }
                    }
                }
            }

            // Current slot: the day label reads as "now", start and end go into separate labels
            // and the progress bar is shown; otherwise the date and a joined time range are shown.
            if (DateUtils.isItBetween(mTimeslot.getStartDate(), mTimeslot.getEndDate())) {
                tvDayTimeSlot.setText(R.string.tvHoraireNow);
                tvHoraireTimeSlotStart.setText(timeStart);
                tvHoraireTimeSlotEnd.setText(timeEnd);
                tvHoraireTimeSlot.setVisibility(View.GONE);
                tvHoraireTimeSlotStart.setVisibility(View.VISIBLE);
                tvHoraireTimeSlotEnd.setVisibility(View.VISIBLE);

                sbProgress.setVisibility(View.VISIBLE);

                // The maximum is the slot's length in seconds; a 09:00 to 10:30 slot gives 5400
                // seconds.
                long mills = mTimeslot.getEndDate().getTime() - mTimeslot.getStartDate().getTime();
                long seconds = mills/1000;
                sbProgress.setMax((int)seconds);

                //init values
                Date startdate = new Date();
                // Sets the starting position now, so the bar is correct before the timer's first
                // tick one second later.
                mills = startdate.getTime() -mTimeslot.getStartDate().getTime();
                seconds = mills/1000;
                sbProgress.setProgress((int)seconds);

                // Hands the per-second updates of the same bar to the timer.
                if (DateUtils.isItBetween(mTimeslot.getStartDate(), mTimeslot.getEndDate()))
                    startThreadUpdateTimer();

            } else {
                // A past or future slot shows its formatted date, and the two formatted times
                // joined by " > " in the single time label.
                tvDayTimeSlot.setText(DateUtils.formatedDatePlanner(getContext(), mTimeslot.getStartDate()));
                tvHoraireTimeSlot.setText(timeStart + " > " + timeEnd);
                tvHoraireTimeSlot.setVisibility(View.VISIBLE);
                tvHoraireTimeSlotStart.setVisibility(View.GONE);
                tvHoraireTimeSlotEnd.setVisibility(View.GONE);
                sbProgress.setVisibility(View.GONE);
            }


            tvTitle.setText(mTimeslot.getTitle());
            // Long descriptions are cut here; the show-more button swaps in the full text.
            tvDescription.setText(getShortDesc(mTimeslot.getDescription()));

            String strSalles = PlannerProvider.getSallesStr(mTimeslot);

            // The participants row appears if either the participants list or the presenters list
            // has at least one entry.
            if( (mTimeslot.getParticipants()!=null && mTimeslot.getParticipants().size()>0) ||
                    (mTimeslot.getPresenters()!=null && mTimeslot.getPresenters().size()>0) )
                showGroupes(getString(R.string.tv_participants));

            // sectionChat is only set inside the link loop above, so the chat row needs a linked
            // CHAT section.
            if(sectionChat != null)
                showChat(getString(R.string.tv_discussion));

            // The rooms row shows the joined room string as its label and appears only when that
            // string is non-empty.
            if(TextUtils.isNotEmpty(strSalles))
                showSalles(strSalles);

            // displaySignature ends up true only when a checkin exists, is not checked, has no end
            // date or has not ended, has a start date already passed, carries a sign detector
            // marked mandatory, and has no local checkin in sync state 2.
            boolean displaySignature = false;
            LocalCheckinInfo localCheckin = null;
            Checkin checkinsForTimeslot = CheckinProvider.getI().getCheckinsForTimeslot(mTimeslot.getId());
            long currentDateTimeMillis = System.currentTimeMillis();

            if( checkinsForTimeslot!=null ) {
                if (checkinsForTimeslot.isChecked()) {
                    // Checked
                    Log.d(false, LOG_TAG, "Checkin avec signature déjà synchronisé");
                    displaySignature = false;
                } else {
                    // Stored for the later refresh and validator calls; a checked checkin leaves
                    // the field unchanged.
                    idConfigCheckin = CheckinProvider.getI().getIdConfig(checkinsForTimeslot.getId());

                    // not checked
                    if (checkinsForTimeslot.getEndDate() != null && currentDateTimeMillis > checkinsForTimeslot.getEndDate().getTime()) {
                        // après la période de checkin, on demande plus d'action
                        Log.d(false, LOG_TAG, "Le checkin est passé, on demande plus la signature: " + checkinsForTimeslot.toString());
                    } else if (checkinsForTimeslot.getStartDate() != null && currentDateTimeMillis > checkinsForTimeslot.getStartDate().getTime()) {
                        // this is the good period for checkin
                        Log.d(false, LOG_TAG, "Il y a un checkin en cours : " + checkinsForTimeslot.toString());
                        // With no sign detector, displaySignature stays false and localCheckin
                        // stays null, which also affects the checkin row below.
                        if (checkinsForTimeslot.getDetectors() != null && checkinsForTimeslot.getDetectors().getSign() != null) {
                            // signature active
                            displaySignature = checkinsForTimeslot.getDetectors().getSign().isMandatory();

                            // Fetched only on this path; in every other case localCheckin is null
                            // when the checkin row is built.
                            localCheckin = CheckinProvider.getI().getLocalCheckinUnsendOrSending(idConfigCheckin, checkinsForTimeslot.getId());

                            if( localCheckin!=null && localCheckin.getSyncState()==2 ) {
                                // sync ok
                                Log.d(false, LOG_TAG, "Checkin avec signature déjà synchronisé");
                                displaySignature = false;
                            }
                        } else {
                            // Pas de signature demandée, on masque
                        }

                    }

                }

                // The validator row is offered only while the checkin is not validated and has a
                // validators object.
                if(!checkinsForTimeslot.isValidated() && checkinsForTimeslot.getValidators()!=null) {
                    showValidateur(checkinsForTimeslot);
                }

                // The checkin row needs detectors, a checked state, or a local checkin found
                // above.
                if (checkinsForTimeslot.getDetectors() != null || checkinsForTimeslot.isChecked() || localCheckin!=null)
                    showCheckin(checkinsForTimeslot, localCheckin);

            }

            // The signature row appears only when the conditions traced for displaySignature all
            // hold.
            if( displaySignature )
                showSignature(localCheckin, checkinsForTimeslot);
            else
                Log.d(false, LOG_TAG, "Pas de signature pour cet utilisateur et ce timeslot");
        }
        // Attached even when no timeslot was found; showMore handles a null timeslot.
        btShowMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMore();
            }
        });

    }

    /**
     * Label and icon share one listener, so a tap on either opens the participant list.
     */
    private void showGroupes(String str) {
        tvGroupes.setText(str);
        sepGroupes.setVisibility(View.VISIBLE);
        tvGroupes.setVisibility(View.VISIBLE);
        imGroupes.setVisibility(View.VISIBLE);
        tvGroupes.setOnClickListener(onClickParticipants);
        imGroupes.setOnClickListener(onClickParticipants);
    }

    /**
     * The room string is used as the row's label; a tap on label or icon runs showSalles.
     */
    private void showSalles(String str) {
        tvSalles.setText(str);
        sepSalles.setVisibility(View.VISIBLE);
        tvSalles.setVisibility(View.VISIBLE);
        imSalles.setVisibility(View.VISIBLE);
        tvSalles.setOnClickListener(onClickSalles);
        imSalles.setOnClickListener(onClickSalles);
    }

    /**
     * A tap on the label or icon runs the deep link in showChat.
     */
    private void showChat(String str) {
        tvChat.setText(str);
        sepChat.setVisibility(View.VISIBLE);
        tvChat.setVisibility(View.VISIBLE);
        imChat.setVisibility(View.VISIBLE);
        tvChat.setOnClickListener(onClickChat);
        imChat.setOnClickListener(onClickChat);
    }

    /**
     * Same label, separator and icon pattern as the other rows, wired to onClickDocs.
     */
    private void showDoc(String str) {
        tvDocs.setText(str);
        sepDocs.setVisibility(View.VISIBLE);
        tvDocs.setVisibility(View.VISIBLE);
        imDocs.setVisibility(View.VISIBLE);
        tvDocs.setOnClickListener(onClickDocs);
        imDocs.setOnClickListener(onClickDocs);
    }

    /**
     * Only messages whose sender name equals the checkin provider's name are handled; of these,
     * only actions whose first parameter is "ACTION_DATA_UPDATED" rebuild the checkin rows, and an
     * empty parameter list is ignored.
     */
    public void onEvent(ActionMSMessage message) {
        Log.d(false, LOG_TAG, "onEvent : ActionMS : " + message.getAction());
        if (message.getMs().equals(CheckinProvider.getI().getName())) {
            List<String> listAction = CheckinActionManager.getParams(message.getAction());
            if (listAction.size() > 0) {
                String idMsg = listAction.get(0);

                if ("ACTION_DATA_UPDATED".equals(idMsg)) {
                    refreshCheckinEntry();
                }
            }
        }
    }

    /**
     * Reuses idConfigCheckin from the last refreshData. Unlike refreshData it shows both the
     * checkin and signature rows unconditionally, leaving showSignature to hide the signature row
     * when the window is closed or a detection is missing.
     */
    private void refreshCheckinEntry() {
        if( mTimeslot==null )
            return;
        Checkin checkinsForTimeslot = CheckinProvider.getI().getCheckinsForTimeslot(mTimeslot.getId());
        if( checkinsForTimeslot==null )
            return;
        LocalCheckinInfo localCheckinUnsendOrSending = CheckinProvider.getI().getLocalCheckinUnsendOrSending(idConfigCheckin, checkinsForTimeslot.getId());
        Log.d(false, LOG_TAG, "refreshCheckinEntry checkin="+checkinsForTimeslot+" localCheck="+localCheckinUnsendOrSending);

        showCheckin(checkinsForTimeslot, localCheckinUnsendOrSending);
        showSignature(localCheckinUnsendOrSending, checkinsForTimeslot);
    }

    /**
     * Four outcomes: checked shows the ok icon; not checked and before the end date shows syncing
     * when the local sync state is 1, otherwise to-do; anything else shows absent.
     */
    private void showCheckin(Checkin checkinsForTimeslot, LocalCheckinInfo localCheckinUnsendOrSending) {
        Log.d(false, LOG_TAG, "showCheckin checkin="+checkinsForTimeslot+" localCheck="+localCheckinUnsendOrSending);
        sepCheckin.setVisibility(View.VISIBLE);
        tvCheckin.setVisibility(View.VISIBLE);
        imCheckin.setVisibility(View.VISIBLE);

        if (checkinsForTimeslot.isChecked()) {
            imCheckin.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_presence_ok_24dp, null));
            tvCheckin.setText(getText(R.string.ch_checkin_detail_ok));
        } else {
            // A missing end date maps to 0, so the comparison fails and the absent state is shown.
            if (System.currentTimeMillis() < (checkinsForTimeslot.getEndDate() != null ? checkinsForTimeslot.getEndDate().getTime() : 0)) {

                if( localCheckinUnsendOrSending!=null && localCheckinUnsendOrSending.getSyncState() == 1) {
                    tvCheckin.setText(getText(R.string.ch_checkin_detail_syncing));
                    imCheckin.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_transfert_24dp, null));

                } else {
                    tvCheckin.setText(getText(R.string.ch_checkin_detail_todo));
                    imCheckin.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_programme_24dp, null));
                }
            } else {
                tvCheckin.setText(getText(R.string.ch_checkin_detail_ko));
                imCheckin.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_absent_24dp, null));
            }
        }

    }

    /**
     * The row is made visible with the signature listener attached; the branches below then keep
     * it enabled, disable it, or hide it again. A local checkin that already has a signature path
     * always ends up disabled.
     */
    private void showSignature(LocalCheckinInfo localCheckin, Checkin checkinsForTimeslot) {
        Log.d(false, LOG_TAG, "showSignature : localCheckin = "+localCheckin+" checkinsForTimeslot= "+checkinsForTimeslot);
        sepSignature.setVisibility(View.VISIBLE);
        tvSignature.setVisibility(View.VISIBLE);
        imSignature.setVisibility(View.VISIBLE);
        tvSignature.setOnClickListener(onClickSignature);
        imSignature.setOnClickListener(onClickSignature);

        if (localCheckin != null && TextUtils.isNotEmpty(localCheckin.getSignaturePath())) {
            // Signature déjà enregistrée localement
            if( localCheckin.getSyncState()==1)
                imSignature.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_transfert_24dp, null));
            else
                imSignature.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_presence_ok_24dp, null));

            tvSignature.setOnClickListener(null);
            imSignature.setOnClickListener(null);
            imSignature.setClickable(false);
            tvSignature.setClickable(false);

        } else {
            // Signature pas effectuée

            if (checkinsForTimeslot != null) {
                long currentDateTimeMillis = System.currentTimeMillis();
                boolean audiook = true, bleok = true;

                // Missing dates map to 0, so a null end date makes now < endDate false and the
                // signature is never enabled.
                long startDate = checkinsForTimeslot.getStartDate() != null ? checkinsForTimeslot.getStartDate().getTime() : 0;
                long endDate = checkinsForTimeslot.getEndDate() != null ? checkinsForTimeslot.getEndDate().getTime() : 0;

                // Audio check
                if (CheckinModule.isAudioMandatory(checkinsForTimeslot)) {
                    // Mandatory audio needs a local checkin whose audio code is non-empty.
                    if (localCheckin == null || !TextUtils.isNotEmpty(localCheckin.getAudioCode())) {
                        Log.d(false, LOG_TAG, "showSignature : audiook = false localcheckin="+localCheckin);
                        audiook = false;
                    } else {
                        Log.d(false, LOG_TAG, "showSignature : audiook = true (audio présent)");
                    }
                } else
                    Log.d(false, LOG_TAG, "showSignature : audiook = true (audio pas obligatoire)");

                // Beacon check
                if (CheckinModule.isBeaconMandatory(checkinsForTimeslot)) {
                    // Mandatory beacons need a local checkin that itself flags beacons as
                    // mandatory and holds at least one beacon.
                    if (localCheckin == null || !localCheckin.isBeaconMandatory() || localCheckin.getBeacons()==null || localCheckin.getBeacons().size()<=0) {
                        Log.d(false, LOG_TAG, "showSignature : bleOk = false localcheckin="+localCheckin);
                        bleok = false;
                    } else {
                        Log.d(false, LOG_TAG, "showSignature : bleOk = true");
                    }
                } else
                    Log.d(false, LOG_TAG, "showSignature : bleOk = true");

                // Activate signature
                if (currentDateTimeMillis > startDate && currentDateTimeMillis < endDate && audiook && bleok) {
                    // Le checkin est en cours, on active la signature
                    imSignature.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_signature_24dp, null));
                    // Active only when start < now < end, both bounds strict, and both detections
                    // passed; the click listeners were attached at the top of this method.
                    imSignature.setClickable(true);
                    tvSignature.setClickable(true);
                } else {
                    // Signature impossible (hors période ou détection manquante)
                    imSignature.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_absent_24dp, null));
                    // Listeners are removed and the whole row is hidden, so an unavailable
                    // signature shows nothing instead of a disabled entry.
                    tvSignature.setOnClickListener(null);
                    imSignature.setOnClickListener(null);
                    imSignature.setClickable(false);
                    tvSignature.setClickable(false);

                    // masquer la zone de signature
                    sepSignature.setVisibility(View.GONE);
                    tvSignature.setVisibility(View.GONE);
                    imSignature.setVisibility(View.GONE);
                }
            } else {
                // With no checkin at all, the row stays enabled and opens the signature screen.
                imSignature.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_signature_24dp, null));
                imSignature.setClickable(true);
                tvSignature.setClickable(true);
            }
        }
    }

    /**
     * Called from refreshData only for an unvalidated checkin, and from the validator callback
     * with a freshly fetched checkin that may now be validated, which switches the row to the ok
     * icon with no listener.
     */
    private void showValidateur(Checkin checkinsForTimeslot) {

        sepValidateur.setVisibility(View.VISIBLE);
        tvValidateur.setVisibility(View.VISIBLE);
        imValidateur.setVisibility(View.VISIBLE);

        if (checkinsForTimeslot != null && checkinsForTimeslot.isValidated()) {
            // La validation de la présence a été effectuée
            imValidateur.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_presence_ok_24dp, null));

            tvValidateur.setOnClickListener(null);
            imValidateur.setOnClickListener(null);

        } else {
            // Validation pas effectuée
            imValidateur.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_signature_24dp, null));
            tvValidateur.setOnClickListener(onClickValidateur);
            imValidateur.setOnClickListener(onClickValidateur);
        }
    }

    /**
     * The listeners are fields, so each label and icon pair shares one instance and the show*
     * methods can attach or detach them.
     */
    public View.OnClickListener onClickSalles = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            showSalles();
        }
    };
    public View.OnClickListener onClickParticipants = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            showParticipants();
        }
    };
    public View.OnClickListener onClickChat = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            showChat();
        }
    };
    public View.OnClickListener onClickDocs = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            showDocs();
        }
    };
    public View.OnClickListener onClickSignature = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            showSignatureScreen();
        }
    };
    public View.OnClickListener onClickValidateur = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            showValidateurScreen();
        }
    };

    /**
     * Replaces the shortened text with the full one and hides the button; with no timeslot the
     * empty-syllabus string is shown.
     */
    private void showMore() {
        tvDescription.setText(getLongDesc(mTimeslot!=null ? mTimeslot.getDescription() : null));
        btShowMore.setVisibility(View.GONE);
    }

    /**
     * With no PELLATRO section linked, tapping does nothing. A null room list deep-links to the map
     * with no POI. One room deep-links straight to it. Several rooms open a chooser first. An
     * empty list does nothing.
     */
    private void showSalles() {
        if( mSectionIdPellaTro>0 ) {
            long appId = DataProvider.getInstance().getAppId();
            List<PoiResponse> list = PlannerProvider.getSalles(mTimeslot);
            if( list!=null ) {
                if( list.size()==1 ) {

                    // The deep link carries the POI's own id; the pellatro id is only logged.
                    long idPOIGalnovio = list.get(0).getId();
                    list.get(0).getPellatroId();
                    list.get(0).getPellatroAlias();

                    long pellatroId = list.get(0).getPellatroId();

                    Log.d(false, LOG_TAG, "on doit aller dans la salle (POI GALNOVIO) n°:" + pellatroId);
                    EventManager.getInstance().sendDeeplinkingEvent(appId, mSectionIdPellaTro, idPOIGalnovio, -1);
                } else if( list.size()>1 ) {
                    // Several rooms open a chooser; a cancelled dialog passes null and no deep
                    // link is sent.
                    showSelectDialog(list, new ISelectPoiListener() {
                        @Override
                        public void onPOISelected(PoiResponse poi) {
                            if (poi != null) {
                                long pellatroId = poi.getPellatroId();

                                long idPOIGalnovio = poi.getId();
                                Log.d(false, LOG_TAG, "on doit aller dans la salle (POI GALNOVIO) n°:" + pellatroId);
                                EventManager.getInstance().sendDeeplinkingEvent(appId, mSectionIdPellaTro, idPOIGalnovio, -1);
                            }
                        }
                    });
                }
            } else {
                Log.d(false, LOG_TAG, "on doit aller dans la salle sans id");
                EventManager.getInstance().sendDeeplinkingEvent(appId, mSectionIdPellaTro, -1, -1);
            }

        } else {
            Log.d(false, LOG_TAG, "Aucune section pellatro associée");
        }
    }

    /**
     * Reachable only through the participants row, which refreshData shows only after loading
     * mTimeslot; the shared listener is passed on so the pushed fragment can navigate in turn.
     */
    private void showParticipants() {
        Log.d(false, LOG_TAG, "showParticipantsClicked="+mTimeslot.getId());
        ModuleBaseFragment fragment = ListParticipantFragment.getFragment(mSectionId, mTimeslot.getId());
        fragment.setGalnovioListener(mGalnovioListener);
        mGalnovioListener.showDetail(mSectionId, "Participants", fragment, true);
    }

    /**
     * The user id is turned into a string, or null with no user data. The listener is attached
     * after the fragment is handed to showDetail and is called when the signature is saved.
     */
    private void showSignatureScreen() {
        Log.d(false, LOG_TAG, "showSignatureScreen="+mTimeslot.getId());
        String idUser = DataProvider.getInstance().getUserData() != null ? DataProvider.getInstance().getUserData().getId()+"" : null;

        CheckinSignatureFragment fragment = CheckinSignatureFragment.getFragment(mTimeslot.getId(), idUser);
        fragment.setGalnovioListener(mGalnovioListener);
        String title = getString(R.string.title_signature);
        mGalnovioListener.showDetail(mSectionId, title, fragment, true);

        fragment.setSignatureListener(new CheckinSignatureFragment.SignatureListener() {
            @Override
            public void onSave(Uri signUri) {
                // getActivity is null once the fragment is detached; the UI update is skipped
                // then, but the update message below is still posted.
                FragmentActivity activity = getActivity();
                if( activity!=null )
                    activity.runOnUiThread(new Runnable() {
                        public void run() {
                            // la signature est en cours de transfert
                            imSignature.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_transfert_24dp, null));

                            // The row is disabled before refreshCheckinEntry rebuilds it from the
                            // providers, so a second tap cannot start another signature.
                            tvSignature.setOnClickListener(null);
                            imSignature.setOnClickListener(null);
                            imSignature.setClickable(false);
                            tvSignature.setClickable(false);

                            refreshCheckinEntry();
                        }
                    });

                // envoyer un message
                String action = CheckinProvider.getI().buildActionGeneric(CheckinActionManager.getCheckinUpdatedAction());
                // Posted under the checkin provider's name, the same name that onEvent checks for.
                ActionMSMessage msg = new ActionMSMessage(CheckinProvider.getI().getName(), action);
                EventManager.getInstance().postEvent(msg);
            }

            @Override
            public void onCancel() {
            }
        });
    }

    private void showValidateurScreen() {
        Log.d(false, LOG_TAG, "showValidateurScreen="+mTimeslot.getId());
        String idUser = DataProvider.getInstance().getUserData() != null ? DataProvider.getInstance().getUserData().getId()+"" : null;

        // Opens the signature screen in validator mode; its result goes to sendValidators rather
        // than to the local checkin.
        CheckinSignatureFragment fragment = CheckinSignatureFragment.getFragment(true,mTimeslot.getId(), idUser, null);
        fragment.setGalnovioListener(mGalnovioListener);
        mGalnovioListener.showDetail(mSectionId, "Validation", fragment, true);

        fragment.setSignatureListener(new CheckinSignatureFragment.SignatureListener() {
            @Override
            public void onSave(Uri signUri) {
                // envoyer la présence
                CheckinProvider.getI().sendValidators(idConfigCheckin, mTimeslot.getId(), signUri.getPath(), new CBResultWS<BaseResponse<SetCheckinResponse>>() {
                    @Override
                    public void onSuccess(BaseResponse<SetCheckinResponse> response) {
                        // relancer get checkin et rafraichir la vue
                        String idUser = DataProvider.getInstance().getUserData() != null ? DataProvider.getInstance().getUserData().getId() + "" : null;
                        // After a successful send, the checkin is fetched again so the row
                        // reflects the server state.
                        CheckinProvider.getI().getCheckin(idConfigCheckin, idUser, mTimeslot.getId(), new CBResultWS<BaseResponse<Checkin[]>>() {
                            @Override
                            public void onSuccess(BaseResponse<Checkin[]> checkinResponse) {
                                Log.d(false, LOG_TAG, "getCheckin : success = " + checkinResponse.isSuccess());
                                // Only the first Checkin in the response is used; a failure, null
                                // data or an empty array leaves the row unchanged.
                                if( checkinResponse.isSuccess() && checkinResponse.getData()!=null && checkinResponse.getData().length>0 ) {
                                    final Checkin checkin = checkinResponse.getData()[0];
                                    FragmentActivity activity = getActivity();
                                    if( activity!=null && checkin!=null ) {
                                        // Web service callbacks may arrive off the UI thread, so
                                        // the row update is posted to the activity's UI thread.
                                        activity.runOnUiThread(new Runnable() {
                                            public void run() {
                                                Log.d(false, LOG_TAG, "Etat checkin="+checkin.isValidated());
                                                showValidateur(checkin);
                                            }
                                        });
                                    }
                                }
                            }

                            @Override
                            public void onError(int code, String message) {
                                Log.d(false, LOG_TAG, "getCheckin : onError = " + code + " message = " + message);
                            }
                        });
                    }

                    @Override
                    public void onError(int code, String message) {

                    }
                });

            }

            @Override
            public void onCancel() {
            }
        });

    }

    /**
     * Deep-links to the linked chat section, passing the timeslot's chat id when it is non-empty
     * and -1 otherwise; with no linked chat section only a log line is written.
     */
    private void showChat() {
        if( mSectionIdChat>0 ) {
            long appId = DataProvider.getInstance().getAppId();
            String idChat = mTimeslot.getProperties()!=null ? mTimeslot.getProperties().getChatId() : null;
            if( TextUtils.isNotEmpty(idChat) ) {
                EventManager.getInstance().sendDeeplinkingEvent(appId, mSectionIdChat, idChat, -1);
            } else {
                EventManager.getInstance().sendDeeplinkingEvent(appId, mSectionIdChat, -1, -1);
            }
        } else {
            Log.d(false, LOG_TAG, "Aucune section pellatro associée");
        }
    }

    private void showDocs() {
    }

    /**
     * Texts over 230 characters are cut to 200 plus "...": a 231-character text becomes 203
     * characters, while a 230-character text is shown whole. Empty or null text gives the
     * empty-syllabus string.
     */
    private String getShortDesc(String description) {
        if( TextUtils.isEmpty(description) )
            return getString(R.string.tv_syllabus_empty);

        if( description.length()>230 ) {
            return description.substring(0, 200) + "...";
        }
        return getLongDesc(description);
    }

    private String getLongDesc(String description) {
        if( TextUtils.isEmpty(description) )
            return getString(R.string.tv_syllabus_empty);
        return description;
    }


    /**
     * Titles are added in list order, so the tapped index maps straight back to listPoi; indexes
     * outside the list yield null.
     */
    private void showSelectDialog(List<PoiResponse> listPoi, final ISelectPoiListener selectPoiListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle( R.string.tvTitleSelectRoom );

        final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(getContext(), android.R.layout.select_dialog_singlechoice);
        for( PoiResponse poi : listPoi) {
            arrayAdapter.add(poi.getTitle());
        }

        builder.setNegativeButton( android.R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if( selectPoiListener!=null )
                    selectPoiListener.onPOISelected(null);
            }
        });

        builder.setAdapter(arrayAdapter, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                PoiResponse poi = null;
                if( which>=0 && which<listPoi.size() )
                    poi = listPoi.get(which);
                if( selectPoiListener!=null )
                    selectPoiListener.onPOISelected(poi);
            }
        });
        builder.show();
    }

    @Override
    public boolean allowBackPressed() {
        return true;
    }

}
