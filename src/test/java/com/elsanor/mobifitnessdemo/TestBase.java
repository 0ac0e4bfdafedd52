/*
 * Before each test, the setup order matters: the server URL and token are stored before api()
 * builds a client, and the Rx hooks are in place before the blocking settings call runs. After
 * each test, the stub is stopped and the RxJava and RxAndroid hooks are reset, so no scheduler
 * override carries over to the next test. Subclasses use server to seed or inspect backend state
 * and api() for direct requests.
 */
package com.elsanor.mobifitnessdemo;

import android.content.Context;

import com.elsanor.mobifitnessdemo.api.ApiService;
import com.elsanor.mobifitnessdemo.dagger.ApiModule;
import com.elsanor.mobifitnessdemo.domain.model.preferences.impl.AccountPrefsImpl;
import com.elsanor.mobifitnessdemo.domain.model.preferences.impl.AppPrefsImpl;
import com.elsanor.mobifitnessdemo.domain.model.preferences.impl.FranchisePrefsImpl;
import com.elsanor.mobifitnessdemo.stub.BackendStub;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import rx.Scheduler;
import rx.android.plugins.RxAndroidPlugins;
import rx.android.plugins.RxAndroidSchedulersHook;
import rx.android.schedulers.AndroidSchedulers;
import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

/**
 * Runs each test against a fresh BackendStub on a free port: AppPrefs points at it, the customer
 * "demo-token" is signed in, the franchise settings are loaded and Rx runs immediately.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class TestBase {
    protected BackendStub server;
    protected Context context;

    @Before
    public void startServer() {
        context = RuntimeEnvironment.getApplication();
        server = BackendStub.start(0);
        new AppPrefsImpl(context).setServerUrl(server.baseUrl());
        new AccountPrefsImpl(context).setToken("demo-token");
        RxJavaHooks.setOnIOScheduler(s -> Schedulers.immediate());
        RxJavaHooks.setOnComputationScheduler(s -> Schedulers.immediate());
        // RxAndroidPlugins accepts a schedulers hook only while none is registered, so it is reset
        // first; AndroidSchedulers.reset then drops the cached main-thread scheduler so the new
        // hook is consulted.
        RxAndroidPlugins.getInstance().reset();
        RxAndroidPlugins.getInstance().registerSchedulersHook(new RxAndroidSchedulersHook() {
            @Override
            public Scheduler getMainThreadScheduler() {
                return Schedulers.immediate();
            }
        });
        AndroidSchedulers.reset();
        // Runs after the hooks are installed, so the request and its answer complete on this
        // thread before any test body starts.
        new FranchisePrefsImpl(context).update(api().getFranchiseSettings().toBlocking().single());
    }

    @After
    public void stopServer() {
        server.stop();
        RxJavaHooks.reset();
        RxAndroidPlugins.getInstance().reset();
        AndroidSchedulers.reset();
    }

    /** The server client as the app's ApiModule builds it now. */
    protected ApiService api() {
        // Built fresh on each call, so it uses whatever server URL and token are stored at that
        // moment; tests that change either value rely on this.
        return ApiModule.provideApiService(new AppPrefsImpl(context), new AccountPrefsImpl(context));
    }
}
