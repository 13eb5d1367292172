@file:JvmName("ResultMapper2")

package unnamed

import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.type

/**
 * Compose's type of a key event, as the int the key handlers compare: 2 key down, 1 key up, 0 anything
 * else. Each function hands the platform event to Compose's own KeyEvent.type.
 */
fun eventType(event: android.view.KeyEvent): Int = when (KeyEvent(event).type) {
    KeyEventType.KeyDown -> 2
    KeyEventType.KeyUp -> 1
    else -> 0
}

fun getAction(event: android.view.KeyEvent): Int = eventType(event)

fun actionOf(event: android.view.KeyEvent): Int = eventType(event)

fun classifyAction(event: android.view.KeyEvent): Int = eventType(event)
