/*
 * Gives every subclass the same five protected fields: four settings objects and a
 * SpellingResHelper. They stay null until DaggerAppCompatActivity injects them, so subclasses
 * should read them only after super.onCreate.
 */
package com.elsanor.mobifitnessdemo.ui.common;

import com.elsanor.mobifitnessdemo.domain.model.preferences.AccountPrefs;
import com.elsanor.mobifitnessdemo.domain.model.preferences.AppPrefs;
import com.elsanor.mobifitnessdemo.domain.model.preferences.ClubPrefs;
import com.elsanor.mobifitnessdemo.domain.model.preferences.FranchisePrefs;
import com.elsanor.mobifitnessdemo.domain.model.utils.SpellingResHelper;

import javax.inject.Inject;

import dagger.android.support.DaggerAppCompatActivity;

/** Injected by dagger-android in onCreate; holds the settings every screen reads. */
public abstract class BaseActivity extends DaggerAppCompatActivity {
    @Inject
    protected FranchisePrefs franchisePrefs;
    @Inject
    protected AccountPrefs accountPrefs;
    @Inject
    protected ClubPrefs clubPrefs;
    @Inject
    protected AppPrefs appPrefs;
    @Inject
    protected SpellingResHelper spellingResHelper;
}
