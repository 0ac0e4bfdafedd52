/*
 * The entry screen fetches the franchise settings, stores them, and turns the navigation items
 * they hold into a tappable menu. A ViewStateSwitcher shows the loading state, the menu, or an
 * error view whose retry calls loadSettings again. The presenter is attached once in onCreate,
 * before the first request. On success, the request's observer stores the settings and then runs
 * showMenu through the presenter. A tap looks up the item's action in SCREENS to build the intent.
 */
package com.elsanor.mobifitnessdemo.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.annimon.stream.Stream;
import com.elsanor.mobifitnessdemo.R;
import com.elsanor.mobifitnessdemo.activity.salons.SalonCreateReserveActivity;
import com.elsanor.mobifitnessdemo.activity.v3.ProfileActivity;
import com.elsanor.mobifitnessdemo.api.ApiService;
import com.elsanor.mobifitnessdemo.api.models.NavigationItem;
import com.elsanor.mobifitnessdemo.api.models.settings.FranchiseSettingsJson;
import com.elsanor.mobifitnessdemo.mvp.presenter.SimplePresenter;
import com.elsanor.mobifitnessdemo.utils.ViewStateSwitcher;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Provider;

import butterknife.BindView;

import static com.elsanor.mobifitnessdemo.utils.Utils.async;

/**
 * The launcher: loads the franchise settings from the server, lists the main menu and opens the
 * screen of a tapped item's action.
 */
public class MainActivity extends BaseMvpActivity<SimplePresenter> {
    /** Opens a screen. */
    public interface ScreenIntent {
        /**
         * Has the shape of the static createIntent(Context) factories, so they can be stored as
         * method references.
         */
        Intent create(Context context);
    }

    /** Menu action -> its screen; a tap on an action not here does nothing. */
    static final Map<String, ScreenIntent> SCREENS = new HashMap<>();

    static {
        // One line per screen, e.g. SCREENS.put("about_app", AboutActivity::createIntent);
        SCREENS.put("profile", ProfileActivity::createIntent);
        SCREENS.put("shop", ShopActivity::createIntent);
        SCREENS.put("about_app", AboutActivity::createIntent);
        SCREENS.put("clubs", ClubsActivity::createIntent);
        SCREENS.put("salon", SalonCreateReserveActivity::createIntent);
    }

    @Inject
    protected SimplePresenter mvpPresenter;
    /** A provider, so a retry uses the server address as it is then. */
    @Inject
    protected Provider<ApiService> apiService;
    @BindView(R.id.mainMenuList)
    ListView menuList;
    private ViewStateSwitcher viewStateSwitcher;
    private List<NavigationItem> items;

    @Override
    public SimplePresenter getPresenter() {
        return mvpPresenter;
    }

    @SuppressLint("MissingSuperCall")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The four-argument base overload calls super.onCreate(Bundle), which is why the lint
        // check for a missing super call is suppressed above.
        super.onCreate(savedInstanceState, R.layout.activity_main, "main", true);
        viewStateSwitcher = ViewStateSwitcher.createStandardSwitcher(this, menuList, true);
        ViewStateSwitcher.addStandardErrorView(viewStateSwitcher, this::loadSettings);
        menuList.setOnItemClickListener((parent, view, position, id) -> {
            // items is the list from the last showMenu, so position maps straight to its item.
            // Taps can only arrive once showMenu has set an adapter.
            ScreenIntent screen = SCREENS.get(items.get(position).getAction());
            if (screen != null) {
                startActivity(screen.create(this));
            }
        });
        // Attached here because loadSettings builds the presenter's observer during onCreate,
        // before onResume attaches again.
        attachToPresenter();
        loadSettings();
    }

    private void loadSettings() {
        // Shows loading before every request, including retries from the error view.
        viewStateSwitcher.switchToLoading(false);
        async(apiService.get().getFranchiseSettings())
                .subscribe(getPresenter().new PresenterRxObserver<FranchiseSettingsJson>() {
                    @Override
                    public void onNext(FranchiseSettingsJson settings) {
                        // Settings are stored before the menu is built, because showMenu reads the
                        // navigation items back from franchisePrefs.
                        franchisePrefs.update(settings);
                        getPresenter().runViewAction(() -> showMenu());
                    }
                });
    }

    private void showMenu() {
        items = franchisePrefs.getNavigationItems();
        menuList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1,
                Stream.of(items).map(NavigationItem::getTitle).toList()));
        viewStateSwitcher.switchToMain(true);
    }

    @Override
    public void onError(Throwable throwable) {
        // The base class shows the error snackbar; the error view with its retry then replaces the
        // menu.
        super.onError(throwable);
        viewStateSwitcher.switchToError(true);
    }
}
