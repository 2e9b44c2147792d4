/*
 * Starts the app's services in onCreate, tracks the foreground activity and runs full-screen ads
 * through its inner AdManager. App-open ads are tried on each process start, except over the
 * splash screen, and interstitials are tried through showInterstitialIfDue. Both first check how
 * many seconds have passed since the last ad time kept in PrefsHelper. While an ad loads, a
 * progress dialog is shown on currentActivity, and the result reaches the caller through
 * AdCallback. The flags isLoading and isShowing are shared with the separate callback classes,
 * which reset them and record the ad time when an ad ends or fails.
 */
package com.dorraro.saver.image.video.status.downloader;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.format.DateUtils;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.greedygame.core.AppConfig;
import com.greedygame.core.GreedyGameAds;
import com.greedygame.core.app_open_ads.core.GGAppOpenAdsImpl;
import com.greedygame.core.interstitial.general.GGInterstitialAd;
import com.greedygame.core.network.model.responses.Ad;
import com.greedygame.core.network.model.responses.Partner;
import com.onesignal.OneSignal;
import com.dorraro.saver.image.video.status.downloader.ui.SplashScreenActivity;

import d6.c3_2;

import app.media.InterstitialHelper;
import app.media.MediaUtils;
import app.media.SharedPrefs;

import prefs.PrefsHelper;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;

import k4.k_2;
import k4.m_2;

import k8.g_2;

import ads.b5_2;
import ads.e5_2;
import ads.f3_2;
import ads.h0_2;
import ads.l_2;

import s4.i1;

import v5.c20;
import v5.eo;
import v5.ip;
import v5.lo;
import v5.no;
import v5.qn;
import v5.rn;
import v5.si;
import v5.xn;
import v5.yq;
import v5.zq;

public class StatusSaverApp extends Application implements Application.ActivityLifecycleCallbacks, LifecycleObserver {

   /**
    * The activity that ads and the progress dialog are shown on. onActivityStarted replaces it
    * only while no ad is showing.
    */
   public Activity currentActivity;
   /**
    * Application context, set once in onCreate before any service is started.
    */
   public static Context appContext;
   /**
    * Used only by the GreedyGame interstitial path: showInterstitialAd and AdCallbackAdapter call
    * through its t field.
    */
   public GGInterstitialAd interstitialAd;
   /**
    * Points at the shared InterstitialHelper instance after onCreate. The dialog helpers check it
    * for null before use.
    */
   public InterstitialHelper progressDialogHelper;

   /**
    * The single AdManager, created at the end of onCreate. The callback classes keep a reference
    * to it and change its flags.
    */
   public AdManager adManager;

   /**
    * Runs on each process ON_START through StatusSaverApp_LifecycleAdapter. Nothing is shown over
    * the splash screen, and MediaUtils.appOpenEnabled is passed as shouldShowAd, so a false flag
    * stops it at once. NoOpAdListener means no outcome is acted on.
    */
   @OnLifecycleEvent(Lifecycle.Event.ON_START)
   public void onMoveToForeground() {
      if (currentActivity instanceof SplashScreenActivity) return;
      adManager.showAdIfAllowed(currentActivity, MediaUtils.appOpenEnabled, new NoOpAdListener(adManager));
   }

   @Override
   public void onCreate() {
      super.onCreate();

      // Registered first so that onActivityStarted can keep currentActivity up to date for the
      // dialog and ad calls.
      registerActivityLifecycleCallbacks(this);

      appContext = getApplicationContext();
      d8.d_2.e(appContext);
      d8.d_2 crashlytics = d8.d_2.b();
      crashlytics.a();
      // Startup aborts with a NullPointerException carrying this message if the component lookup
      // returns null.
      Objects.requireNonNull(crashlytics.d.a(g_2.class), "FirebaseCrashlytics component is not present.");

      // onCreate may run only once per process. A PrefsHelper that is already set means a second
      // start, which fails with a RuntimeException instead of replacing the stored preferences.
      if (PrefsHelper.instance != null) {
         throw new RuntimeException("Prefs has already been instantiated");
      }
      PrefsHelper.instance = new SharedPrefs(this);
      // Unlike PrefsHelper, an InterstitialHelper that already exists is reused rather than
      // rejected.
      if(InterstitialHelper.instance==null){
         InterstitialHelper.instance = new InterstitialHelper();
      }
      progressDialogHelper = InterstitialHelper.instance;

      OneSignal.g = 7;
      OneSignal.f = 1;
      OneSignal.B(this);
      OneSignal.Q("ONESIGNAL_APP_ID");

      // The status passed back is ignored, so startup neither waits for it nor reacts to it.
      m_2.a(this, new p4.b_2() {

         @Override
         public void a(p4.a_2 status) {

         }
      });

      AppConfig appConfig = new AppConfig.Builder(StatusSaverApp.this)
              .withAppId("GREEDYGAME_APP_ID")
              .enableFacebookAds(true)
              .build();
      GreedyGameAds.h.initWith(appConfig, null);
      // Observing the process lifecycle is what makes onMoveToForeground run on each ON_START.
      ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
      // Created last, yet onActivityStarted and onMoveToForeground both read this field.
      adManager = new AdManager();
   }


