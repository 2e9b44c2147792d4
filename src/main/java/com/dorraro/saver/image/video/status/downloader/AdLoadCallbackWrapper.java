/*
 * Attached to a loaded app-open ad by the direct-load branch of loadAndShowAd. Both outcome
 * methods clear isShowing and record the ad time; b() then continues the caller and a() reports
 * onError.
 */
package com.dorraro.saver.image.video.status.downloader;

import k4.j_2;

public class AdLoadCallbackWrapper extends j_2 {
        private final StatusSaverApp.AdManager outerManager;
        private final StatusSaverApp.AdCallback listener;

        public AdLoadCallbackWrapper(StatusSaverApp.AdManager outerManager, StatusSaverApp.AdCallback listener) {
            this.outerManager = outerManager;
            this.listener = listener;
        }

        @Override
        public void b(k4.a_2 adError) {
            // isLoading is left alone because the load callback cleared it before attaching this
            // wrapper.
            outerManager.isShowing = false;
            outerManager.getOuterApp().recordAdShownTime();
            listener.onContinue();
        }

        @Override
        public void a() {
            outerManager.isShowing = false;
            outerManager.getOuterApp().recordAdShownTime();
            listener.onError();
        }

        @Override
        public void d() {

        }
    }
