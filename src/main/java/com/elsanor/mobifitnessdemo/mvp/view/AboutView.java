/*
 * Lets the about screen be told to reveal its test panel.
 */
package com.elsanor.mobifitnessdemo.mvp.view;

import com.elsanor.mobifitnessdemo.mvp.MvpView;

public interface AboutView extends MvpView {
    void showTestPanel();
}
