/*
 * Adapts a flow of restriction responses into display items: each non-null response becomes a
 * NormalRestriction passed to the wrapped collector. Strings and config are read from the provider
 * on every emit. If either is missing, the view model's error path is called and nothing is
 * forwarded.
 */
package com.ixrevan.sns.internal.features.presentation.restrictions

import com.ixrevan.sns.core.data.listener.SNSIconHandler
import com.ixrevan.sns.core.presentation.base.ConfigProvider
import com.ixrevan.sns.internal.features.data.model.common.remote.response.RestrictionDto
import kotlinx.coroutines.flow.FlowCollector

internal class RestrictionsMapper(
    private val delegate: FlowCollector<RestrictionItem>,
    private val provider: ConfigProvider,
    private val resources: SNSRestrictionsViewModel
) : FlowCollector<RestrictionDto?> {

    override suspend fun emit(value: RestrictionDto?) {
        val mapped = if (value != null) {
            val stringResProvider = provider.strings
            // Returning here leaves emit without calling the delegate, so the reported error is
            // the only output for this response.
            if (stringResProvider == null) {
                resources.throwError(IllegalStateException("No strings provided"), "Status")
                return
            }
            val config = provider.config ?: run {
                resources.throwError(IllegalStateException("No config provided"), "Status")
                return
            }
            // The reason is passed with each key pattern, and a null reason is passed as an empty
            // string. Only "vpn" picks the VPN icon; any other reason, or null, gets the default
            // icon.
            NormalRestriction(
                title = resources.formatMessage(config, "restrictions.%s.title", value.reason.orEmpty()),
                subtitle = resources.formatMessage(config, "restrictions.%s.subtitle", value.reason.orEmpty()),
                iconId = when (value.reason) {
                    "country" -> SNSIconHandler.SNSRestrictionsIcons.DEFAULT
                    "vpn" -> SNSIconHandler.SNSRestrictionsIcons.VPN
                    else -> SNSIconHandler.SNSRestrictionsIcons.DEFAULT
                },
                action = if (value.retryable == true) {
                    // Only an explicit true gives the reload button; false or null gives the close
                    // button. A missing label string becomes empty text.
                    ButtonSpec(
                        text = stringResProvider.getString("sns_restrictions_action_reload").orEmpty(),
                        action = ReloadAction
                    )
                } else {
                    ButtonSpec(
                        text = stringResProvider.getString("sns_restrictions_action_close").orEmpty(),
                        action = CloseAction
                    )
                }
            )
        } else null

        mapped?.let {
            delegate.emit(it)
        }
    }

}
