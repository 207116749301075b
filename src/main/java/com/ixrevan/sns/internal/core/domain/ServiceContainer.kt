/*
 * Builds one ApiClient from the constructor's URL and token, and wraps each server API, repository
 * and use case of the session in a Kotlin lazy. Most lazies are made by apiClient.create(), and
 * some are built over another lazy's value. Reading a dependent entry forces its dependencies in
 * turn: settings force the common repository, the socket forces the dynamic repository, and the
 * sender and upload use case force the documents API. The IO scope runs on a SupervisorJob, so one
 * failed child leaves its siblings running. That scope is shared with the dynamic repository, the
 * socket and the remote log sinks started in init.
 */
package com.ixrevan.sns.internal.core.domain

import com.ixrevan.sns.internal.core.common.AppSettings
import com.ixrevan.sns.internal.core.common.ResourceProvider
import com.ixrevan.sns.internal.features.data.network.ApiClient
import com.ixrevan.sns.internal.features.data.repository.applicant.ApplicantRepository
import com.ixrevan.sns.internal.features.data.repository.applicant.ApplicantRepositoryImpl
import com.ixrevan.sns.internal.features.data.repository.cache.CacheRepository
import com.ixrevan.sns.internal.features.data.repository.common.CommonRepository
import com.ixrevan.sns.internal.features.data.repository.common.CommonRepositoryImpl
import com.ixrevan.sns.internal.features.data.repository.dynamic.DynamicRepository
import com.ixrevan.sns.internal.features.data.repository.dynamic.DynamicRepositoryImpl
import com.ixrevan.sns.internal.features.data.repository.exitsurvey.ExitSurveyUseCaseImpl
import com.ixrevan.sns.internal.features.data.repository.log.ServiceLoggerApi
import com.ixrevan.sns.internal.features.data.repository.navigation.NavigationMapper
import com.ixrevan.sns.internal.features.data.repository.navigation.NavigationRepository
import com.ixrevan.sns.internal.features.data.repository.socket.WebSocketRepositoryImpl
import com.ixrevan.sns.internal.features.data.repository.sumsubid.SumsubIdApi
import com.ixrevan.sns.internal.features.data.repository.documents.DocumentsApi
import com.ixrevan.sns.internal.features.domain.DocumentSelector
import com.ixrevan.sns.internal.features.domain.DocumentSender
import com.ixrevan.sns.internal.features.domain.DocumentSenderImpl
import com.ixrevan.sns.internal.features.domain.UploadUseCase
import com.ixrevan.sns.internal.features.domain.UploadUseCaseImpl
import com.ixrevan.sns.internal.features.domain.PreferredDocumentsResolver
import com.ixrevan.sns.internal.features.domain.ProfileSettings
import com.ixrevan.sns.internal.features.domain.SettingsRepository
import com.ixrevan.sns.internal.features.domain.SettingsRepositoryImpl
import com.ixrevan.sns.internal.features.domain.documents.DocumentsUseCase
import com.ixrevan.sns.internal.features.domain.documents.DocumentsUseCaseImpl
import com.ixrevan.sns.internal.features.data.repository.log.AnalyticsApi
import com.ixrevan.sns.internal.features.data.repository.log.connectRemoteSinks
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import java.util.Locale

/**
 * The session's service locator, which screens reach through `serviceLocator`: the server calls
 * for [baseUrl] (ending with "/") with [accessToken], the repositories over them and the values
 * shared by the session's screens. Each is built on first use.
 */
open class ServiceContainer(baseUrl: String, accessToken: String, locale: Locale = Locale.getDefault()) {
    /**
     * Declared before everything that uses it, since Kotlin runs property initializers in order.
     * The socket takes its OkHttp client and base URL from here directly, not an API from
     * create().
     */
    internal val apiClient = ApiClient(baseUrl, accessToken)

    /** Runs the session's background loads; lives as long as the container. */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * Holds the constructor's locale and the same token as apiClient. The websocket repository is
     * given this object.
     */
    @JvmField val sdkConfig = SNSDomain(SNSDomain.Settings(locale), accessToken)

    /** The session's data and context the document screens' use cases are given. */
    @JvmField val sessionData = SessionData()
    /**
     * The same instance as sessionData under its DomainContext type, not a second object.
     */
    @JvmField val appConfig: DomainContext = sessionData

