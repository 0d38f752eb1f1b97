package unnamed

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/** The colour of a consultation appointment and of a booked status. */
@Composable
fun appointColor(): Color = MaterialTheme.colorScheme.primary

/** The colour of a cancelled appointment. */
@Composable
fun cancelColor(): Color = MaterialTheme.colorScheme.error
