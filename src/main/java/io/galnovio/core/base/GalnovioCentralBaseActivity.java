/*
 * Abstract activity that turns section ids into screens. Subclasses supply the fragment container,
 * decide whether a section opens in a child screen, and display the fragment. The showSection
 * overloads narrow to one that reads the section from the database and then either hands off the
 * detail id or builds the fragment through DeepLinkingManager. The activity keeps the current
 * fragment in step with the back stack, runs a stored action on the next resume, and reacts to
 * back and welcome events only when getCurrentResume() is true.
 */
package io.galnovio.core.base;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import io.galnovio.core.actionmanager.GenericActionManager;
import io.galnovio.core.app.DeepLinkingManager;
import io.galnovio.dataprovider.Injection;
import io.galnovio.domain.app.content.Section;
import io.galnovio.domain.enums.SectionTypeEnum;
import io.galnovio.utils.Log;
import io.galnovio.utils.base.GalnovioFragment;
import io.galnovio.utils.event.message.BackPress;
import io.galnovio.utils.event.message.ShowWelcomeMessage;

import kotlinx.coroutines.CoroutineScope;

import org.greenrobot.eventbus.Subscribe;

/**
 * Base of the screens that show sections: the welcome section, a section in place or in a child
 * screen, the fragment on screen, the pending generic action and the back handling.
 */
public abstract class GalnovioCentralBaseActivity extends BaseActivity {

    private static final String LOG_TAG = GalnovioCentralBaseActivity.class.getSimpleName();

    /**
     * Updated by showContentFragment and after each back pop; subclasses may also set it through
     * setCurrentFragment.
     */
    private GalnovioFragment currentFragment;

    /**
     * Pending action, run once by the next onResume and then cleared.
     */
    private String actionName;

    /**
     * @return the id of the layout that holds the section fragments
     */
    public abstract int getFragmentContainer();

    /**
     * @return true when the section opens in a SimpleBackActivity instead of in this screen
     */
    public abstract boolean openSectionInChildScreen(long idSection);

    public abstract void showFragment(SectionTypeEnum sectionType, long idSection, GalnovioFragment aFragment);

    public GalnovioFragment getCurrentFragment() {
        return currentFragment;
    }

    public void setCurrentFragment(GalnovioFragment aFragment) {
        currentFragment = aFragment;
    }

    public String getActionName() {
        return actionName;
    }

    public void setActionName(String aActionName) {
        actionName = aActionName;
    }

    public long getCurrentAppId() {
        return Injection.INSTANCE.requireAppConfig().getAppId();
    }

    public CoroutineScope getCentralScope() {
        return getScope();
    }

    @Override
    public void showWelcome(String action) {
        Section welcome = getDatabaseAccess().getWelcomeSection();
        Log.d(false, LOG_TAG, "showWelcome welcome=" + (welcome == null ? null : welcome.getId()) + " action=" + action);
        // Without a welcome section nothing is shown; the call only logs.
        if (welcome != null) {
            showSection(welcome);
        }
    }

    public void showSection(Section section) {
        if (section != null) {
            showSection(section.getId());
        }
    }

    public void showSection(long idSection) {
        showSection(idSection, null, null, null, null);
    }

    public void showSection(long idSection, SectionTypeEnum sectionType, Long detailLongId, String detailStringId, Bundle args) {
        // An unknown id is logged and nothing is shown.
        Section section = getDatabaseAccess().getSection(idSection);
        if (section == null) {
            Log.e(LOG_TAG, "showSection : section inconnue " + idSection);
        } else if (openSectionInChildScreen(idSection)) {
            // A single detail id is passed on: the long one when set, otherwise the string one,
            // which may also be null. With 42 and "x", it is 42.
            showSection(idSection, detailLongId != null ? detailLongId : detailStringId, args);
        } else {
            // sectionType is null when this is reached from the one-argument overloads.
            showFragment(section.getEnumType(), idSection,
                    DeepLinkingManager.INSTANCE.getFragment(section, true, detailLongId, detailStringId, args, sectionType));
        }
    }

    public void showContentFragment(long idSection, GalnovioFragment aFragment) {
        setCurrentFragment(aFragment);
        // Each back stack entry is named after the section id. commitAllowingStateLoss lets the
        // commit run after the state was saved, at the cost of the transaction not being restored
        // if the activity is recreated.
        getSupportFragmentManager().beginTransaction()
                .replace(getFragmentContainer(), aFragment)
                .addToBackStack(String.valueOf(idSection))
                .commitAllowingStateLoss();
    }

    /**
     * Pops the fragment on top, or closes the screen when it holds the last one.
     */
    public void processOnBackPressed(boolean forceBack) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // With one entry or none, the activity finishes instead, so a pop never empties the
        // container.
        if (fragmentManager.getBackStackEntryCount() > 1) {
            fragmentManager.popBackStackImmediate();
            // After the immediate pop the container holds the previous fragment, so it is read
            // back as the current one.
            setCurrentFragment((GalnovioFragment) fragmentManager.findFragmentById(getFragmentContainer()));
        } else {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        String action = actionName;
        if (action != null) {
            // Cleared before starting, so a later resume does not start the same action again.
            actionName = null;
            GenericActionManager.INSTANCE.startAction(this, getCurrentAppId(), action);
        }
    }

    @Override
    public void onBackPressed() {
        processOnBackPressed(false);
    }

    @Subscribe
    public void onEvent(BackPress event) {
        if (getCurrentResume()) {
            processOnBackPressed(event.getForce());
        }
    }

    @Subscribe
    public void onEvent(ShowWelcomeMessage event) {
        if (getCurrentResume()) {
            showWelcome(null);
        }
    }
}
