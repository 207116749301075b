// Flutter's FlutterView (Flutter's embedding, which no registry serves): the view that shows Flutter's frames.
package app.ixtevex

import android.content.Context
import android.widget.FrameLayout

open class HostView(context: Context) : FrameLayout(context)
