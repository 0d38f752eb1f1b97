/*
 * Builds the certificate screen's Compose content: it gets CloudCertificateViewModel from the
 * current ViewModelStoreOwner, passes the key to loadPidnoIfPresent inside a LaunchedEffect, then
 * draws the scaffold in AppTheme with that same view model.
 */
package com.drarotec.hmapp.cloud.view.pay

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import com.hm.common.ui.theme.AppTheme
import com.drarotec.hmapp.cloud.viewmodel.pay.CloudCertificateViewModel

/**
 * Composable body for the activity content. It loads the certificates of the order key and renders
 * themed content.
 */
internal class CloudCertificateActivityOnCreateContent(
    private val key: String,
    private val activity: CloudCertificateActivity
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        val viewModelStoreOwner = LocalViewModelStoreOwner.current

        // Throws IllegalStateException with this message when composed without an owner, since the
        // view model lookup below needs one.
        checkNotNull(viewModelStoreOwner) {
            "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
        }


        val cloudCertificateViewModel: CloudCertificateViewModel = viewModel(
            modelClass = CloudCertificateViewModel::class,
            viewModelStoreOwner = viewModelStoreOwner,
            extras = if (viewModelStoreOwner is HasDefaultViewModelProviderFactory) {
                viewModelStoreOwner.defaultViewModelCreationExtras
            } else {
                CreationExtras.Empty
            }
        )
        // Recomposing with the same key does not load again.
        LaunchedEffect(key) { //每次该组件再次被渲染且key变化时
            loadPidnoIfPresent(key, cloudCertificateViewModel)
        }

        // The scaffold object is built and invoked at once, sharing the activity and the view
        // model.
        AppTheme { CloudCertificateActivityScaffoldContent(activity, cloudCertificateViewModel)() }
    }
}
