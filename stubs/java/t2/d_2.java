// Shrinker name of androidx.core.content.ContextCompat: a checkSelfPermission, k registerReceiver.
package t2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.core.content.ContextCompat;

public final class d_2 {
    private d_2() {
    }

    public static int a(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }

    public static Intent k(Context context, BroadcastReceiver receiver, IntentFilter filter, String broadcastPermission, int flags) {
        return ContextCompat.registerReceiver(context, receiver, filter, broadcastPermission, null, flags);
    }
}
