package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.hm.common.widget.refresh.RefreshState
import kotlinx.coroutines.CoroutineScope

/** One RefreshState for the composition, running its animations in scope. */
@Composable
fun rememberRefreshState(scope: CoroutineScope): RefreshState = remember(scope) { RefreshState(scope) }
