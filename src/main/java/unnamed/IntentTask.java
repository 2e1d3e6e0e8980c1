/*
 * Runnable that, when run, passes the first intent to the launcher's handleIntent and then the
 * second intent to dispatchIntent, in that order.
 */
package unnamed;

import android.content.Intent;

final class IntentTask implements Runnable {

   @Override
   public final void run() {
      this.launcher.handleIntent(this.firstIntent);
      this.launcher.dispatchIntent(this.secondIntent);
   }

   /**
    * Only stores the three references; nothing reaches the launcher until run is called.
    */
   IntentTask(IntentLauncher launcher, Intent firstIntent, Intent secondIntent) {
      this.launcher = launcher;
      this.firstIntent = firstIntent;
      this.secondIntent = secondIntent;
   }

   private final Intent secondIntent;

   private final Intent firstIntent;

   private final IntentLauncher launcher;
}