   @Override
   public void onActivityCreated(Activity activity, Bundle bundle) {}

   @Override
   public void onActivityStarted(Activity activity) {
      // Activities started while isShowing is true are not recorded, so currentActivity stays the
      // one that was current when the ad began.
      if (!adManager.isShowing) currentActivity = activity;
   }

   @Override
   public void onActivityResumed(Activity activity) {}

   @Override
   public void onActivityPaused(Activity activity) {}

   @Override
   public void onActivityStopped(Activity activity) {}

   @Override
   public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {}

   @Override
   public void onActivityDestroyed(Activity activity) {}

   /**
    * Inner (non-static) class, so it reaches currentActivity and the dialog helpers of the app
    * that created it. isLoading and isShowing are its only state. loadAndShowAd and
    * showInterstitialAd return at once, without calling the listener, while either flag is set,
    * and the callbacks clear the flags when an ad ends or fails.
    */
   public class AdManager {
      /**
       * True from the start of a load until its first result callback clears it.
       */
      public boolean isLoading = false;
      /**
       * Set when a loaded ad is shown and cleared by the outcome callbacks. onActivityStarted and
       * showAdIfAllowed read it.
       */
      public boolean isShowing = false;

      /**
       * Decides whether an app-open ad is due, then either loads it or calls listener.onContinue.
       * It returns without calling listener when an ad is showing or shouldShowAd is false. The
       * due check uses the interstitial unit id and the same last-ad time as
       * showInterstitialIfDue, so one interval covers both kinds of ad.
       */
      public final void showAdIfAllowed(Activity activity, boolean shouldShowAd, AdCallback listener) {
         if (isShowing || !shouldShowAd) return;

         try {
            boolean shouldShowSchedule = false;
            // With an empty interstitial unit id nothing is checked: shouldShowSchedule stays
            // false and the caller simply continues.
            if(!MediaUtils.interstitialAdId.equals("")) {
               Calendar calendarCurrent = Calendar.getInstance();
               SimpleDateFormat sdCurrent = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
               String currentDate = sdCurrent.format(calendarCurrent.getTime());

               // When no ad time is stored yet and no interstitial has been shown, the ad is due
               // at once.
               if(PrefsHelper.getLastAdShownTime().equals("") && !MediaUtils.interstitialShown){
                  MediaUtils.interstitialShown = false;
                  shouldShowSchedule = true;
               } else {
                  // Both times pass through the same second-precision pattern, so the difference
                  // is in whole seconds. For example, a last ad at 10:00:00 and a current time of
                  // 10:01:30 give 90.
                  Date dateCurr = sdCurrent.parse(currentDate);
                  Date dateHistory = sdCurrent.parse(PrefsHelper.getLastAdShownTime());
                  long millis = dateCurr.getTime() - dateHistory.getTime();
                  long differ = TimeUnit.MILLISECONDS.toSeconds(millis);
                  // The comparison is strict: with adIntervalSeconds 60, the 90 seconds above make
                  // the ad due, while exactly 60 does not. A due ad also clears interstitialShown.
                  if (differ > MediaUtils.adIntervalSeconds) {
                     shouldShowSchedule = true;
                     MediaUtils.interstitialShown = false;
                  }
               }
            }

            if (shouldShowSchedule) {
               this.loadAndShowAd(activity, listener);
            } else {
               listener.onContinue();
            }
         } catch (Exception e) {
            listener.onContinue();
         }
      }

