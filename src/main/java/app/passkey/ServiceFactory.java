/*
 * A no-argument function whose result depends on an index fixed at construction. Some indices
 * build a fresh object, or a new random UUID string, on every call, and one returns Unit. Some
 * read a static field only to force class loading and then return null. The rest return whatever a
 * static method of an imported library class hands back. Indices above 28, and negative ones, all
 * fall through to the default case.
 */
package app.passkey;

import R0.d1_2;

import io.intercom.android.sdk.AppIdentityInjector;
import io.intercom.android.sdk.api.DeDuperStore;
import io.intercom.android.sdk.api.ShutdownStore;
import io.intercom.android.sdk.api.WrapperPrefsStore;
import io.intercom.android.sdk.identity.DeviceIdentityStore;
import io.intercom.android.sdk.identity.UserIdentityStore;
import io.intercom.android.sdk.m5.conversation.data.MediaUploadRepository;
import io.intercom.android.sdk.m5.conversation.usecase.FallbackPollingUseCase;
import io.intercom.android.sdk.m5.conversation.usecase.TrackLastReceivedPartsUseCase;
import io.intercom.android.sdk.post.IntercomPostActivity;
import io.intercom.android.sdk.survey.ui.components.ErrorComponentKt;
import io.intercom.android.sdk.survey.ui.components.SurveyComponentKt;
import io.intercom.android.sdk.survey.ui.components.SurveyCtaButtonComponentKt;
import io.intercom.android.sdk.survey.ui.components.SurveyTopBarComponentKt;

import java.util.LinkedHashMap;
import java.util.UUID;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class ServiceFactory implements Function0 {

    /**
     * Distinct results exist for 0 to 28; any other value takes the default branch.
     */
    public final int index;

    public ServiceFactory(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke() {
        Object value = null;
        switch (this.index) {
            case 0:
                // Cases 0 and 7 both build IndexedSupplier and differ only in the number passed: 0
                // here, 1 there.
                value = new IndexedSupplier(0);
                break;
            case 1:
                // A new random UUID on each call, as its standard 36-character text in 8-4-4-4-12
                // hyphenated groups.
                value = UUID.randomUUID().toString();
                break;
            case 2:
                value = Unit.INSTANCE;
                break;
            case 3: {
                // The field is only read so that its class gets initialized.
                R0.t_2 unused = e.i_2.a;
                // Indices 3, 4, 6, 9 and 10 all return null after the field read, so callers
                // cannot tell these apart by result.
                value = null;
                break;
            }
            case 4: {
                R0.t_2 unused = e.j_2.a;
                value = null;
                break;
            }
            case 5:
                // A fresh empty LinkedHashMap is wrapped on each call, so no two results share a
                // map.
                value = new e1.d_2(new LinkedHashMap<>());
                break;
            case 6: {
                d1_2 unused = e1.h_2.a;
                value = null;
                break;
            }
            case 7:
                value = new IndexedSupplier(1);
                break;
            case 8:
                value = new f9.b_2(1);
                break;
            case 9: {
                d1_2 unused = g1.e_2.a;
                value = null;
                break;
            }
            case 10: {
                d1_2 unused = g1.g_2.a;
                value = null;
                break;
            }
            case 11:
                // Result of aa.e_2.b.d on the constant plus 65536, boxed as Integer and computed
                // anew on each call.
                value = Integer.valueOf(aa.e_2.b.d(2147418112) + 65536);
                break;
            case 12:
                // From here on, each index returns the value of a static method on an imported
                // class; this class caches nothing.
                value = AppIdentityInjector.i();
                break;
            case 13:
                value = DeDuperStore.a();
                break;
            case 14:
                value = ShutdownStore.a();
                break;
            case 15:
                value = WrapperPrefsStore.h();
                break;
            case 16:
                value = WrapperPrefsStore.c();
                break;
            case 17:
                value = WrapperPrefsStore.g();
                break;
            case 18:
                value = DeviceIdentityStore.a();
                break;
            case 19:
                value = UserIdentityStore.b();
                break;
            case 20:
                value = MediaUploadRepository.a();
                break;
            case 21:
                value = FallbackPollingUseCase.a();
                break;
            case 22:
                value = TrackLastReceivedPartsUseCase.a();
                break;
            case 23:
                value = IntercomPostActivity.k();
                break;
            case 24:
                value = ErrorComponentKt.d();
                break;
            case 25:
                value = SurveyComponentKt.a();
                break;
            case 26:
                value = SurveyComponentKt.m();
                break;
            case 27:
                value = SurveyComponentKt.b();
                break;
            case 28:
                value = SurveyCtaButtonComponentKt.c();
                break;
            default:
                value = SurveyTopBarComponentKt.b();
                break;
        }
        return value;
    }
}
