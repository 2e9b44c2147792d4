/*
 * An AdCallback that ignores both outcomes, for callers such as onMoveToForeground that need no
 * follow-up.
 */
package com.dorraro.saver.image.video.status.downloader;

public class NoOpAdListener implements StatusSaverApp.AdCallback {
   public NoOpAdListener(StatusSaverApp.AdManager adManager) {}

   @Override
   public void onContinue() {

   }

   @Override
   public void onError() {

   }
}