      /**
       * Starts loading an app-open ad and shows it once loaded. isLoading is set before any work,
       * so a second call made in the meantime returns at once. MediaUtils.useGreedyGame chooses
       * the GreedyGame path or the direct load path. Both show the progress dialog first and
       * report the outcome to listener through their callbacks.
       */
      public final void loadAndShowAd(Context context, AdCallback listener) {
         if (isLoading || isShowing) {
            return;
         }
         isLoading = true;

         if(MediaUtils.useGreedyGame) {
            showProgressDialog();
            // Works on the shared app-open instance held in ua.b_2.a. Its listener is set before
            // a(appOpenAdId) starts the load, and each of the a(), h() and c() handlers below sets
            // it back to null.
            GGAppOpenAdsImpl appOpenAdsImpl = (GGAppOpenAdsImpl) ua.b_2.a;
            appOpenAdsImpl.t = 1;
            ua.b_2.a(new ua.a_2() {
               @Override
               public void a(ya.a_2 adError) {
                  dismissProgressDialog();
                  ua.b_2.a(null);
                  isLoading = false;
                  isShowing = false;
                  getOuterApp().recordAdShownTime();
                  listener.onContinue();
               }

               @Override
               public void e() {
                  dismissProgressDialog();
                  isLoading = false;
                  boolean isAdAvailable = false;
                  // Shows the loaded app open ad through the partner that served it
                  GGAppOpenAdsImpl openAds = (GGAppOpenAdsImpl) ua.b_2.a;
                  e5_2 controller = openAds.v;
                  f3_2 adState;
                  boolean isLoaded;
                  // A missing controller or state counts as not loaded.
                  if (controller != null && (adState = controller.w()) != null) {
                     isLoaded = adState.s;
                  } else {
                     isLoaded = false;
                  }
                  // If the ad is not loaded, or is already being shown, the case is logged and h()
                  // is called on the listener held in openAds.s, if there is one.
                  if (!isLoaded) {
                     ma.b_2.c(c3_2.d(openAds), "Ad is not loaded");
                     oa.b_2 openAdsListener = openAds.s;
                     if (openAdsListener != null) {
                        openAdsListener.h();
                     }
                  } else if (openAds.r) {
                     ma.b_2.c(c3_2.d(openAds), "Ad is already being shown");
                     oa.b_2 openAdsListener = openAds.s;
                     if (openAdsListener != null) {
                        openAdsListener.h();
                     }
                  } else {
                     e5_2 activeController = openAds.v;
                     if (activeController != null) {
                        GreedyGameAds ads = GreedyGameAds.h.getINSTANCE$com_greedygame_sdkx_core();
                        l_2 appOpenMediator = null;
                        Activity activity;
                        if (ads == null) {
                           activity = null;
                        } else {
                           activity = ads.a().s.r;
                        }
                        // Without an activity from the SDK instance, the event is set to
                        // FAILED_TO_OPEN and its observers are notified instead of showing the ad.
                        if (activity == null) {
                           Log.d(c3_2.d(activeController), "Activity is null. use show(Activity activity) instead");
                           ka.a_2 adEvent = activeController.B;
                           adEvent.a = pa.a_2.FAILED_TO_OPEN;
                           adEvent.notifyObservers();
                        } else {
                           db.e_2.a_2 adType = db.e_2.a_2.APP_OPEN;
                           b5_2.a_2 partnerResolver = b5_2.r;
                           f3_2 loadedState = activeController.w();
                           Ad loadedAd;
                           Partner partner;
                           if (loadedState != null && (loadedAd = loadedState.r) != null) {
                              partner = loadedAd.v;
                           } else {
                              partner = null;
                           }
                           // The partner that served the ad decides how it is shown. A missing
                           // state or ad passes null to the resolver.
                           b5_2 partnerType = partnerResolver.a(partner);
                           switch (partnerType) {
                              case ADMOB:
                                 {
                                    // Only an l_2 mediator can show here. Any other mediator, or
                                    // none, leaves the switch without showing.
                                    h0_2 mediator = activeController.x();
                                    if (mediator instanceof l_2) {
                                       appOpenMediator = (l_2) mediator;
                                    }
                                    if (appOpenMediator == null) {
                                       break;
                                    }
                                    // A loaded ad stays usable for a limited number of hours
                                    if (appOpenMediator.t != null) {
                                       long validHours = appOpenMediator.u;
                                       // With u = 4, for example, the ad counts as available only
                                       // while the current time minus s is under 4 × 3,600,000 =
                                       // 14,400,000 ms.
                                       if (new Date().getTime() - appOpenMediator.s < validHours * DateUtils.HOUR_IN_MILLIS) {
                                          isAdAvailable = true;
                                       }
                                    }
                                    // An unavailable ad is logged and reported through k() before
                                    // leaving the switch.
                                    if (!isAdAvailable) {
                                       ma.b_2.c(c3_2.d(appOpenMediator),
                                               "Ad is not available.Load ad before showing the ad");
                                       appOpenMediator.k("Ad is not available");
                                       break;
                                    }
                                    ma.b_2.a(c3_2.d(appOpenMediator), "Showing app open ad");
                                    ob.m_2 contentCallback = new ob.m_2(appOpenMediator);
                                    m4.a_2 appOpenAd = appOpenMediator.t;
                                    if (appOpenAd != null) {
                                       // The callback object is attached before b(activity) is
                                       // called, so it is in place when the ad is shown.
                                       appOpenAd.a(contentCallback);
                                    }
                                    m4.a_2 adToShow = appOpenMediator.t;
                                    if (adToShow == null) {
                                       break;
                                    }
                                    adToShow.b(activity);
                                    break;
                                 }
                              case ADMANAGER:
                              case FACEBOOK:
                              case MOPUB:
                              case APPLOVIN:
                                 // These partners need only s(adType). The S2S, GREEDYGAME and
                                 // OTHER cases call A() on the controller first.
                                 activeController.s(adType);
                                 break;
                              case S2S:
                              case GREEDYGAME:
                              case OTHER:
                                 activeController.A();
                                 activeController.s(adType);
                                 break;
                              default:
                                 break;
                           }
                        }
                     }
                  }
                  // isShowing is set after whichever branch ran, so from here on onActivityStarted
                  // stops replacing currentActivity.
                  isShowing = true;
               }

               @Override
               public void d() {
               }

               @Override
               public void h() {
                  ua.b_2.a(null);
                  isLoading = false;
                  isShowing = false;
                  getOuterApp().recordAdShownTime();
                  listener.onContinue();
               }

               @Override
               public void c() {
                  ua.b_2.a(null);
                  isShowing = false;
                  getOuterApp().recordAdShownTime();
                  listener.onError();
               }
            });
            String appOpenAdId = MediaUtils.appOpenAdId;
            // A null unit id throws here, before the load is started.
            Intrinsics.checkNotNullParameter(appOpenAdId, "unitId");
            appOpenAdsImpl.a(appOpenAdId);
         } else {
            showProgressDialog();
            yq builder = new yq();
            builder.d.add("B3EEABB8EE11C2BE770B684D95219ECB");
            zq adRequest = new zq(builder);
            String appOpenAdId = MediaUtils.appOpenAdId;

            // a() resets the flags, records the time and lets the caller continue. b() casts the
            // result to m4.a_2, attaches an AdLoadCallbackWrapper for the later outcome, sets
            // isShowing and then calls b(currentActivity). The failure paths below call a(null),
            // so a() must not read loadAdError.
            m4.a_2.a_3 loadCallback = new m4.a_2.a_3() {
               @Override
               public void a(k_2 loadAdError) {
                  dismissProgressDialog();
                  isLoading = false;
                  isShowing = false;
                  getOuterApp().recordAdShownTime();
                  listener.onContinue();
               }
               @Override
               public void b(Object obj) {
                  m4.a_2 ad = (m4.a_2) obj;
                  dismissProgressDialog();
                  isLoading = false;
                  ad.a(new AdLoadCallbackWrapper(adManager, listener));
                  // isShowing is set before b(currentActivity), so an activity started while the
                  // ad shows is not recorded as currentActivity.
                  isShowing = true;
                  ad.b(currentActivity);
               }
            };
            // Loads the app open ad through the ads SDK's remote loader
            m5.m_2.j(context, "Context cannot be null.");
            m5.m_2.j(appOpenAdId, "adUnitId cannot be null.");
            c20 adapterProvider = new c20();
            qn requestConverter = qn.a;
            try {
               rn adSpec = rn.r();
               lo managerCreator = no.f.b;
               ip remoteLoader = (ip) new eo(managerCreator, context, adSpec, appOpenAdId, adapterProvider).d(context, false);
               xn appOpenOptions = new xn(1);
               // The load request is sent only when a remote loader was obtained; without one, or
               // when the call fails, the load fails, so the dialog closes and the flow goes on.
               if (remoteLoader != null) {
                  remoteLoader.G2(appOpenOptions);
                  remoteLoader.k4(new si(loadCallback, appOpenAdId));
                  remoteLoader.g3(requestConverter.a(context, adRequest));
               } else {
                  loadCallback.a(null);
               }
            } catch (RemoteException e) {
               i1.l("#007 Could not call remote method.", e);
               loadCallback.a(null);
            }
         }
      }

