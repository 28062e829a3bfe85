/*
 * Checks CallerVerifier against a TrustedWebActivityService. A caller whose uid equals the
 * service's b field passes and any other uid is refused. An unknown caller (b at -1) passes only
 * when the token store holds a token for its package, after which b takes its uid. Also checks
 * that NotificationHelper moves a notification onto a named channel unless that channel is
 * blocked.
 */
package app.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Binder;

import androidx.browser.trusted.Token;
import androidx.browser.trusted.TokenStore;
import androidx.browser.trusted.TrustedWebActivityService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TrustedServiceTest {
    private final TrustedWebActivityService service = Robolectric.setupService(TrustedWebActivityService.class);

    @Test
    public void onlyTheVerifiedCallerIsLetIn() {
        CallerVerifier verifier = new CallerVerifier(service);
        // b equal to the calling uid passes; one more than the calling uid makes verifyCaller
        // throw SecurityException.
        service.b = Binder.getCallingUid();
        verifier.verifyCaller();
        service.b = Binder.getCallingUid() + 1;
        try {
            verifier.verifyCaller();
            fail();
        } catch (SecurityException expected) {
        }
        // No token store verifies a new caller: it is turned away and stays unverified.
        service.b = -1;
        try {
            verifier.verifyCaller();
            fail();
        } catch (RuntimeException expected) {
            assertEquals(-1, service.b);
        }
    }

    /**
     * Its token store hands back whatever token the test assigns, so the test decides whether the
     * package check passes.
     */
    public static class Provider extends TrustedWebActivityService {
        Token token;

        @Override
        public TokenStore c() {
            return () -> token;
        }
    }

    @Test
    public void aNewCallerIsVerifiedByItsStoredTokenAndKept() {
        Provider provider = Robolectric.setupService(Provider.class);
        // The calling uid is mapped to the package provider, so only a token for provider matches.
        shadowOf(provider.getPackageManager()).setPackagesForUid(Binder.getCallingUid(), "provider");
        CallerVerifier verifier = new CallerVerifier(provider);
        // A token for another package is refused and b stays -1. The matching token below is
        // accepted, and b then equals the calling uid.
        provider.token = new Token("other");
        try {
            verifier.verifyCaller();
            fail();
        } catch (SecurityException expected) {
            assertEquals(-1, provider.b);
        }
        provider.token = new Token("provider");
        verifier.verifyCaller();
        assertEquals(Binder.getCallingUid(), provider.b);
    }

    @Test
    public void notificationRecoveredWithItsChannelUnlessBlocked() {
        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification old = new Notification.Builder(service, "old").setContentTitle("Invite").build();
        // Recovery builds the notification anew on the games channel and keeps its content, here
        // the Invite title.
        Notification moved = NotificationHelper.recoverNotificationWithChannel(service, manager, old, "games", "Games");
        assertEquals("games", moved.getChannelId());
        assertEquals("Invite", moved.extras.getString(Notification.EXTRA_TITLE));
        // A channel created with IMPORTANCE_NONE counts as blocked, so recovery onto it returns
        // null.
        manager.createNotificationChannel(new NotificationChannel("muted", "Muted", NotificationManager.IMPORTANCE_NONE));
        assertNull(NotificationHelper.recoverNotificationWithChannel(service, manager, old, "muted", "Muted"));
    }
}
