// Stands in for the host library's theme: one light palette, one text style and Material3 shapes.
package io.intercom.android.sdk.ui.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Shapes
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp

object IntercomTheme {
    val colors = IntercomColors()
    val typography = IntercomTypography()
    val shapes = Shapes()
}

class IntercomColors {
    val action = Color(0xFF334BFA)
    val text = Text(primary = Color(0xFF1A1A1A), muted = Color(0xFF737376))
    val icon = Icon(muted = Color(0xFF737376))
    val border = Border(neutral = Color(0xFFE5E5E5))
    val container = Container(codeBlock = Color(0xFFF5F5F5))

    class Text(val primary: Color, val muted: Color)
    class Icon(val muted: Color)
    class Border(val neutral: Color)
    class Container(val codeBlock: Color)
}

class IntercomTypography {
    val type04Point5 = TextStyle(fontSize = 14.sp, lineHeight = 20.sp)
}

@Composable
fun IntercomTheme(content: @Composable () -> Unit) {
    MaterialTheme(content = content)
}