      /**
       * Loads and shows an interstitial unless a load or an ad is already in progress. With
       * GreedyGame it runs only while interstitialShown is false, registers an AdCallbackAdapter
       * through t.x and then calls t.c(). Otherwise it loads with currentActivity and the
       * interstitial unit id, and AdLoadCallback handles the result. isLoading and the dialog are
       * set before either request.
       */
      public void showInterstitialAd(Activity activity, AdCallback callback) {
         if (isLoading || isShowing) return;

         if(MediaUtils.useGreedyGame) {
            if(!MediaUtils.interstitialShown) {
               isLoading = true;
               showProgressDialog();
               interstitialAd.t.x(new AdCallbackAdapter(this,callback));
               interstitialAd.t.c();
            }
         } else {
            isLoading = true;
            showProgressDialog();

            t4.a_2.a(currentActivity, MediaUtils.interstitialAdId, new k4.e_2(new k4.e_2.a_2()), new AdLoadCallback(adManager, callback));
         }
      }

      /**
       * Lets the separate callback classes reach the app's dialog helpers, currentActivity and
       * recordAdShownTime through the manager they hold.
       */
      final StatusSaverApp getOuterApp() {
         return StatusSaverApp.this;
      }
   }

   /**
    * Shows the progress dialog on currentActivity if none is showing. Any exception is swallowed,
    * so a dialog failure never stops an ad flow.
    */
   public void showProgressDialog() {
      try {
         if(progressDialogHelper!=null && !progressDialogHelper.isDialogShowing()) {
            progressDialogHelper.show(currentActivity,false);
         }
      }
      catch (Exception e) {}
   }