    /**
     * Kotlin's default lazy is synchronized: the first read of value builds the repository, and
     * concurrent first reads still get one instance.
     */
    @JvmField internal val navigationRepository = lazy { NavigationRepository(apiClient.create(), NavigationMapper()) }
    @JvmField val commonRepository: Lazy<CommonRepository> = lazy { CommonRepositoryImpl(apiClient.create()) }
    @JvmField val dynamicRepository: Lazy<DynamicRepository> = lazy { DynamicRepositoryImpl(apiClient.create(), scope) }
    @JvmField val applicantRepository: Lazy<ApplicantRepository> = lazy { ApplicantRepositoryImpl(apiClient.create()) }
    /**
     * Its first read forces commonRepository, so both fields hand out the same CommonRepository.
     */
    @JvmField val settingsRepository: Lazy<SettingsRepository> = lazy { SettingsRepositoryImpl(commonRepository.value) }
    /**
     * An anonymous object that adds nothing to CacheRepository; the same holds for the selector,
     * profile settings, resolver, resource provider and app settings lazies further down.
     */
    @JvmField val cacheRepository: Lazy<CacheRepository> = lazy { object : CacheRepository {} }
    @JvmField internal val sumsubIdApi: Lazy<SumsubIdApi> = lazy { apiClient.create() }
    @JvmField internal val verificationRepository = lazy { com.ixrevan.sns.internal.features.data.repository.verification.VerificationRepository(apiClient.create()) }
    /**
     * The first read forces dynamicRepository and gives the socket the container's scope and
     * sdkConfig, so its work runs under the same SupervisorJob as the other session loads.
     */
    @JvmField internal val webSocketRepository: Lazy<WebSocketRepositoryImpl> = lazy {
        WebSocketRepositoryImpl(apiClient.okHttpClient, apiClient.baseUrl, dynamicRepository.value, scope, sdkConfig)
    }
    @JvmField internal val serviceLoggerApi: Lazy<ServiceLoggerApi> = lazy { apiClient.create() }

    /** Verification state kept across the session's screens, by step type. */
    @JvmField val stepTypeMap: Lazy<MutableMap<String, Any>> = lazy { HashMap() }

    /** Keys of the steps whose instructions were shown in this session (InstructionsResolver.shown). */
    @JvmField val instructionTypes: Lazy<MutableSet<String>> = lazy { HashSet() }
    /**
     * The same Lazy object as instructionTypes, so both fields read and write one set.
     */
    @JvmField val featureSet = instructionTypes

    /** For the upload screens' DocumentsUploaderImpl, one per upload. */
    @JvmField internal val documentsApi: Lazy<DocumentsApi> = lazy { apiClient.create() }
    /**
     * documentSender and the upload use case below share one documentsApi; whichever of them is
     * read first builds it.
     */
    @JvmField val documentSender: Lazy<DocumentSender> = lazy { DocumentSenderImpl(documentsApi.value) }
    @JvmField val uploadUseCase: Lazy<UploadUseCase> = lazy { UploadUseCaseImpl(documentsApi.value) }
    @JvmField internal val exitSurveyUseCase = lazy { ExitSurveyUseCaseImpl(apiClient.create()) }
    /**
     * Built without any API or repository of this container.
     */
    @JvmField internal val documentsUseCase: Lazy<DocumentsUseCase> = lazy { DocumentsUseCaseImpl() }
    @JvmField val documentSelector: Lazy<DocumentSelector> = lazy { object : DocumentSelector {} }
    @JvmField val profileSettings: Lazy<ProfileSettings> = lazy { object : ProfileSettings {} }
    @JvmField val preferredDocumentsResolver: Lazy<PreferredDocumentsResolver> = lazy { object : PreferredDocumentsResolver {} }
    @JvmField val resourceProvider: Lazy<ResourceProvider> = lazy { object : ResourceProvider {} }
    @JvmField val appSettings: Lazy<AppSettings> = lazy { object : AppSettings {} }
    @JvmField internal val analyticsApi: Lazy<AnalyticsApi> = lazy { apiClient.create() }
    @JvmField internal val geoApi: Lazy<com.ixrevan.sns.internal.features.data.repository.geo.GeoApi> = lazy { apiClient.create() }

    /**
     * Placed after every property so that serviceLoggerApi and analyticsApi are already assigned
     * when it runs; moved above them, it would see null fields. It passes the Lazy wrappers, not
     * their values, so this line by itself builds no API.
     */
    init {
        connectRemoteSinks(scope, serviceLoggerApi, analyticsApi)
    }
}

/**
 * The session's container as the SDK's activity builds it: the proof-of-address screens name it ServiceLocator,
 * the other factories ServiceContainer.
 */
class ServiceLocator(baseUrl: String, accessToken: String, locale: Locale = Locale.getDefault()) :
    ServiceContainer(baseUrl, accessToken, locale) {

    /** The start settings (the proof of address formats its hints with them). */
    val settings: SNSDomain.Settings get() = sdkConfig.settings
}
