// Flutter's FlutterActivityAndFragmentDelegate (Flutter's embedding, which no registry serves), as its first-frame
// pre-draw listener reads it: h is whether Flutter's first frame is shown, f the listener still registered.
package app.ixtevex

import android.view.ViewTreeObserver

class FaceDetectorConfig {
    @JvmField var h = false
    @JvmField var f: ViewTreeObserver.OnPreDrawListener? = null
}