   /**
    * Does nothing when no dialog is showing, so the callbacks can call it more than once. After
    * dismissing, it drops the helper's dialog reference. Exceptions are swallowed.
    */
   public void dismissProgressDialog() {
      try {
         if (progressDialogHelper!=null && progressDialogHelper.isDialogShowing()) {
            Dialog dialog = progressDialogHelper.dialog;
            if (dialog != null) {
               dialog.dismiss();
               progressDialogHelper.dialog = null;
            }
         }
      }
      catch (Exception e) {}
   }

   /**
    * Stores the current local time in the same yyyy-MM-dd HH:mm:ss pattern that the due checks
    * parse. The outcome callbacks call it, so the interval restarts from the moment an ad ended or
    * failed.
    */
   public void recordAdShownTime() {
      Calendar calendarCurr = Calendar.getInstance();
      SimpleDateFormat sdCurrent = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
      String currentDate = sdCurrent.format(calendarCurr.getTime());
      PrefsHelper.setLastAdShownTime(currentDate);
   }

   /**
    * Result of an ad request. Skipped ads and load failures end in onContinue. onError is called
    * only by InterstitialLoadCallback.a, AdLoadCallbackWrapper.a, AdCallbackAdapter.c and the
    * GreedyGame app-open c().
    */
   public interface AdCallback {
      void onContinue();
      void onError();
   }

   /**
    * Interstitial counterpart of showAdIfAllowed: it runs the same due check on the stored ad
    * time, then calls showInterstitialAd when the ad is due. An empty interstitial unit id, a
    * check that is not due and any exception all call onContinue. Busy-flag checks are left to
    * showInterstitialAd.
    */
   public void showInterstitialIfDue(final Activity activity, final AdCallback listener) {
      try {
         if (!MediaUtils.interstitialAdId.equals("")) {
            Calendar calendarCurrent = Calendar.getInstance();
            SimpleDateFormat sdCurrent = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String currentDate = sdCurrent.format(calendarCurrent.getTime());

            boolean shouldShow = false;
            // Same first-ad rule as in showAdIfAllowed: with nothing stored and no interstitial
            // shown yet, the ad is due at once.
            if (PrefsHelper.getLastAdShownTime().equals("") && !MediaUtils.interstitialShown) {
               MediaUtils.interstitialShown = false;
               shouldShow = true;
            } else {
               Date dateCurr = sdCurrent.parse(currentDate);
               Date dateHistory = sdCurrent.parse(PrefsHelper.getLastAdShownTime());
               long diff = dateCurr.getTime() - dateHistory.getTime();
               long seconds = TimeUnit.MILLISECONDS.toSeconds(diff);
               // Strict comparison: with adIntervalSeconds 30, a last ad at 09:15:00 is due from
               // 09:15:31 (31 seconds), not at 09:15:30.
               if (seconds > MediaUtils.adIntervalSeconds) {
                  shouldShow = true;
                  MediaUtils.interstitialShown = false;
               }
            }

            if (shouldShow) {
               adManager.showInterstitialAd(activity,listener);
            } else {
               listener.onContinue();
            }
         } else {
            listener.onContinue();
         }
      } catch (Exception e) {
         e.printStackTrace();
         listener.onContinue();
      }
   }

}
